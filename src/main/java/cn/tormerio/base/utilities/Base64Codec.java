/*
 * Converts between bytes and standard Base64 text, using '+' and '/' and '=' padding. A static
 * block fills a 64-entry encoding table and a 128-entry decoding table, which both public methods
 * then only read. decode strips spaces, tabs, CR and LF, and decodes every group but the last in a
 * loop. It then handles the last group's padding and trims the output; a bad length, character or
 * padding gives null. encode converts whole 3-byte groups, then pads a 1- or 2-byte tail.
 */
package cn.tormerio.base.utilities;

/** 
 * Base64编码
 * */
public final class Base64Codec {

	// 译码表
	private static final byte[] decodeTable;

	// 编码表
	private static final char[] encodeTable;

	static {

		// The decoding table covers ASCII only and maps each character to its 6-bit value; the
		// encoding table maps a 6-bit value back to its character.
		int i, j;

		// 编译译码表
		decodeTable = new byte[128];
		encodeTable = new char[64];
		// Every slot starts at -1, so any ASCII character not assigned below fails isBase64Char,
		// '=' included.
		for (i = 0; i < 128; i++) {
			decodeTable[i] = (byte) -1;
		}
		for (i = 'Z'; i >= 'A'; i--) {
			decodeTable[i] = (byte) (i - 'A');
		}
		for (i = 'z'; i >= 'a'; i--) {
			decodeTable[i] = (byte) (i - 'a' + 26);
		}
		for (i = '9'; i >= '0'; i--) {
			decodeTable[i] = (byte) (i - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		// 编译编码表
		for (i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}
		for (i = 26, j = 0; i <= 51; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}
		for (i = 52, j = 0; i <= 61; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	private static boolean isPadding(char ch) {
		return ch == '=';
	}

	private static boolean isBase64Char(char ch) {
		// Characters at 128 or above are rejected before indexing, so the 128-entry table is never
		// read out of bounds.
		return ((ch) < 128 ? decodeTable[(ch)] != (byte) (-1) : false);
	}

	/** 将字符串解码为二进制数据 */
	public static byte[] decode(String str) {

		char data[];
		int len, length;
		int i, j, k, n, b1, b2, b3, b4;
		char c1, c2, c3, c4;
		byte[] d;

		if (str == null) {
			return null;
		} else {
			data = str.toCharArray();
			len = 0;

			// 去除空白字符
			if (data != null) {
				// Compacts in place: kept characters are copied down into data[0..len), and later
				// steps read only below len.
				for (i = 0, length = data.length; i < length; i++) {
					c1 = data[i];
					if (c1 == ' ' || c1 == '\r' || c1 == '\n' || c1 == '\t') {
						;
					} else {
						data[len++] = data[i];
					}
				}
			}

			// The length is counted after whitespace is removed, so "QUJD\n" has len 4 and passes,
			// while 5 real characters give null.
			if ((len % 4) != 0) {
				return null;
			}

			else if (len == 0) {
				// An empty or all-whitespace string decodes to an empty array, not null.
				return new byte[0];
			} else {
				i = len / 4;

				// Sized for full 3-byte groups; if the last group is padded, the array is replaced
				// by a shorter copy.
				d = new byte[i * 3];

				j = 0;
				k = 0;
				// Covers all groups but the last, so '=' inside an earlier group fails
				// isBase64Char and gives null.
				for (n = 0; n < i - 1; n++) {
					// 取4个Base64字符
					c1 = data[j++];
					c2 = data[j++];
					c3 = data[j++];
					c4 = data[j++];

					if (!isBase64Char(c1)) {
						return null;
					}
					if (!isBase64Char(c2)) {
						return null;
					}
					if (!isBase64Char(c3)) {
						return null;
					}
					if (!isBase64Char(c4)) {
						return null;
					}
					// Four 6-bit values make 24 bits, split into 3 bytes. For "TWFu" the values
					// are 19, 22, 5, 46, giving 19<<2|22>>4=77, (22&0xf)<<4|5>>2=97 and
					// (byte)(5<<6|46)=(byte)366=110, i.e. "Man"; the byte cast drops bits above 8.
					b1 = decodeTable[c1];
					b2 = decodeTable[c2];
					b3 = decodeTable[c3];
					b4 = decodeTable[c4];

					// 组合成3个字节
					d[k++] = (byte) (b1 << 2 | b2 >> 4);
					d[k++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
					d[k++] = (byte) (b3 << 6 | b4);
				}
				// 取最后4个Base64字符
				c1 = data[j++];
				c2 = data[j++];

				// The last group must start with two alphabet characters, then take one of three
				// forms: four data characters (3 bytes), "xx==" (1 byte) or "xxx=" (2 bytes).
				// Anything else, such as "x=x=", gives null.
				if (isBase64Char(c1) && isBase64Char(c2)) {
					b1 = decodeTable[(int) c1];
					b2 = decodeTable[(int) c2];
					c3 = data[j++];
					c4 = data[j++];
					if (isBase64Char(c3) && isBase64Char(c4)) {
						b3 = decodeTable[(int) c3];
						b4 = decodeTable[(int) c4];
						// 一次性完成转换
						d[k++] = (byte) (b1 << 2 | b2 >> 4);
						d[k++] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
						d[k++] = (byte) (b3 << 6 | b4);
					} else if (isPadding(c3) && isPadding(c4)) {
						// With "xx==" only the top 2 bits of b2 are used, so its low 4 bits must
						// be zero. "QQ==" gives b1=b2=16, 16&0xf=0 and byte 16<<2|16>>4=65.
						if ((b2 & 0xf) != 0) {
							return null;
						}
						// After the loop n equals i-1, so n*3 bytes are already decoded and k
						// equals n*3; the new array keeps them and adds one byte.
						byte rd[] = new byte[n * 3 + 1];
						System.arraycopy(d, 0, rd, 0, n * 3);
						rd[k] = (byte) (b1 << 2 | b2 >> 4);
						d = rd;
					} else if (!isPadding(c3) && isPadding(c4)) {
						b3 = decodeTable[(int) c3];
						// With "xxx=" the low 2 bits of b3 are unused and must be zero. "QUI="
						// gives 16, 20, 8, so the bytes are 65 and (20&0xf)<<4|8>>2=66, and 8&3=0
						// passes.
						if ((b3 & 0x3) != 0) {
							return null;
						}
						byte rd[] = new byte[n * 3 + 2];
						System.arraycopy(d, 0, rd, 0, n * 3);
						rd[k] = (byte) (b1 << 2 | b2 >> 4);
						rd[k + 1] = (byte) ((b2 & 0xf) << 4 | (b3 >> 2 & 0xf));
						d = rd;
					} else {
						return null;
					}
				} else { // 含非法字符，不能解码
					return null;
				}
			}
		}
		return d;
	}

	/**
	 * 将二进制数据编码为ASCII的文本字符
	 * 
	 * @param data
	 *            要处理的数据
	 */
	public static String encode(byte[] data) {
		int i, j, k;

		int len, quan, rem;

		char[] temp;

		i = 0;
		j = 0;

		if (data == null) {
			return null;
		}
		// 计算总的位数
		len = data.length * 8;

		if (len == 0) {
			return "";
		} else {
			// 求余数
			rem = len % 24;
			// 计算完整的24位组数（不包括余位）
			quan = len / 24;

			// len is a multiple of 8, so rem is 0, 8 or 16. The output has 4 characters per
			// started group, so 4 bytes (32 bits) give quan 1, rem 8 and 8 characters.
			temp = new char[(rem != 0 ? quan + 1 : quan) * 4];
			j = 0;
			k = 0;
			// 处理完整的24位字节
			for (i = 0; i < quan; i++) {
				// 取3字节
				byte b1 = data[j++];
				byte b2 = data[j++];
				byte b3 = data[j++];
				// temp1 keeps the low 4 bits of b2 and temp2 the low 2 bits of b1. They are saved
				// before b1 and b2 are overwritten with their shifted high parts.
				byte temp1 = (byte) (((b2 & 0xf)));
				byte temp2 = (byte) ((b1 & 0x3));
				// >> on a negative byte copies the sign bit in, so when the top bit is set the XOR
				// clears the copied bits. For 0xFF, -1>>2 is still -1, and ^0xc0 then the byte
				// cast leave 63. The b2 (^0xf0) and b3 (^0xfc) lines do the same for shifts of 4
				// and 6.
				int b = (b1 & (~0x7f));
				b1 = b == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
				b = (b2 & (~0x7f));
				b2 = b == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);
				b = (b3 & (~0x7f));
				b3 = b == 0 ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xfc);

				// 取字节值
				temp[k++] = encodeTable[b1];
				// For "Man", 77>>2=19 gives 'T', (77&3)<<4|97>>4=1<<4|6=22 gives 'W', and
				// (97&0xf)<<2|110>>6=4|1=5 gives 'F'.
				temp[k++] = encodeTable[temp2 << 4 | b2];
				temp[k++] = encodeTable[temp1 << 2 | b3];
				// The local b3 now holds only the top 2 bits, so the third original byte is read
				// again as data[j-1] for its low 6 bits; 110&0x3f=46 gives 'u'.
				temp[k++] = encodeTable[(data[j - 1] & 0x3f)];
			}
			// 处理余位
			if (rem == 8) {
				// 取一个字节
				byte b1 = data[j];
				// A single byte left gives two characters and "=="; 65 gives 65>>2=16 and
				// (65&3)<<4=16, so "QQ==".
				byte temp1 = (byte) ((b1 & 3));
				int b = (b1 & (~0x7f));
				b1 = b == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);

				// 取字节值
				temp[k++] = encodeTable[b1];
				temp[k++] = encodeTable[temp1 << 4];
				temp[k++] = '=';
				temp[k] = '=';
			} else if (rem == 16) {
				// 取两个字节
				byte b1 = data[j];
				// Two bytes left give three characters and one '='; the third index has only b2's
				// low 4 bits, shifted up by 2.
				byte b2 = data[j + 1];
				byte temp1 = (byte) ((b2 & 0xf));
				byte temp2 = (byte) ((b1 & 0x3));
				int b = (b1 & (~0x7f));
				b1 = b == 0 ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xc0);
				b = (b2 & (~0x7f));
				b2 = b == 0 ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xf0);

				// 取字节值
				temp[k++] = encodeTable[b1];
				temp[k++] = encodeTable[temp2 << 4 | b2];
				temp[k++] = encodeTable[temp1 << 2];
				temp[k] = '=';
			}
		}
		return new String(temp);
	}

}
