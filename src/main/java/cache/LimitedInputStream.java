/*
 * Wraps a stream so that, once mark is called, reads and skips stop at the mark's read limit until
 * reset lifts the cap. The limit field counts the bytes still allowed. clampToLimit shrinks each
 * request to that count, and consume lowers the count by what the wrapped stream actually
 * returned.
 */
package cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream wrapper that, after {@link #mark(int)}, restricts reads to the mark's read limit
 * until {@link #reset()}.
 */
public class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no cap is set; zero means the cap is used up.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    public final void consume(long count) {
        // A count of -1 is an end-of-stream result and takes nothing off the limit.
        if (limit == Integer.MIN_VALUE || count == -1) {
            return;
        }
        limit -= count;
    }

    public final long clampToLimit(long desired) {
        // Returning -1 lets callers report end of stream once the marked limit is spent.
        if (limit == 0) {
            return -1;
        }
        if (limit == Integer.MIN_VALUE) {
            return desired;
        }
        // With a limit of 10, a request for 20 becomes 10 and a request for 4 stays 4.
        return desired > limit ? limit : desired;
    }

    @Override
    public int available() throws IOException {
        if (limit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(limit, super.available());
    }

    @Override
    public synchronized void mark(int readLimit) {
        // If this succeeds we assume we support mark and reset().
        super.mark(readLimit);
        limit = readLimit;
    }

    @Override
    public int read() throws IOException {
        long toRead = clampToLimit(1);
        if (toRead == -1) {
            return -1;
        }

        int result = super.read();
        consume(1);
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        long toRead = clampToLimit(len);

        if (toRead == -1) {
            return -1;
        }

        int read = super.read(b, off, (int) toRead);
        consume(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // After returning to the marked position the cap is removed until the next mark.
        limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long toSkip = clampToLimit(byteCount);

        // At the cap, skip reports zero bytes skipped instead of -1.
        if (toSkip == -1) {
            return 0;
        }

        long skipped = super.skip(toSkip);
        consume(skipped);
        return skipped;
    }
}
