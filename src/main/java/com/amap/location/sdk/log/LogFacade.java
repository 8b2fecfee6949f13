/*
 * Routes the SDK's log calls to two pluggable LogWriter sinks and forwards control calls to
 * LogOptimizer. init registers an ILog with AmapContext. That ILog turns error, info, statistic
 * and warning calls into LogRecord objects and posts them to a LogHandler on a dedicated
 * HandlerThread. Records made before that thread's looper is ready wait in a static pool and are
 * drained once the handler is set. primaryWriter is filled in by LogOptimizer.configure and
 * secondaryWriter by LogInitializer.init; each is skipped while still null. Every LogOptimizer
 * call made from this class is gated on a product id of 0 and the enabled flag.
 */
package com.amap.location.sdk.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.support.StringBuilderOf;
import com.amap.location.support.AmapContext;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ILog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;

public class LogFacade {
    /**
     * Volatile because it is read on caller threads and on the logger thread while being assigned
     * from other threads during setup.
     */
    public static volatile LogWriter primaryWriter;
    public static volatile LogWriter secondaryWriter;
    /**
     * Stays null until the logger thread's looper is prepared; record() uses that null state to
     * choose between posting a message and pooling the record.
     */
    private static LogHandler handler;
    private static int queueSize;
    /**
     * Public switch that, together with a product id of 0, gates the LogOptimizer calls made here;
     * it has no effect on dispatch to the writers.
     */
    public static boolean enabled = true;

    public static void init() {
        AmapContext.initLog(new ILog() {
            private void record(LogRecord record) {
                // The record keeps the timestamp taken when the log call was made, so a pooled or
                // queued record is later written with its original time. The message's what field
                // carries the type, but dispatch reads the type from the record itself.
                if (LogFacade.getHandler() != null) {
                    LogFacade.getHandler().obtainMessage(LogRecord.getType(record), record).sendToTarget();
                } else {
                    LogRecord.enqueue(record);
                }
            }

            @Override
            public void d(String tag, String message) {
                if (LogFacade.isEnabled()) {
                    long ms = System.currentTimeMillis();
                    // Unlike the other levels, debug output would be written synchronously on the
                    // calling thread, with the product version appended to the tag here rather
                    // than in LogHandler.dispatch.
                    String fullTag = StringBuilderOf.of(tag, "").append(HeaderConfig.getProductVersion()).toString();
                    if (LogFacade.primaryWriter != null) {
                        LogFacade.primaryWriter.debug(fullTag, ms, message);
                    }
                    if (LogFacade.secondaryWriter != null) {
                        LogFacade.secondaryWriter.debug(fullTag, ms, message);
                    }
                }
            }

            @Override
            public void e(String tag, String message) {
                record(new LogRecord(LogRecord.TYPE_ERROR, tag, System.currentTimeMillis(), message));
            }

            @Override
            public void i(String tag, String message) {
                record(new LogRecord(LogRecord.TYPE_INFO, tag, System.currentTimeMillis(), message));
            }

            @Override
            public void s(String tag, String message, String detail) {
                // Statistic is the only level that carries the extra detail, which later reaches
                // LogWriter.statistic.
                record(new LogRecord(LogRecord.TYPE_STATISTIC, tag, System.currentTimeMillis(), message, detail));
            }

            @Override
            public void w(String tag, String message) {
                record(new LogRecord(LogRecord.TYPE_WARN, tag, System.currentTimeMillis(), message));
            }
        });

        // The handler must be set before flushPool runs, because flushPool does nothing while
        // getHandler() is null. flushPool runs inside onLooperPrepared on the logger thread before
        // the looper handles any message, so pooled records are written ahead of records posted
        // after setHandler.
        HandlerThread loggerThread = new HandlerThread("") {
            @Override
            public void onLooperPrepared() {
                LogFacade.setHandler(new LogHandler(getLooper()));
                LogRecord.flushPool();
            }
        };
        loggerThread.start();
    }

    /**
     * Reports a startup event, then records the feedback time and runs the startup command through
     * LogInitializer. Under the product-id gate it then has LogOptimizer save its cache and, in
     * main mode, trigger an upload.
     */
    public static void onStart() {
        UpTunnel.reportEvent(110127, null);
        LogInitializer.reportStartup();
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.stop();
        }
    }

    public static void configureCloud(boolean clientMode) {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.configure(clientMode);
        }
    }

    public static void start(boolean needCloudControl) {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.start(needCloudControl);
        }
    }

    public static void initWriter(String filePath) {
        LogInitializer.init(filePath);
    }

    // Debug output is always switched off.
    public static boolean isEnabled() {
        return false;
    }

    public static void setDebugMode(boolean debug) {
    }


    public static LogHandler getHandler() {
        return handler;
    }

    public static void flush() {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.flush();
        }
    }

    public static void pause() {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.pause();
        }
    }

    public static void resume() {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.resume();
        }
    }

    public static void logBlock(int type, byte[] data, String description) {
        // Null or empty data becomes an empty message; otherwise the bytes are decoded with the
        // platform default charset. The text goes to the secondary writer without any gate, while
        // the raw bytes reach LogOptimizer only when the gate passes.
        String message = data == null || data.length <= 0 ? "" : new String(data);
        LogFacade.logMessage(String.valueOf(type), message);
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.logBlockAsync(type, data, description);
        }
    }

    /**
     * Same gate as logBlock, but with no secondary-writer copy, and it calls LogOptimizer.logBlock
     * instead of logBlockAsync.
     */
    public static void writeBlock(int type, byte[] data, String description) {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.logBlock(type, data, description);
        }
    }

    public static void logCounter(int key, int delta) {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.logCounter(key, delta);
        }
    }

    public static LogHandler setHandler(LogHandler mainHandler) {
        handler = mainHandler;
        return mainHandler;
    }

    /**
     * Writes straight to the secondary writer on the calling thread as an info entry, bypassing
     * the handler, the pool and the product-version suffix; does nothing if LogInitializer.init
     * has not run.
     */
    public static void logMessage(String tag, String message) {
        long ms = System.currentTimeMillis();
        if (secondaryWriter != null) {
            secondaryWriter.info(tag, ms, message);
        }
    }

    public static void setForeground(boolean isForeground) {
        if (HeaderConfig.getProductId() == 0 && enabled) {
            LogOptimizer.onModeChanged(isForeground);
        }
    }

    /**
     * One log entry captured at call time; the type selects the LogWriter method in
     * LogHandler.dispatch, and details stays null unless the five-argument constructor is used.
     */
    public static class LogRecord {
        /**
         * Types 1 to 4 are the only values dispatch handles; a record of any other type is dropped
         * without output.
         */
        static final int TYPE_INFO = 1;
        static final int TYPE_STATISTIC = 2;
        static final int TYPE_WARN = 3;
        static final int TYPE_ERROR = 4;
        /**
         * Grows without limit until flushPool empties it; 20 is only the initial capacity.
         */
        private static List<LogFacade.LogRecord> pool = new ArrayList<>(20);
        private int type;
        private String tag;
        private long timestamp;
        private String message;
        private String details;

        public LogRecord(int type, String tag, long timestamp, String message) {
            this.type = type;
            this.tag = tag;
            this.timestamp = timestamp;
            this.message = message;
        }

        public LogRecord(int type, String tag, long timestamp, String message, String details) {
            this.type = type;
            this.tag = tag;
            this.timestamp = timestamp;
            this.message = message;
            this.details = details;
        }

        public static int getType(LogFacade.LogRecord record) {
            return record.type;
        }

        public static String getTag(LogFacade.LogRecord record) {
            return record.tag;
        }

        public static long getTimestamp(LogFacade.LogRecord record) {
            return record.timestamp;
        }

        public static String getMessage(LogFacade.LogRecord record) {
            return record.message;
        }

        public static String getDetails(LogFacade.LogRecord record) {
            return record.details;
        }

        /**
         * Mutates the record in place; dispatch uses it to append the product version, so the tag
         * a writer receives differs from the one given to the log call.
         */
        public static String setTag(LogFacade.LogRecord record, String tag) {
            record.tag = tag;
            return tag;
        }

        // Holds records logged before the handler thread is ready.
        public static void enqueue(LogFacade.LogRecord record) {
            synchronized (pool) {
                pool.add(record);
            }
        }

        /**
         * Dispatches on the current thread, which is the logger thread when called from
         * onLooperPrepared. Pooled records are written in the order they were logged, and the pool
         * is then cleared.
         */
        public static void flushPool() {
            if (pool.size() > 0 && LogFacade.getHandler() != null) {
                synchronized (pool) {
                    for (LogFacade.LogRecord record : pool) {
                        LogFacade.getHandler().dispatch(record);
                    }

                    pool.clear();
                }
            }
        }
    }

    public static class LogHandler extends Handler {
        public LogHandler(Looper looper) {
            super(looper);
        }

        /**
         * For each known type, appends the product version to the record's tag. It then passes the
         * tag, timestamp and message (plus details for statistics) first to primaryWriter and then
         * to secondaryWriter, skipping any writer that is null.
         */
        public void dispatch(LogFacade.LogRecord record) {
            if (LogFacade.LogRecord.getType(record) == LogRecord.TYPE_INFO) {
                LogFacade.LogRecord.setTag(record, LogFacade.LogRecord.getTag(record) + "" + HeaderConfig.getProductVersion());
                if (LogFacade.primaryWriter != null) {
                    LogFacade.primaryWriter.info(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record));
                }
                if (LogFacade.secondaryWriter != null) {
                    LogFacade.secondaryWriter.info(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record));
                }
            } else if (LogFacade.LogRecord.getType(record) == LogRecord.TYPE_STATISTIC) {
                LogFacade.LogRecord.setTag(record, LogFacade.LogRecord.getTag(record) + "" + HeaderConfig.getProductVersion());
                if (LogFacade.primaryWriter != null) {
                    LogFacade.primaryWriter.statistic(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record), LogFacade.LogRecord.getDetails(record));
                }
                if (LogFacade.secondaryWriter != null) {
                    LogFacade.secondaryWriter.statistic(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record), LogFacade.LogRecord.getDetails(record));
                }
            } else if (LogFacade.LogRecord.getType(record) == LogRecord.TYPE_WARN) {
                LogFacade.LogRecord.setTag(record, LogFacade.LogRecord.getTag(record) + "" + HeaderConfig.getProductVersion());
                if (LogFacade.primaryWriter != null) {
                    LogFacade.primaryWriter.warn(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record));
                }
                if (LogFacade.secondaryWriter != null) {
                    LogFacade.secondaryWriter.warn(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record));
                }
            } else if (LogFacade.LogRecord.getType(record) == LogRecord.TYPE_ERROR) {
                LogFacade.LogRecord.setTag(record, LogFacade.LogRecord.getTag(record) + "" + HeaderConfig.getProductVersion());
                if (LogFacade.primaryWriter != null) {
                    LogFacade.primaryWriter.error(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record));
                }
                if (LogFacade.secondaryWriter != null) {
                    LogFacade.secondaryWriter.error(LogFacade.LogRecord.getTag(record), LogFacade.LogRecord.getTimestamp(record), LogFacade.LogRecord.getMessage(record));
                }
            }

        }

        @Override
        public void handleMessage(Message msg) {
            // Messages whose obj is not a LogRecord are ignored. An exception thrown by a writer
            // is caught and dropped, so one failing entry does not end the logger thread's message
            // loop.
            if (msg.obj instanceof LogFacade.LogRecord) {
                try {
                    this.dispatch((LogFacade.LogRecord) msg.obj);
                } catch (Exception e) {
                }
            }

        }
    }
}
