/*
 * Reports whether a directory holds 30 or more entries, as the check that Conversation declares;
 * the constructor hands the DailyCountLimiter to Conversation and keeps the path.
 */
package com.amap.api.services.support;

import java.io.File;

public final class CacheDirChecker extends Conversation
{
    public final String path;

    @Override
    public final boolean hasTooManyFiles()
    {
        String[] files = null;
        int n = 0;
        try
        {
            File file = new File(this.path);
            if (file.exists())
            {
                files = file.list();
                // File.list() returns null when the path is not a readable directory, so the
                // NullPointerException is caught below and the count stays 0, as it does for a
                // missing path.
                n = files.length;
            }
        }
        catch (Throwable throwable)
        {
            String errorSrc = "fus";
            String errorTag = "gfn";
            AosLogger.error(errorSrc, errorTag, throwable);
        }

        return n >= 30;
    }

    public CacheDirChecker(String string, DailyCountLimiter dailyCountLimiter)
    {
        super(dailyCountLimiter);
        path = string;
    }
}
