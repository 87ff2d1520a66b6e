/*
 * Encodes a slice of input with android.util.Base64 into the caller's output array and records the
 * length written; the do_ fields only mirror the flags.
 */
package unnamed;

/**
 * Encoder of modules/compatibility/Base64: its flags are those of android.util.Base64, which does
 * the coding.
 */
public class Encoder {

	public byte[] output;
	public int outputLength;
	public final boolean do_padding;
	public final boolean do_newline;
	public final boolean do_cr;
	private final int flags;

	public Encoder(int flags, byte[] output) {
		this.flags = flags;
		this.output = output;
		do_padding = (flags & android.util.Base64.NO_PADDING) == 0;
		do_newline = (flags & android.util.Base64.NO_WRAP) == 0;
		do_cr = (flags & android.util.Base64.CRLF) != 0;
	}

	public boolean process(byte[] input, int offset, int len, boolean finish) {
		byte[] coded = android.util.Base64.encode(input, offset, len, flags);
		// Output must already hold the whole coded length, or arraycopy throws.
		System.arraycopy(coded, 0, output, 0, coded.length);
		outputLength = coded.length;
		return true;
	}
}
