package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 视频压缩: re-encodes the video track of a file as H.264 at the given bitrate (the decoder draws
 * straight into the encoder's input surface, so the size stays) and copies the audio track as it
 * is, into an MP4 file.
 */
public final class VideoCompressor {
    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final int DEFAULT_BITRATE = 2_000_000;
    private static final long TIMEOUT_US = 10_000;

    private final String inputPath;
    private final String outputPath;
    private final int bitrate;

    private VideoCompressor(Builder builder) {
        inputPath = builder.inputPath;
        outputPath = builder.outputPath;
        bitrate = builder.bitrate > 0 ? builder.bitrate : DEFAULT_BITRATE;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        public final Context context;
        public String inputPath;
        public String outputPath;
        public int bitrate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInputPath(String inputPath) {
            this.inputPath = inputPath;
            return this;
        }

        public Builder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        /** Bits per second of the output video; 0 or less keeps the default 2 Mbps. */
        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /** Blocks until the output file is written; run it off the main thread. */
        public void compress() throws IOException {
            new VideoCompressor(this).run();
        }
    }

    private static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    private void run() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        Surface surface = null;
        try {
            extractor.setDataSource(inputPath);
            int videoTrack = findTrack(extractor, "video/");
            if (videoTrack < 0) {
                throw new IOException("no video track in " + inputPath);
            }
            int audioTrack = findTrack(extractor, "audio/");
            MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
            extractor.selectTrack(videoTrack);

            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME,
                    inputFormat.getInteger(MediaFormat.KEY_WIDTH), inputFormat.getInteger(MediaFormat.KEY_HEIGHT));
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
                    ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = encoder.createInputSurface();
            encoder.start();
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            decoder.configure(inputFormat, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                muxer.setOrientationHint(inputFormat.getInteger(MediaFormat.KEY_ROTATION));
            }
            int[] outTracks = transcodeVideo(extractor, decoder, encoder, muxer, audioTrack);
            if (audioTrack >= 0 && outTracks[1] >= 0) {
                copyAudio(audioTrack, muxer, outTracks[1]);
            }
        } finally {
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (IllegalStateException ignored) {
                    // never started: nothing was written
                }
                muxer.release();
            }
            extractor.release();
        }
    }

    /** Returns the muxer's video and audio track indexes (audio -1 when there is none). */
    private int[] transcodeVideo(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder,
                                 MediaMuxer muxer, int audioTrack) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int[] tracks = {-1, -1};
        boolean inputDone = false;
        boolean decoderDone = false;
        boolean encoderDone = false;
        while (!encoderDone) {
            if (!inputDone) {
                int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                if (inIndex >= 0) {
                    ByteBuffer buffer = decoder.getInputBuffer(inIndex);
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            if (!decoderDone) {
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    decoder.releaseOutputBuffer(outIndex, info.size > 0);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoder.signalEndOfInputStream();
                        decoderDone = true;
                    }
                }
            }
            int encIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (encIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                tracks[0] = muxer.addTrack(encoder.getOutputFormat());
                if (audioTrack >= 0) {
                    tracks[1] = muxer.addTrack(extractor.getTrackFormat(audioTrack));
                }
                muxer.start();
            } else if (encIndex >= 0) {
                ByteBuffer encoded = encoder.getOutputBuffer(encIndex);
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (!config && info.size > 0 && tracks[0] >= 0) {
                    muxer.writeSampleData(tracks[0], encoded, info);
                }
                encoder.releaseOutputBuffer(encIndex, false);
                encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            }
        }
        return tracks;
    }

    private void copyAudio(int audioTrack, MediaMuxer muxer, int muxerTrack) throws IOException {
        MediaExtractor audio = new MediaExtractor();
        try {
            audio.setDataSource(inputPath);
            audio.selectTrack(audioTrack);
            MediaFormat format = audio.getTrackFormat(audioTrack);
            int capacity = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 256 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(capacity);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = audio.readSampleData(buffer, 0)) >= 0) {
                info.set(0, size, audio.getSampleTime(),
                        (audio.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(muxerTrack, buffer, info);
                audio.advance();
            }
        } finally {
            audio.release();
        }
    }
}
