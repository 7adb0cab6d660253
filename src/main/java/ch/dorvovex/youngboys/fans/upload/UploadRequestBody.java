/*
 * Streams a file as an OkHttp request body and reports upload progress through a callback. The
 * constructor reads the file length once and contentLength reports it. writeTo then copies the
 * file into the sink in reads of at most 2048 bytes, flushing and notifying the listener after
 * each read.
 */
package ch.dorvovex.youngboys.fans.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadRequestBody extends RequestBody {
    private final File file;
    private final String mediaType;
    private final ProgressListener progressListener;
    /**
     * Read once at construction, so contentLength and the total passed to the listener stay equal
     * even if the file changes later.
     */
    private final long fileLength;

    public UploadRequestBody(String mediaType, File file, ProgressListener progressListener) {
        this.file = file;
        this.fileLength = file.length();
        this.mediaType = mediaType;
        this.progressListener = progressListener;
    }

    @Override public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override public long contentLength() {
        return fileLength;
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        // Local, so a repeated writeTo starts counting from zero again.
        long written = 0;
        Source source = null;
        try {
            source = Okio.source(file);
            // Reads go straight into the sink's buffer, and read returns -1 at end of file, which
            // ends the loop. Example: a 5000-byte file gives reads of 2048, 2048 and 904.
            for (long readCount; (readCount = source.read(sink.buffer(), 2048L)) != -1; ) {
                written += readCount;
                // Each chunk is flushed before progress is reported, so the count follows bytes
                // handed on rather than bytes only buffered.
                sink.flush();
                this.progressListener.onProgress(written, fileLength);
            }
        } finally {
            Util.closeQuietly(source);
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalBytes);
    }
}
