package com.pellemex.sprout.banner.media.info;

/**
 * This class provides a similar api to the Cocoa NSData class.
 */
public class NSData {
	public byte[] contents;

	public NSData(byte[] contents) {
		// The array is shared, not copied, so later changes to it show through.
		this.contents = contents;
	}

	public byte[] bytes(int ofs, int length) {
		byte[] dst = new byte[length];
		// Throws IndexOutOfBoundsException if ofs + length runs past contents.
		System.arraycopy(contents, ofs, dst, 0, length);

		return dst;
	}

	public int length() {
		return contents.length;
	}

	public String toString() {
		// Decodes with the platform default charset.
		return new String(contents);
	}

	public byte[] getContents() {
		return contents;
	}
}
