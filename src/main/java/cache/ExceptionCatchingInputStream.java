/*
 * Wraps another InputStream and forwards every call to it; for reads and skips it stores any
 * IOException in a field before rethrowing it, so a caller can check later whether the stream
 * failed even if some consumer swallowed the error. Instances can be reused: release clears the
 * wrapped stream and the stored exception, then queues the object in a shared static pool.
 */
package cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * An {@link InputStream} that captures the last {@link IOException} from its wrapped {@link InputStream}.
 *
 */
public final class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared pool of released instances; access is guarded by locking on the queue itself, because
     * ArrayDeque is not synchronized.
     */
    public static final Queue<ExceptionCatchingInputStream> POOL;

    /**
     * Must be set before any stream method runs, since every override delegates to it.
     */
    public InputStream wrapped;
    /**
     * Holds only the latest failure from a read or skip; failures in close, mark, reset or
     * available are not recorded.
     */
    public IOException exception;

    static {
        // Reads a Util field so that Util is initialized.
        char[] chars = Util.CHAR_TABLE;
        POOL = new ArrayDeque<>(0);
    }

    public ExceptionCatchingInputStream() {
        // Do nothing.
    }

    /**
     * Clears both fields before pooling so a reused instance neither reports an old failure nor
     * keeps the previous stream.
     */
    public void release() {
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b) throws IOException {
        try {
            return wrapped.read(b);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        try {
            return wrapped.read(b, offset, length);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
