/*
 * Immutable value object: both fields are set once in the constructor and only read afterwards.
 */
package app.base.load;

/**
 * The outcome of a material load: its size in bytes and whether it succeeded.
 */
public class LoadResult {
    private final long size;
    private final boolean success;

    public LoadResult(long size, boolean success) {
        this.size = size;
        this.success = success;
    }

    public long getSize() {
        return size;
    }

    public boolean isSuccess() {
        return success;
    }
}
