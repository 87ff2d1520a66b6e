package com.meldario.paycloud.modules.barcode;

import com.google.zxing.oned.Code128Writer;

/**
 * A Code 128 symbol as the widths of its modules, bar first, without quiet zones. zxing picks the
 * code sets and adds start, checksum and stop. Text it cannot encode (empty, over 80 characters)
 * gives no modules.
 */
public class Code128 {

	private final String data;

	public Code128(String data) {
		this.data = data;
	}

	public int[] encode() {
		boolean[] modules;
		try {
			modules = new Code128Writer().encode(data);
		} catch (IllegalArgumentException e) {
			return new int[0];
		}
		int[] widths = new int[modules.length];
		int count = 0;
		for (int i = 0; i < modules.length; i++) {
			if (i > 0 && modules[i] == modules[i - 1]) {
				widths[count - 1]++;
			} else {
				widths[count++] = 1;
			}
		}
		int[] result = new int[count];
		System.arraycopy(widths, 0, result, 0, count);
		return result;
	}
}
