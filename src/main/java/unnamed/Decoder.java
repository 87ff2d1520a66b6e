package unnamed;

/**
 * Decoder of modules/compatibility/Base64: its flags are those of android.util.Base64, which does
 * the coding. process() answers false for bad input.
 */
public class Decoder {

	public byte[] output;
	public int outputLength;
	private final int flags;

	public Decoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
	}

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		try {
			byte[] plain = android.util.Base64.decode(input, offset, len, flags);
			System.arraycopy(plain, 0, output, 0, plain.length);
			outputLength = plain.length;
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
