package cz.dorvezo.ali;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * <p>
 * Deserializer class is wrapper around the native Deserializer.
 * Java and C++ communicate with each other through pointer that is stored in instance of
 * this class.
 * </p>
 */
public class Deserializer extends InputStream {

    private static class DeserializerPtr extends Pointer
    {
        @JNI
        private final ByteBuffer      mDirectMemory = ByteBuffer.allocateDirect(1024 * 1024);

        @JNI
        private DeserializerPtr() {}

        static ByteBuffer getDirectMemory(DeserializerPtr ptr) {return ptr.mDirectMemory;}

        @JNI
        native int available();

        @JNI
        native void mark(int readlimit);

        @JNI
        native boolean markSupported();

        @JNI
        native int read();

        @JNI
        native int readToDirectMem(int len);

        @JNI
        native void reset();

        @JNI
        native long skip(long byteCount);
    }

    private final DeserializerPtr mPtr;

    /**
     * This constructor is private and only reachable through JNI, so the native side always
     * supplies mPtr.
     */
    @JNI
    private Deserializer(DeserializerPtr ptr) {mPtr = ptr;}

    @JNI
    @Override
    public int available()
    {
        return mPtr.available();
    }

    @Override public void close()
    {
        mPtr.close();
    }

    /**
     * Marks the current position in the stream, see {@link InputStream#mark(int)}.
     *
     * @param readlimit The read limit passed on to the native stream
     */
    @JNI
    @Override
    public synchronized void mark(int readlimit)
    {
        mPtr.mark(readlimit);
    }

    /**
     * @return If the stream can be marked, see also {@link #mark(int) mark}
     */
    @JNI
    @Override
    public boolean markSupported()
    {
        return mPtr.markSupported();
    }

    /**
     * @return The next byte of data or {@code -1} if the end of the stream is reached.
     */
    @JNI
    @Override
    public int read()
    {
        return mPtr.read();
    }

    @JNI
    @Override
    public int read(final byte[] b)
    {
        // A null array throws NullPointerException, and an empty array returns 0 without calling
        // native code.
        return read(b, 0, b.length);
    }

    /**
     * The buffer is rewound before the native fill and again before the copy, so the copy always
     * starts at index 0. The result may be shorter than len, and it is -1 at the end of the
     * stream.
     */
    private int readChunk(final byte[] b, final int off, final int len)
    {
        ((Buffer)DeserializerPtr.getDirectMemory(mPtr)).rewind();
        final int bytesRead = mPtr.readToDirectMem(len);
        if (bytesRead > 0)
        {
            ((Buffer)DeserializerPtr.getDirectMemory(mPtr)).rewind();
            DeserializerPtr.getDirectMemory(mPtr).get(b, off, bytesRead);
        }
        return bytesRead;
    }

    /**
     * @return Same as {@link InputStream#read(byte[], int, int) read}, except that it keeps reading
     * chunks through the native buffer until {@code len} bytes are read or the stream ends
     */
    @JNI
    @Override
    public int read(final byte[] b, final int off, int len)
    {
        // The loop keeps pulling chunks until len bytes arrive or the stream ends. For example,
        // len 3000 delivered as 1024, 1024 and 952 returns 3000. If the stream ends after 500
        // bytes, it returns 500. It returns -1 only when no byte was read, and 0 when len is 0.
        int totalBytesRead = 0;
        int currentOffset = off;
        int remainingBytes = len;
        while (remainingBytes > 0)
        {
            final int bytesRead = readChunk(b, currentOffset, remainingBytes);
            if (bytesRead == -1)
            {
                if (totalBytesRead == 0)
                {
                    return -1;
                }
                break;
            }
            totalBytesRead += bytesRead;
            currentOffset += bytesRead;
            remainingBytes -= bytesRead;
        }

        return totalBytesRead;
    }

    /**
     * Resets the position in the stream to the last marked position.
     */
    @JNI
    @Override
    public synchronized void reset()
    {
        mPtr.reset();
    }

    /**
     *
     * @param n
     *         The amount of bytes to skip.
     * @return The number of bytes skipped.
     */
    @JNI
    @Override
    public long skip(long n)
    {
        return mPtr.skip(n);
    }
}
