/*
 * Wraps a ByteBuffer as a DataRewinder so the same buffer can be read again from its start, and
 * the nested factory creates one wrapper per buffer.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Lets {@link ByteBuffer ByteBuffers} be rewound to allow reuse.
 */
public class ByteBufferResource implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public ByteBufferResource(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Resets only the position to zero, leaving limit and contents untouched, and returns the
   * wrapped buffer itself.
   */
  @NonNull
  @Override
  public ByteBuffer rewind() {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * The wrapper holds nothing of its own to free.
   */
  @Override
  public void release() {
    // Do nothing.
  }

  public static class ByteBufferResourceFactory implements DataRewinder.Factory<ByteBuffer> {
    @NonNull
    @Override
    public DataRewinder<ByteBuffer> rewrap(ByteBuffer data) {
      return new ByteBufferResource(data);
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
