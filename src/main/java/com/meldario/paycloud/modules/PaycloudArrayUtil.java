package com.meldario.paycloud.modules;

import java.util.List;

/**
 * Array helpers.
 */
public class PaycloudArrayUtil {
	/**
	 * Every element must be an Integer.
	 */
	public static int[] toIntArray(List list) {
		int[] result = new int[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (Integer) list.get(i);
		}
		return result;
	}
}
