/*
 * Contract for borrowing byte buffers by minimum capacity and handing them back.
 */
package buffers;

public interface BufferPool {
    void release(java.nio.ByteBuffer buffer);
    java.nio.ByteBuffer acquire(int minCapacity);
}
