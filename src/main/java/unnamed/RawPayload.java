package unnamed;

/**
 * Base class holding a byte buffer and its length.
 */
public abstract class RawPayload {

    public byte[] data;
    public int length;

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    RawPayload() {}
}
