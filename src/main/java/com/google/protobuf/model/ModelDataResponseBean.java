package com.google.protobuf.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ModelDataResponseBean {
  private ModelDataResponseBean() {
  }

  public interface PointOrBuilder extends MessageLiteOrBuilder {
    int getLongitude();

    int getLatitude();
  }

  
  public static final class Point extends GeneratedMessageLite<Point, Point.Builder> implements PointOrBuilder {
    public static final int LONGITUDE_FIELD_NUMBER = 1;
    public static final int LATITUDE_FIELD_NUMBER = 2;
    private static final Point DEFAULT_INSTANCE = new Point();
    private static volatile Parser<Point> PARSER;
    private int longitude_;
    private int latitude_;

    private Point() {
    }

    public int getLongitude() {
      return this.longitude_;
    }

    private void setLongitude(int value) {
      this.longitude_ = value;
    }

    private void clearLongitude() {
      this.longitude_ = 0;
    }

    public int getLatitude() {
      return this.latitude_;
    }

    private void setLatitude(int value) {
      this.latitude_ = value;
    }

    private void clearLatitude() {
      this.latitude_ = 0;
    }

    public static Point parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(InputStream input) throws IOException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point parseDelimitedFrom(InputStream input) throws IOException {
      return (Point)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Point)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point parseFrom(CodedInputStream input) throws IOException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (Point)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Point prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Point getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<Point> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new Point();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"longitude_", "latitude_"};
        String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(Point.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
    }

    static {
      registerDefaultInstance(Point.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Point, Builder> implements PointOrBuilder {
      private Builder() {
        super(Point.DEFAULT_INSTANCE);
      }

      public int getLongitude() {
        return ((Point)this.instance).getLongitude();
      }

      public Builder setLongitude(int value) {
        this.copyOnWrite();
        ((Point)this.instance).setLongitude(value);
        return this;
      }

      public Builder clearLongitude() {
        this.copyOnWrite();
        ((Point)this.instance).clearLongitude();
        return this;
      }

      public int getLatitude() {
        return ((Point)this.instance).getLatitude();
      }

      public Builder setLatitude(int value) {
        this.copyOnWrite();
        ((Point)this.instance).setLatitude(value);
        return this;
      }

      public Builder clearLatitude() {
        this.copyOnWrite();
        ((Point)this.instance).clearLatitude();
        return this;
      }
    }
  }

  public interface YawRejectOrBuilder extends MessageLiteOrBuilder {
    String getId();

    ByteString getIdBytes();

    String getName();

    ByteString getNameBytes();

    List<Point> getPointsList();

    Point getPoints(int index);

    int getPointsCount();

    String getCategoryIds();

    ByteString getCategoryIdsBytes();
  }

  
  public static final class YawReject extends GeneratedMessageLite<YawReject, YawReject.Builder> implements YawRejectOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    public static final int POINTS_FIELD_NUMBER = 3;
    public static final int CATEGORYIDS_FIELD_NUMBER = 4;
    private static final YawReject DEFAULT_INSTANCE = new YawReject();
    private static volatile Parser<YawReject> PARSER;
    private String id_ = "";
    private String name_ = "";
    private Internal.ProtobufList<Point> points_;
    private String categoryIds_ = "";

    private YawReject() {
      this.points_ = GeneratedMessageLite.emptyProtobufList();
    }

    public String getId() {
      return this.id_;
    }

    public ByteString getIdBytes() {
      return ByteString.copyFromUtf8(this.id_);
    }

    private void setId(String value) {
      value.getClass();
      this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.id_ = value.toStringUtf8();
    }

    private void clearId() {
      this.id_ = getDefaultInstance().getId();
    }

    public String getName() {
      return this.name_;
    }

    public ByteString getNameBytes() {
      return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
      value.getClass();
      this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.name_ = value.toStringUtf8();
    }

    private void clearName() {
      this.name_ = getDefaultInstance().getName();
    }

    public List<Point> getPointsList() {
      return this.points_;
    }

    public List<? extends PointOrBuilder> getPointsOrBuilderList() {
      return this.points_;
    }

    public int getPointsCount() {
      return this.points_.size();
    }

    public Point getPoints(int index) {
      return (Point)this.points_.get(index);
    }

    public PointOrBuilder getPointsOrBuilder(int index) {
      return (PointOrBuilder)this.points_.get(index);
    }

    private void ensurePointsIsMutable() {
      Internal.ProtobufList tmp = this.points_;
      if (!tmp.isModifiable()) {
        this.points_ = GeneratedMessageLite.mutableCopy(tmp);
      }

    }

    private void setPoints(int index, Point value) {
      value.getClass();
      this.ensurePointsIsMutable();
      this.points_.set(index, value);
    }

    private void setPoints(int index, Point.Builder builderForValue) {
      this.ensurePointsIsMutable();
      this.points_.set(index, builderForValue.build());
    }

    private void addPoints(Point value) {
      value.getClass();
      this.ensurePointsIsMutable();
      this.points_.add(value);
    }

    private void addPoints(int index, Point value) {
      value.getClass();
      this.ensurePointsIsMutable();
      this.points_.add(index, value);
    }

    private void addPoints(Point.Builder builderForValue) {
      this.ensurePointsIsMutable();
      this.points_.add(builderForValue.build());
    }

    private void addPoints(int index, Point.Builder builderForValue) {
      this.ensurePointsIsMutable();
      this.points_.add(index, builderForValue.build());
    }

    private void addAllPoints(Iterable<? extends Point> values) {
      this.ensurePointsIsMutable();
      AbstractMessageLite.addAll(values, this.points_);
    }

    private void clearPoints() {
      this.points_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removePoints(int index) {
      this.ensurePointsIsMutable();
      this.points_.remove(index);
    }

    public String getCategoryIds() {
      return this.categoryIds_;
    }

    public ByteString getCategoryIdsBytes() {
      return ByteString.copyFromUtf8(this.categoryIds_);
    }

    private void setCategoryIds(String value) {
      value.getClass();
      this.categoryIds_ = value;
    }

    private void setCategoryIdsBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.categoryIds_ = value.toStringUtf8();
    }

    private void clearCategoryIds() {
      this.categoryIds_ = getDefaultInstance().getCategoryIds();
    }

    public static YawReject parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static YawReject parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static YawReject parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static YawReject parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static YawReject parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static YawReject parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static YawReject parseFrom(InputStream input) throws IOException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static YawReject parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static YawReject parseDelimitedFrom(InputStream input) throws IOException {
      return (YawReject)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static YawReject parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (YawReject)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static YawReject parseFrom(CodedInputStream input) throws IOException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static YawReject parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (YawReject)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(YawReject prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static YawReject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<YawReject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new YawReject();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"id_", "name_", "points_", Point.class, "categoryIds_"};
        String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u001b\u0004Ȉ";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(YawReject.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
    }

    static {
      registerDefaultInstance(YawReject.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<YawReject, Builder> implements YawRejectOrBuilder {
      private Builder() {
        super(YawReject.DEFAULT_INSTANCE);
      }

      public String getId() {
        return ((YawReject)this.instance).getId();
      }

      public ByteString getIdBytes() {
        return ((YawReject)this.instance).getIdBytes();
      }

      public Builder setId(String value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setId(value);
        return this;
      }

      public Builder setIdBytes(ByteString value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setIdBytes(value);
        return this;
      }

      public Builder clearId() {
        this.copyOnWrite();
        ((YawReject)this.instance).clearId();
        return this;
      }

      public String getName() {
        return ((YawReject)this.instance).getName();
      }

      public ByteString getNameBytes() {
        return ((YawReject)this.instance).getNameBytes();
      }

      public Builder setName(String value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setName(value);
        return this;
      }

      public Builder setNameBytes(ByteString value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setNameBytes(value);
        return this;
      }

      public Builder clearName() {
        this.copyOnWrite();
        ((YawReject)this.instance).clearName();
        return this;
      }

      public List<Point> getPointsList() {
        return Collections.unmodifiableList(((YawReject)this.instance).getPointsList());
      }

      public int getPointsCount() {
        return ((YawReject)this.instance).getPointsCount();
      }

      public Point getPoints(int index) {
        return ((YawReject)this.instance).getPoints(index);
      }

      public Builder setPoints(int index, Point value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setPoints(index, value);
        return this;
      }

      public Builder addPoints(Point value) {
        this.copyOnWrite();
        ((YawReject)this.instance).addPoints(value);
        return this;
      }

      public Builder addPoints(int index, Point value) {
        this.copyOnWrite();
        ((YawReject)this.instance).addPoints(index, value);
        return this;
      }

      public Builder addAllPoints(Iterable<? extends Point> values) {
        this.copyOnWrite();
        ((YawReject)this.instance).addAllPoints(values);
        return this;
      }

      public Builder clearPoints() {
        this.copyOnWrite();
        ((YawReject)this.instance).clearPoints();
        return this;
      }

      public Builder removePoints(int index) {
        this.copyOnWrite();
        ((YawReject)this.instance).removePoints(index);
        return this;
      }

      public Builder setPoints(int index, Point.Builder builderForValue) {
        this.copyOnWrite();
        ((YawReject)this.instance).setPoints(index, builderForValue);
        return this;
      }

      public Builder addPoints(Point.Builder builderForValue) {
        this.copyOnWrite();
        ((YawReject)this.instance).addPoints(builderForValue);
        return this;
      }

      public Builder addPoints(int index, Point.Builder builderForValue) {
        this.copyOnWrite();
        ((YawReject)this.instance).addPoints(index, builderForValue);
        return this;
      }

      public String getCategoryIds() {
        return ((YawReject)this.instance).getCategoryIds();
      }

      public ByteString getCategoryIdsBytes() {
        return ((YawReject)this.instance).getCategoryIdsBytes();
      }

      public Builder setCategoryIds(String value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setCategoryIds(value);
        return this;
      }

      public Builder setCategoryIdsBytes(ByteString value) {
        this.copyOnWrite();
        ((YawReject)this.instance).setCategoryIdsBytes(value);
        return this;
      }

      public Builder clearCategoryIds() {
        this.copyOnWrite();
        ((YawReject)this.instance).clearCategoryIds();
        return this;
      }
    }
  }

  public interface FileModelOrBuilder extends MessageLiteOrBuilder {
    String getUrl();

    ByteString getUrlBytes();

    String getCrc();

    ByteString getCrcBytes();

    String getVersion();

    ByteString getVersionBytes();

    String getSk();

    ByteString getSkBytes();
  }

  
  public static final class FileModel extends GeneratedMessageLite<FileModel, FileModel.Builder> implements FileModelOrBuilder {
    public static final int URL_FIELD_NUMBER = 1;
    public static final int CRC_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 3;
    public static final int SK_FIELD_NUMBER = 4;
    private static final FileModel DEFAULT_INSTANCE = new FileModel();
    private static volatile Parser<FileModel> PARSER;
    private String url_ = "";
    private String crc_ = "";
    private String version_ = "";
    private String sk_ = "";

    private FileModel() {
    }

    public String getUrl() {
      return this.url_;
    }

    public ByteString getUrlBytes() {
      return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
      value.getClass();
      this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.url_ = value.toStringUtf8();
    }

    private void clearUrl() {
      this.url_ = getDefaultInstance().getUrl();
    }

    public String getCrc() {
      return this.crc_;
    }

    public ByteString getCrcBytes() {
      return ByteString.copyFromUtf8(this.crc_);
    }

    private void setCrc(String value) {
      value.getClass();
      this.crc_ = value;
    }

    private void setCrcBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.crc_ = value.toStringUtf8();
    }

    private void clearCrc() {
      this.crc_ = getDefaultInstance().getCrc();
    }

    public String getVersion() {
      return this.version_;
    }

    public ByteString getVersionBytes() {
      return ByteString.copyFromUtf8(this.version_);
    }

    private void setVersion(String value) {
      value.getClass();
      this.version_ = value;
    }

    private void setVersionBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.version_ = value.toStringUtf8();
    }

    private void clearVersion() {
      this.version_ = getDefaultInstance().getVersion();
    }

    public String getSk() {
      return this.sk_;
    }

    public ByteString getSkBytes() {
      return ByteString.copyFromUtf8(this.sk_);
    }

    private void setSk(String value) {
      value.getClass();
      this.sk_ = value;
    }

    private void setSkBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.sk_ = value.toStringUtf8();
    }

    private void clearSk() {
      this.sk_ = getDefaultInstance().getSk();
    }

    public static FileModel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileModel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FileModel parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileModel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FileModel parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FileModel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FileModel parseFrom(InputStream input) throws IOException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FileModel parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FileModel parseDelimitedFrom(InputStream input) throws IOException {
      return (FileModel)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FileModel parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (FileModel)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FileModel parseFrom(CodedInputStream input) throws IOException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FileModel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (FileModel)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FileModel prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FileModel getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<FileModel> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new FileModel();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"url_", "crc_", "version_", "sk_"};
        String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(FileModel.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
    }

    static {
      registerDefaultInstance(FileModel.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FileModel, Builder> implements FileModelOrBuilder {
      private Builder() {
        super(FileModel.DEFAULT_INSTANCE);
      }

      public String getUrl() {
        return ((FileModel)this.instance).getUrl();
      }

      public ByteString getUrlBytes() {
        return ((FileModel)this.instance).getUrlBytes();
      }

      public Builder setUrl(String value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setUrl(value);
        return this;
      }

      public Builder setUrlBytes(ByteString value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setUrlBytes(value);
        return this;
      }

      public Builder clearUrl() {
        this.copyOnWrite();
        ((FileModel)this.instance).clearUrl();
        return this;
      }

      public String getCrc() {
        return ((FileModel)this.instance).getCrc();
      }

      public ByteString getCrcBytes() {
        return ((FileModel)this.instance).getCrcBytes();
      }

      public Builder setCrc(String value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setCrc(value);
        return this;
      }

      public Builder setCrcBytes(ByteString value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setCrcBytes(value);
        return this;
      }

      public Builder clearCrc() {
        this.copyOnWrite();
        ((FileModel)this.instance).clearCrc();
        return this;
      }

      public String getVersion() {
        return ((FileModel)this.instance).getVersion();
      }

      public ByteString getVersionBytes() {
        return ((FileModel)this.instance).getVersionBytes();
      }

      public Builder setVersion(String value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setVersion(value);
        return this;
      }

      public Builder setVersionBytes(ByteString value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setVersionBytes(value);
        return this;
      }

      public Builder clearVersion() {
        this.copyOnWrite();
        ((FileModel)this.instance).clearVersion();
        return this;
      }

      public String getSk() {
        return ((FileModel)this.instance).getSk();
      }

      public ByteString getSkBytes() {
        return ((FileModel)this.instance).getSkBytes();
      }

      public Builder setSk(String value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setSk(value);
        return this;
      }

      public Builder setSkBytes(ByteString value) {
        this.copyOnWrite();
        ((FileModel)this.instance).setSkBytes(value);
        return this;
      }

      public Builder clearSk() {
        this.copyOnWrite();
        ((FileModel)this.instance).clearSk();
        return this;
      }
    }
  }

  public interface ModelDataOrBuilder extends MessageLiteOrBuilder {
    long getLinkId();

    long getAdcode();

    long getTileId();

    boolean getNotModified();

    long getVersion();

    List<String> getYawRejectIdListList();

    int getYawRejectIdListCount();

    String getYawRejectIdList(int index);

    ByteString getYawRejectIdListBytes(int index);

    boolean hasFileModel();

    FileModel getFileModel();

    String getTextModel();

    ByteString getTextModelBytes();

    String getModelName();

    ByteString getModelNameBytes();

    ByteString getByteData();
  }

  
  public static final class ModelData extends GeneratedMessageLite<ModelData, ModelData.Builder> implements ModelDataOrBuilder {
    public static final int LINKID_FIELD_NUMBER = 1;
    public static final int ADCODE_FIELD_NUMBER = 2;
    public static final int TILEID_FIELD_NUMBER = 3;
    public static final int NOTMODIFIED_FIELD_NUMBER = 4;
    public static final int VERSION_FIELD_NUMBER = 5;
    public static final int YAWREJECTIDLIST_FIELD_NUMBER = 6;
    public static final int FILEMODEL_FIELD_NUMBER = 7;
    public static final int TEXTMODEL_FIELD_NUMBER = 8;
    public static final int MODELNAME_FIELD_NUMBER = 9;
    public static final int BYTEDATA_FIELD_NUMBER = 10;
    private static final ModelData DEFAULT_INSTANCE = new ModelData();
    private static volatile Parser<ModelData> PARSER;
    private long linkId_;
    private long adcode_;
    private long tileId_;
    private boolean notModified_;
    private long version_;
    private Internal.ProtobufList<String> yawRejectIdList_;
    private FileModel fileModel_;
    private String textModel_ = "";
    private String modelName_ = "";
    private ByteString byteData_;

    private ModelData() {
      this.yawRejectIdList_ = GeneratedMessageLite.emptyProtobufList();
      this.byteData_ = ByteString.EMPTY;
    }

    public long getLinkId() {
      return this.linkId_;
    }

    private void setLinkId(long value) {
      this.linkId_ = value;
    }

    private void clearLinkId() {
      this.linkId_ = 0L;
    }

    public long getAdcode() {
      return this.adcode_;
    }

    private void setAdcode(long value) {
      this.adcode_ = value;
    }

    private void clearAdcode() {
      this.adcode_ = 0L;
    }

    public long getTileId() {
      return this.tileId_;
    }

    private void setTileId(long value) {
      this.tileId_ = value;
    }

    private void clearTileId() {
      this.tileId_ = 0L;
    }

    public boolean getNotModified() {
      return this.notModified_;
    }

    private void setNotModified(boolean value) {
      this.notModified_ = value;
    }

    private void clearNotModified() {
      this.notModified_ = false;
    }

    public long getVersion() {
      return this.version_;
    }

    private void setVersion(long value) {
      this.version_ = value;
    }

    private void clearVersion() {
      this.version_ = 0L;
    }

    public List<String> getYawRejectIdListList() {
      return this.yawRejectIdList_;
    }

    public int getYawRejectIdListCount() {
      return this.yawRejectIdList_.size();
    }

    public String getYawRejectIdList(int index) {
      return (String)this.yawRejectIdList_.get(index);
    }

    public ByteString getYawRejectIdListBytes(int index) {
      return ByteString.copyFromUtf8((String)this.yawRejectIdList_.get(index));
    }

    private void ensureYawRejectIdListIsMutable() {
      Internal.ProtobufList tmp = this.yawRejectIdList_;
      if (!tmp.isModifiable()) {
        this.yawRejectIdList_ = GeneratedMessageLite.mutableCopy(tmp);
      }

    }

    private void setYawRejectIdList(int index, String value) {
      value.getClass();
      this.ensureYawRejectIdListIsMutable();
      this.yawRejectIdList_.set(index, value);
    }

    private void addYawRejectIdList(String value) {
      value.getClass();
      this.ensureYawRejectIdListIsMutable();
      this.yawRejectIdList_.add(value);
    }

    private void addAllYawRejectIdList(Iterable<String> values) {
      this.ensureYawRejectIdListIsMutable();
      AbstractMessageLite.addAll(values, this.yawRejectIdList_);
    }

    private void clearYawRejectIdList() {
      this.yawRejectIdList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addYawRejectIdListBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.ensureYawRejectIdListIsMutable();
      this.yawRejectIdList_.add(value.toStringUtf8());
    }

    public boolean hasFileModel() {
      return this.fileModel_ != null;
    }

    public FileModel getFileModel() {
      return this.fileModel_ == null ? FileModel.getDefaultInstance() : this.fileModel_;
    }

    private void setFileModel(FileModel value) {
      value.getClass();
      this.fileModel_ = value;
    }

    private void setFileModel(FileModel.Builder builderForValue) {
      this.fileModel_ = (FileModel)builderForValue.build();
    }

    private void mergeFileModel(FileModel value) {
      value.getClass();
      if (this.fileModel_ != null && this.fileModel_ != FileModel.getDefaultInstance()) {
        this.fileModel_ = (FileModel)((com.google.protobuf.GeneratedMessageLite.Builder)FileModel.newBuilder(this.fileModel_).mergeFrom(value)).buildPartial();
      } else {
        this.fileModel_ = value;
      }

    }

    private void clearFileModel() {
      this.fileModel_ = null;
    }

    public String getTextModel() {
      return this.textModel_;
    }

    public ByteString getTextModelBytes() {
      return ByteString.copyFromUtf8(this.textModel_);
    }

    private void setTextModel(String value) {
      value.getClass();
      this.textModel_ = value;
    }

    private void setTextModelBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.textModel_ = value.toStringUtf8();
    }

    private void clearTextModel() {
      this.textModel_ = getDefaultInstance().getTextModel();
    }

    public String getModelName() {
      return this.modelName_;
    }

    public ByteString getModelNameBytes() {
      return ByteString.copyFromUtf8(this.modelName_);
    }

    private void setModelName(String value) {
      value.getClass();
      this.modelName_ = value;
    }

    private void setModelNameBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.modelName_ = value.toStringUtf8();
    }

    private void clearModelName() {
      this.modelName_ = getDefaultInstance().getModelName();
    }

    public ByteString getByteData() {
      return this.byteData_;
    }

    private void setByteData(ByteString value) {
      value.getClass();
      this.byteData_ = value;
    }

    private void clearByteData() {
      this.byteData_ = getDefaultInstance().getByteData();
    }

    public static ModelData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModelData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelData parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModelData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelData parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModelData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelData parseFrom(InputStream input) throws IOException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModelData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelData parseDelimitedFrom(InputStream input) throws IOException {
      return (ModelData)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModelData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ModelData)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelData parseFrom(CodedInputStream input) throws IOException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModelData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModelData prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ModelData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ModelData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new ModelData();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"linkId_", "adcode_", "tileId_", "notModified_", "version_", "yawRejectIdList_", "fileModel_", "textModel_", "modelName_", "byteData_"};
        String info = "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0001\u0000\u0001\u0003\u0002\u0003\u0003\u0003\u0004\u0007\u0005\u0003\u0006Ț\u0007\t\bȈ\tȈ\n\n";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(ModelData.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
    }

    static {
      registerDefaultInstance(ModelData.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModelData, Builder> implements ModelDataOrBuilder {
      private Builder() {
        super(ModelData.DEFAULT_INSTANCE);
      }

      public long getLinkId() {
        return ((ModelData)this.instance).getLinkId();
      }

      public Builder setLinkId(long value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setLinkId(value);
        return this;
      }

      public Builder clearLinkId() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearLinkId();
        return this;
      }

      public long getAdcode() {
        return ((ModelData)this.instance).getAdcode();
      }

      public Builder setAdcode(long value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setAdcode(value);
        return this;
      }

      public Builder clearAdcode() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearAdcode();
        return this;
      }

      public long getTileId() {
        return ((ModelData)this.instance).getTileId();
      }

      public Builder setTileId(long value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setTileId(value);
        return this;
      }

      public Builder clearTileId() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearTileId();
        return this;
      }

      public boolean getNotModified() {
        return ((ModelData)this.instance).getNotModified();
      }

      public Builder setNotModified(boolean value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setNotModified(value);
        return this;
      }

      public Builder clearNotModified() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearNotModified();
        return this;
      }

      public long getVersion() {
        return ((ModelData)this.instance).getVersion();
      }

      public Builder setVersion(long value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setVersion(value);
        return this;
      }

      public Builder clearVersion() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearVersion();
        return this;
      }

      public List<String> getYawRejectIdListList() {
        return Collections.unmodifiableList(((ModelData)this.instance).getYawRejectIdListList());
      }

      public int getYawRejectIdListCount() {
        return ((ModelData)this.instance).getYawRejectIdListCount();
      }

      public String getYawRejectIdList(int index) {
        return ((ModelData)this.instance).getYawRejectIdList(index);
      }

      public ByteString getYawRejectIdListBytes(int index) {
        return ((ModelData)this.instance).getYawRejectIdListBytes(index);
      }

      public Builder setYawRejectIdList(int index, String value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setYawRejectIdList(index, value);
        return this;
      }

      public Builder addYawRejectIdList(String value) {
        this.copyOnWrite();
        ((ModelData)this.instance).addYawRejectIdList(value);
        return this;
      }

      public Builder addAllYawRejectIdList(Iterable<String> values) {
        this.copyOnWrite();
        ((ModelData)this.instance).addAllYawRejectIdList(values);
        return this;
      }

      public Builder clearYawRejectIdList() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearYawRejectIdList();
        return this;
      }

      public Builder addYawRejectIdListBytes(ByteString value) {
        this.copyOnWrite();
        ((ModelData)this.instance).addYawRejectIdListBytes(value);
        return this;
      }

      public boolean hasFileModel() {
        return ((ModelData)this.instance).hasFileModel();
      }

      public FileModel getFileModel() {
        return ((ModelData)this.instance).getFileModel();
      }

      public Builder setFileModel(FileModel value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setFileModel(value);
        return this;
      }

      public Builder setFileModel(FileModel.Builder builderForValue) {
        this.copyOnWrite();
        ((ModelData)this.instance).setFileModel(builderForValue);
        return this;
      }

      public Builder mergeFileModel(FileModel value) {
        this.copyOnWrite();
        ((ModelData)this.instance).mergeFileModel(value);
        return this;
      }

      public Builder clearFileModel() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearFileModel();
        return this;
      }

      public String getTextModel() {
        return ((ModelData)this.instance).getTextModel();
      }

      public ByteString getTextModelBytes() {
        return ((ModelData)this.instance).getTextModelBytes();
      }

      public Builder setTextModel(String value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setTextModel(value);
        return this;
      }

      public Builder setTextModelBytes(ByteString value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setTextModelBytes(value);
        return this;
      }

      public Builder clearTextModel() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearTextModel();
        return this;
      }

      public String getModelName() {
        return ((ModelData)this.instance).getModelName();
      }

      public ByteString getModelNameBytes() {
        return ((ModelData)this.instance).getModelNameBytes();
      }

      public Builder setModelName(String value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setModelName(value);
        return this;
      }

      public Builder setModelNameBytes(ByteString value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setModelNameBytes(value);
        return this;
      }

      public Builder clearModelName() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearModelName();
        return this;
      }

      public ByteString getByteData() {
        return ((ModelData)this.instance).getByteData();
      }

      public Builder setByteData(ByteString value) {
        this.copyOnWrite();
        ((ModelData)this.instance).setByteData(value);
        return this;
      }

      public Builder clearByteData() {
        this.copyOnWrite();
        ((ModelData)this.instance).clearByteData();
        return this;
      }
    }
  }

  public interface AlgorithmModelDataOrBuilder extends MessageLiteOrBuilder {
    String getAlgorithmName();

    ByteString getAlgorithmNameBytes();

    int getAreaLevelValue();

    AreaLevel getAreaLevel();

    List<ModelData> getModelDataList();

    ModelData getModelData(int index);

    int getModelDataCount();

    List<YawReject> getYawRejectListList();

    YawReject getYawRejectList(int index);

    int getYawRejectListCount();
  }

  
  public static final class AlgorithmModelData extends GeneratedMessageLite<AlgorithmModelData, AlgorithmModelData.Builder> implements AlgorithmModelDataOrBuilder {
    public static final int ALGORITHMNAME_FIELD_NUMBER = 1;
    public static final int AREALEVEL_FIELD_NUMBER = 2;
    public static final int MODELDATA_FIELD_NUMBER = 3;
    public static final int YAWREJECTLIST_FIELD_NUMBER = 4;
    private static final AlgorithmModelData DEFAULT_INSTANCE = new AlgorithmModelData();
    private static volatile Parser<AlgorithmModelData> PARSER;
    private String algorithmName_ = "";
    private int areaLevel_;
    private Internal.ProtobufList<ModelData> modelData_;
    private Internal.ProtobufList<YawReject> yawRejectList_;

    private AlgorithmModelData() {
      this.areaLevel_ = 0;
      this.modelData_ = GeneratedMessageLite.emptyProtobufList();
      this.yawRejectList_ = GeneratedMessageLite.emptyProtobufList();
    }

    public String getAlgorithmName() {
      return this.algorithmName_;
    }

    public ByteString getAlgorithmNameBytes() {
      return ByteString.copyFromUtf8(this.algorithmName_);
    }

    private void setAlgorithmName(String value) {
      value.getClass();
      this.algorithmName_ = value;
    }

    private void setAlgorithmNameBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.algorithmName_ = value.toStringUtf8();
    }

    private void clearAlgorithmName() {
      this.algorithmName_ = getDefaultInstance().getAlgorithmName();
    }

    public int getAreaLevelValue() {
      return this.areaLevel_;
    }

    public AreaLevel getAreaLevel() {
      AreaLevel level = AreaLevel.forNumber(this.areaLevel_);
      return level == null ? AreaLevel.UNRECOGNIZED : level;
    }

    private void setAreaLevelValue(int value) {
      this.areaLevel_ = value;
    }

    private void setAreaLevel(AreaLevel value) {
      value.getClass();
      this.areaLevel_ = value.getNumber();
    }

    private void clearAreaLevel() {
      this.areaLevel_ = 0;
    }

    public List<ModelData> getModelDataList() {
      return this.modelData_;
    }

    public List<? extends ModelDataOrBuilder> getModelDataOrBuilderList() {
      return this.modelData_;
    }

    public int getModelDataCount() {
      return this.modelData_.size();
    }

    public ModelData getModelData(int index) {
      return (ModelData)this.modelData_.get(index);
    }

    public ModelDataOrBuilder getModelDataOrBuilder(int index) {
      return (ModelDataOrBuilder)this.modelData_.get(index);
    }

    private void ensureModelDataIsMutable() {
      Internal.ProtobufList tmp = this.modelData_;
      if (!tmp.isModifiable()) {
        this.modelData_ = GeneratedMessageLite.mutableCopy(tmp);
      }

    }

    private void setModelData(int index, ModelData value) {
      value.getClass();
      this.ensureModelDataIsMutable();
      this.modelData_.set(index, value);
    }

    private void setModelData(int index, ModelData.Builder builderForValue) {
      this.ensureModelDataIsMutable();
      this.modelData_.set(index, builderForValue.build());
    }

    private void addModelData(ModelData value) {
      value.getClass();
      this.ensureModelDataIsMutable();
      this.modelData_.add(value);
    }

    private void addModelData(int index, ModelData value) {
      value.getClass();
      this.ensureModelDataIsMutable();
      this.modelData_.add(index, value);
    }

    private void addModelData(ModelData.Builder builderForValue) {
      this.ensureModelDataIsMutable();
      this.modelData_.add(builderForValue.build());
    }

    private void addModelData(int index, ModelData.Builder builderForValue) {
      this.ensureModelDataIsMutable();
      this.modelData_.add(index, builderForValue.build());
    }

    private void addAllModelData(Iterable<? extends ModelData> values) {
      this.ensureModelDataIsMutable();
      AbstractMessageLite.addAll(values, this.modelData_);
    }

    private void clearModelData() {
      this.modelData_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeModelData(int index) {
      this.ensureModelDataIsMutable();
      this.modelData_.remove(index);
    }

    public List<YawReject> getYawRejectListList() {
      return this.yawRejectList_;
    }

    public List<? extends YawRejectOrBuilder> getYawRejectListOrBuilderList() {
      return this.yawRejectList_;
    }

    public int getYawRejectListCount() {
      return this.yawRejectList_.size();
    }

    public YawReject getYawRejectList(int index) {
      return (YawReject)this.yawRejectList_.get(index);
    }

    public YawRejectOrBuilder getYawRejectListOrBuilder(int index) {
      return (YawRejectOrBuilder)this.yawRejectList_.get(index);
    }

    private void ensureYawRejectListIsMutable() {
      Internal.ProtobufList tmp = this.yawRejectList_;
      if (!tmp.isModifiable()) {
        this.yawRejectList_ = GeneratedMessageLite.mutableCopy(tmp);
      }

    }

    private void setYawRejectList(int index, YawReject value) {
      value.getClass();
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.set(index, value);
    }

    private void setYawRejectList(int index, YawReject.Builder builderForValue) {
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.set(index, builderForValue.build());
    }

    private void addYawRejectList(YawReject value) {
      value.getClass();
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.add(value);
    }

    private void addYawRejectList(int index, YawReject value) {
      value.getClass();
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.add(index, value);
    }

    private void addYawRejectList(YawReject.Builder builderForValue) {
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.add(builderForValue.build());
    }

    private void addYawRejectList(int index, YawReject.Builder builderForValue) {
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.add(index, builderForValue.build());
    }

    private void addAllYawRejectList(Iterable<? extends YawReject> values) {
      this.ensureYawRejectListIsMutable();
      AbstractMessageLite.addAll(values, this.yawRejectList_);
    }

    private void clearYawRejectList() {
      this.yawRejectList_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeYawRejectList(int index) {
      this.ensureYawRejectListIsMutable();
      this.yawRejectList_.remove(index);
    }

    public static AlgorithmModelData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlgorithmModelData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlgorithmModelData parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlgorithmModelData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlgorithmModelData parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AlgorithmModelData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AlgorithmModelData parseFrom(InputStream input) throws IOException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlgorithmModelData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlgorithmModelData parseDelimitedFrom(InputStream input) throws IOException {
      return (AlgorithmModelData)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AlgorithmModelData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AlgorithmModelData)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AlgorithmModelData parseFrom(CodedInputStream input) throws IOException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AlgorithmModelData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (AlgorithmModelData)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AlgorithmModelData prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AlgorithmModelData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AlgorithmModelData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new AlgorithmModelData();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"algorithmName_", "areaLevel_", "modelData_", ModelData.class, "yawRejectList_", YawReject.class};
        String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0002\u0000\u0001Ȉ\u0002\f\u0003\u001b\u0004\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(AlgorithmModelData.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
    }

    static {
      registerDefaultInstance(AlgorithmModelData.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AlgorithmModelData, Builder> implements AlgorithmModelDataOrBuilder {
      private Builder() {
        super(AlgorithmModelData.DEFAULT_INSTANCE);
      }

      public String getAlgorithmName() {
        return ((AlgorithmModelData)this.instance).getAlgorithmName();
      }

      public ByteString getAlgorithmNameBytes() {
        return ((AlgorithmModelData)this.instance).getAlgorithmNameBytes();
      }

      public Builder setAlgorithmName(String value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setAlgorithmName(value);
        return this;
      }

      public Builder setAlgorithmNameBytes(ByteString value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setAlgorithmNameBytes(value);
        return this;
      }

      public Builder clearAlgorithmName() {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).clearAlgorithmName();
        return this;
      }

      public int getAreaLevelValue() {
        return ((AlgorithmModelData)this.instance).getAreaLevelValue();
      }

      public Builder setAreaLevelValue(int value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setAreaLevelValue(value);
        return this;
      }

      public AreaLevel getAreaLevel() {
        return ((AlgorithmModelData)this.instance).getAreaLevel();
      }

      public Builder setAreaLevel(AreaLevel value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setAreaLevel(value);
        return this;
      }

      public Builder clearAreaLevel() {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).clearAreaLevel();
        return this;
      }

      public List<ModelData> getModelDataList() {
        return Collections.unmodifiableList(((AlgorithmModelData)this.instance).getModelDataList());
      }

      public int getModelDataCount() {
        return ((AlgorithmModelData)this.instance).getModelDataCount();
      }

      public ModelData getModelData(int index) {
        return ((AlgorithmModelData)this.instance).getModelData(index);
      }

      public Builder setModelData(int index, ModelData value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setModelData(index, value);
        return this;
      }

      public Builder addModelData(ModelData value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addModelData(value);
        return this;
      }

      public Builder addModelData(int index, ModelData value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addModelData(index, value);
        return this;
      }

      public Builder addAllModelData(Iterable<? extends ModelData> values) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addAllModelData(values);
        return this;
      }

      public Builder clearModelData() {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).clearModelData();
        return this;
      }

      public Builder removeModelData(int index) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).removeModelData(index);
        return this;
      }

      public Builder setModelData(int index, ModelData.Builder builderForValue) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setModelData(index, builderForValue);
        return this;
      }

      public Builder addModelData(ModelData.Builder builderForValue) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addModelData(builderForValue);
        return this;
      }

      public Builder addModelData(int index, ModelData.Builder builderForValue) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addModelData(index, builderForValue);
        return this;
      }

      public List<YawReject> getYawRejectListList() {
        return Collections.unmodifiableList(((AlgorithmModelData)this.instance).getYawRejectListList());
      }

      public int getYawRejectListCount() {
        return ((AlgorithmModelData)this.instance).getYawRejectListCount();
      }

      public YawReject getYawRejectList(int index) {
        return ((AlgorithmModelData)this.instance).getYawRejectList(index);
      }

      public Builder setYawRejectList(int index, YawReject value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setYawRejectList(index, value);
        return this;
      }

      public Builder addYawRejectList(YawReject value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addYawRejectList(value);
        return this;
      }

      public Builder addYawRejectList(int index, YawReject value) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addYawRejectList(index, value);
        return this;
      }

      public Builder addAllYawRejectList(Iterable<? extends YawReject> values) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addAllYawRejectList(values);
        return this;
      }

      public Builder clearYawRejectList() {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).clearYawRejectList();
        return this;
      }

      public Builder removeYawRejectList(int index) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).removeYawRejectList(index);
        return this;
      }

      public Builder setYawRejectList(int index, YawReject.Builder builderForValue) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).setYawRejectList(index, builderForValue);
        return this;
      }

      public Builder addYawRejectList(YawReject.Builder builderForValue) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addYawRejectList(builderForValue);
        return this;
      }

      public Builder addYawRejectList(int index, YawReject.Builder builderForValue) {
        this.copyOnWrite();
        ((AlgorithmModelData)this.instance).addYawRejectList(index, builderForValue);
        return this;
      }
    }
  }

  public interface ModelDataResponseOrBuilder extends MessageLiteOrBuilder {
    int getErrorCode();

    String getErrorMessage();

    ByteString getErrorMessageBytes();

    List<AlgorithmModelData> getAlgorithmModelDataList();

    AlgorithmModelData getAlgorithmModelData(int index);

    int getAlgorithmModelDataCount();
  }

  
  public static final class ModelDataResponse extends GeneratedMessageLite<ModelDataResponse, ModelDataResponse.Builder> implements ModelDataResponseOrBuilder {
    public static final int ERRORCODE_FIELD_NUMBER = 1;
    public static final int ERRORMESSAGE_FIELD_NUMBER = 2;
    public static final int ALGORITHMMODELDATA_FIELD_NUMBER = 3;
    private static final ModelDataResponse DEFAULT_INSTANCE = new ModelDataResponse();
    private static volatile Parser<ModelDataResponse> PARSER;
    private int errorCode_;
    private String errorMessage_ = "";
    private Internal.ProtobufList<AlgorithmModelData> algorithmModelData_;

    private ModelDataResponse() {
      this.algorithmModelData_ = GeneratedMessageLite.emptyProtobufList();
    }

    public int getErrorCode() {
      return this.errorCode_;
    }

    private void setErrorCode(int value) {
      this.errorCode_ = value;
    }

    private void clearErrorCode() {
      this.errorCode_ = 0;
    }

    public String getErrorMessage() {
      return this.errorMessage_;
    }

    public ByteString getErrorMessageBytes() {
      return ByteString.copyFromUtf8(this.errorMessage_);
    }

    private void setErrorMessage(String value) {
      value.getClass();
      this.errorMessage_ = value;
    }

    private void setErrorMessageBytes(ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      this.errorMessage_ = value.toStringUtf8();
    }

    private void clearErrorMessage() {
      this.errorMessage_ = getDefaultInstance().getErrorMessage();
    }

    public List<AlgorithmModelData> getAlgorithmModelDataList() {
      return this.algorithmModelData_;
    }

    public List<? extends AlgorithmModelDataOrBuilder> getAlgorithmModelDataOrBuilderList() {
      return this.algorithmModelData_;
    }

    public int getAlgorithmModelDataCount() {
      return this.algorithmModelData_.size();
    }

    public AlgorithmModelData getAlgorithmModelData(int index) {
      return (AlgorithmModelData)this.algorithmModelData_.get(index);
    }

    public AlgorithmModelDataOrBuilder getAlgorithmModelDataOrBuilder(int index) {
      return (AlgorithmModelDataOrBuilder)this.algorithmModelData_.get(index);
    }

    private void ensureAlgorithmModelDataIsMutable() {
      Internal.ProtobufList tmp = this.algorithmModelData_;
      if (!tmp.isModifiable()) {
        this.algorithmModelData_ = GeneratedMessageLite.mutableCopy(tmp);
      }

    }

    private void setAlgorithmModelData(int index, AlgorithmModelData value) {
      value.getClass();
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.set(index, value);
    }

    private void setAlgorithmModelData(int index, AlgorithmModelData.Builder builderForValue) {
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.set(index, builderForValue.build());
    }

    private void addAlgorithmModelData(AlgorithmModelData value) {
      value.getClass();
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.add(value);
    }

    private void addAlgorithmModelData(int index, AlgorithmModelData value) {
      value.getClass();
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.add(index, value);
    }

    private void addAlgorithmModelData(AlgorithmModelData.Builder builderForValue) {
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.add(builderForValue.build());
    }

    private void addAlgorithmModelData(int index, AlgorithmModelData.Builder builderForValue) {
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.add(index, builderForValue.build());
    }

    private void addAllAlgorithmModelData(Iterable<? extends AlgorithmModelData> values) {
      this.ensureAlgorithmModelDataIsMutable();
      AbstractMessageLite.addAll(values, this.algorithmModelData_);
    }

    private void clearAlgorithmModelData() {
      this.algorithmModelData_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeAlgorithmModelData(int index) {
      this.ensureAlgorithmModelDataIsMutable();
      this.algorithmModelData_.remove(index);
    }

    public static ModelDataResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModelDataResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModelDataResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModelDataResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(InputStream input) throws IOException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModelDataResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelDataResponse parseDelimitedFrom(InputStream input) throws IOException {
      return (ModelDataResponse)parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModelDataResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ModelDataResponse)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModelDataResponse parseFrom(CodedInputStream input) throws IOException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModelDataResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (ModelDataResponse)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModelDataResponse prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ModelDataResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<ModelDataResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
        return new ModelDataResponse();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = new Object[]{"errorCode_", "errorMessage_", "algorithmModelData_", AlgorithmModelData.class};
        String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u000b\u0002Ȉ\u0003\u001b";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized(ModelDataResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)parser;
            }
          }
        }

        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte)1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      default:
        throw new UnsupportedOperationException();
      }
    }

    static {
      registerDefaultInstance(ModelDataResponse.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModelDataResponse, Builder> implements ModelDataResponseOrBuilder {
      private Builder() {
        super(ModelDataResponse.DEFAULT_INSTANCE);
      }

      public int getErrorCode() {
        return ((ModelDataResponse)this.instance).getErrorCode();
      }

      public Builder setErrorCode(int value) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).setErrorCode(value);
        return this;
      }

      public Builder clearErrorCode() {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).clearErrorCode();
        return this;
      }

      public String getErrorMessage() {
        return ((ModelDataResponse)this.instance).getErrorMessage();
      }

      public ByteString getErrorMessageBytes() {
        return ((ModelDataResponse)this.instance).getErrorMessageBytes();
      }

      public Builder setErrorMessage(String value) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).setErrorMessage(value);
        return this;
      }

      public Builder setErrorMessageBytes(ByteString value) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).setErrorMessageBytes(value);
        return this;
      }

      public Builder clearErrorMessage() {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).clearErrorMessage();
        return this;
      }

      public List<AlgorithmModelData> getAlgorithmModelDataList() {
        return Collections.unmodifiableList(((ModelDataResponse)this.instance).getAlgorithmModelDataList());
      }

      public int getAlgorithmModelDataCount() {
        return ((ModelDataResponse)this.instance).getAlgorithmModelDataCount();
      }

      public AlgorithmModelData getAlgorithmModelData(int index) {
        return ((ModelDataResponse)this.instance).getAlgorithmModelData(index);
      }

      public Builder setAlgorithmModelData(int index, AlgorithmModelData value) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).setAlgorithmModelData(index, value);
        return this;
      }

      public Builder addAlgorithmModelData(AlgorithmModelData value) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).addAlgorithmModelData(value);
        return this;
      }

      public Builder addAlgorithmModelData(int index, AlgorithmModelData value) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).addAlgorithmModelData(index, value);
        return this;
      }

      public Builder addAllAlgorithmModelData(Iterable<? extends AlgorithmModelData> values) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).addAllAlgorithmModelData(values);
        return this;
      }

      public Builder clearAlgorithmModelData() {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).clearAlgorithmModelData();
        return this;
      }

      public Builder removeAlgorithmModelData(int index) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).removeAlgorithmModelData(index);
        return this;
      }

      public Builder setAlgorithmModelData(int index, AlgorithmModelData.Builder builderForValue) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).setAlgorithmModelData(index, builderForValue);
        return this;
      }

      public Builder addAlgorithmModelData(AlgorithmModelData.Builder builderForValue) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).addAlgorithmModelData(builderForValue);
        return this;
      }

      public Builder addAlgorithmModelData(int index, AlgorithmModelData.Builder builderForValue) {
        this.copyOnWrite();
        ((ModelDataResponse)this.instance).addAlgorithmModelData(index, builderForValue);
        return this;
      }
    }
  }

  public static enum AreaLevel implements Internal.EnumLite {
    TILE(0),
    LINK(1),
    CITY(2),
    GLOBAL(3),
    CUSTOM(4),
    POINT(5),
    UNRECOGNIZED(-1);

    public static final int TILE_VALUE = 0;
    public static final int LINK_VALUE = 1;
    public static final int CITY_VALUE = 2;
    public static final int GLOBAL_VALUE = 3;
    public static final int CUSTOM_VALUE = 4;
    public static final int POINT_VALUE = 5;
    private static final Internal.EnumLiteMap<AreaLevel> internalValueMap = new Internal.EnumLiteMap<AreaLevel>() {
      public AreaLevel findValueByNumber(int number) {
        return AreaLevel.forNumber(number);
      }
    };
    private final int value;

    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      } else {
        return this.value;
      }
    }

    @Deprecated
    public static AreaLevel valueOf(int value) {
      return forNumber(value);
    }

    public static AreaLevel forNumber(int value) {
      switch(value) {
      case 0:
        return TILE;
      case 1:
        return LINK;
      case 2:
        return CITY;
      case 3:
        return GLOBAL;
      case 4:
        return CUSTOM;
      case 5:
        return POINT;
      default:
        return null;
      }
    }

    public static Internal.EnumLiteMap<AreaLevel> internalGetValueMap() {
      return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
      return AreaLevelVerifier.INSTANCE;
    }

    private AreaLevel(int value) {
      this.value = value;
    }

    public static final class AreaLevelVerifier implements Internal.EnumVerifier {
      public static final Internal.EnumVerifier INSTANCE = new AreaLevelVerifier();

      private AreaLevelVerifier() {
      }

      public boolean isInRange(int number) {
        return AreaLevel.forNumber(number) != null;
      }
    }
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}
