/*
 * Pairs an ExtendedPayloadEncoder with public count and timestamp fields; the public constructor
 * ignores its PayloadEncoderAccess argument.
 */
package unnamed;

import com.meldario.paycloud.modules.zoosh.ExtendedPayloadEncoder;

public class EncodedPayload {

    final ExtendedPayloadEncoder encoder;

    public int count;
    public long timestamp;

    private EncodedPayload(ExtendedPayloadEncoder encoder) {

        this.encoder = encoder;
    }

    public EncodedPayload(ExtendedPayloadEncoder encoder, PayloadEncoderAccess access) {
        this(encoder);
    }
}
