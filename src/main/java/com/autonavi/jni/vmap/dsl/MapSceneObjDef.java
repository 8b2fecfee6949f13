/*
 * Defines plain data holders and numeric codes that describe a map scene: camera and viewport
 * state, styled and overlay layers, animations, collision rules, navigation, GPS, immersive-mode
 * messages and active events. Most layer kinds share one shape: an Infos class holds a layerId
 * defaulting to -1, a type string, a layer-wide Properties object and an item list, and each item
 * pairs an itemId with item-level properties. Sentinel constants near the top seed many field
 * defaults, so a field that is never assigned still reads as the matching invalid value. Object
 * and ArrayList fields start null and must be allocated before use. The constants are long while
 * many fields are int, so assigning one needs a cast.
 */
package com.autonavi.jni.vmap.dsl;

import java.util.ArrayList;

/**
 * MapSceneObjDef has no instance fields or methods of its own; it groups constants and static
 * nested classes, so any nested holder is created without an outer instance, e.g. new
 * MapSceneObjDef.PointCoord().
 */
public class MapSceneObjDef {


    /**
     * invalidCoord is the default lon and lat in PointCoord, Point2DCoord, MapCenterInfo,
     * FollowRouteFrameData and MoveLonlatToViewPivoInfo; widening this long into a double field
     * gives exactly -9999999.0, which lies outside any valid longitude or latitude.
     */
    public static final long invalidCoord = -9999999;//地图中心点。经纬度坐标系
    /**
     * The -1 here equals the default of MapProjectionCenter.fX and fY and of
     * MoveMapAnimationParam.inProjectionCenterX and Y, so an untouched projection centre holds
     * this sentinel value.
     */
    public static final long invalidProjectionCenter = -1;//投影中心点（屏幕同窗口的比例）
    /**
     * The -1 here equals the default viewPivotX and viewPivotY in MapViewPivot,
     * MoveLonlatToViewPivoInfo and AnimationMoveMapViewPivotInfo.
     */
    public static final long invalidViewPivot = -1;//支点（屏幕同窗口的比例）
    /**
     * invalidZoomLevel seeds maplevel in the three scene and group animation classes and mapLevel
     * in CalcOutPutMapPosture; widening -9999 to float or double is exact, and it sits far below
     * the 3 to 20 level bounds used as defaults throughout this file.
     */
    public static final long invalidZoomLevel = -9999;
    public static final long invalidMapTime = -1; //时间
    public static final long invalidMapMode = -1;
    /**
     * invalidRollAngle is the default for mapAngle in the scene and group animation classes and
     * for AnimationFlyToInfo.toRoll.
     */
    public static final long invalidRollAngle = -9999;
    /**
     * invalidPitchAngle is the default for cameraDegree in the scene and group animation classes,
     * for AnimationFlyToInfo.toPitch and for ViewByPointsParam.pitchAngle.
     */
    public static final long invalidPitchAngle = -9999;
    public static final long invalidFrame = -1;
    /**
     * Unlike the other sentinels, invalidScaleFactor is 0; it is the default fromAlpha and
     * endAlpha in both fade animation classes, so an unset alpha there reads as 0.0.
     */
    public static final long invalidScaleFactor = 0;
    public static final long invalidMapState = -1;

    /**
     * The three codes run 0, 1, 2; UNKNOW_ANIMATION_TYPE is 0, the same value Java gives an
     * unassigned int field.
     */
    public static final long UNKNOW_ANIMATION_TYPE = 0;     //未定谊的
    public static final long MOVE_ANIMATION_TYPE = 1;       //移动的
    public static final long ANGLE_ANIMATION_TYPE = 2;      //角度的

    //渲染后端
    public static final long RV_OPENGL = 0;
    /**
     * Render backend codes are consecutive from RV_OPENGL = 0 to RV_VULKAN = 5, so any value
     * outside 0..5 matches none of them.
     */
    public static final long RV_OPENGL_ES2 = 1;
    public static final long RV_OPENGL_ES3 = 2;
    public static final long RV_METAL = 3;
    public static final long RV_DX12 = 4;
    public static final long RV_VULKAN = 5;

    //手势开关
    public static final long GestureValidTapZoomIn = 2;
    /**
     * Each gesture switch is a single bit, from TapZoomIn = 2 (bit 1) to ComposedEnable = 1024
     * (bit 10), and none of them uses bit 0. Switches combine with OR and are tested with AND:
     * GestureValidMove | GestureValidPinchZoom = 8 | 16 = 24, and 24 & GestureValidRotation = 0
     * shows rotation is not in that mask.
     */
    public static final long GestureValidTapZoomOut = 4;
    public static final long GestureValidMove = 8;
    public static final long GestureValidPinchZoom = 16;
    public static final long GestureValidRotation = 32;
    public static final long GestureValidCameraHeader = 64;
    public static final long GestureValidLongPress = 128;
    public static final long GestureValidSingleTap = 256;
    public static final long GestureValidSingleZoom = 512;
    public static final long GestureComposedEnable = 1024;
    /**
     * 4095 sets bits 0 through 11, so it contains every switch above (their OR is 2046) plus bits
     * 0 and 11, which no constant here names.
     */
    public static final long GestureValidAll = 4095;
    /**
     * 2147483648 is 2^31, one more than Integer.MAX_VALUE, so the literal needs the L suffix; it
     * shares no bit with GestureValidAll, and casting it to int yields Integer.MIN_VALUE.
     */
    public static final long GestureValidOFF = 2147483648L;

    /**
     * GestureCenterTypeDefault is 0, so an int field left unassigned already equals it.
     */
    public static final long GestureCenterTypeDefault = 0;
    public static final long GestureCenterTypeProjectCenter = 1;

    //图层主优先级
    public static final long LayerMainPriorityBeforeBackGround = 0;
    /**
     * The main priorities rise in the same order their names read: background 0 and 10, road 20
     * and 40, building 60 and 80, label 100 and 120, RenderMapOver 140, then Top 1000 and Widget
     * 65535. Integers between neighbours are free, e.g. 30 lies between BeforeRoad and AfterRoad.
     */
    public static final long LayerMainPriorityAfterBackGround = 10;
    public static final long LayerMainPriorityBeforeRoad = 20;
    public static final long LayerMainPriorityAfterRoad = 40;
    public static final long LayerMainPriorityBeforeBuilding = 60;
    public static final long LayerMainPriorityAfterBuilding = 80;
    public static final long LayerMainPriorityBeforeLabel = 100;
    public static final long LayerMainPriorityAfterLabel = 120;
    public static final long LayerMainPriorityRenderMapOver = 140;
    public static final long LayerMainPriorityTop = 1000;
    /**
     * 65535 is 2^16 - 1, the largest unsigned 16-bit value and far above Top.
     */
    public static final long LayerMainPriorityWidget = 65535;

    /**
     * Holds one long in a mutable object; a method given the object can store into value and the
     * caller sees the new value afterwards.
     */
    public static class Int64Info{
        public long value;
    };

    /**
     * Pairs an int with a boolean in one mutable holder; they start as 0 and false.
     */
    public static class Int32AndBoolInfo {
        public int valueInt;
        public boolean valueBool;
    }

    public static class FloatPoint {
        public float x;
        public float y;
    }

    /**
     * Bounds are stored as a max and min per axis; nothing in this class checks that fXMin is not
     * larger than fXMax, or fYMin larger than fYMax.
     */
    public static class MovableAreaInfo{//地图可移动区域
        public double fXMax;
        public double fXMin;
        public double fYMax;
        public double fYMin;
    }

    /**
     * Pairs an on/off flag with an int time; both start as false and 0.
     */
    public static class GradualStateInfo{
        public boolean value ;
        public int internalTime;
    }

    /**
     * The window is its top-left corner plus width and height inside a client area of screenWidth
     * by screenHeight; e.g. a window at y = 100 with height 1800 in a 2340-tall client area spans
     * rows 100 to 1900, leaving 100 rows above and 440 below.
     */
    public static class ViewPortInfo {
        public long x;//窗口左上角的横坐标
        public long y;//窗口左上角的纵坐标
        public long width;//窗口宽度
        public long height;//窗口高度
        public long screenWidth;//客户区宽
        public long screenHeight;//客户区高
    }

    /**
     * fX and fY are read against screenWidth and screenHeight, which invalidProjectionCenter's
     * comment describes as a screen-to-window ratio; 0.5 and 0.5 on a 1080 by 2340 client area
     * would fall at pixel 540, 1170. The -1 defaults equal invalidProjectionCenter.
     */
    public static class MapProjectionCenter {
        public long screenWidth;//客户区宽
        public long screenHeight;//客户区高
        public long screenType;
        public float fX = -1;
        public float fY = -1;
    }

    /**
     * Has the same layout as MapProjectionCenter, with pivot fields in place of fX and fY; the -1
     * defaults equal invalidViewPivot.
     */
    public static class MapViewPivot {
        public long screenWidth;//客户区宽
        public long screenHeight;//客户区高
        public long screenType;
        public float viewPivotX = -1;
        public float viewPivotY = -1;
    }

    /**
     * lon and lat start at invalidCoord and fZ at 0; isNeedAnimation is an int rather than a
     * boolean, so it starts at 0.
     */
    public static class MapCenterInfo {
        public double fLon = invalidCoord;
        public double fLat = invalidCoord;
        public double fZ;
        public int isNeedAnimation;
    }

    /**
     * The coordinate type reused by most items and animations below; a new instance holds
     * invalidCoord for lon and lat and 0 for z, an unset 2D position at height 0.
     */
    public static class PointCoord {
        public double lon = invalidCoord;
        public double lat = invalidCoord;
        public double z;
    }

    /**
     * Same as PointCoord without z.
     */
    public static class Point2DCoord {
        public double lon = invalidCoord;
        public double lat = invalidCoord;
    }

    /**
     * leftTop and rightBottom start null, so both Point2DCoord objects must be assigned before
     * their lon and lat are read.
     */
    public static class MapBoundPoint2DCoord {
        public Point2DCoord leftTop;
        public Point2DCoord rightBottom;
    }

    public static class MapOffset {
        public double x;
        public double y;
    }

    /**
     * The default range 3.0 to 20.0 matches the minLevel and maxLevel defaults of the Properties
     * classes below; value starts at 0.0, which lies below that range.
     */
    public static class MapZoomOption {
        public double minZoom = 3.0;
        public double maxZoom = 20.0;
        public double value;
    }

    /**
     * Two corner points (x1, y1) and (x2, y2) plus a length, all floats starting at 0; the
     * indicative arrow, route and line texture holders use it for their texture rectangles.
     */
    public static class BusinessTextureInfo {
        public float x1;
        public float y1;
        public float x2;
        public float y2;
        public float textureLen;
    }

    /**
     * Style-layer animation kinds run 0 to 6; the matching int type fields in
     * AnimationStyleLayerItemsInfo and AnimationStyleLayerDesc default to -1, a value none of
     * these codes uses.
     */
    public static final long STYLE_ANIMATIONTYPE_COMMON =0;
    public static final long STYLE_ANIMATIONTYPE_ALPHA =1;
    public static final long STYLE_ANIMATIONTYPE_SCALE =2;
    public static final long STYLE_ANIMATIONTYPE_ROTATE =3;
    public static final long STYLE_ANIMATIONTYPE_MOVE =4;
    public static final long STYLE_ANIMATIONTYPE_WATERWAVE =5;
    public static final long STYLE_ANIMATIONTYPE_CURVE =6;

    /**
     * STYLE_DATATYPE_INVALID is -1, the same default StyleDataInfo.type starts with.
     */
    public static final long STYLE_DATATYPE_INVALID = -1;
    public static final long STYLE_DATATYPE_POINT = 0;//点类型样式动画
    public static final long STYLE_DATATYPE_LINE = 1;//线类型样式动画


    /**
     * Interpolation modes run 0 to 8; AnimationStyleLayerBaseDesc.mode defaults to 3, which is
     * STYLE_ANIMATIONMODE_LINEAR.
     */
    public static final long STYLE_ANIMATIONMODE_ACC = 0;//加速
    public static final long STYLE_ANIMATIONMODE_DEC = 1;//减速
    public static final long STYLE_ANIMATIONMODE_ACCDEC = 2;//加减速
    public static final long STYLE_ANIMATIONMODE_LINEAR = 3;//线性
    public static final long STYLE_ANIMATIONMODE_BOUNCE = 4;//上下弹动
    public static final long STYLE_ANIMATIONMODE_CYCLE = 5;//循环
    public static final long STYLE_ANIMATIONMODE_OVERSHOOT = 6;//以一定的速率朝目标值前进一段距离，然后再以另一个速率回到目标值
    public static final long STYLE_ANIMATIONMODE_ANTICIPATE = 7;//先后退一段数值，然后朝目标值前进
    public static final long STYLE_ANIMATIONMODE_ANTICIPATEOVERSHOOT = 8;//先后退一段距离，然后往目标值前进一段距离，再以另一个速率回到目标值


    /**
     * Repeat modes are 0, 1 and 2; AnimationStyleLayerBaseDesc.repeatMode defaults to 1,
     * STYLE_REPEATMODE_RESTART. The overlay loop modes further down use a different numbering,
     * with RESTART_LOOP = 0 and REVERSE_LOOP = 1.
     */
    public static final long STYLE_REPEATMODE_INVALID = 0;
    public static final long STYLE_REPEATMODE_RESTART = 1;//重新开始
    public static final long STYLE_REPEATMODE_REVERSE = 2;//动画的自动播放顺序，按指定次数回到开始状态


    /**
     * Style states are -1 for invalid and then 0 to 7 in sequence;
     * StylePointItemProperties.styleState starts at STYLE_STATE_NORMAL.
     */
    public static final long STYLE_STATE_INVALD = -1;////样式状态INVALID
    public static final long STYLE_STATE_NORMAL = 0;////样式状态NORMAL
    public static final long STYLE_STATE_HIGHLIGHT = 1;////样式状态HIGHLIGHT
    public static final long STYLE_STATE_RECOMMEND = 2;////样式状态RECOMMEND 算路界面中，不推荐的路，特别细的pattern
    public static final long STYLE_STATE_MARK = 3;////样式状态MARK
    public static final long STYLE_STATE_WEAK = 4;////样式状态WEAK 描述瑞丽模型，弱显示状态，特别深色的模型
    public static final long STYLE_STATE_CLICK = 5;////样式状态CLICK
    public static final long STYLE_STATE_DIRECT = 6;////样式状态DIRECT 主路模型的样式实现
    public static final long STYLE_STATE_SEARCH = 7;////样式状态SEARCH

    /**
     * STYLE_STATE_MAZE is 32767, Short.MAX_VALUE, set well apart from the 0..7 run.
     */
    public static final long STYLE_STATE_MAZE = 32767;   // 描述迷宫层样式状态

    /**
     * Two style type codes, 0 and 1, where 0 is also the value of an unassigned int.
     */
    public static final long STYLE_TYPE_INVALID = 0;//样式类型
    public static final long STYLE_TYPE_BOX = 1;//样式类型

    /**
     * The forbid flags are bits 1, 2 and 3 (values 2, 4, 8); NONE is 0 and ALL is 65535, which
     * covers bits 0 to 15 and so every listed flag: 65535 & (2 | 4 | 8) = 14. The
     * TransAnimationForbid constants further down repeat these four values under camel-case names.
     */
    public static final long TRANS_ANIMATION_FORBID_NONE = 0;           //不禁止动画
    public static final long TRANS_ANIMATION_FORBID_TEXTMOVE = 1 << 1;  //禁止文本移动动画
    public static final long TRANS_ANIMATION_FORBID_SHAPEMOVE = 1 << 2; //禁止形状移动动画
    public static final long TRANS_ANIMATION_FORBID_ICONMOVE = 1 << 3;  //禁止图标动画
    public static final long TRANS_ANIMATION_FORBID_ALL = 65535;  //禁止全部动画

    /**
     * Per-point style settings: visible starts true, the other booleans false and priority 0;
     * styleInfo and styleParams start null; styleTransAnimationParam is a long.
     */
    public static class StylePointItemProperties {
        public boolean visible = true;
        public boolean isHook;
        public boolean isCollision;
        public boolean isFocus;
        public int priority;
        /**
         * The (int) cast is required because every state constant is declared long.
         */
        public int styleState = (int) STYLE_STATE_NORMAL;
        public StyleDataInfo styleInfo;
        /**
         * Each entry is a StyleParamInfo key and value pair of strings; the list is null until
         * allocated.
         */
        public ArrayList<StyleParamInfo> styleParams;
        public long styleTransAnimationParam;
    }

    /**
     * Per-line style settings carry only visibility and the style id block, unlike the larger
     * point variant above.
     */
    public static class StyleLineItemProperties {
        public boolean visible = true;
        public StyleDataInfo styleInfo;     //样式类型和样式属性ID
    }

    public static class StyleParamInfo{//样式数据
        public String paramKey;
        public String paramValue;
    }

    /**
     * itemId starts at -1 until assigned; coordinate3D and properties start null.
     */
    public static class StylePointItem{//点样式数据
        public int itemId = -1;
        public PointCoord coordinate3D;
        public StylePointItemProperties properties;
    }

    public static class StyleLineItem{//线样式数据
        public int itemId = -1;
        /**
         * The ordered PointCoord list that forms the line; null until allocated.
         */
        public ArrayList<PointCoord> coordinates;
        public StyleLineItemProperties properties;
    }

    /**
     * type, mainKey and subKey all default to -1; brand and ttag are free strings and start null.
     */
    public static class StyleDataInfo{//样式数据的样式属性ID
        public int type = -1;       //样式基类数据类型
        public int mainKey = -1;    //样式类型
        public int subKey = -1;     //样式主键
        public String brand;        //样式品牌
        public String ttag;         //记录点样式的动画属性
    }

    /**
     * StylePointProperties and StyleLineProperties have identical fields: business code, main and
     * sub priority of -1, level range 3 to 20 and visible true. The same block recurs at the head
     * of most layer Properties classes below.
     */
    public static class StylePointProperties {
        public String bizFeatureCode;                       //业务标识
        public int mainPriority = -1;                       //主层级
        public int subPriority = -1;                        //子层级
        public float minLevel = 3;                          //最小显示级别
        public float maxLevel = 20;                         //最大显示级别
        public boolean visible = true;                      //是否可见
    }

    public static class StyleLineProperties {
        public String bizFeatureCode;                       //业务标识
        public int mainPriority = -1;                       //主层级
        public int subPriority = -1;                        //子层级
        public float minLevel = 3;                          //最小显示级别
        public float maxLevel = 20;                         //最大显示级别
        public boolean visible = true;                      //是否可见
    }

    /**
     * Follows the shared layer shape: layerId -1, a type string, layer-wide properties and the
     * item list, with everything except layerId starting null.
     */
    public static class StylePointInfos {
        public int layerId = -1;
        public String type;
        public StylePointProperties properties;
        public ArrayList<StylePointItem> items;
    }

    public static class StyleLineInfos {
        public int layerId = -1;
        public String type;
        public StyleLineProperties properties;
        public ArrayList<StyleLineItem> items;
    }

    //样式图层动画
    public static class AnimationStyleLayerBaseDesc {
        /**
         * Defaults describe one linear run with no delay: duration 0, delay 0, mode 3 (LINEAR),
         * repeatMode 1 (RESTART) and repeatCount 1.
         */
        public int duration;
        public int delay;
        public int mode = 3;
        public int repeatMode = 1;
        public int repeatCount = 1;
    }

    public static class AnimationStyleLayerTypeAlphaDesc {
        /**
         * Alpha runs from 0.0 to 1.0 by default.
         */
        public double fromAlpha;
        public double toAlpha = 1.0;
    }

    public static class AnimationStyleLayerTypeScaleDesc {
        /**
         * Scale runs from 0.0 to 1.0 about the pivot (0.5, 0.5); backToStart starts false.
         */
        public double fromScale;
        public double toScale = 1.0;
        public double fPivotX = 0.5;
        public double fPivotY = 0.5;
        public boolean backToStart;
    }

    public static class AnimationStyleLayerTypeMoveDesc {
        /**
         * Both positions start null and must be set before use.
         */
        public PointCoord fromPosition;
        public PointCoord toPosition;
        public boolean backToStart;
    }

    public static class AnimationStyleLayerTypeRotateDesc {
        /**
         * Start and end angles are kept per axis, X, Y and Z, all starting at 0.
         */
        public double fromAngleX;
        public double fromAngleY;
        public double fromAngleZ;
        public double toAngleX;
        public double toAngleY;
        public double toAngleZ;
        public boolean backToStart;
    }

    public static class AnimationStyleLayerTypeCurveDesc {
        /**
         * Start and end points plus a radian value; both points start null.
         */
        public PointCoord fromPosition;
        public PointCoord toPosition;
        public double radian;
        public boolean backToStart;
    }

    public static class AnimationStyleLayerItemsInfo {
        /**
         * type starts at -1, which matches none of the STYLE_ANIMATIONTYPE codes; LayerItems holds
         * ItemGuidArray entries, each a layerId with item ids or the all-items flag.
         */
        public int animationId;
        public String name;
        public int type = -1;
        public String typeDesc;
        public AnimationStyleLayerBaseDesc baseDesc;
        public ArrayList<ItemGuidArray> LayerItems;
    }

    public static class AnimationStyleLayerItemsParam {
        /**
         * Wraps a list of per-animation descriptions in one object; null until allocated.
         */
        public ArrayList<AnimationStyleLayerItemsInfo> animations;
    }

    public static class AnimationStyleLayerDesc {
        /**
         * bUseTypeBaseDesc starts false and typeBaseDesc null; type -1 matches no style animation
         * type code.
         */
        public int type = -1;
        public String typeDesc;
        public boolean bUseTypeBaseDesc;
        public AnimationStyleLayerBaseDesc typeBaseDesc;
    }

    public static class AnimationGroupStyleLayerParam {
        /**
         * Shares one baseDesc and one LayerItems selection across the list of per-type
         * descriptions in animations.
         */
        public int animationId;
        public String name;
        public AnimationStyleLayerBaseDesc baseDesc;
        public ArrayList<AnimationStyleLayerDesc> animations;
        public ArrayList<ItemGuidArray> LayerItems;
    }


    //图层动画相关
    public static class AnimationLayerPostureGroupInfo{
        /**
         * animationType 0 equals UNKNOW_ANIMATION_TYPE, and duration defaults to 1000; angleAnim
         * holds any number of angle steps while moveAnim holds at most one move.
         */
        public int animationId;
        public int animationType = 0;
        public long duration = 1000;//时间
        public ArrayList<ItemGuidArray> LayerItems;
        public ArrayList<LayerAngleAnimationParam> angleAnim;
        public LayerMoveAnimationParam moveAnim;
    }

    //旋转轴
    public static final long X_AXIS = 0;
    /**
     * Axis codes are 0, 1 and 2; LayerAngleAnimationParam.axis defaults to 2, which is Z_AXIS.
     */
    public static final long Y_AXIS = 1;
    public static final long Z_AXIS = 2;

    public static class LayerAngleAnimationParam{
        /**
         * Start and end angles are floats, both starting at 0.
         */
        public float fromAngle;
        public float toAngle;
        public int axis = 2;//动画旋转轴
        public boolean bNearAround;//最近旋转（顶角周围转）
    }

    public static class LayerMoveAnimationParam{
        /**
         * The move follows coordinates in order; isAutoRotae and isBillboard start false, and the
         * field name is spelled isAutoRotae.
         */
        public float angle;
        public boolean isAutoRotae;
        public boolean isBillboard;
        public ArrayList<PointCoord> coordinates;
    }

    public static class IndicativeArrowInfos{
        /**
         * Follows the shared layer shape, with IndicativeArrowItem entries as items.
         */
        public int layerId = -1;
        public String type;
        public IndicativeArrowProperties properties;
        public ArrayList<IndicativeArrowItem> items;
    }

    public static class IndicativeArrowProperties{
        /**
         * Holds the common layer block: business code, priorities -1, level range 3 to 20, visible
         * true.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
    }

    public static class IndicativeArrowItemProperties{
        /**
         * Point2DCoord is reused here for positions its comments describe as screen positions, so
         * lon and lat still start at invalidCoord until set.
         */
        public Point2DCoord startPos;   //起点位置（屏幕坐标，原点为左上角，y轴向下，x轴向左）
        public Point2DCoord endPos;   //终点位置（屏幕坐标，原点为左上角，y轴向下，x轴向左）
        public int priority;
        public boolean visible = true;
        public IndicativeArrowTextureParam resInfo;
    }


    public static class IndicativeArrowItem{
        /**
         * itemId starts at -1; the animation group field is spelled amimations.
         */
        public int itemId = -1;
        public IndicativeArrowItemProperties properties;
        public AnimationGroupItemProperties amimations;
    }

    public static class IndicativeArrowTextureParam {
        /**
         * resId starts at -1; the three BusinessTextureInfo rectangles for body, head cap and tail
         * cap start null.
         */
        public int resId = -1;
        public float noStretchAspectRatio;
        public int arrowMaxPixelWidth;
        public float headAndArrowPixelRatio;
        public BusinessTextureInfo bodyTextureRect;           // 引导箭头身体纹理信息
        public BusinessTextureInfo headCapTextureRect;         // 引导箭头头部纹理信息
        public BusinessTextureInfo tailCapTextureRect;        // 引导箭头尾部纹理信息
    }

    public static class Geometry3DInfos {
        /**
         * Follows the shared layer shape with Geometry3DItem entries.
         */
        public int layerId = -1;
        public String type;
        public Geometry3DProperties properties;
        public ArrayList<Geometry3DItem> items;
    }

    public static class Geometry3DProperties{
        /**
         * Adds a layer-wide OverlayAnimationInfo and a list of default styles to the common layer
         * block.
         */
        public String bizFeatureCode;
        public int mainPriority =  -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public OverlayAnimationInfo animation;
        public ArrayList<Geometry3DStyle> styleDefault;
    }

    public static class Geometry3DStyle{
        /**
         * Both style keys start at -1; styleData is a string and starts null.
         */
        public int styleMainKey = -1;
        public int styleSubKey = -1;
        public int type;
        public String styleData;
    }

    public static class BoxStyle{
        /**
         * One int colour per box face, all starting at 0.
         */
        public int bottomColor;
        public int rightColor;
        public int leftColor;
        public int frontColor;
        public int backColor;
        public int topColor;
    }

    public static class Geometry3DItem{
        /**
         * itemId -1 and itemStyleType 0 by default; coordinate3D and properties start null.
         */
        public int itemId = -1;
        public int itemStyleType;
        public PointCoord coordinate3D;
        public Geometry3DItemProperties properties;
    }

    public static class Geometry3DItemProperties{
        /**
         * visible starts true; boxAttribute and animation start null.
         */
        public boolean visible = true;
        public BoxItemAttribute boxAttribute;
        public OverlayAnimationInfo animation;
    }

    public static class BoxItemAttribute{
        /**
         * Both style keys start at -1; shape starts null.
         */
        public int styleMainKey = -1;
        public int styleSubKey = -1;
        public BoxShapeAttribute shape;
    }

    /**
     * The only length-unit code; BoxShapeAttribute.lenUnitType defaults to 0, so an unset unit
     * already equals it.
     */
    public static final long OverlayLenUnitTypeMeter = 0;

    public static class BoxShapeAttribute{
        /**
         * length, width and height are floats measured in the unit chosen by lenUnitType.
         */
        public int lenUnitType;
        public float length;
        public float width;
        public float height;
    }

    public static class LottieInfos{
        /**
         * Adds zipDataId -1, inline jsonData and a list of icon resources to the shared layer
         * shape.
         */
        public int layerId = -1;
        public int zipDataId = -1;
        public String type;
        public String jsonData;
        public LottieProperties properties;
        public ArrayList<LottieItem> items;
        public ArrayList<IconDataInfo> iconDataInfos;
    }

    public static class LottieProperties{
        /**
         * Common layer block plus clickable false and adviseFps -1.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public boolean clickable;
        public int adviseFps = -1;
    }

    public static class LottieItemProperties{
        /**
         * Playback defaults to speed, scale and alpha of 1.0, no rotation or position offset, and
         * minFrame, maxFrame and stopedFrame of -1; targetScaleX and Y start at 1.0 and
         * doMarkerImmediately starts true.
         */
        public boolean visible = true;
        public int sameOverlapId = -1;
        public boolean clickable;
        public float speed = 1.0f;
        public float scale = 1.0f;
        public float alpha = 1.0f;
        public float rotation;  //角度
        public float positionX;
        public float positionY;
        public float positionZ;
        public float ancorX;
        public float ancorY;
        public int flipType;
        public boolean isCollision;
        public boolean isScreen;
        public int repeatCount;
        public boolean isPause;
        public boolean isPitchWithMap;
        public boolean isRotateWithMap;
        public boolean isScaleWithMap;
        public int minFrame = -1;
        public int maxFrame = -1;
        public int stopedFrame = -1;
        public float targetScaleX = 1.0f;
        public float targetScaleY = 1.0f;
        /**
         * followGpsOption starts at -1; the FollowGps constants further down are 0, 1, 2, 4 and 8,
         * so -1 matches none of them.
         */
        public int followGpsOption = -1;
        public boolean doMarkerImmediately = true;
        public ArrayList<LottieMarker> markerInfos;
    }

    public static class LottieMarker{
        /**
         * A named marker plus how many times it repeats, 1 by default.
         */
        public String name;
        public int repeatCount = 1;
    }

    public static class LottieItem{
        /**
         * itemId -1; uri and defaultUri are strings, and each has its own long context id starting
         * at 0.
         */
        public int itemId = -1;
        public ArrayList<OnlineImage> onlineImages;
        public LottieItemProperties properties;
        public String uri;
        public String defaultUri;
        public long ajxContextId;
        public long defaultAjxContextId;
    }

    public static class OnlineImage {
        /**
         * Pairs a query string with an image name, both null by default.
         */
        public String httpQuery;
        public String imageName;
    }

    public static class IconDataInfo{
        /**
         * iconResID starts at -1; iconName is the matching string.
         */
        public int iconResID = -1;
        public String iconName;
    }

    public static class HgGISInfos{
        /**
         * Unlike the other layer holders, it has no layerId or Properties, only a type string and
         * items.
         */
        public String type;
        public ArrayList<HgGISItem> items;
    }

    public static class HgGISItem{
        /**
         * Each item is addressed by its int type and gisId string rather than by an itemId.
         */
        public int type;
        public String gisId;
        public HgGISItemProperties properties;
    }

    public static class HgGISItemProperties{
        /**
         * isHighLight is an int, not a boolean, so it starts at 0.
         */
        public int isHighLight;
    }

    public static class ClearThirdLabelItem{
        /**
         * Two ints; isFouces is an int flag rather than a boolean.
         */
        public int type;
        public int isFouces;
    }

    /**
     * Wraps a list of ThirdLabelItemGuid, each identifying a label by type and poiId.
     */
    public static class ThirdLabelItemGuidArray
    {
        public ArrayList<ThirdLabelItemGuid> items;
    }

    public static class ThirdLabelItemGuid{
        /**
         * A label reference built from an int type and a poiId string.
         */
        public int type;
        public String poiId;
    }

    public static class ThirdLabelInfos{
        /**
         * isFocus applies to the whole batch of items.
         */
        public String type;
        public boolean isFocus;
        public ArrayList<ThirdLabelItem> items;
    }

    public static class ThirdLabelItem{
        /**
         * Addressed by type and poiId rather than an itemId; coordinate and properties start null.
         */
        public int type;
        public String poiId;
        public PointCoord coordinate;
        public ThirdLabelItemProperties properties;
    }

    public static class ThirdLabelItemProperties{
        /**
         * visible starts true; miniZoom and maxZoom are ints starting at 0, unlike the float 3 to
         * 20 defaults elsewhere; iconBound is a RectInfo and depthInfo is a raw ArrayList, so
         * reads from it need a cast.
         */
        public boolean visible = true;
        public int isFouces;
        public int foucesSubKey;
        public int foucesMainKey;
        public int subKey;
        public int mainKey;
        public int anchor;
        public int miniZoom;
        public int maxZoom;
        public float rank;
        public String name;
        public RectInfo iconBound;
        public ArrayList depthInfo;
    }

    public static class OpenlayerInfos{
        /**
         * No layerId here; the type string, layer-wide properties and items start null.
         */
        public String type;
        public OpenlayerProperties properties;
        public ArrayList<OpenlayerItem> items;
    }

    public static class OpenlayerProperties{
        /**
         * showAllLayer starts true.
         */
        public boolean showAllLayer = true;
    }

    public static class OpenlayerItem{
        /**
         * openlayerID is an int; json and properties start null.
         */
        public int openlayerID;
        public String json;
        public OpenlayerItemProperties properties;
    }

    public static class OpenlayerItemProperties{
        /**
         * alpha 1.0, zoom ints 0 and 0, showLayer true and subLayerDataType 1 by default.
         */
        public float alpha = 1.0f;
        public int minZoom;
        public int maxZoom;
        public boolean showLayer = true;
        public int subLayerDataType = 1;
    }


    public static class DeepInfos{
        /**
         * Follows the shared layer shape with DeepItem entries.
         */
        public int layerId = -1;
        public String type;
        public DeepProperties properties;
        public ArrayList<DeepItem> items;
    }

    public static class DeepProperties{
        /**
         * Common layer block plus card styles and a draw-collision parameter, both null by
         * default.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public ArrayList<CardStyleRes> cardStyles;
        public OverlayDrawCollisionParam drawCollisions;
    }

    public static class PockmarkInfo{
        /**
         * enable starts false and rule at 0.
         */
        public boolean enable;
        public int rule;
    }

    public static class PolymerInfo{
        /**
         * type starts at 0 until set to 1 or 2 as its comment lists; useOldRect and
         * isHoldLastResult start true.
         */
        public int type;           //1 or 2      1 normal   2 smart
        public String polymerInfoId;    //群展内容描述
        public BusinessCardParam normalCard;            //群展卡数描述
        public BusinessCardParam focusCard;             //群展卡数描述
        public ArrayList<PolymerAnimationInfo> polymerAnimationInfo;   //群展聚合动画描述
        public boolean useOldRect = true;   //groupsize 100
        public boolean isHoldLastResult = true;   //groupsize 101
    }

    public static class PolymerAnimationInfo{
        /**
         * duration is a float; hidenDivIds is a raw ArrayList, so reads from it need a cast.
         */
        public float duration;  //动画播放时长 单位为ms
        public int animationType;   //动画类型 0.组合动画1.聚合消失2.展开消失
        public ArrayList hidenDivIds;   //最终消失点
    }

    public static class TypeIntValueInfo{
        /**
         * A type-tagged int; CollisionLayerDefinition.partPriority holds a list of these.
         */
        public int type;
        public int value;
    }

    public static class TypeFloatValueInfo{
        /**
         * A type-tagged float; CollisionLayerDefinition.allowCoverOtherPercent holds a list of
         * these.
         */
        public int type;
        public float value;
    }

    public static class AllowCoverPercentInfo{
        /**
         * zoomLevel starts at 3, the lowest default level used in this file; percent starts at 0.
         */
        public int zoomLevel = 3;
        public float percent;
    }

    public static class CardStyleRes{
        /**
         * scale defaults to 2; layouts, anchors and padding are parallel lists that start null.
         */
        public int styleId;
        public float scale = 2;
        public ArrayList<CardLayout> layouts;
        public ArrayList<Anchor> anchors;
        public ArrayList<Padding> padding;
    }

    public static class CardWithStyle{
        /**
         * resID is a raw ArrayList whose comment gives index 0 and 1 as two image roles; reads
         * need a cast.
         */
        public int styleId;
        public String cardParams;
        public ArrayList resID;     //0 正图 1 蒙版
    }

    public static class DeepItem{
        /**
         * Carries a 2D coordinate, a 3D coordinate, an optional list of further 3D coordinates and
         * a list of markers; all start null.
         */
        public int itemId = -1;
        public PointCoord coordinate;
        public PointCoord coordinate3D;
        public DeepItemProperties properties;
        public ArrayList<DeepMarker> markers;
        public ArrayList<PointCoord> multiCoordinate3D;
    }

    public static class DeepItemProperties{
        /**
         * The display levels are doubles set from float literals 3.0f and 20.0f; both convert
         * exactly.
         */
        public int mainMarkerId;
        public boolean clickable = true;
        public boolean isVisible = true;
        public boolean isHook;
        public boolean isCollision;
        public double minDisplayLevel = 3.0f;
        public double maxDisplayLevel = 20.0f;
        public int priority;
        public double rotation;     //角度
    }

    public static class DeepMarker {
        /**
         * markerId starts at -1; offset is a MapOffset and starts null.
         */
        public int markerId = -1;
        public String type;
        public String nActionForDSL;
        public MapOffset offset;
        public DeepMarkerProperties properties;
    }

    public static class DeepMarkerProperties {
        /**
         * clickable, isVisible, isTogetherCollision and isAutoFilterEnable start true; the four
         * BusinessCardParam slots and two CardWithStyle slots start null.
         */
        public boolean clickable = true;
        public int priority;
        public ArrayList<MapZoomOption> scaleOption;
        public boolean isFocus;
        public int markerState;
        public boolean isVisible = true;
        public boolean isTogetherCollision = true;  //默认true
        public boolean isAutoFilterEnable = true;  //默认true
        public double minDisplayLevel = 3.0;    //默认3
        public double maxDisplayLevel = 20.0;    //默认20
        public float scale = 1.0f;              //默认1.0
        public BusinessCardParam normalCard;            //普通卡数样式描述
        public CardWithStyle normalCardWithStyle;       //普通卡数样式描述
        public BusinessCardParam focusCard;             //聚焦卡数样式描述
        public CardWithStyle focusCardWithStyle;        //聚焦卡数样式描述
        public BusinessCardParam polymerFocusCard;      //聚焦群展卡数描述
        public BusinessCardParam polymerNormalCard;     //普通群展卡数描述
        public int color;
    }

    public static class CardLayout{
        /**
         * Holds one layout as an xml string.
         */
        public String xml;
    }

    public static class Anchor{
        /**
         * An anchor as two floats, both 0 by default.
         */
        public float anchorX;
        public float anchorY;
    }

    public static class Padding{
        /**
         * Padding on four sides, all 0 by default.
         */
        public float top;
        public float bottom;
        public float left;
        public float right;
    }

    public static class ParticleInfos{
        /**
         * Follows the shared layer shape with ParticleItem entries.
         */
        public int layerId = -1;
        public String type;
        public ParticleProperties properties;
        public ArrayList<ParticleItem> items;
    }

    public static class ParticleProperties{
        /**
         * adviseFps defaults to 30 here, while the lottie and skeleton layers default it to -1.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;

        public boolean start;                   //是否展示
        public int adviseFps = 30;
    }

    public static class ParticleItemProperties {        //粒子的属性 默认都是开启了的
        /**
         * Both flags start false.
         */
        public boolean start;                       //是否展示
        public boolean is3DMode;                    //是否按3D展示默认false
    }

    public static class ParticleItem{
        /**
         * itemId and particleDataId start at -1; the uri and two config strings and the position
         * start null.
         */
        public int itemId = -1;
        public int particleDataId = -1;
        public String particleUri;
        public String videoConfig;
        public String lightConfig;
        public PointCoord position;
        public ParticleItemProperties properties;
    }

    public static class FollowGPSInfos{
        /**
         * Has no Properties object, only the id, type and items.
         */
        public int layerId = -1;
        public String type;
        public ArrayList<FollowGPSItem> items;
    }

    public static class FollowGPSItem{
        /**
         * itemId -1 and oper 0 by default.
         */
        public int itemId = -1;
        public int oper = 0;
        public String type;
        public String extendConfig;
    }


    public static class NaviInfos{
        /**
         * Aggregates shared properties, resources and position with five sub-layer holders whose
         * layerId defaults are fixed at 1 to 5, unlike the -1 default of the general layer
         * holders.
         */
        public int layerId = -1;
        public String type;
        public NaviProperties properties;
        public NaviResourceInfo resourceInfo;
        public NaviPositionInfo  positionInfo;
        public NaviStart2EndLineInfos start2EndLine;
        public NaviEndPointInfos endPoint;
        public NaviArcInfos arc;
        public NaviCompositeInfos composite;
        public NaviCompositeStentilInfos compositeStentil;
    }

    public static class NaviResourceInfo{
        /**
         * Six BusinessTextureParam slots, all null until assigned.
         */
        public BusinessTextureParam endPointRes;
        public BusinessTextureParam shineRes;
        public BusinessTextureParam trackRes;
        public BusinessTextureParam trackArcRes;
        public BusinessTextureParam compassRes;
        public BusinessTextureParam dirIndicatorRes;
    }

    public static class NaviPositionInfo{
        /**
         * Two coordinates plus pitch and roll floats, both 0 by default.
         */
        public PointCoord coordinate;
        public PointCoord coordinate3D;
        public float pitchAngle;
        public float rollAngle;
    }

    public static class NaviStart2EndLineInfos{
        /**
         * layerId defaults to 1.
         */
        public int layerId = 1;
        public NaviInfoProperties properties;
        public NaviLineExternInfo lineInfo;
    }

    public static class NaviEndPointInfos{
        /**
         * layerId defaults to 2; rotateMode starts at 0.
         */
        public int layerId = 2;
        public NaviInfoProperties properties;
        public PointCoord coordinate;
        public PointCoord coordinate3D;
        public int rotateMode;
    }

    public static class NaviCompositeInfos{
        /**
         * layerId defaults to 4; its four parts have fixed itemId defaults: track 3, compass 1,
         * dirIndicator 2 and shine 4.
         */
        public int layerId = 4;
        public NaviInfoProperties properties;
        public NaviTrackItem track;
        public NaviCompassItem compass;
        public NaviDirIndicatorItem dirIndicator;
        public NaviShineItem shine;
    }

    public static class NaviCompositeStentilInfos{
        /**
         * layerId defaults to 5.
         */
        public int layerId = 5;
        public NaviInfoProperties properties;
    }

    public static class NaviArcInfos{
        /**
         * layerId defaults to 3.
         */
        public int layerId = 3;
        public NaviInfoProperties properties;
        public NaviArcBaseInfo baseInfo;
        public NaviArcOptionInfo optionInfo;
    }

    public static class NaviProperties{
        /**
         * visible and isOcclusion start true; scales is a raw ArrayList, so reads need a cast.
         */
        public boolean visible = true;
        public boolean isOcclusion = true;
        public float maxPitchAngle;
        public ArrayList scales;//pair<float,float>
    }

    public static class NaviInfoProperties{
        /**
         * A smaller common block without level bounds: business code, priorities -1 and visible
         * true.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public boolean visible = true;
    }

    public static class NaviLineExternInfo{
        /**
         * Width and colour ints start at 0; res starts null.
         */
        public int lineWidth;
        public int lineColor ;
        public BusinessTextureParam res;
    }

    public static class NaviArcOptionInfo{
        /**
         * All three colours start at -1; the angle thresholds default to 45 and 90.
         */
        public int rightColor = -1;
        public int warnningColor = -1;
        public int errorColor = -1;
        public int warnningAngle = 45;
        public int errorAngle = 90;
    }

    public static class NaviArcBaseInfo{
        /**
         * The default arc runs from 0 to 360, a full circle; radius and width start at 0.
         */
        public int startAngle;
        public int endAngle = 360;
        public int radius;
        public int width;
    }

    public static class NaviCompassItem{
        /**
         * itemId defaults to 1.
         */
        public int itemId = 1;
        public NaviItemProperties properties;
        public NaviCompassResourceInfo resourceInfo;
    }

    public static class NaviCompassResourceInfo{
        /**
         * billBoard starts false; one texture per compass direction, all null by default.
         */
        public boolean billBoard;
        public int relativeDistance ;
        public BusinessTextureParam eastRes;
        public BusinessTextureParam southRes;
        public BusinessTextureParam westRes;
        public BusinessTextureParam northRes;
    }

    public static class NaviDirIndicatorItem{
        /**
         * itemId defaults to 2.
         */
        public int itemId = 2;
        public NaviItemProperties properties;
    }

    public static class NaviTrackItem{
        /**
         * itemId defaults to 3; both car visibility flags start true.
         */
        public int itemId = 3;
        public NaviItemProperties properties;
        public int carRotateMode;
        public int netCarRotateMode;
        public boolean carVisible = true;
        public boolean netCarVisible = true;
    }


    public static class NaviShineItem{
        /**
         * itemId defaults to 4.
         */
        public int itemId = 4;
        public NaviItemProperties properties;
    }

    public static class NaviItemProperties{
        /**
         * visible starts true; rotateMode and priority start at 0.
         */
        public boolean visible = true;
        public int rotateMode;
        public int priority;
    }

    public static class SkeletonInfos {
        /**
         * Follows the shared layer shape with SkeletonItem entries.
         */
        public int layerId = -1;
        public String type;
        public SkeletonProperties properties;
        public ArrayList<SkeletonItem> items;
    }

    public static class SkeletonProperties{
        /**
         * Common layer block plus adviseFps -1.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public int adviseFps = -1;
    }

    public static class SkeletonItem{
        /**
         * Both data ids start at -1; skeletonUri, skeletonData and skeletonIblData are strings
         * that start null.
         */
        public int itemId = -1;
        public int skeletonDataId = -1;
        public int skeletonIblId = -1;
        public String skeletonUri;
        public String skeletonData;
        public String skeletonIblData;
        public PointCoord coordinate;
        public RectStyle screenBound;
        public SkeletonItemProperties properties;
    }

    //骨骼模型渲染模式
    public static final long SK_RENDER_MODE_PBR = 0;
    /**
     * Render modes run 0 to 3; SkeletonItemProperties.renderMode defaults to 0,
     * SK_RENDER_MODE_PBR, and the other three names use the SK_RRENDER prefix as written.
     */
    public static final long SK_RRENDER_MODE_PIPELINE = 1;
    public static final long SK_RRENDER_MODE_UNLIT = 2;
    public static final long SK_RRENDER_MODE_TOON = 3;

    public static class SkeletonItemProperties{
        /**
         * Angles and scaleRation start at 0; borderColor and borderWidth are longs; renderMode 0
         * and modelRepeatCount -1 by default.
         */
        public boolean scaleWithMap;
        public boolean rotateWithMap;
        public float scaleRation;
        public float rollAngle;
        public float pitchAngle;
        public float yawAngle;
        public ArrayList<SkeletonActionDesc> actionList;
        public boolean debugMode;
        public long borderColor;
        public long borderWidth;
        public int renderMode = 0;          //默认0:pbr  1:pipeline 2:unlit 3:toon
        public int modelRepeatCount = -1;
    }

    public static class SkeletonActionDesc{
        /**
         * An action name with its repeat count, which starts at 0.
         */
        public String actionName;
        public int repeatCount;
    }

    public static class SkeletonGetActionDesc{
        /**
         * An action name with lastTime, a float in seconds per its comment.
         */
        public String actionName;
        public float lastTime;      //秒
    }

    public static class SkeletonAction{
        /**
         * Repeats the skeleton item's scale and angle fields next to an OverlayGuid for the
         * targeted layer and item, plus the current action name and an action list.
         */
        public OverlayGuid overlayGuid;
        public String curActionName;
        public ArrayList<SkeletonGetActionDesc> actionList;
        public float scaleRation;
        public float rollAngle;
        public float pitchAngle;
        public float yawAngle;
    }

    public static class WaterWaveInfos{
        /**
         * Follows the shared layer shape with WaterWaveItem entries.
         */
        public int layerId = -1;
        public String type;
        public WaterWaveProperties properties;
        public ArrayList<WaterWaveItem> items;
    }

    public static class WaterWaveProperties{
        /**
         * Holds only the common layer block.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
    }

    public static class WaterWaveItemProperties{
        /**
         * radius, duration, delay and interval are longs, all 0 by default; waterIcon starts null.
         */
        public BusinessTextureParam waterIcon;
        public long radius;
        public long duration;
        public long delay;
        public long interval;
    }

    public static class WaterWaveItem{
        /**
         * itemId -1; coordinate and properties start null.
         */
        public int itemId = -1;
        public PointCoord coordinate;
        public WaterWaveItemProperties properties;
    }

    public static class ArrowInfos{
        /**
         * Unlike most layer holders, the coordinates sit directly on the layer object and there is
         * no item list.
         */
        public int layerId = -1;
        public String type;
        public ArrowProperties properties;
        public ArrayList<PointCoord> coordinates;
    }

    public static class ArrowProperties{
        /**
         * Common layer block plus colours, flags and the many arrow shape defaults that follow.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public int width;             //导航路段宽度
        public int sideFaceColor;    //侧面颜色
        public int topFaceColor;
        public int sideLineColor;       //侧面边框颜色
        public int bottomLineColor;       //侧面边框颜色
        public int shadowColor;     //底部阴影颜色 (AJM)
        public int topLineColor;     //顶部边框颜色 (AJM)
        public boolean isStraight;   //是否设置为直行 仅imageBasic为true时生效
        public boolean useSolidArrowIn2dMap;     //之前在geojson中，默认shader效果采用常态实现
        public boolean drawSolidArrow;          //之前在geojson中，默认shader效果采用常态实现
        public boolean isBiasRoad;               //是否是偏航路 仅imageBasic为true时生效
        /**
         * The three marker ids start at -1.
         */
        public int fillLineMarkerId = -1;
        public int borderLineMarkerId = -1;
        public int solidShadowMarkerId = -1;

        public boolean isSimple3D;               //是否是Simple3D
        /**
         * coverAlpha defaults to 150 and coverAlpha3D to 255; baseHeight 30, thickness 8,
         * headerAngle 80 and headerWidthRate 3 are the remaining shape defaults.
         */
        public int coverAlpha = 150;            //覆盖物非背压区域透明度
        public int coverAlpha3D = 255;          //覆盖物背压区域透明度
        public boolean needFilter = true;       //是否设计拉伸
        public int baseHeight = 30;             //覆盖物高度
        public int thickness = 8;              //覆盖物厚度
        public boolean drawCover = true;        //是否覆盖选择线
        public boolean autoZoom = true;         //是否自动调整比例尺
        public int headerAngle = 80;            //角度
        public float headerWidthRate = 3;      //宽度比例
        public float minDisplayScale = 3;      //最小显示等级
        public float maxDisplayScale = 20;      //最大显示等级
        public boolean canCoverByLabel = true; //是否被其他类型的标注遮挡
    }

    public static class RecommendLayerInfos{
        /**
         * Wraps the list of RecommendItem results, null until allocated.
         */
        public ArrayList<RecommendItem> result;
    }

    public static class RecommendItem{
        /**
         * module and type are strings; data is a list of RecommendItemData.
         */
        public String module;   //roadnet
        public String type;
        public ArrayList<RecommendItemData> data;
    }

    public static class RecommendItemData{
        /**
         * Three strings carried as text: render data, render extend info and user note.
         */
        public String renderData;   //geojson
        public String renderExtendInfo; //geojsoninfo
        public String userExtendNoteInfo;
    }

    public static class RasterInfos{
        /**
         * Follows the shared layer shape with RasterItem entries.
         */
        public int layerId = -1;
        public String type;
        public RasterProperties properties;
        public ArrayList<RasterItem> items;
    }

    public static class RasterProperties{
        /**
         * Holds only the common layer block.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
    }

    public static class RasterItemProperties{
        /**
         * visible true, priority -1, alpha 1.0 and angle 0 by default; bound is a MapBound and
         * starts null.
         */
        public boolean visible = true;
        public int priority = -1;
        public float alpha = 1.0f;
        public float angle;
        public MapBound bound;
    }

    public static class RasterItem{
        /**
         * itemId -1; raster data is a string, with a texture parameter and properties next to it.
         */
        public int itemId = -1;
        public String rasterData;
        public BusinessTextureParam res;
        public RasterItemProperties properties;
    }

    /**
     * Position source codes 0 to 3; GPSPosition.source starts at 0, which is GPSPosSourceNull.
     */
    public static final long GPSPosSourceNull = 0;
    public static final long GPSPosSourceNaviApi = 1;
    public static final long GPSPosSourcePosCallBack = 2;
    public static final long GPSPosSourcePosFirstCallBack = 3;

    public static class GPSPosition{
        /**
         * The position field is spelled postion; angle and radius are doubles starting at 0.
         */
        public PointCoord postion;
        public double angle;
        public double radius;
        public int source;
    }

    public static class GPSInfos{
        /**
         * Carries properties and an AdsorbParam, with no item list.
         */
        public int layerId = -1;
        public String type;
        public GPSProperties properties;
        public AdsorbParam adsorb;
    }

    public static class GPSProperties{
        /**
         * Common layer block plus six icon textures, their sizes, a compass and a model
         * description.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public BusinessTextureParam gpsIcon;
        public BusinessTextureParam circleIcon;
        public BusinessTextureParam sectorIcon;
        public BusinessTextureParam shineIcon;
        public BusinessTextureParam userIcon;
        public BusinessTextureParam userLottieIcon;
        public int direction;
        public boolean clickable;
        public boolean mapCenterLocked;
        public boolean inAnimation;
        /**
         * mode defaults to 1, GPSModeNormal; circleColor starts at -1 and radiusVisible at true.
         */
        public int mode = 1;
        public int circleColor = -1;
        public boolean radiusVisible = true;
        public GPSStyleSize gpsMarkerSize;
        public GPSStyleSize shineMarkerSize;
        public GPSStyleSize circleMarkerSize;
        public GPSStyleSize userMarkerSize;
        public GPSStyleSize sectorMarkerSize;
        public GPSStyleSize userLottieMarkerSize;
        public GPSCompassProperties compassProperty;
        public GPSModelProperties gpsModelProperty;
    }

    public static class GPSUserIconProperties{
        /**
         * Layer-style fields for the user icon alone: texture, priorities -1, levels 3 to 20,
         * visible true, clickable false.
         */
        public BusinessTextureParam userIcon;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public boolean clickable;
    }

    //GPS用户图标
    public static final long GPSUerIconLayerId = 500077;
    /**
     * Fixed ids for the GPS user icon: layer 500077, item 120, priority 0. GPSUserIconInfos does
     * not use them as defaults; its ids start at -1.
     */
    public static final long GPSUserIconItemID = 120;
    public static final long GPSUerIconItemPriority = 0;

    /**
     * layerId, itemId and gpsLayerId all start at -1.
     */
    public static class GPSUserIconInfos{
        public int layerId = -1;
        public int itemId = -1;
        public int gpsLayerId = -1;
        public GPSUserIconProperties properties;
    }

    public static class SectorInfos{
        /**
         * Follows the shared layer shape with SectorItem entries.
         */
        public int layerId = -1;
        public String type;
        public SectorProperties properties;
        public ArrayList<SectorItem> items;
    }

    public static class SectorProperties{
        /**
         * Holds only the common layer block.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
    }

    public static class SectorItemProperties{
        /**
         * stepAngle defaults to 2; color 0x00FFFFFF (16777215) sets the low 24 bits and leaves the
         * top byte 0; visible starts true.
         */
        public PointCoord centerPos;
        public PointCoord endPos;
        public double radius;
        public double startAngle;
        public double drawAngle;//绘制旋转半径
        public double endAngle;
        public double stepAngle = 2;//步进角度
        public int color = 0x00FFFFFF;
        public boolean visible = true;
        public BusinessTextureParam normalResMarker;
        public BusinessTextureParam focusResMarker;
    }

    public static class SectorItem{
        /**
         * itemId -1; properties starts null.
         */
        public int itemId = -1;
        public SectorItemProperties properties;
    }

    public static class GPSStyleConfig {
        /**
         * Wraps a list of named GPS style entries.
         */
        public ArrayList<GPSStyleItem> styles;
    }

    public static class GPSStyleItem{
        /**
         * One styleName with four fixed slots mode0 to mode3, each a GPSStyleIconModel and null by
         * default.
         */
        public String styleName;
        public GPSStyleIconModel mode0;
        public GPSStyleIconModel mode1;
        public GPSStyleIconModel mode2;
        public GPSStyleIconModel mode3;
    }

    public static class GPSStyleIconModel
    {
        /**
         * Every icon id starts at -1 except userLottieIcon, which starts at 0; circleColor starts
         * at -1, compassShowMode at 1 (GPSCompassShowModeDefault) and radiusVisible at true.
         */
        public int gpsIcon = -1;
        public int shineIcon = -1;
        public int circleIcon = -1;
        public int userIcon = -1;
        public int sectorIcon = -1;
        public int eastIcon = -1;
        public int southIcon = -1;
        public int westIcon = -1;
        public int northIcon = -1;
        public int compassIcon = -1;
        public int circleColor = -1;
        public int compassShowMode = 1;
        public boolean radiusVisible = true;
        public String gpsModelUri;
        public int userLottieIcon;
        public int relativeDistance;
        public GPSStyleSize gpsIconSize;
        public GPSStyleSize shineIconSize;
        public GPSStyleSize circleIconSize;
        public GPSStyleSize userIconSize;
        public GPSStyleSize sectorIconSize;
        public GPSStyleSize compassSize;
        public GPSStyleSize eastSize;
        public GPSStyleSize southSize;
        public GPSStyleSize westSize;
        public GPSStyleSize northSize;
        public GPSStyleSize userLottieIconSize;
        public ModelStyleProperties gpsModelStyle;
    }

    public static class GPSStyleSize {
        /**
         * -1 for width and height marks a size that has not been given.
         */
        public int width = -1;
        public int height = -1;
    }

    public static class GPSIconResConfig {
        /**
         * Wraps a list of per-mode icon entries.
         */
        public ArrayList<GPSIconResConfigItem> icons;
    }

    public static final long GPSModeNull = 0;
    /**
     * GPS display modes run 0 to 5; GPSProperties.mode defaults to 1, GPSModeNormal.
     */
    public static final long GPSModeNormal = 1;
    public static final long GPSModeNorthUp = 2;
    public static final long GPSModeHeadUp = 3;
    public static final long GPSModeAnimationHeadUp = 4;
    public static final long GPSModeFocusUp = 5;


    public static class GPSIconResConfigItem {
        /**
         * mode starts at -1, which matches none of the GPSMode codes; all three icon ids start at
         * -1.
         */
        public int mode = -1;
        public int gpsIcon = -1;
        public int userIcon = -1;
        public int shineIcon = -1;
    }

    /**
     * Compass show modes are 1 and 2; GPSCompassProperties and GPSStyleIconModel both start at 1.
     */
    public static final long GPSCompassShowModeDefault = 1;//默认模式，根据视角显隐
    public static final long GPSCompassShowModeKeepShow = 2;//保持显示模式，北向上时也显示指南针
    public static class GPSCompassProperties{
        public boolean clickable = false;
        public int direction = 0;
        /**
         * The cast is needed because the show-mode constants are long; clickable, direction and
         * relativeDistance are set to the values Java would give them anyway.
         */
        public int compassShowMode = (int)GPSCompassShowModeDefault;
        public int relativeDistance = 0;
        public BusinessTextureParam eastIcon;
        public BusinessTextureParam southIcon;
        public BusinessTextureParam westIcon;
        public BusinessTextureParam northIcon;
        public BusinessTextureParam compassIcon;
        public GPSStyleSize eastSize;
        public GPSStyleSize southSize;
        public GPSStyleSize westSize;
        public GPSStyleSize northSize;
        public GPSStyleSize compassSize;
    }

    public static class GPSModelProperties{
        /**
         * A long context id, a model uri string and ModelItemProperties; the object fields start
         * null.
         */
        public long ajxContextId;
        public String modelUri;
        public ModelItemProperties properties;
    }

    public static class MapTrackRecordSceneInfo{
        /**
         * bOpenTrackRecord starts false; type starts at -1, MAP_TRACK_RECORD_INVALID.
         */
        public boolean bOpenTrackRecord;
        public int type = -1;
    }

    public static final long MAP_TRACK_RECORD_INVALID = -1;
    public static final long MAP_TRACK_RECORD_FLIGHT = 0;


    public static class ModelInfos{
        /**
         * Follows the shared layer shape with ModelItem entries.
         */
        public int layerId = -1;
        public String type;
        public ModelProperties properties;
        public ArrayList<ModelItem> items;
    }

    public static class ModelProperties{
        /**
         * Common layer block plus clickable false.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public boolean clickable;
    }

    public static class ModelItemProperties{
        /**
         * visible, clickable, overlap, mapoverlap and scaleWithMap start true; display levels 3 to
         * 20 and boundScale 1.0; rotateWithMap and resolveConflict start false.
         */
        public boolean visible = true;
        public boolean clickable = true;
        public float minDisplayLevel = 3;//默认3
        public float maxDisplayLevel = 20.0f;
        public boolean overlap = true;//是否可重叠
        public boolean mapoverlap = true;//是否可以和其他overlay重叠
        public boolean scaleWithMap = true;//模型是否跟着地图放大缩小
        public float boundScale = 1.0f;
        public boolean rotateWithMap;
        public int priority;
        public float rank;
        public boolean resolveConflict;
        public RectInfo screenBound;
        public ModelStyleProperties styleProperties;
    }
    public static class ModelStyleProperties{
        /**
         * The three axis scales and alpha start at 1.0; roll, pitch and yaw start at 0.
         */
        public float scaleX = 1.0f;//ModelProperties中的alpha是全局的，这里是单独某个sub模型的
        public float scaleY = 1.0f;
        public float scaleZ = 1.0f;
        public float roll;  //角度
        public float pitch;
        public float yaw;
        public float alpha = 1.0f;
    }

    public static class ModelItem{
        /**
         * itemId -1 and a long context id; followItems lists OverlayGuid targets and starts null.
         */
        public int itemId = -1;
        public long ajxContextId;
        public String modelUri;
        public PointCoord coordinate;
        public PointCoord coordinate3D;
        public ModelItemProperties properties;
        public ArrayList<OverlayGuid> followItems;
    }

    public static class RouteInfos{
        /**
         * Follows the shared layer shape with RouteItem entries.
         */
        public int layerId = -1;
        public String type;
        public RouteProperties properties;
        public ArrayList<RouteItem> items;
    }

    public static class RouteProperties{
        /**
         * Common layer block plus a tokenKey string.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public String tokenKey;
    }

    public static class RouteItemParam{
        /**
         * Width ints start at 0; canBeCovered and showArrow start true; the three marker ids start
         * at -1 and routeTexture at 1.
         */
        public int borderLineWidth;//两侧边框线宽
        public int lineWidth;//中间路段线宽
        public boolean lineExtract;
        public boolean useColor;//控制使用{fillcolor,bordercolor}还是{fillcolorSegment,bordercolorSegment}
        public boolean canBeCovered = true;

        public boolean showArrow = true;//是否显示预览图
        /**
         * The route colours are long fields, not int, unlike the int colours in most other holders
         * here.
         */
        public long fillColor;//路段填充颜色
        public long borderColor;//路段边框颜色
        public long unSelectFillColor;//未选中路段填充颜色
        public long unSelectBorderColor;//未选中路段边框颜色
        public long selectFillColor;//选中路段填充颜色
        public long selectBorderColor;//选中路段边框颜色
        public int fillMarkerId = -1;//路段填充markerId
        public int simple3DFillMarkerId = -1;//路段填充markerId
        public int borderMarkerId = -1;//路段边框markerId
        public String lineBorderQuery;
        public String lineFillQuery;

        public boolean useCap;
        public boolean usePoint;//true使用cap和point(线段拐角有点)，false使用cap
        public boolean texPreMulAlpha;//cap和point数据是否预乘alpha
        public boolean needColorGradient;//是否需要做颜色渐变（渐变色在colorSegment中设置）

        //如果传pictureScene,则使用自带的lineTexture,需要使用的pictureScene不在此定义
        public int routeTexture = 1;//核显的路况地图使用自带的lineTexture，pictureScene=1，涉及RouteColor
        public BusinessTextureInfo lineTextureInfo;
        public BusinessTextureInfo lineCapTextureInfo;
        public BusinessTextureInfo lineSimple3DTextureInfo;//simple3D特有纹理
        public int lineWidthDIP;//中间路段线宽diff
        public int borderLineWidthDIP;//两侧边框线宽diff
        public long pointDistance;//点纹理间隔
        public long priority;//优先级
    }

    public static class RouteItemOverviewParam{                         //总览相关参数
        /**
         * datauration defaults to 400, levels to 3 and 20, and the projection centre percentages
         * to 0.5; isNeedAnimation and isViewRectPadding start true, and mapBound and viewRect
         * start null.
         */
        public boolean isOvervie;
        public boolean isNeedAnimation = true;
        public boolean isViewRectPadding = true;
        public boolean isSpecifyMapBound;                               //是否指定地图边界
        public int     datauration = 400;      //动画时长
        public int     calcFlag;               //A工具函数使用
        public float   pitchAngle;             //指定俯仰角
        public float   rollAngle;              //指定旋转角
        public float   minLevel = 3;            //就是算路结果控制最小级别
        public float   maxLevel = 20;           //就是算路结果控制最大级别
        public MapBoundPoint2DCoord mapBound;                               //同 offset + viewRect 二选一
        public RectStyle   viewRect;               //同 offset + mapBound 二选一
        public float  projectionCenterPercentX = 0.5f;   //投影X偏移百分比 ，默认 不设置默认是 0.5 * leftsideView.width + rightSideView.width
        public float  projectionCenterPercentY = 0.5f;   //投影Y偏移百分比 ，默认 不设置默认是 0.5 * height
    }

    public static class RouteItem{
        /**
         * itemId -1; nActionForDSL is a string and properties starts null.
         */
        public int itemId = -1;
        public String nActionForDSL;
        public RouteItemProperties properties;
    }

    public static class RouteItemProperties{
        public boolean visible = true; //是否可见
        /**
         * bufType, bufDataSize, bufData and bufDataID describe a buffer by number only; bufData is
         * a long and starts at 0.
         */
        public int bufType;
        public long bufDataSize;
        public long bufData;
        public long bufDataID;
        public int drawType;
        public int itemPriority;
        public String jsonData;//fillcolor;bordercolor;lineTexturePath;lineWidth;bordewidth;lineExtract;pointDistance;query1;query2;texPreMulAlpha;needColorGradient
        public String tokenKey;

        public ArrayList<RouteItemParam> itemParam;
        public RouteItemOverviewParam overviewParam;            //总览参数
        public boolean clickable = true;
        public int routeScene;                     //选路场景，基础路为1，组合路sequence为2，组合路group为0
        public boolean showRouteName;               //是否显示路线名称，组合路时候需要显示（effectView）
        public int unSelectWidth;                  //未选中路段宽度
        public int selectWidth;                    //选中路段宽度
        public int unSelectBorderWidth;            //未选中路段边框宽度
        public int selectBorderWidth;              //选中路段边框宽度
        public int unSelectWidthDIP;                  //未选中路段宽度diff
        public int selectWidthDIP;                    //选中路段宽度diff
        public int unSelectBorderWidthDIP;            //未选中路段边框宽度diff
        public int selectBorderWidthDIP;              //选中路段边框宽度diff
        public float line3DWidthScale = 1;       //3D时候线宽相对于2D放大倍数，默认为2DL（1f），两者moving状态无缝切换
        public long duration;                       //动画时长
        public boolean lineWidthByDensity;          //当前整理后的线宽，算路时候缓存线宽，地图根据密度处理
        public boolean isSelected;                  //用于程序员给核显返回数据包时，标记选中状态
        public long passedFillColor;                //已经走过路线填充色
        public long passedBorderColor;              //已经走过路线边框色
        public long passedArrowColor;               //已经走过路线箭头色

        /**
         * The same four fields with the same -1 defaults appear in RouteCarPosition.
         */
        public int index2d = -1;
        public int index3d = -1;
        public double scale2d = -1;
        public double scale3d = -1;

        /**
         * The filter range 17 to 20 is narrower than the 3 to 20 display range; LineProperties
         * uses the same 17 to 20 for its filter zoom.
         */
        public float minFilterLevel = 17;
        public float maxFilterLevel = 20;
    }


    public static class PolygonInfos{
        /**
         * Follows the shared layer shape with PolygonItem entries.
         */
        public int layerId = -1;
        public String type;
        public PolygonProperties properties;
        public ArrayList<PolygonItem> items;
    }

    public static class PolygonProperties{
        /**
         * bNeedBorderLine starts true here at layer level, while PolygonItemProperties starts its
         * own copy at false.
         */
        public boolean bNeedBorderLine = true;
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public LineTextureRes borderLine;
        public LineFlowLightInfo flowLight;
    }

    public static class PolygonItem {
        /**
         * itemId -1; coordinates is the ordered PointCoord ring and starts null.
         */
        public int itemId = -1;
        public ArrayList<PointCoord> coordinates;
        public PolygonItemProperties properties;
    }

    public static class PolygonItemProperties {
        public String fillColorToken;
        /**
         * fillColor -1 as an int has all 32 bits set, 0xFFFFFFFF; clickable and visible start
         * true.
         */
        public int fillColor = -1;
        public boolean visible = true;
        public boolean bNeedBorderLine;
        public boolean clickable = true;//polygon全局可点击
        public LineTextureRes borderLine;
        public LineFlowLightInfo flowLight;
    }

    public static class LineInfos{
        /**
         * Follows the shared layer shape with LineItem entries.
         */
        public int layerId = -1;
        public String type;
        public LineProperties properties;
        public ArrayList<LineItem> items;
    }

    public static class LineProperties{
        /**
         * Common layer block plus an arrow switch with its own 3 to 20 range, normal and arrow
         * textures, flow light, the 17 to 20 filter range and clickable true.
         */
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
        public boolean needArrow;
        public float arrowMinLevel = 3;
        public float arrowMaxLevel = 20;
        public LineTextureRes normal;
        public LineTextureRes arrow;
        public LineFlowLightInfo flowLight;
        public float filterMinZoomLevel = 17;
        public float filterMaxZoomLevel = 20;
        public boolean clickable = true;//用来控制line图层是否可点击
    }

    public static class LineItem {
        /**
         * itemId -1; coordinates and coordSegments are separate lists of points, both null by
         * default.
         */
        public int itemId = -1;
        public ArrayList<PointCoord> coordinates;
        public ArrayList<PointCoordSegment> coordSegments;          //分段数据 是 coordinates 的互斥子集
        public LineItemProperties properties;    //线的属性
    }

    public static class PointCoordSegment {
        /**
         * One segment as an ordered PointCoord list.
         */
        public ArrayList<PointCoord> segment;
    }

    public static class LineItemProperties {
        /**
         * colors and sideColors are raw ArrayLists, so reads need a cast; interpolation starts
         * true and colorGradient false.
         */
        public boolean visible = true;                   //是否可见
        public ArrayList colors;         //各段颜色
        public ArrayList sideColors;    //各段侧边颜色
        public boolean colorGradient;    //是否颜色渐变
        public LineFlowLightInfo itemFlowLight;           //单条线流光参数 默认是不流光
        public LineTextureRes itemNormal;                //单条线状态也是normal
        public boolean interpolation = true;
    }

    public static class PointInfos {
        /**
         * Follows the shared layer shape and adds an AdsorbParam.
         */
        public int layerId = -1;
        public String type;
        public PointProperties properties;
        public AdsorbParam adsorb;
        public ArrayList<PointItem> items;
    }

    public static class PointProperties {
        /**
         * isCheckCover starts false; multiAttribute starts null; the rest is the common layer
         * block.
         */
        public boolean isCheckCover;            //是否查询覆盖
        public MultiPointAttributeInfo multiAttribute;
        public String bizFeatureCode;
        public int mainPriority = -1;
        public int subPriority = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean visible = true;
    }

    public static class PointItem {//一个点相关
        /**
         * Carries 2D and 3D coordinates, properties, a list of ItemMarker and a list of
         * CardMarkers; all start null except itemId.
         */
        public int itemId = -1;                             //用于DSL层动画单项控制
        public PointCoord coordinate;
        public PointCoord coordinate3D;
        public PointItemProperties properties;              //单个点属性
        public ArrayList<ItemMarker> itemMarker;
        public ArrayList<CardMarkers> cardMarkers;          //卡数
    }

    public static class PointItemProperties {
        /**
         * clickable and isVisibleNormal start true, display levels 3 to 20, duration 500,
         * followGpsOption -1.
         */
        public float angle;
        public int normalPriority;
        public int bubblePriority;
        public boolean isPoiFilter;
        public int animationType;     // 动画类型
        public boolean clickable = true;
        public BusinessTextureParam normalIcon;      //正图参数 选中与未选中图标
        public boolean isVisibleNormal = true;                 //正图是否可见
        public BusinessTextureParam focusIcon;      //正图聚焦参数
        public boolean isHook;
        public double minDisplayLevel = 3;                                  //最小展示级别
        public double maxDisplayLevel = 20;                                 //最大展示级别
        /**
         * rotateMode starts at 0, which is RotateModeNone.
         */
        public int rotateMode = 0; //起效果的是单层级覆盖物
        public OverlayAnimationInfo animation;
        public BusinessTextureParam bubbleIcon;      //气泡图
        public boolean isVisibleBubble;            //气泡图是否可见
        public boolean isFocus;                    //是否响应聚焦事件 聚焦部分不参与碰撞不参与移动
        public int duration = 500;
        public int followGpsOption = -1;
        public ItemFilter filter;         //aoi类型使用
    }

    public static class MultiPointAttributeInfo{
        /**
         * A shared animation and a shared ItemMarker, both null by default.
         */
        public OverlayAnimationInfo animation;
        public ItemMarker itemMarker;
    }

    /**
     * Overlay animation codes run 0 to 4; OverlayAnimationInfo.type starts at 0,
     * ANIMATION_TYPE_INVALID.
     */
    public static final long ANIMATION_TYPE_INVALID = 0;
    public static final long ANIMATION_TYPE_LOOPFADE = 1;
    public static final long ANIMATION_TYPE_LOOPZOOM = 2;
    public static final long ANIMATION_TYPE_FADE = 3;
    public static final long ANIMATION_TYPE_ZOOM = 4;

    public static class OverlayAnimationInfo{     //新增动画类型需要加到这里
        /**
         * A type code with four animation sub-objects, all null until assigned.
         */
        public int type;//动画类型
        public OverlayZoomAnimationInfo zoomAnimation;
        public OverlayFadeAnimationWithLoopInfo fadeLoopAnimation;
        public OverlayFadeAnimationInfo fadeAnimation;
        public OverlayZoomAnimationWithLoopInfo zoomLoopAnimation;
    }

    //循环方式
    public static final long RESTART_LOOP = 0;
    /**
     * Loop modes are 0 and 1; OverlayLoopAnimationDesc.loopMode starts at 0, RESTART_LOOP.
     */
    public static final long REVERSE_LOOP = 1;

    public static class OverlayLoopAnimationDesc{
        /**
         * intervalTime is a long while loopTimes and loopMode are ints, all 0 by default.
         */
        public long intervalTime;
        public int loopTimes;
        public int loopMode;
    }

    public static class OverlayZoomAnimationInfo{ //缩放动画
        /**
         * factor starts at 1; both zoom scales and duration start at 0; interpolatorType and axis
         * are longs.
         */
        public float factor = 1;                //插值器系数
        public double fromZoomScale;  //起始缩放比例
        public double endZoomScale;   //终止缩放比例
        public int duration;      //动画时间
        public long interpolatorType; //插值器类型
        public long axis;
    }

    public static class OverlayZoomAnimationWithLoopInfo{ //缩放循环动画
        /**
         * The zoom fields match OverlayZoomAnimationInfo, plus a loopDesc that starts null.
         */
        public float factor = 1;                //插值器系数
        public double fromZoomScale;  //起始缩放比例
        public double endZoomScale;  //终止缩放比例
        public int duration;      //动画时间
        public OverlayLoopAnimationDesc loopDesc;
        public long interpolatorType; //插值器类型
        public long axis;//保留字段 用来表示X Y Z 轴
    }

    public static class OverlayFadeAnimationInfo{ //渐变动画
        /**
         * Both alphas start at invalidScaleFactor, i.e. 0.0; duration starts at 0.
         */
        public double fromAlpha = invalidScaleFactor;      //起始透明度
        public double endAlpha = invalidScaleFactor;       //终止透明度
        public int duration;          //动画时间
    }

    public static class OverlayFadeAnimationWithLoopInfo{ //循环渐变动画
        /**
         * The fade fields match OverlayFadeAnimationInfo, plus a loopDesc that starts null.
         */
        public double fromAlpha = invalidScaleFactor;      //起始透明度
        public double endAlpha =  invalidScaleFactor;       //终止透明度
        public int duration;      //动画时间
        public OverlayLoopAnimationDesc loopDesc;  //循环动画描述
    }

    public static class CardMarkers {
        /**
         * dpi starts at -1 here while each CardMarker starts its own dpi at 1.
         */
        public int state;                                   //动画的状态
        public double dpi = -1;
        public ArrayList<CardMarker> cardMarker;            //卡数描述
    }

    public static class CardMarker {                     //标注卡数
        /**
         * visible starts true and guid -1; dpi, scale 1 and anchor 0.5, 0.5 place the card centred
         * by default.
         */
        public boolean visible = true;
        public boolean waittingForImage;           //组装数据时，是否需要等待放大
        public int guid = -1;                      //用于区分多个卡数 对于企业用户需要自定义
        public boolean showDebugOutline;           //debug模式，可选择性展示outline
        public int markerState;                    //对应标注的样式
        public int offsetX;                        //相对于动画状点的X
        public int offsetY;                        //相对于动画状点的Y
        public String xml;
        public boolean fitDpi;                     //在android平台有效，用于适配相对大小
        public int subState;                       //用于描述不同诱导状态 1：diddive 2：warnning 3: error
        public double dpi = 1;
        public double scale = 1;
        public double ancorX = 0.5;
        public double ancorY = 0.5;
        public long ajxContextId;
    }

    public static class BusinessCardParam{
        /**
         * resID is a raw ArrayList; the anchor starts at 0.5, 0.5 and scale at 1.
         */
        public ArrayList resID;
        public String xml;
        public float ancorX = 0.5f;
        public float ancorY = 0.5f;
        public float scale = 1;
    }

    public static class ItemMarker {
        /**
         * guid starts at -1, alpha at 1.0, and isVisible at false, unlike the visible-true default
         * of most item holders.
         */
        public int guid = -1;
        public int color;                          //颜色
        public boolean isVisible;                  //这个纹理是否显示
        public boolean isRotateWithItem;           //这个纹理跟点样式的角度一致（之前aoi效果采用正常实现，现在默认加这个）
        public boolean isClickable;                //这个纹理是否可以被点击
        public double alpha = 1.0;;                       //Alpha系数
        public PointCoord relativeCenter;         //自身相对于itemCoord的位置
        public BusinessTextureParam res;
    }

    public static class ItemGuidArray{
        /**
         * layerId starts at -1 and isAlllayerItmes false; itemIds is a raw ArrayList, so reads
         * need a cast.
         */
        public int layerId = -1;                   //对应样式ID
        public boolean isAlllayerItmes;            //是否是全部的点（标识）
        public ArrayList itemIds;             //点对应的ID
    }

    //覆盖物几何类型
    public static final long OverlayGeometryTypePoint = 0;
    /**
     * Geometry codes run 0 to 11 and then 13 to 15; no constant here has the value 12.
     */
    public static final long OverlayGeometryTypePolyline = 1;
    public static final long OverlayGeometryTypePolygon = 2;
    public static final long OverlayGeometryTypeArc = 3;
    public static final long OverlayGeometryTypeArrow = 4;
    public static final long OverlayGeometryTypeVector = 5;
    public static final long OverlayGeometryTypeGroup = 6;
    public static final long OverlayGeometryTypeModel = 7;
    public static final long OverlayGeometryTypePlane = 8;
    public static final long OverlayGeometryTypeRaster = 9;
    public static final long OverlayGeometryTypeSkeleton = 10;
    public static final long OverlayGeometryTypeLottie = 11;
    public static final long OverlayGeometryTypeParticle = 13;
    public static final long OverlayGeometryTypeGPS = 14;
    public static final long OverlayGeometryTypeUnknow = 15;

    //GPS图层内的元素ID
    public static final long OverlayItemGuidGPS = 1;
    /**
     * Fixed item ids inside the GPS layer run 1 to 7.
     */
    public static final long OverlayItemGuidShine = 2;
    public static final long OverlayItemGuidCircle = 3;
    public static final long OverlayItemGuidUser = 4;
    public static final long OverlayItemGuidSector = 5;
    public static final long OverlayItemGuidCompass = 6;
    public static final long OverlayItemGuidGPS3D = 7;

    public static class OverlayGuid {
        /**
         * A layer and item id pair, both -1 until set.
         */
        public int layerId = -1;
        public int itemId = -1;
    }

    public static class ItemPosition {
        /**
         * Target guid, 2D and 3D coordinates and an angle; the object fields start null.
         */
        public OverlayGuid overlayGuid;
        public PointCoord coordinate;
        public PointCoord coordinate3D;
        public float angle;
    }

    public static class ItemFilter{
        /**
         * Size ints and anchor floats, all 0 by default.
         */
        public int width;
        public int height;
        public float ancorX;
        public float ancorY;
    }

    public static class AdsorbParam {
        /**
         * enable starts false, groupId and itemId -1, levels 3 to 20, itemRatio 1, and the in, out
         * and distance ratios 0.3, 0.5 and 0.5.
         */
        public boolean enable;
        public int groupId = -1;
        public float minLevel = 3;
        public float maxLevel = 20;
        public boolean focusAnimation;
        public float focusDurationIn;
        public float focusDurationOut;

        public int itemId = -1;                 //某个元素的ID
        public float itemRatio = 1;           //某个元素的相对尺寸
        public int itemShape;                         //该元素的边界当作 0：外界矩形 1：外接圆
        public int priority;                      //其他吸附边的点的优先级
        /**
         * anchor 0 means no snapping edge; 1 to 8 name the eight corners and edges in the order
         * its comment lists.
         */
        public int anchor;                         //吸附点（边） 0：非吸附点（边） 1~8（左上、上边、右上、左边、右边、左下、下边、右下）
        public boolean needAnimation;                  //是否在移动时需要动画  true 需要 false 不需要
        public float durationIn = 0.3f;                   //镶嵌进动画时间
        public float durationOut = 0.5f;                  //镶嵌出动画时间
        public float disRatio = 0.5f;                     //动画距离比例
    }

    public static class BusinessTextureParam{
        /**
         * iconResID starts at -1 and the anchor at 0.5, 0.5 with scale 1.0; key, httpQuery and
         * defParam start null.
         */
        public int iconResID = -1;
        public boolean isCreateDraw;           //touch中能否创建draw 默认为false
        public float ancorX = 0.5f;
        public float ancorY = 0.5f;
        public float scale = 1.0f;
        public boolean isCustom;
        public String key;               //资源管理器
        public String httpQuery;         //网络图片查询串
        public boolean isFreeWay;               //custom图标标识
        public ArrayList<SelfDefinedParameter> defParam;//自定义参数信息
    }


    public static class LineFlowLightInfo {
        /**
         * repeatNum -1 is described as the master switch; headColor and tailColor are longs
         * starting at -1, flowNum 1, flowDuration 5000 and flowLightResId -1.
         */
        public float growDuration;        //单流光 从无到有时间
        public BusinessTextureInfo flowLightTextureInfo;
        public boolean onlyUseTexture;              //只使用图片，忽略流光参数
        public long headColor = -1;
        public long tailColor = -1;
        public int repeatNum = -1;            //初始为-1，此结构体中其他数据也均不生效，此为总开关属性
        public int flowNum = 1;               //默认一个尾像
        public float flowDuration = 5000;      //尾像滚动时间 单位为ms  默认为5s
        public int flowLightResId = -1;
        public boolean growFromHead = true;         //是否头像控制流光生长
    }


    public static class LineTextureRes{
        /**
         * Both resource ids and both colours start at -1; useColor and useCap start true and
         * pointDistance at 1.
         */
        public int lineBgResId = -1;//背景ID
        public int lineFillResId = -1;//正色ID
        public boolean canBeCovered;
        public boolean lineExtract;
        public String borderColorToken;
        public String fillColorToken;
        public int fillColor = -1;        //填充色默认白色 防止资源管理器取色失败
        public int borderColor = -1;      //线的背景色，默认白色 防止资源管理器取色失败
        public String lineBgQuery;       //背景网络图片查询串   目前正常车道线背景图不需要
        public String lineFillQuery;     //正色网络图片查询串
        public boolean useColor = true;             //是否使用lineBgResId和lineFillResId ， 默认矢量地图和地区地图使用单色
        public boolean useCap = true;               //默认  true  false表示正常直角
        public int pointDistance = 1;         //凹凸点间距
        public boolean usePoint;                    //是否启用凹凸点纹理
        public boolean texPreMulAlpha;              //纹理是否预乘Alpha
        public int lineWidth;
        public int borderLineWidth;
        public BusinessTextureInfo lineTextureInfo;
        public BusinessTextureInfo lineCapTextureInfo;
        public BusinessTextureInfo lineSimple3DTextureInfo;
    }

    public static class SelfDefinedParameter{ //自定义参数传递
        /**
         * A key and value pair of strings, null by default.
         */
        public String key;
        public String value;
    }

    public static class RectInfo {
        /**
         * Stores xmin, xmax, ymin, ymax as doubles, while RectStyle uses int left, top, right,
         * bottom and MapBound uses double top, left, bottom, right.
         */
        public double xmin;
        public double xmax;
        public double ymin;
        public double ymax;
    }


    public static class OverlayDrawCollisionDefinition   //仅仅进行贴屏碰撞的一条控制规则
    {
        /**
         * groupId starts at 0 and collisionSets at -1; isCollisionOther starts false and
         * resultRuleType at 0.
         */
        public int groupId;//独有的3维数组索引 作为所有碰撞组group最外层索引 用于碰撞规则变更影响整个碰撞图层的graph状态  整个碰撞图层的多条规则差异
        public int collisionType;//绘制碰撞类型 0:enable   1:disable   默认为0
        public int collisionSets = -1;//同组碰撞类型 默认为enable 当且仅当collisionType == enable有效
        public boolean isCollisionOther;//是否与其他图层进行碰撞 默认为false,对collisionType为enable,disable都生效
        public int resultRuleType;//进行碰撞的策略,作为group内，按优先级进行 0:average   1:radical
    }
    public static class OverlayDrawCollisionParam   //绘制的时候根据最新数据状态直接绘制，上层不设置数据，直接绘制即可
    {
        /**
         * isDrawCollision starts false; collisionDefinition starts null.
         */
        public boolean isDrawCollision;//是否开启碰撞
        public ArrayList<OverlayDrawCollisionDefinition> collisionDefinition;//具体碰撞规则
    }


    public static class AnimationItemBaseDesc {
        /**
         * duration is an int and delay a long, both 0 by default.
         */
        public int duration; // 200 400 500 800 1000
        public long delay;
    }

    public static class AnimationItemTypeTranslationDesc {
        /**
         * Both positions start null.
         */
        public PointCoord fromPosition;
        public PointCoord toPosition;
    }

    //动画单项
    public static class AnimationItemTypeDesc {
        /**
         * bUseTypeBaseDesc starts false, type 0 and typeBaseDesc null.
         */
        public boolean bUseTypeBaseDesc;
        public int type = 0;
        public String typeDesc;//解析用
        public AnimationItemBaseDesc typeBaseDesc;
    }

    //单项动画集合
    public static class AnimationGroupItemProperties {
        /**
         * One shared baseDesc over a list of typed steps; needCallback starts false.
         */
        public int animationId;
        public ArrayList<AnimationItemTypeDesc> typeGroups;
        public AnimationItemBaseDesc baseDesc;
        public boolean needCallback;//大图层移动用
    }


    //碰撞部分 start
    public static class CollisionDefinitionV1{
        /**
         * screenClipMode 1, screenClipExt 2000, pockmarkMode true and interval 50 by default;
         * groupId and priority start at 0, and both lists start null.
         */
        public ArrayList<BasePriorityParam> layerBasePrioritys;//主要用来控制contour层级的屏蔽项和覆盖项（此处使用过滤参数处理）
        public String sceneKey;//工具url生成
        public int screenClipMode = 1;//对应接口描述
        public int screenClipExt = 2000;//对应接口描述
        public boolean pockmarkMode = true;//对应接口描述
        public int interval = 50;//对应接口描述
        public int groupId;//碰撞的group组序列号
        public int priority;//碰撞图层渲染优先级
        public ArrayList<CollisionLayerDefinition> collisionLayer;//具体规则描述 collisionLayer[n].layerId=0表示同层级间碰撞
    }

    public static class BasePriorityParam {
        /**
         * type and basePriority are both ints that start at 0.
         */
        public int type;//1:过滤后结果覆盖   2:进入碰撞计算(DSL层使用, 过滤后数据直接进入碰撞计算)
        public int basePriority;//配置参数
    }

    public static class CollisionLayerDefinition   //一条具体控制规则
    {
        /**
         * layerId -1, itemType 4, collisionSets -1 and collisionDistance -1 by default; itemIds is
         * a raw ArrayList, and the four list and object fields start null.
         */
        public int layerId = -1;//独有的3维数组索引第二索引 绘制碰撞图层或者数据变更  绘制碰撞图层的多条规则差异
        public int itemType = 4;//对应接口描述
        public ArrayList itemIds;//对应接口描述
        public int collisionType;//绘制碰撞类型 0:enable   1:disable   默认为0
        public int collisionSets = -1;//同组碰撞类型 默认为enable 当且仅当collisionType == enable有效
        public int collisionDistance = -1;//对应接口描述
        public boolean isCollisionOther;//是否与其他图层进行碰撞 默认为false,对collisionType为enable,disable都生效
        public int resultRuleType;//进行碰撞的策略,作为group内，按优先级进行 0:average   1:radical = 0
        public ArrayList<TypeIntValueInfo> partPriority;//对应接口描述
        public ArrayList<TypeFloatValueInfo> allowCoverOtherPercent;//对应接口描述
        public ArrayList<AllowCoverPercentInfo> allowCoverPercent;//对应接口描述
        public PolymerInfo polymer;
        public PockmarkInfo pockmark;
    }

    public static class CollisionDefinition   //一条具体控制规则
    {
        /**
         * layerId -1 and markerType 1; isCollision and isInheritLastDirection start true;
         * screenClipMode 2; both collision line ids start at -1.
         */
        public int layerId = -1;//独有的3维数组索引第二索引 绘制碰撞图层或者数据变更  绘制碰撞图层的多条规则差异
        public int markerType = 1;//独有的3维数组索引第三索引 绘制碰撞某点的某个marker时候用，数据别名
        public boolean isCollision = true;//是否进行碰撞 默认开启
        public int collisionType;//绘制碰撞类型 0:enable   1:disable   默认为0
        public boolean isScreenCollision;//是否对于屏外数据进行相同碰撞处理 false:相同处理   true:不处理
        public int screenClipExt;//绘制碰撞某点的某个marker时候用,视窗扩大到周围像素距离,默认为0
        public int screenClipMode = 2;//绘制碰撞某点的某个marker时候用 对应接口描述
        public boolean isInheritLastDirection = true;//是否继承上次状态 true : 继承上次状态  false : 本次状态
        public float allowCoverPercentage;//允许压盖标注的最大面积 只进行渲染时候的生成（数据变更也进行）
        public int badCasePolicy;             //不进行最小元素(x,y,w,h)检测数据情况处理策略(不进行检测、直接舍弃、降级处理)(1 不检测 2舍弃 3降级)
        public boolean isPointFilterCollision;//是否对点过滤数据的碰撞(需要动画数据变更时候处理)
        public int collisionLineLayerId = -1;//线碰撞专用 用于绘制线的layerId
        public int collisionLineItemId = -1;//线碰撞专用 用于绘制线的itemId
        public boolean isLineCollision;//是否进行线碰撞
        public CollisionPartPriority partPriority;//数据内部对应部分的碰撞， 0：不可见  数字越大优先级越高
        public ArrayList<ItemAnchor> itemAnchors;//数据内部对应部分的碰撞范围:扩大item的宽高进行梳理, 左下方向
        public ArrayList collisionGroupIds;//数据内部对应部分的碰撞图层组
        public ArrayList itemIds;//对应接口描述
        public ArrayList<ItemGuidArray> collisionLines;//对应接口描述
    }

    public static class CollisionPartPriority{
        /**
         * Defaults are screen 2, route 3 and point filter 1.
         */
        public int screenPriority = 2;//屏内
        public int routePriority = 3;//路径
        public int pointFilterPriority = 1;//大头针过滤
    }

    public static class ItemAnchor{
        /**
         * A direction code plus four paddings, all 0 by default.
         */
        public int itemDirection;//描述marker绑定的priority传递的方向, 方向参考DefaultCollisionDefine::LabelDirection
        public int paddingTop;
        public int paddingLeft;
        public int paddingBottom;
        public int paddingRight;
    }

    //碰撞部分 end

    public enum BundleToken {
        /**
         * Each constant carries an explicit int code, grouped by range: 0 invalid, iOS 1000 to
         * 1011, Android 2000 to 2012, Cxx 3000 to 3005 and Harmony 4000 to 4011, each range
         * bracketed by Start and End markers. Java ordinals differ from these codes, e.g.
         * kIOSBundleStart has ordinal 1 but value 1000.
         */
        kBundleInvalid(0),

        // iOS BundleToken
        kIOSBundleStart(1000),
        kIOSBundleAmapHome(1001),
        kIOSBundleInfoService(1002),
        kIOSBundleMapTool(1003),
        kIOSBundleBigPear(1004),
        kIOSBundleUITemplate(1005),
        kIOSBundleModuleAjx(1006),
        kIOSBundleUserAsset(1007),
        kIOSBundleMain(1008),
        kIOSBundleTripGroup(1009),
        kIOSBundlePublicTransport(1010),
        kIOSBundleEnd(1011),

        // Android BundleToken
        kANDBundleStart(2000),
        kANDBundleAmapHome(2001),
        kANDBundleInfoService(2002),
        kANDBundleMapTool(2003),
        kANDBundleMiniApp(2004),
        kANDBundleUITemplate(2005),
        kANDBundleModuleAjx(2006),
        kANDBundleUserAsset(2007),
        kANDBundleMain(2008),
        kANDBundleTripGroup(2009),
        kANDBundleMap(2010),
        kANDBundlePublicTransport(2011),
        kANDBundleEnd(2012),

        // Cxx BundleToken
        kCXXBundleStart(3000),
        kCXXBundleAjxEngine(3001),
        kCXXBundleHorus(3002),
        kCXXBundleVmap(3003),
        kCXXBundleInfo(3004),
        kCXXBundleEnd(3005),

        // Harmony BundleToken
        kHarBundleStart(4000),
        kHarBundleUITemplate(4001),
        kHarBundleAmapHome(4002),
        kHarBundleDrive(4003),
        kHarBundleMap(4004),
        kHarBundleAjx(4005),
        kHarBundleMapTool(4006),
        kHarBundleUserAsset(4007),
        kHarBundleMain(4008),
        kHarBundleTripGroup(4009),
        kHarBundlePublicTransport(4010),
        kHarBundleEnd(4011);

        /**
         * Set once by the constructor and read through value(); no method here changes it.
         */
        private int value;

        /**
         * Enum constructors are implicitly private; each constant passes its literal code here.
         */
        private BundleToken(int value) {
            this.value = value;
        }

        /**
         * Returns the explicit code, not ordinal(); no reverse lookup is declared, so mapping a
         * code back to a constant means scanning values().
         */
        public int value() {
            return this.value;
        }
    }

    public static class RectStyle{
        /**
         * Integer edges left, top, right, bottom, all 0 by default.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    /**
     * Finish and abort codes are 0 and 1.
     */
    public static final long TASK_FINISH_MODE_FINISH = 0;
    public static final long TASK_FINISH_MODE_ABORT = 1;

    /**
     * Task types run 0 to 2; TimedTaskDataInfo.type defaults to 2, TASK_TYPE_FOLLOWROUTE.
     */
    public static final long TASK_TYPE_UNKNORWN = 0;
    public static final long TASK_TYPE_STOP = 1;                        //暂停状态
    public static final long TASK_TYPE_FOLLOWROUTE = 2;                 //沿路线状态

    public static class TimedTaskDataInfo{
        /**
         * The cast is needed because the task constants are long; duration and lastTask start at
         * 0.
         */
        public int type = (int) TASK_TYPE_FOLLOWROUTE;
        public int duration;
        public int lastTask = 0;
        public String name;
        public String typeTaskData;
    }

    public static class FollowRouteTaskInfo{
        /**
         * Wraps the list of follow-route task items.
         */
        public ArrayList<FollowRouteTaskItemDataInfo> tasks;
    }

    public static class FollowRouteTaskItemDataInfo{
        /**
         * mode defaults to 1; per the comments, routeObj is used in mode 2 and overlayAry in mode
         * 1; bAutoCourse starts true.
         */
        public int mode = 1;//动画1模式, 2模式
        public int taskId;
        public boolean bAutoCourse = true;//1模式自动计算方向
        public FollowRouteRouteObj routeObj;//路段, 2模式使用
        public ArrayList<FollowRouteOverlay> overlayAry;//抢救动画, 1模式使用
        public ArrayList<FollowRouteFrameData> frameData;
    }

    public static class FollowRouteRouteObj{
        /**
         * A layer and item id pair, both -1 until set.
         */
        public int layerId = -1;
        public int itemId = -1;
    }

    public static class FollowRouteOverlay{
        /**
         * A layer and item id pair plus an extendConfig that starts null.
         */
        public int layerId = -1;
        public int itemId = -1;
        public FollowRouteOverlayExtendConfig extendConfig;
    }

    public static class FollowRouteOverlayExtendConfig{
        /**
         * extraRollAngle is a double starting at 0.
         */
        public double extraRollAngle;//用来修正车灯摆放方向
    }

    public static class FollowRouteFrameData{
        /**
         * lon and lat start at invalidCoord; course is 0, while routeIndex and routePercentRemain
         * start at -1.
         */
        public double lon = invalidCoord;
        public double lat = invalidCoord;
        public double course;//方向角, 地图直接使用, 仅2模式使用,
        public int routeIndex = -1;//段位, 1模式使用
        public double routePercentRemain = -1;//线长百分比, 1模式使用
    }

    public static class AnimationFlyToInfo{
        /**
         * duration defaults to 1300 and toZoom to 15; toPitch and toRoll start at the invalid
         * angle sentinels widened to double, -9999.0.
         */
        public int animationId;
        public int animationSource;
        public int duration = 1300;
        public boolean flyToForFocus;
        public boolean autoDuration;//动画状态用
        public PointCoord toCenter;//目标中心点
        public double toPitch = invalidPitchAngle;
        public double toRoll = invalidRollAngle;
        public double toZoom = 15;
    }

    //沉浸式引擎消息 start
    public static final long ImmersiveModelType_Video = 0;
    /**
     * Model type codes are 0 and 1; state codes run 0 to 8.
     */
    public static final long ImmersiveModelType_Gaussian = 1;
    public static final long ImmersiveModelStateType_Close = 0;
    public static final long ImmersiveModelStateType_Ready = 1;
    public static final long ImmersiveModelStateType_Updating = 2;
    public static final long ImmersiveModelStateType_UpdatEnd = 3;
    public static final long ImmersiveModelStateType_GestureClose = 4;
    public static final long ImmersiveModelStateType_UpdateFeedList = 5;
    public static final long ImmersiveModelStateType_ShowImmersive = 6;
    public static final long ImmersiveModelStateType_HideImmersive = 7;
    public static final long ImmersiveModelStateType_RequestFail = 8;

    /**
     * Motion codes are 0, 1, 3 and 4; no constant here has the value 2.
     */
    public static final long ImmersiveMotionType_Position = 0;
    public static final long ImmersiveMotionType_Rotation = 1;
    public static final long ImmersiveMotionType_UpDown = 3;        //本项待定
    public static final long ImmersiveMotionType_ForwardBackward = 4;

    /**
     * The only command code, 1.
     */
    public static final long ImmersiveCommandType_ClearFocus = 1;

    public static class ImmersiveModelTypeForIdParam{
        /**
         * Follows an in and out pattern: the caller fills inModelID, and outModelType and
         * outSuccess hold the result.
         */
        public long inModelID;
        public int outModelType;
        public boolean outSuccess;
    }

    public static class ImmersiveWeather{
        /**
         * Two colour strings, an icon url, a long time and style id, and int temperature and
         * condition id.
         */
        public boolean isCurrent;
        public String colorFrom;
        public String colorTo;
        public String iconUrl;
        public long predictTime;
        public long styleID;
        public int temperature;
        public int conditionId;
    }

    public static class ImmersiveStyle{
        /**
         * Two colour strings, icon and share urls, a style name and a long style id.
         */
        public boolean isCurrent;
        public String colorFrom;
        public String colorTo;
        public String iconUrl;
        public String shareUrl;
        public String styleName;
        public long styleID;
    }

    public static class ImmersiveFeedInfo {
        /**
         * POI name, id and image url with a long model id and a double latitude and longitude.
         */
        public String poiName;
        public String poiId;
        public String imageUrl;
        public long modelId;
        public double lat;//纬度
        public double lon;//经度
    }

    // 专题缩放系数 start
    public static final long ImmersiveScaleType_Normal = 0;
    /**
     * Scale type codes 0 and 1; the ImmersiveScale.type comment gives 1 as the detailInfo format
     * and any other value as the default format.
     */
    public static final long ImmersiveScaleType_Detail = 1;
    public static class ImmersiveScale{
        /**
         * from, to and step are floats starting at 0; detailInfo is a string.
         */
        public int type;        // 1：detailInfo格式，其余：默认scale格式
        public float from;
        public float to;
        public float step;
        public String detailInfo;
    }
    // 专题缩放系数 end

    public static class ActiveImmersiveModelInfoEvent{
        /**
         * eventType starts at 8005, the value of VMapEventActiveSetImmersiveModelInfo.
         */
        public int eventType = 8005;

        public String modelName;
        public long sessionId;//会话ID
        public int modelType;   //后台
        public int modelState;//模型状态
        public long modelID;
        public String shareUrl;
        public String poiId;
        public int modelSize;   //文件大小0K
        public int modelArea;   //模型面积 单位m^2

        public ArrayList<ImmersiveStyle> styles;//后台返回数据
        public ArrayList<ImmersiveWeather> weathers; //后台返回数据
        public ArrayList<ImmersiveFeedInfo> feedList; //后台返回数据

        public String extendInfo;
        public int motionType;

        public PointCoord position; //模型位置
        public float minZoom;//最小地图级别
        public float maxZoom;//最大地图级别
        public float minPitch;//最小俯仰角
        public float maxPitch;//最大俯仰角
        // 控制天气热区是否展开与收起
        public boolean isWeathersExpand;
        // 专题缩放系数
        public ArrayList<ImmersiveScale> scales;
    }

    public static class ActiveImmersiveRulerScaleEvent{
        /**
         * eventType starts at 8006, the value of VMapEventActiveSetImmersiveRulerScale; scale
         * starts at 0.
         */
        public int eventType = 8006;
        public float scale = 0;
    }

    /**
     * Executor code 0; AnimationExecutorType_Overlay further down is 1.
     */
    public static final long AnimationExecutorType_SmartPoi = 0;

    public static class SpecialAnimationPoiInfo{
        /**
         * Identifies a POI by its id string alone.
         */
        public String poiId;
    }


    /**
     * State change codes run 0 to 3.
     */
    public static final long AnimationStateChange_Error = 0;
    public static final long AnimationStateChange_Repeated = 1;
    public static final long AnimationStateChange_Begin = 2;
    public static final long AnimationStateChange_End = 3;

    /**
     * Animation state codes 0 and 1.
     */
    public static final long AnimationState_Invalid = 0;
    public static final long AnimationState_Click = 1;
    public static class ActiveSpecialAnimationStateChange{
        /**
         * The same five fields, in the same order, appear in SpecialAnimationInfo; the overlay
         * field is spelled overlatyInfo.
         */
        public int executorType;
        public SpecialAnimationPoiInfo poiInfo;
        public SpecialAnimationOverlayInfo overlatyInfo;
        public int changeState;
        public int type;
    }

    public static class SpecialAnimationInfo{
        /**
         * Field-for-field the same as ActiveSpecialAnimationStateChange.
         */
        public int executorType;
        public SpecialAnimationPoiInfo poiInfo;
        public SpecialAnimationOverlayInfo overlatyInfo;
        public int changeState;
        public int type;
    }

    //沉浸式引擎消息 end


    public static final long ZoomWithAllAxis = 0;
    /**
     * Zoom axis codes run 0 to 3.
     */
    public static final long ZoomWithXAxis = 1;
    public static final long ZoomWithYAxis = 2;
    public static final long ZoomWithZAxis = 3;

    //地图旋转模式
    public static final long RotateModeNone = 0;     //不跟随旋转
    /**
     * Rotate modes run 0 to 6; PointItemProperties.rotateMode defaults to 0, RotateModeNone.
     */
    public static final long RotateModeMap = 1;      //跟随地图旋转
    public static final long RotateModeX = 2;        //跟随X轴旋转
    public static final long RotateModeZ = 3;        //跟随Z轴旋转
    public static final long RotateModeXZ = 4;        //跟随XZ轴旋转
    public static final long RotateModeZ_FOLLOW_SELF = 5;        //跟随Z轴旋转,自身分辨率大小
    public static final long RotateModeFaceCamera = 6;        //以地图视角的方向为+Y轴

    public static class RouteCarPosition{
        /**
         * The four index and scale fields start at -1, matching RouteItemProperties.
         */
        public int layerId = -1;
        public int itemId = -1;
        public int index2d = -1;
        public int index3d = -1;
        public double scale2d = -1;
        public double scale3d = -1;
    }

    //聚焦处理能力
    public static final long AnimationExecutorType_Overlay = 1;
    /**
     * Identifies an overlay by layer and item id, both -1 until set; AnimationExecutorType_Overlay
     * is 1.
     */
    public static class SpecialAnimationOverlayInfo{
        public int layerId = -1;
        public int itemId = -1;
    }
    /**
     * Same values as the TRANS_ANIMATION_FORBID constants: 0, 2, 4, 8 and 65535.
     */
    public static final long TransAnimationForbidNone = 0;
    public static final long TransAnimationForbidTextMove = 1 << 1;
    public static final long TransAnimationForbidShapeMove = 1 << 2;
    public static final long TransAnimationForbidIconMove = 1 << 3;
    public static final long TransAnimationForbidAll = 65535;
    //end 聚焦处理能力

    public static final long GIS_TYPE_DEFAULT = 0;
    /**
     * GIS type codes run 0 to 3.
     */
    public static final long GIS_TYPE_MOUNTAIN = 1;//shp层肯定叫图层ID 不需要重复叫layer了
    public static final long GIS_TYPE_FOUCESPOI = 2;
    public static final long GIS_TYPE_HEATPOI = 3;


    //沉浸式逻辑 start
    public static final long ImmersivenActionType_Scheme = 6;
    /**
     * Action codes run 1 to 9 but are declared out of numeric order; ImmersiveStyleInfo.nAction
     * defaults to -1, which matches none of them.
     */
    public static final long ImmersivenActionType_Enter = 1;    //进入沉浸式模型的方式
    public static final long ImmersivenActionType_Exit = 2;     //退出沉浸式模型的方式
    public static final long ImmersivenActionType_UpdateStyle = 3;      //沉浸式主引擎切换style的顺序
    public static final long ImmersivenActionType_UpdateTime = 5;    //沉浸式主引擎切换时间的顺序
    public static final long ImmersivenActionType_SetLoaderModelID = 7;      //主线程初始化时, 先更新loader, 再执行enterCenterMode, 通知子线程提前挂载
    public static final long ImmersivenActionType_ForceEnter = 8;      //先锁定引擎状态
    public static final long ImmersivenActionType_FeedMove = 4;      //底部feed展开时地图中心移动
    public static final long ImmersivenActionType_PoiSwitch = 9;      // poi切换

    public static class ImmersiveStyleInfo {
        /**
         * nAction, nStyle and nWeather start at -1; flySwitch and poiSwitch start true; nModelID
         * is a long.
         */
        public int nAction = -1;    //软操作类型, 目前只有进入和退出, 使用ImmersivenActionType_Enter和ImmersivenActionType_Exit
        public int nStyle = -1;     //style ID
        public int nWeather = -1;   //天气的conditionID
        public int nModelType;
        public boolean flySwitch = true;    //动画结束切换
        public boolean poiSwitch = true;     //是否跳转sence（收缩后体验跳转sence）
        public int from;
        public float progress;
        public String poiId; // 动画附加参数
        public long nModelID;
    }

    /**
     * Switch codes run 0 to 2; ImmersiveSwitchInfo.nType starts at -1, matching none of them.
     */
    public static final long ImmersivenSwitchType_Default = 0;
    public static final long ImmersivenSwitchType_PinchZoom = 1;
    public static final long ImmersivenSwitchType_SaveBitmap = 2;

    public static class ImmersiveSwitchInfo{
        /**
         * Both ints start at -1.
         */
        public int nType = -1;
        public int nValue = -1;
    }

    public static class ImmersiveCmdInfo{
        /**
         * nType starts at -1; param is a string.
         */
        public int nType = -1;
        public String param;
    }
    //沉浸式逻辑 end

    //精细模型 start
    public static class FocusControlConfigParam {
        /**
         * An int flag, two id strings and a position that starts null.
         */
        public int opFlag;//底层callback事件ID
        public String sceneId;//工具url生成（见接口）
        public String poiId;//选择的traffictask上报id（见接口）
        public PointCoord position;
    }

    public static class FineModelCoordParam {
        /**
         * The caller fills inCoord, and outIsExist holds the result.
         */
        public PointCoord inCoord;//左后一个元素是mercator超界 碰撞相关
        public boolean outIsExist;//进行包围盒判断
    }
    //精细模型 end

    //设置poi自定义碰撞参数 start
    public static class PoiCollisionAttributeParam {
        /**
         * state defaults to 1; type and enlargeSize start at 0.
         */
        public int state = 1;//碰撞参数 1自定义方式 2显示隐藏方式
        public int type;//1第三方 2widget
        public int enlargeSize;//碰撞检测范围，也用于显示隐藏跨magic动画图片大小的遮挡，考虑到之后可能的动画偏移因此有镜像
    }
    //设置poi自定义碰撞参数 end

    public static class IndoorInfoActives {
        /**
         * Wraps a list of IndoorInfoActive.
         */
        public ArrayList<IndoorInfoActive> infoActives; //InfoActive数组
    }

    public static class IndoorInfoActive {
        /**
         * An indoor id string with a list of collision tiles.
         */
        public String indoorId;
        public ArrayList<IndoorCollisionTile> collisionTiles; //碰撞图片
    }

    public static class IndoorCollisionTile {
        /**
         * tileId is a long; buildingIds is a raw ArrayList, so reads need a cast.
         */
        public long tileId;
        public ArrayList buildingIds; //碰撞图片id
    }

    //mapboundinfo
    public static class MapBound{
        /**
         * Double edges in top, left, bottom, right order, all 0 by default.
         */
        public double top;
        public double left;
        public double bottom;
        public double right;
    }

    /**
     * Animation source codes run 0 to 5.
     */
    public static final long ANIMATION_SOURCE_UNKNOWN = 0;
    public static final long ANIMATION_SOURCE_MAPMODULE = 1;
    public static final long ANIMATION_SOURCE_MAPBASE = 2;
    public static final long ANIMATION_SOURCE_VMAP = 3;
    public static final long ANIMATION_SOURCE_HORUS = 4;
    public static final long ANIMATION_SOURCE_LANE = 5;


    public static class AnimationSceneChangeInfo{           //场景切换动画参数
        /**
         * maplevel, mapAngle and cameraDegree start at the invalid sentinels -9999 converted to
         * float; duration defaults to 400; isBezier and clear start false.
         */
        public int animationId;         //主键id
        public int animationSource;     //动画发起方，unused now
        public PointCoord mapCenter;   //地图中心点
        public MapProjectionCenter mapProjectCenter;   //地图投影中心点
        public float maplevel = invalidZoomLevel;            //地图比例尺级别
        public float mapAngle = invalidRollAngle;            //地图旋转角度
        public float cameraDegree = invalidPitchAngle;        //地图视角角度（俯仰角度）
        public float carLocationDirectSize;      //地图轴（轴线夹角度数）平行于小车运动方向场景下，保持度数不变
        public long duration = 400;                   //执行动画时长,多段动画总时长
        public boolean isBezier;                  //是否需要贝塞尔
        public boolean clear;                      //是否清除此条动画
    }

    public static class AnimationViewPivotGroupInfo{           //场景切换动画参数
        /**
         * Same camera fields as AnimationSceneChangeInfo but with a view pivot, plus a segmented
         * switch, four segment descriptions and interpolator settings with factor 1.
         */
        public int animationId;         //主键id
        public int animationSource;     //动画发起方，unused now
        public PointCoord mapPoint;     //地图中心点
        public MapViewPivot mapViewPivot;   //支点中心
        public float maplevel = invalidZoomLevel;            //地图比例尺级别
        public float mapAngle = invalidRollAngle;            //地图旋转角度
        public float cameraDegree = invalidPitchAngle;        //地图视角角度（俯仰角度）
        public long duration = 400;               	//执行动画时长,多段动画总时长
        public boolean turnOnSegmented;			//是否使用分段动画
        public AnimationSegmentedInfo scaleSegmentedInfo;		//比例尺分段动画
        public AnimationSegmentedInfo pitchSegmentedInfo;		//俯仰角分段动画
        public AnimationSegmentedInfo rollSegmentedInfo;		//旋转角分段动画
        public AnimationSegmentedInfo TransSegmentedInfo;		//平移分段动画
        public int interpolatorType;										//插值器运行方式
        public float interpolatorFactor = 1;							//插值器系数
        public boolean clear;					//是否清除此条动画
    }

    public static class AnimationGroupInfo{           //场景切换动画参数
        /**
         * Identical to AnimationViewPivotGroupInfo except that it uses mapCenter and
         * mapProjectCenter in place of the map point and view pivot.
         */
        public int animationId;         //主键id
        public int animationSource;     //动画发起方，unused now
        public PointCoord mapCenter;   //地图中心点
        public MapProjectionCenter mapProjectCenter;   //地图投影中心点
        public float maplevel = invalidZoomLevel;            //地图比例尺级别
        public float mapAngle = invalidRollAngle;            //地图旋转角度
        public float cameraDegree = invalidPitchAngle;        //地图视角角度（俯仰角度）
        public long duration = 400;               	//执行动画时长,多段动画总时长
        public boolean turnOnSegmented;			//是否使用分段动画
        public AnimationSegmentedInfo scaleSegmentedInfo;		//比例尺分段动画
        public AnimationSegmentedInfo pitchSegmentedInfo;		//俯仰角分段动画
        public AnimationSegmentedInfo rollSegmentedInfo;		//旋转角分段动画
        public AnimationSegmentedInfo TransSegmentedInfo;		//平移分段动画
        public int interpolatorType;										//插值器运行方式
        public float interpolatorFactor = 1;							//插值器系数
        public boolean clear;					//是否清除此条动画
    }

    public static class AnimationSegmentedInfo{           //分段动画参数
        /**
         * duration defaults to 400; interpolator starts null.
         */
        public long duration = 400;               	//执行动画时长
        public AnimationInterpolator interpolator;	    //插值器运行方式
    }

    public static class AnimationInterpolator{           //插值器
        /**
         * A long type code with two FloatPoint control points, both null by default.
         */
        public long type;               	//插值器类型
        public FloatPoint pointC1;			//控制点
        public FloatPoint pointC2;
    }

    public static class ViewByPointsParam{
        /**
         * points starts null; levels 3 to 20; isNeedAnimation is an int; pitchAngle starts at
         * invalidPitchAngle converted to float.
         */
        public ArrayList<PointCoord> points;        //点集合数据
        public float minLevel = 3;                //就是算路结果控制最小级别
        public float maxLevel = 20;               //就是算路结果控制最大级别
        public RectStyle viewRect;
        public int isNeedAnimation;
        public PointCoord centerPoint;
        public float pitchAngle = invalidPitchAngle;
    }

    public static class CoordConvertParam{
        /**
         * The caller fills inCoord, and outCoord holds the converted point.
         */
        public PointCoord inCoord;
        public PointCoord outCoord;
    }

    //按矩形计算级别时的取值方式
    public static final long VMapZoomInRectCalFlagCalToMiddle = 0;
    /**
     * Calculation flags run 0 to 2; ZoomInRectParam.inCalFlag starts at 0, which equals
     * VMapZoomInRectCalFlagCalToMiddle.
     */
    public static final long VMapZoomInRectCalFlagCalToMax = 1;
    public static final long VMapZoomInRectCalFlagCalToMin = 2;

    public static class ZoomInRectParam{
        /**
         * Inputs are a MapBound and a RectStyle; outZoomLevel starts at 3.
         */
        public MapBound inLonlatRect;
        public RectStyle inViewRect;
        public int inCalFlag;
        public float outZoomLevel = 3;
    }

    /**
     * Theme status codes run 0 to 3; MapThemeResQueryReturn.resStatus starts at 0,
     * MAP_THEME_STATUS_INVALID.
     */
    public static final long MAP_THEME_STATUS_INVALID = 0;
    public static final long MAP_THEME_STATUS_AVAILABLE = 1;
    public static final long MAP_THEME_STATUS_REQUESTING = 2;
    public static final long MAP_THEME_STATUS_REQFAILURE = 3;

    public static class MoveLonlatToViewPivoInfo  {           //屏幕上的比例
        /**
         * Pivot fields start at -1 and lon and lat at invalidCoord, so an untouched instance holds
         * only sentinels.
         */
        public float viewPivotX = -1;
        public float viewPivotY = -1;
        public double lon = invalidCoord;//地图中心点。经纬度坐标系
        public double lat = invalidCoord;
    }

    //Map Skin Resource Manager //BEGIN
    public static class MapThemeResQueryParam{              //查询时输入参数
        /**
         * Holds the theme id to query, a string.
         */
        public String themeId;
    }
    public static class MapThemeResQueryReturn{             //查询时输出参数
        /**
         * The cast is needed because the status constants are long.
         */
        public int resStatus = (int) MAP_THEME_STATUS_INVALID;                //查询资源状态
    }
    public static class MapThemeResQueryInfo{
        /**
         * Pairs one query input with one output slot; both start null.
         */
        public MapThemeResQueryParam input;
        public MapThemeResQueryReturn output;
    }

    public static class MapThemeResRequestParam{            //请求时输入参数
        /**
         * Request inputs: the theme id and an extension string.
         */
        public String themeId;
        public String themeExtInfo;         //备用扩展备用新加项，切记使用
    }
    public static class MapThemeResRequestReturn{           //请求时输出参数
        /**
         * resRequestId is an int starting at 0.
         */
        public int resRequestId;
    }
    public static class MapThemeResRequestInfo{
        /**
         * Pairs one request input with one output slot; both start null.
         */
        public MapThemeResRequestParam input;
        public MapThemeResRequestReturn output;
    }

    public static class MapThemeInfo{
        /**
         * A theme id with its parameter string.
         */
        public String themeId;              //换肤ID
        public String themeParams;          //换肤参数
    }
    //Map Skin Resource Manager //END

    //Follow Gps animation //BEGIN
    public static final long FollowGpsPosition = 0;                 //轨迹点
    /**
     * Position is 0 and so carries no bit, while Angle, Reduis, LineBegPoint and LineEndPoint are
     * 1, 2, 4 and 8; their OR is 15.
     */
    public static final long FollowGpsAngle = 1;                    //角度
    public static final long FollowGpsReduis = 2;                   //跟随半径
    public static final long FollowGpsLineBegPoint = 4;             //线始点
    public static final long FollowGpsLineEndPoint = 8;             //线终点
    //Follow Gps animation //END



    //专题模式
    public static final long MODE_2D = 1;    //2D模式
    /**
     * MODE_2D_AND_3D is 3, equal to MODE_2D | MODE_3D.
     */
    public static final long MODE_3D = 2;    //3D模式
    public static final long MODE_2D_AND_3D = 3;    //2D加3D模式(地图专用)
    public static class SmartMapVisibleParam{              //查询时输入参数
        /**
         * A visibility flag keyed by a scene string.
         */
        public boolean bIsVisible;
        public String sceneKey;
    }
    public static class SmartMapOverViewParam{              //查询时输入参数
        /**
         * An animation flag with a view rectangle that starts null.
         */
        public boolean bNeedAnimation;
        public RectStyle viewRect;
    }
    public static class SmartMapOpenlayerParam{              //查询时输入参数
        /**
         * openlayerId starts at -1, with a visibility flag and a scene key.
         */
        public int openlayerId = -1;
        public boolean bIsVisible;
        public String sceneKey;
    }
    public static class SmartMapFilterItemParam{              //查询时输入参数
        /**
         * Three strings; jsonData is passed through as text.
         */
        public String sceneKey;
        public String jsonData;          //json数据，方便数据透传
        public String featureCode;
    }
    public static class SmartMapCompoundSwitchActionParam{
        /**
         * isOn starts false; smartMapScenes is a raw ArrayList, while smartMapFeatureCodes holds
         * SmartMapSelectedParam.
         */
        public boolean isOn;
        public String styleFeature;         //书写样式标注特殊编码;
        public String business;         //书写场景标注特殊编码;
        public ArrayList smartMapScenes;          //涉及底图folder列表（比例尺相关）
        public ArrayList<SmartMapSelectedParam> smartMapFeatureCodes;     //涉及底图folder列表（比例尺不相关）
    }

    public static class SetSearchedSubwaysParam{
        /**
         * Wraps a list of SubwayId holders, each holding one long.
         */
        public ArrayList<SubwayId> subwayIds;
    }

    public static class SubwayId{
        public long subwayId;
    }

    public static class SmartMapSelectedParam{              //查询时输入参数
        /**
         * A scene key with a string value.
         */
        public String sceneKey;
        public String value;
    }

    public static class SmartMapCleanCacheParam{              //查询时输入参数
        /**
         * Holds only a scene key.
         */
        public String sceneKey;
    }

    public static class SmartMapAlphaParam{              //透明度输入参数
        /**
         * A scene key with a float value.
         */
        public String sceneKey;
        public float value;
    }

    public static class SmartMapSetTimeLineAnimationStateParam{
        /**
         * A scene key with a string state value.
         */
        public String sceneKey;
        public String value;            //string类，动画状态值
    }

    public static class WiaParam{
        /**
         * layerId is a long starting at -1; isVisible starts true.
         */
        public int type;
        public String sceneKey;
        public String jsonData;
        public long layerId = -1;
        public boolean isVisible = true;
    }


    public static class AddPoiFilterParam{
        /**
         * Position, anchor and float size, levels 3 to 20, and filterType 1.
         */
        public String key;
        public double lon;
        public double lat;
        public int anchor;
        public float w;
        public float h;
        public float minLevel = 3;
        public float maxLevel = 20;
        public int filterType = 1;      //1.切图式 2.canvas式 3.虚拟式
    }

    //AOI 跨MAGIC 动画
    public static final long ANIMATION_ITEM_INVALID = 0;
    /**
     * Item animation codes 0 and 3.
     */
    public static final long ANIMATION_ITEM_TRANSLATION = 3;

    public static class AnimationPointItemMoveInfo  {
        /**
         * layerId and itemId start at -1; duration is a double and coordinates starts null.
         */
        public int layerId = -1;
        public int itemId = -1;
        public float angle;                   //角度
        public boolean isBillboard;             //是否是Billboard显示形式
        public boolean isAutoRotae;           //自动跟随
        public double duration;
        public ArrayList<PointCoord> coordinates;
    }

    public static class AnimationLabelItemProperites  {
        /**
         * All flags start false and priority at 0.
         */
        public boolean visible;             //开启和关闭
        public int priority;
        public boolean isFocus;   //controlled isFocus  影响碰撞边框置换   影响缩放中心点移动
        public boolean isHook;    //controlled isHook
        public boolean isDeepHasPoiFilter;
        public boolean isLottieHasPoiFilter;
    }

    //动画触发方式
    public static final long AnimationTriggerImmediately = 0;
    /**
     * AnimationTriggerImmediately is 0, then TriggerNone to TriggerSmartMap are 1, 2, 4, 8, 16 and
     * 32, each a single bit. TriggerAll is 1024, a separate bit rather than their OR of 63.
     */
    public static final long TriggerNone = 1;
    public static final long TriggerThirdLabel = 2;
    public static final long TriggerOverlay = 4;
    public static final long TriggerOpenLayer = 8;
    public static final long TriggerCard = 16;
    public static final long TriggerSmartMap = 32;
    public static final long TriggerAll = 1024;

    public static class AnimationDesc  {
        /**
         * A name with an int timing that starts at 0.
         */
        public String name;
        public int timing = 0;
    }

    public static class AnimationLabelStatus {
        /**
         * Four AnimationDesc slots, all null by default.
         */
        public AnimationDesc normalFadeIn;         //正常淡入
        public AnimationDesc normalFadeOut;        //正常淡出
        public AnimationDesc focusFadeIn;          //聚焦淡入
        public AnimationDesc focusFadeOut;         //聚焦淡出
    }

    public static class AnimationLabelItem  {
        /**
         * itemId -1; holds either or both of a deep item and a lottie item, each with its own
         * status set.
         */
        public int itemId = -1;
        public AnimationLabelItemProperites properties;
        public AnimationLabelStatus deepItemStatus;
        public AnimationLabelStatus lottieItemStatus;
        public DeepItem deepItem;
        public LottieItem lottieItem;
    }

    public static class AnimationLabelInfoProperites  {
        /**
         * No explicit defaults, so visible and clickable start false and the level bounds 0,
         * unlike the 3 to 20 defaults of the other Properties classes.
         */
        public boolean visible;             //开启和关闭
        public int mainPriority;
        public int subPriority;
        public float maxLevel;
        public float minLevel;
        public boolean clickable;            //是否可点击
        public String bizFeatureCode;            // 业务类型
        public int adviseFps;
        public ArrayList<CardStyleRes> cardStyles;
    }

    public static class AnimationLabelInfo  {
        /**
         * Follows the shared layer shape with AnimationLabelItem entries.
         */
        public int layerId = -1;
        public String type;
        public AnimationLabelInfoProperites properties;
        public ArrayList<AnimationLabelItem> items;
    }

    /**
     * Reason codes run 1 to 7; none is 0.
     */
    public static final long CLR_LOW_BATTERY = 1;       // 低电量（< 3%)
    public static final long CLR_POWER_DOWN = 2;        // 电量耗尽，自动关机前
    public static final long CLR_HIGH_TEMPERATURE = 3; // 手机温度非常高
    public static final long CLR_HIGH_CPU = 4;          // Devices’ CPU is extremely high
    public static final long CLR_HIGH_MEMORY = 5;       // Devices’ MEMORY is extremely high
    public static final long CLR_BUSINESS = 6;          // 一些业务需要主动降低帧率
    public static final long CLR_OTHER = 7;          // 其它

    /**
     * Follow-route mode codes run 0 to 3.
     */
    public static final long FOLLOW_ROUTE_MODE_UNKNOWN = 0;                 // 未知
    public static final long FOLLOW_ROUTE_MODE_NORMAL = 1;                  // 初始
    public static final long FOLLOW_ROUTE_MODE_HEADRUP = 2;                 // 正向
    public static final long FOLLOW_ROUTE_MODE_BACKSIDE = 3;                // 背向

    /**
     * A single code, 8.
     */
    public static final long AfterLottieFocusFadeOut = 8;                // fadeOut完事

    public static class MapCustomResourcePathInfo  {
        /**
         * A path string with an int type.
         */
        public String resPath;                      //资源路径
        public int resType;                  //资源类型
    }

    public static class SkyBoxInfo  {
        /**
         * An int resource id with two flags, both false by default.
         */
        public int resID;                      //资源ID
        public boolean is3DRes;                  //是否3D资源
        public boolean isOn;
    }

    public static class BuildingAnimationInfo{
        /**
         * alpha, isAnimationOn and stepValue have no explicit defaults, so they start at 0, false
         * and 0 even where the comments describe other defaults.
         */
        public int alpha;            //0 不显示白模 255（默认值）显示白模
        public boolean isAnimationOn;//true 开启动画（默认）       false 关闭动画
        public int stepValue;       //finger step data 手指动画步长, 默认到0.2传1  相对于 MAXVALUE 255, 带入DSL的也要按这个接口
    }

    //线两侧
    public static final long SIDE_RIGHT = 0;
    /**
     * Side codes run 0 to 2, with SIDE_BOTH as its own value rather than an OR.
     */
    public static final long SIDE_LEFT = 1;
    public static final long SIDE_BOTH = 2;

    public static class PolylineSmoothParam{
        /**
         * width is a float and side an int; isSmooth starts false.
         */
        public float width;            //线宽像素
        public int side;                  //double side
        public boolean isSmooth;            //是否平滑
    }

    public static class CalcInputPoint2DCoords{
        /**
         * A pivot point, a polygon as a Point2DCoord list and a smoothing parameter; all start
         * null.
         */
        public Point2DCoord pivot;
        public ArrayList<Point2DCoord> polygon;
        public PolylineSmoothParam polygonSmoothPar;
    }

    public static class CalcOutPutPoint2DCoord{
        /**
         * Holds one output point.
         */
        public Point2DCoord intersection;
    }

    public static class CalcOutPutIsPointInPolygon{
        /**
         * Holds one output flag.
         */
        public boolean isIn;
    }

    public static class CalcLowestYIntersectInfo{
        /**
         * Pairs shared polygon input with an intersection output slot.
         */
        public CalcInputPoint2DCoords input;
        public CalcOutPutPoint2DCoord output;
    }

    public static class CalcIsPointInPolygonInfo{
        /**
         * Pairs the same input type with a point-in-polygon result slot.
         */
        public CalcInputPoint2DCoords input;
        public CalcOutPutIsPointInPolygon output;
    }

    public static class CalcInputMapBound{
        /**
         * A 2D bound with four int margins.
         */
        public MapBoundPoint2DCoord mapPoint2DBound;
        public int leftSpace;
        public int rightSpace;
        public int topSpace;
        public int bottomSpace;
    }

    public static class CalcOutPutMapPosture{
        /**
         * mapLevel starts at invalidZoomLevel widened to double, -9999.0.
         */
        public Point2DCoord mapCenter;
        public double mapLevel = invalidZoomLevel;
    }

    public static class CalcMapPostureForMapBoundinfo{
        /**
         * Pairs the bound input with the posture output slot.
         */
        public CalcInputMapBound input;
        public CalcOutPutMapPosture output;
    }


    public static class MapPostureInfo  {
        /**
         * Fields prefixed input are read and those prefixed out are written; useCurMapPosture
         * starts false.
         */
        public PointCoord inputOldMapCenter;
        public MapProjectionCenter inputOldprojectionCenter;
        public MapProjectionCenter inputNewProjectionCenter;
        public boolean useCurMapPosture;                  //入参1，是否使用当前视角的Pitch和Roll，true:开启，false:关闭
        public PointCoord outNewMapCenter;                   //经行机型变化后输出新的MapCenter
        public float outPitchAngle;                       //输出新的俯仰角
    }

    public static class SpmInfo{
        /**
         * A list of RectStyle, null by default.
         */
        public ArrayList<RectStyle> filterRects;        //spm坐标
    }

    //引擎主动事件
    public static final long VMapEventActiveSubway = 8000;
    /**
     * Event codes run 8000 to 8007; the eventType defaults of the Active event classes below use
     * the matching values.
     */
    public static final long VMapEventActiveScenic = 8001;
    public static final long VMapEventActiveIndoor = 8002;
    public static final long VMapEventActiveIndooParkingPreLoad = 8003;
    public static final long VMapEventActiveIndooParkingShow = 8004;
    public static final long VMapEventActiveSetImmersiveModelInfo = 8005;
    public static final long VMapEventActiveSetImmersiveRulerScale = 8006;
    public static final long VMapEventActiveSpecialAnimationStateChange = 8007;

    public static class ActiveSubwayEvent{
        /**
         * eventType starts at 8000, VMapEventActiveSubway; subWayIds is a raw ArrayList.
         */
        public int eventType = 8000;

        public ArrayList subWayIds;                   //所有地铁ID
    }

    public static class ActiveScenicEvent{
        /**
         * eventType starts at 8001, VMapEventActiveScenic; the has-fields are ints, not booleans.
         */
        public int eventType = 8001;

        public String aoiBusinessId;                  //自动触发必须项
        public int routeNum;                  //路线总数
        public int hasRoute;                  //是否有3D路线
        public int hasGuideMap;                  //是否有2D构建地图（作为独立动画切换）
        public int hasGuideVoice;                  //是否有导览语音
        public int hasWidget;                          //环境光口 + 景区LOGO
        public int hasFootPrint;
        public int hasThermal;                   //是否有热力图
        public int hasScenicHDMap;                   //是否有景区高清地图
        public int hasScenicHDMapData;                   //是否有景区高清地图数据
    }

    public static class ActiveIndoorEvent{
        /**
         * eventType starts at 8002, VMapEventActiveIndoor; the floor lists are raw ArrayLists.
         */
        public int eventType = 8002;

        public String poiid;                   //封装虚拟地库数据用
        public String cnName;                   //封装虚拟地库数据用
        public String enName;                   //封装虚拟地库数据用
        public ArrayList floorNonas;                   //封装虚拟地库数据用
        public ArrayList floorIndexs;                   //封装虚拟地库数据用
        public ArrayList floorNames;                   //封装虚拟地库数据用
        public ArrayList parkFloorIndexs;                      //停库楼层
        public int activeFloorIndex;                      //开启楼层
        public String activeFloorName;                      //开启楼层
        public int numberofFloor;                   //封装虚拟地库数据用
        public int numberofParkFloor;                   //停库数量用
        public String buildingTypes;                   //建筑分类
        public float buildingZoom;
    }

    public static class ActiveIndoorParkingPreLoadEvent{
        /**
         * eventType starts at 8003, VMapEventActiveIndooParkingPreLoad.
         */
        public int eventType = 8003;

        public String poiid;                    //封装虚拟地库数据用
        public boolean loadState;               //true主动加载，false主线程主动释放
    }

    public static class ActiveIndoorParkingShowEvent{
        /**
         * eventType starts at 8004, VMapEventActiveIndooParkingShow.
         */
        public int eventType = 8004;

        public String poiid;                    //封装虚拟地库数据用
        public boolean showState;               //true主动加载，false主动释放
    }

    public static class ActiveIndoorBuildingParam{
        /**
         * A POI id with a floor index and name.
         */
        public String poiID;
        public int floorIndex;
        public String floorName;
    }

    public static class IndoorParkingBuildingItem{
        /**
         * A POI id with an int floor count.
         */
        public String poiId;
        public int showFloor;       //显示到第几层
    }

    public static class ActiveIndoorParkingBuildingInfo{
        /**
         * A list of parking building items with one show flag.
         */
        public ArrayList<IndoorParkingBuildingItem> activeParam;       //显示界面参数
        public boolean show;        //显示/隐藏
    }

    public static class MapScreenAdapterParamInfo{
        /**
         * Screen size, viewport rectangle, four hidden edges and a projection centre, all 0 by
         * default.
         */
        public int type;
        public int screenWidth;                 //整体图宽
        public int screenHeight;                //整体图高
        public int viewPortX;                   //当前视图的窗口位置
        public int viewPortY;                   //当前视图的窗口位置
        public int viewPortW;                   //当前视图的窗口位置
        public int viewPortH;                   //当前视图的窗口位置
        public int viewEdgeLeft;                //左侧不可见区域
        public int viewEdgeRight;               //右侧不可见区域
        public int viewEdgeTop;                 //顶侧不可见区域
        public int viewEdgeBottom;              //双侧不可见区域
        public float projectionCenterX;         //取中器中心X轴
        public float projectionCenterY;         //取中器中心Y轴
    }

    public static class PreLoadIndoorParkingInfo{
        /**
         * poiId is a raw ArrayList, despite the singular name.
         */
        public ArrayList poiId;
    }

    public static class IndoorParkingHighLight{
        /**
         * pidList is a raw ArrayList; buildingId and floorIndex identify the floor.
         */
        public ArrayList pidList;
        public String buildingId;
        public int floorIndex;
    }

    public static class AIGCScreenRect  {
        /**
         * A screen rectangle with a key string.
         */
        public RectStyle screenRect;
        public String key;
    }

    public static class AIGCFocusData  {
        /**
         * moveMap starts true and state 0.
         */
        public String dataId;
        public String key;
        public boolean moveMap = true; //不响应信息透出
        public int state;//（0 cancel 1 normal 2 poi）
    }

    public static class AIGCPlayVideoParam  {
        /**
         * videoMode starts at 0 and loopTimes at -1.
         */
        public int videoMode;//0语音 1视频
        public int loopTimes = -1;//循环次数 （-1无限循环）
        public String videoUrl;//视频url
        public String key;
    }

    public static class AIGCRemoveVideoParam  {
        /**
         * Holds only a key.
         */
        public String key;
    }


    public static class AIGCDataBuffer  {
        /**
         * A data string with its key.
         */
        public String dataBuffer;
        public String key;//（原始透出的id）
    }


    public static class AIGCAddDataBufferInfo  {
        /**
         * Like AIGCDataBuffer, plus focusIds as a raw ArrayList, moveMap true and state 0.
         */
        public String dataBuffer;
        public String key;//（原始透出的id）
        public ArrayList focusIds;
        public boolean moveMap = true;
        public int state;//（0 cancel 1 normal 2 poi）
    }

    public static class SocialCheckInData {
        /**
         * A POI id, a count, style keys and three strings.
         */
        public String poiId;
        public int checkInCount;
        public int mainKey;
        public int subKey;
        public String dataJson;
        public String effectVideoUrl;
        public String particleUrl;
    }

    public static class SocialCheckInWrapperData {
        /**
         * paramsKey and paramsValue are parallel raw ArrayLists; transAnimationAbility is a long.
         */
        public int guid;
        public int type;
        public int mainKey;
        public int subKey;
        public String brand;
        public String ttag;
        public int styleState;
        public boolean isCollision;
        public long transAnimationAbility;
        public PointCoord position;
        public ArrayList paramsKey;
        public ArrayList paramsValue;
    }

    public static class SocialCheckClusterGroup {
        /**
         * minDistance 50 and zoom 3 to 20 by default; itemsData holds inputs and resultData a
         * single combined entry.
         */
        public int elementsLayerId;
        public int minDistance = 50;
        public int minZoom = 3;
        public int maxZoom = 20;
        public ArrayList<SocialCheckInWrapperData> itemsData;
        public SocialCheckInWrapperData resultData;
    }


    public static class ZoomInAreaRadiusParam{
        /**
         * Inputs are prefixed in and the result is outZoomLevel.
         */
        public PointCoord inAreaCenter;//屏幕中心，作为计算点
        public double inSreeenRadius;//屏幕半径
        public double inMercatorRadius;//主观拼接的MERCATOR半径
        public double outZoomLevel;
    }

    public static class MeterLenParam{
        /**
         * Inputs are inZoomLevel and inScreenLen; outMeterLen holds the result.
         */
        public float inZoomLevel;//相邻两个像素 计算米片用
        public double inScreenLen;                 //屏幕坐标
        public double outMeterLen;                   //输出米长度
    }

    public static class CollisionDefinitionParam                         //多层碰撞规则组
    {
        /**
         * Holds separate lists for the two rule models, both null by default.
         */
        public ArrayList<CollisionDefinition> collisionDefParam;         //3维碰撞规则数组
        public ArrayList<CollisionDefinitionV1> collisionDefParamV1;     //3维碰撞规则数组（新模型逻辑）
    }

    public static class DelCollisionDefinitionParam                   //删除某项
    {
        /**
         * isCollisionV1 selects which rule model to address; layerId starts at -1 and itemIds is a
         * raw ArrayList.
         */
        public boolean isCollisionV1;
        public int groupId;//规则strategy
        public int layerId = -1;                       //规则layerId
        public ArrayList itemIds;//规则id
    }

    /**
     * Data kinds are single bits 1, 2 and 4, so all three together are 7.
     */
    public static final long VMap_DATA_STANDARD = 1;       // 标识基础数据
    public static final long VMap_DATA_ROAD = 2;           // 标识道路数据
    public static final long VMap_DATA_POI = 4;            // 标识POI数据

    public static class DataControlParam {
        /**
         * Four int codes, all 0 by default.
         */
        public int type;
        public int dataType;
        public int requestMode;
        public int deleteMode;
    }

    //样式特性
    public static final long VMapStyleFeatureInvalid = 0;
    /**
     * Style feature codes run 0 to 2.
     */
    public static final long VMapStyleFeatureSubwayHighLight = 1;
    public static final long VMapStyleFeatureSportLineWeaken = 2;

    public static class StyleFeatureStateChangeParam {
        /**
         * A feature code with a validity flag.
         */
        public int styleFeature;
        public boolean isValid;
    }

    public static class ModeAndTimeAndSwitchInfo {
        /**
         * nMode, nTime and nState start at -1; nSimple3DEnable starts at 0.
         */
        public int nMode = -1;
        public int nTime = -1;
        public int nState = -1;
        public int nSimple3DEnable;
    }

    public static class RemoveMapPostureAnimationParam  {
        /**
         * An animation source and id, both 0 by default.
         */
        public int animationSource;//动画发起方，unused now
        public int animationId;//动画ID
    }

    public static class RemoveAllAnimationsParam {
        /**
         * forceRemove starts false; userData is a string.
         */
        public boolean forceRemove;
        public String userData;
    }

    public static class AnimationMoveMapViewPivotInfo  {          //动画参数
        /**
         * inNeedAnimation and inViewRectIsPadding start true; levels 3 to 20, viewPivotX and Y at
         * -1 and inDuration at 400.
         */
        public int animationSource;//动画发起方，unused now                 0 地图类型动画 1 图图合并用导航类
        public int inAnimationId;   //动画ID
        public float inRollAngle;   //指定旋转角
        public float inPitchAngle;   //指定俯仰角
        public int inCalFlag;//A工具函数使用 0
        public boolean inNeedAnimation = true;              //是否需要动画，默认:true
        public boolean inViewRectIsPadding = true;          // 矩形是否需要padding,默认:true适用于左右多边形的矩形
        public boolean inViewRectForcedTop;     // 矩形是否强制顶对齐,默认:false
        public boolean inViewRectForcedBottom;  // 矩形是否强制底对齐,默认:false
        public float inMinLevel = 3;            //就是算路结果控制最小级别
        public float inMaxLevel = 20;           //就是算路结果控制最大级别
        public MapBound inLonlatRect;                               //同 offset + viewRect 二选一
        public RectStyle   inViewRect;               //同 offset + mapBound 二选一
        public float  viewPivotX = -1;   //支点在屏幕上的比例
        public float  viewPivotY = -1;
        public int inDuration = 400;
    }

    public static class MoveMapAnimationParam  {          //动画参数
        /**
         * Inputs are prefixed in and outputs out; outZoomLevel starts at 3, the projection centre
         * at -1, duration at 400, and isGroupAnimationInherit at true.
         */
        public int animationSource;//动画发起方，unused now
        public int inAnimationId;   //动画ID
        public float inMinLevel = 3;            //就是算路结果控制最小级别
        public float inMaxLevel = 20;           //就是算路结果控制最大级别
        public MapBound inLonlatRect;                               //同 offset + viewRect 二选一
        public RectStyle   inViewRect;               //同 offset + mapBound 二选一
        public PointCoord outMapCenter;                               //输出地图中心点
        public float outZoomLevel = 3;   //输出地图级别
        public int inDuration = 400;
        public boolean inNeedAnimation = true;              //是否需要动画，默认:true
        public boolean inViewRectIsPadding = true;          // 矩形是否需要padding,默认:true适用于左右多边形的矩形
        public boolean inViewRectForcedTop;     // 矩形是否强制顶对齐,默认:false
        public boolean inViewRectForcedBottom;  // 矩形是否强制底对齐,默认:false
        public int inCalFlag;
        public float inProjectionCenterX = -1;   //投影中心X
        public float inProjectionCenterY = -1;   //投影中心Y
        public float inRollAngle;   //指定旋转角
        public float inPitchAngle;   //指定俯仰角
        public AnimationGroupInfo animationGroupInfo;
        public boolean isGroupAnimationInherit = true;
    }

    public static class AnimationJsonInfo  {          //动画参数
        /**
         * An animation id with its json text.
         */
        public int animationId;   //动画ID
        public String jsonData;
    }

}
