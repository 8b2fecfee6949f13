/*
 * An immutable record of image cache, download and bitmap-decoding figures taken together. The
 * constructor stores its fourteen arguments as given and computes nothing, not even the averages.
 * dumpStats prints them as a sectioned text report, and toString gives a single-line form for
 * logs.
 */
package unnamed;

import java.io.PrintWriter;

public class StatsSnapshot {


    /**
     * The cache's capacity, in the same unit as size. It serves as the divisor for the
     * percent-full figure.
     */
    public final int maxSize;

    public final int size;

    public final long cacheHits;

    public final long cacheMisses;

    /**
     * Total over all downloads, while averageDownloadSize below is supplied separately and is
     * never checked against this total divided by downloadCount.
     */
    public final long totalDownloadSize;

    public final long totalOriginalBitmapSize;

    public final long totalTransformedBitmapSize;

    public final long averageDownloadSize;

    public final long averageOriginalBitmapSize;

    public final long averageTransformedBitmapSize;

    /**
     * Count of downloads. This int is kept alongside the long totals.
     */
    public final int downloadCount;

    public final int originalBitmapCount;

    public final int transformedBitmapCount;

    /**
     * The moment the snapshot was taken, in whatever unit the caller supplies. It appears in
     * toString but not in dumpStats.
     */
    public final long timeStamp;

    /**
     * The argument order differs from any obvious grouping: the three totals come first, then the
     * three averages, then the three int counts. Because many neighbouring parameters share the
     * long type, swapped arguments still compile, so call sites must follow this exact order.
     */
    public StatsSnapshot(int maxSize, int size, long cacheHits, long cacheMisses, long totalDownloadSize, long totalOriginalBitmapSize, long totalTransformedBitmapSize, long averageDownloadSize, long averageOriginalBitmapSize, long averageTransformedBitmapSize, int downloadCount, int originalBitmapCount, int transformedBitmapCount, long timeStamp) {
        this.maxSize = maxSize;
        this.size = size;
        this.cacheHits = cacheHits;
        this.cacheMisses = cacheMisses;
        this.totalDownloadSize = totalDownloadSize;
        this.totalOriginalBitmapSize = totalOriginalBitmapSize;
        this.totalTransformedBitmapSize = totalTransformedBitmapSize;
        this.averageDownloadSize = averageDownloadSize;
        this.averageOriginalBitmapSize = averageOriginalBitmapSize;
        this.averageTransformedBitmapSize = averageTransformedBitmapSize;
        this.downloadCount = downloadCount;
        this.originalBitmapCount = originalBitmapCount;
        this.transformedBitmapCount = transformedBitmapCount;
        this.timeStamp = timeStamp;
    }

    /**
     * Writes a memory, network and bitmap section in that order, then flushes the writer without
     * closing it, so the caller keeps ownership of the writer.
     */
    public void dumpStats(PrintWriter writer) {
        writer.println("===============BEGIN ImageLoader STATS ===============");
        writer.println("Memory Cache Stats");

        writer.print("  Max Cache Size: ");
        writer.println(maxSize);
        writer.print("  Cache Size: ");
        writer.println(size);
        writer.print("  Cache % Full: ");
        // The float quotient is scaled to a percentage and rounded up. For example, size 3 with
        // maxSize 8 gives 37.5, which prints as 38. With maxSize 0 the division gives Infinity or
        // NaN, and the int cast turns these into Integer.MAX_VALUE or 0.
        writer.println((int) Math.ceil(size / (float) maxSize * 100));

        writer.print("  Cache Hits: ");
        writer.println(cacheHits);
        writer.print("  Cache Misses: ");
        writer.println(cacheMisses);


        writer.println("Network Stats");

        writer.print("  Download Count: ");
        writer.println(downloadCount);
        writer.print("  Total Download Size: ");
        writer.println(totalDownloadSize);
        writer.print("  Average Download Size: ");
        writer.println(averageDownloadSize);

        writer.println("Bitmap Stats");

        writer.print("  Total Bitmaps Decoded: ");
        writer.println(originalBitmapCount);
        writer.print("  Total Bitmap Size: ");
        writer.println(totalOriginalBitmapSize);
        writer.print("  Total Transformed Bitmaps: ");
        writer.println(transformedBitmapCount);
        writer.print("  Total Transformed Bitmap Size: ");
        writer.println(totalTransformedBitmapSize);
        writer.print("  Average Bitmap Size: ");
        writer.println(averageOriginalBitmapSize);
        writer.print("  Average Transformed Bitmap Size: ");
        writer.println(averageTransformedBitmapSize);
        writer.println("===============END ImageLoader STATS ===============");
        // Flushing makes the report appear at once even if the writer stays open and buffered.
        writer.flush();
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from dumpStats and also includes timeStamp.
        final StringBuilder sb = new StringBuilder("StatsSnapshot{");
        sb.append("maxSize=").append(maxSize);
        sb.append(", size=").append(size);
        sb.append(", cacheHits=").append(cacheHits);
        sb.append(", cacheMisses=").append(cacheMisses);
        sb.append(", downloadCount=").append(downloadCount);
        sb.append(", totalDownloadSize=").append(totalDownloadSize);
        sb.append(", averageDownloadSize=").append(averageDownloadSize);
        sb.append(", totalOriginalBitmapSize=").append(totalOriginalBitmapSize);
        sb.append(", totalTransformedBitmapSize=").append(totalTransformedBitmapSize);
        sb.append(", averageOriginalBitmapSize=").append(averageOriginalBitmapSize);
        sb.append(", averageTransformedBitmapSize=").append(averageTransformedBitmapSize);
        sb.append(", originalBitmapCount=").append(originalBitmapCount);
        sb.append(", transformedBitmapCount=").append(transformedBitmapCount);
        sb.append(", timeStamp=").append(timeStamp);
        sb.append('}');
        return sb.toString();
    }
}
