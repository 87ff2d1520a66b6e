/*
 * Packs a sequence of fixed-width unsigned fields into a byte array. addEntry queues a width and a
 * value, and encode zeroes the buffer and writes each field into the next run of bits. Entries
 * must be added in output order before encode is called.
 */
package com.meldario.paycloud.modules.zoosh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EncodedPayload;

public class ExtendedPayloadEncoder {
	private List entries = new ArrayList();
	
	public void addEntry(int bits, long value) {
		EncodedPayload p = new EncodedPayload(this, null);
		p.count = bits;
		p.timestamp = value;
		
		entries.add(p);
	}
	
	/**
	 * Bits are numbered from the least significant bit of byte 0 upward, so index 10 is bit 2 of
	 * byte 1; indices past length*8 are dropped.
	 */
	private void setBit(byte[] data, int length, int index, int value) {
		if (index < length*8) {
			int currentByte = index/8;
			int currentBit = index - (currentByte*8);
			if (value > 0) {
				data[currentByte] |= (1 << currentBit);
			} else {
				data[currentByte] &= ~(1 << currentBit);
			}
		}
	}
	
	public void encode(byte[] data, int length) {
		for (int i=0; i < length; i++) {
			data[i] = 0;
		}
		
		int currentIndex = 0;
		for (Iterator en = entries.iterator(); en.hasNext(); ) {
			EncodedPayload p = (EncodedPayload)en.next();
			
			long value = p.timestamp;
			long r;
			int counter = 0;
			// Writes the value's low bit at the field's last index and moves backward. For
			// example, width 5 and value 6 (binary 110) at offset 0 clear index 4 and set indices
			// 3 and 2. Bits above the width are cut off, and a zero or negative value leaves the
			// field zero.
			while (value > 0) {
				r = value % 2;
				value = value / 2;
				if (r > 0) {
					setBit(data, length, p.count + currentIndex - counter - 1, 1);
				} else {
					setBit(data, length, p.count + currentIndex - counter - 1, 0);
				}
				
				counter++;
				if (counter >= p.count) {
					break;
				}
			}

			currentIndex += p.count;
		}
	}
}
