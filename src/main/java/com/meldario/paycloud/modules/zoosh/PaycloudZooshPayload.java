/*
 * Holds one payload's epoch, counter and status and packs them into 7 bytes with
 * ExtendedPayloadEncoder.
 */
package com.meldario.paycloud.modules.zoosh;

public class PaycloudZooshPayload {
	public final long epoch;
	public final int counter;
	public final int status;
	public final int version;

	public PaycloudZooshPayload(long epoch, int counter, int status) {
		this.version = 1;
		this.epoch = epoch;
		this.counter = counter;
		this.status = status;
	}

	public byte[] toBytes() {
		ExtendedPayloadEncoder enc = new ExtendedPayloadEncoder();
		// Bit order is an 8-bit constant 1, a 39-bit epoch, a 5-bit counter and a 4-bit status: 56
		// bits, exactly 7 bytes. A counter above 31 or a status above 15 keeps only its low bits.
		enc.addEntry(8, 1);
		enc.addEntry(39, epoch);
		enc.addEntry(5, counter);
		enc.addEntry(4, status);
		
		byte[] arr = new byte[7];
		enc.encode(arr, 7);

		return arr;
	}
}
