package unnamed;

import com.meldario.paycloud.modules.zoosh.ExtendedPayloadEncoder;

public class EncodedPayload {

    final ExtendedPayloadEncoder encoder;

    public int count;
    public long timestamp;

    private EncodedPayload(ExtendedPayloadEncoder encoder) {

        this.encoder = encoder;
    }

    /**
     * As ExtendedPayloadEncoder.addEntry creates it, with no encoder.
     */
    public EncodedPayload() {
        this(null);
    }

    /**
     * Only encoder is stored; count and timestamp start at zero.
     */
    public EncodedPayload(ExtendedPayloadEncoder encoder, PayloadEncoderAccess access) {
        this(encoder);
    }
}
