/*
 * Encodes bytes to Base64 text bytes and back, using the alphabet A–Z, a–z, 0–9, + and / with =
 * padding. A static block builds two tables before any call: base64Alphabet maps a character code
 * to its 6-bit value or -1, and lookUpBase64Alphabet maps a 6-bit value back to its character.
 * encodeBase64 emits four characters per three input bytes and pads the last group. decodeBase64
 * drops characters outside the alphabet and then reverses that grouping.
 */
package org.apache.commons.a.a;

public final class Base64 {
	static final byte[] CHUNK_SEPARATOR;
	private static byte[] base64Alphabet;
	private static byte[] lookUpBase64Alphabet;

	static {
		CHUNK_SEPARATOR = "\r\n".getBytes();
		base64Alphabet = new byte[255];
		lookUpBase64Alphabet = new byte[64];
		// Every code starts as -1, meaning not a Base64 character; the loops below then fill the
		// 64 valid codes.
		for (int i = 0; i < 255; i++) {
			base64Alphabet[i] = -1;
		}
		for (int i = 90; i >= 65; i--) {
			base64Alphabet[i] = (byte) (i - 65);
		}
		for (int i = 122; i >= 97; i--) {
			base64Alphabet[i] = (byte) ((i - 97) + 26);
		}
		for (int i = 57; i >= 48; i--) {
			base64Alphabet[i] = (byte) ((i - 48) + 52);
		}
		base64Alphabet[43] = 62;
		base64Alphabet[47] = 63;
		for (int i = 0; i <= 25; i++) {
			lookUpBase64Alphabet[i] = (byte) ('A' + i);
		}
		int i = 26;
		for (int j = 0; i <= 51; j++) {
			lookUpBase64Alphabet[i] = (byte) ('a' + j);
			i++;
		}
		int k = 52;
		for (int l = 0; k <= 61; l++) {
			lookUpBase64Alphabet[k] = (byte) ('0' + l);
			k++;
		}
		lookUpBase64Alphabet[62] = 43;
		lookUpBase64Alphabet[63] = 47;
	}

	public static byte[] encodeBase64(final byte[] pArray) {
		// Output length is four characters per started 24-bit group: 5 bytes give 40 bits, which
		// is one full group plus a 16-bit remainder, so 8 characters.
		final int nbrBits = pArray.length * 8;
		final int remainder = nbrBits % 24;
		final int quanta = nbrBits / 24;
		byte[] result = null;
		if (remainder != 0) {
			result = new byte[(quanta + 1) * 4];
		} else {
			result = new byte[quanta * 4];
		}
		int j = 0;
		for (int i = 0; i < quanta; i++) {
			final byte byte0 = pArray[i * 3];
			final byte byte1 = pArray[(i * 3) + 1];
			final byte byte2 = pArray[(i * 3) + 2];
			final byte l1 = (byte) (byte1 & 15);
			final byte l2 = (byte) (byte0 & 3);
			// A negative byte sign-extends under >>, so the XOR clears the copied sign bits and
			// leaves the top six bits as 0–63; for example, -1 gives 63.
			final byte byte3 = (byte0 & -128) != 0 ? (byte) ((byte0 >> 2) ^ 192) : (byte) (byte0 >> 2);
			final byte byte4 = (byte1 & -128) != 0 ? (byte) ((byte1 >> 4) ^ 240) : (byte) (byte1 >> 4);
			final byte byte5 = (byte2 & -128) != 0 ? (byte) ((byte2 >> 6) ^ 252) : (byte) (byte2 >> 6);
			result[j] = lookUpBase64Alphabet[byte3];
			// Each index joins the low bits of one byte to the high bits of the next: 2+4 bits
			// here, 4+2 in the next, and the last six bits of byte2 alone.
			result[j + 1] = lookUpBase64Alphabet[byte4 | (l2 << 4)];
			result[j + 2] = lookUpBase64Alphabet[byte5 | (l1 << 2)];
			result[j + 3] = lookUpBase64Alphabet[byte2 & 63];
			j += 4;
		}

		final int pos = quanta * 3;
		// One leftover byte makes two characters plus two padding bytes (61), and two leftover
		// bytes make three plus one; no remainder adds nothing.
		if (remainder == 8) {
			final byte byte0 = pArray[pos];
			final byte l2 = (byte) (byte0 & 3);
			final byte byte3 = (byte0 & -128) != 0 ? (byte) ((byte0 >> 2) ^ 192) : (byte) (byte0 >> 2);
			result[j] = lookUpBase64Alphabet[byte3];
			result[j + 1] = lookUpBase64Alphabet[l2 << 4];
			result[j + 2] = 61;
			result[j + 3] = 61;
		} else if (remainder == 16) {
			final byte byte0 = pArray[pos];
			final byte byte1 = pArray[pos + 1];
			final byte l1 = (byte) (byte1 & 15);
			final byte l2 = (byte) (byte0 & 3);
			final byte byte3 = (byte0 & -128) != 0 ? (byte) ((byte0 >> 2) ^ 192) : (byte) (byte0 >> 2);
			final byte byte4 = (byte1 & -128) != 0 ? (byte) ((byte1 >> 4) ^ 240) : (byte) (byte1 >> 4);
			result[j] = lookUpBase64Alphabet[byte3];
			result[j + 1] = lookUpBase64Alphabet[byte4 | (l2 << 4)];
			result[j + 2] = lookUpBase64Alphabet[l1 << 2];
			result[j + 3] = 61;
		}
		return result;
	}

	public static byte[] decodeBase64(final byte[] pArray) {
		byte[] result = null;
		final byte[] tmp = new byte[pArray.length];
		int count = 0;
		for (int i = 0; i < pArray.length; i++) {
			// Keeps only padding and bytes the table knows. Negative bytes and unknown codes such
			// as line breaks are dropped before grouping.
			if (pArray[i] == 61 || pArray[i] >= 0 && base64Alphabet[pArray[i]] != -1) {
				tmp[count++] = pArray[i];
			}
		}
		final byte[] srcArray = new byte[count];
		System.arraycopy(tmp, 0, srcArray, 0, count);
		// Input with no usable character decodes to an empty array.
		if (srcArray.length == 0) {
			result = new byte[0];
			return result;
		}
		final int quantas = srcArray.length / 4;
		int i = srcArray.length;

		// skip trailing padding to size the output
		do {
			if (srcArray[i - 1] != 61) {
				// Output size is the unpadded length minus one per four-character group: four
				// characters with no padding give 4-1=3 bytes, one padding byte gives 3-1=2, and
				// two give 2-1=1.
				result = new byte[i - quantas];
				break;
			}
		} while (--i != 0);
		// Input made only of padding leaves result unset and decodes to an empty array.
		if (result == null) {
			return new byte[0];
		}
		i = 0;

		// Only whole four-character groups are decoded, and k advances three output bytes per
		// group.
		for (int k = 0; i < quantas; k += 3) {
			final int l = i * 4;
			final byte byte5 = srcArray[l + 2];
			final byte byte6 = srcArray[l + 3];
			final byte byte0 = base64Alphabet[srcArray[l]];
			final byte byte1 = base64Alphabet[srcArray[l + 1]];
			// Padding in the third position means the group carries one byte, and padding only in
			// the fourth means two; otherwise all three bytes are rebuilt.
			if (byte5 == 61 || byte6 == 61) {
				if (byte5 == 61) {
					result[k] = (byte) ((byte0 << 2) | (byte1 >> 4));
				} else if (byte6 == 61) {
					final byte byte2 = base64Alphabet[byte5];
					result[k] = (byte) ((byte0 << 2) | (byte1 >> 4));
					result[k + 1] = (byte) (((byte1 & 15) << 4) | ((byte2 >> 2) & 15));
				}
			} else {
				final byte byte2 = base64Alphabet[byte5];
				final byte byte3 = base64Alphabet[byte6];
				result[k] = (byte) ((byte0 << 2) | (byte1 >> 4));
				result[k + 1] = (byte) (((byte1 & 15) << 4) | ((byte2 >> 2) & 15));
				result[k + 2] = (byte) ((byte2 << 6) | byte3);
			}
			i++;
		}

		return result;
	}
}
