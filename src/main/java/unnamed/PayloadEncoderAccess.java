package unnamed;

/**
 * Marker type of EncodedPayload's public constructor; only null is passed.
 */
public class PayloadEncoderAccess {
}
