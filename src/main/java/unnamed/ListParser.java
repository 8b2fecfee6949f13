package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body of file entries: an entry with a file is sent as a file part, one
 * without as a text part holding its tag. The bytes written are reported to the progress listener.
 */
public class ListParser implements Parser, ItemListener {
    public final List<FileEntryStore.FileEntry> entries;
    public final Charset charset;
    public final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    public ProgressListener progressListener;

    public ListParser(List<FileEntryStore.FileEntry> entries, String charset) {
        this.entries = entries;
        this.charset = Charset.forName(charset == null ? "UTF-8" : charset);
    }

    @Override
    public void onItem(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public final byte[] partHeader(FileEntryStore.FileEntry entry) {
        StringBuilder header = new StringBuilder("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(entry.name).append('"');
        if (entry.file != null) {
            header.append("; filename=\"").append(entry.file.getName()).append('"').append("\r\n")
                    .append("Content-Type: application/octet-stream");
        }
        return header.append("\r\n\r\n").toString().getBytes(charset);
    }

    public final byte[] textOf(FileEntryStore.FileEntry entry) {
        return (entry.tag == null ? "" : entry.tag).getBytes(charset);
    }

    public final byte[] closing() {
        return ("--" + boundary + "--\r\n").getBytes(charset);
    }

    @Override
    public long getContentLength() {
        long length = closing().length;
        for (FileEntryStore.FileEntry entry : entries) {
            length += partHeader(entry).length + 2;
            length += entry.file != null ? entry.getFileSize() : textOf(entry).length;
        }
        return length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        long total = getContentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        for (FileEntryStore.FileEntry entry : entries) {
            byte[] header = partHeader(entry);
            out.write(header);
            written += header.length;
            File file = entry.file;
            if (file != null) {
                InputStream in = new FileInputStream(file);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        report(written, total);
                    }
                } finally {
                    in.close();
                }
            } else {
                byte[] text = textOf(entry);
                out.write(text);
                written += text.length;
            }
            out.write('\r');
            out.write('\n');
            written += 2;
            report(written, total);
        }
        byte[] end = closing();
        out.write(end);
        report(written + end.length, total);
    }

    public final void report(long written, long total) {
        if (progressListener != null) {
            progressListener.onProgress(written, total);
        }
    }
}
