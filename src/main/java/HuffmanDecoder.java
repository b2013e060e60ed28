/**
 * Decodes bytes into text with a prefix-code table in the same format HuffmanEncoder reads. The
 * constructor turns the table into a binary tree of two-slot arrays, where an inner node holds
 * both children and a leaf holds null and then its token. decode walks that tree one bit at a
 * time, lowest bit of each byte first. At each leaf it appends the token, or a raw 16-bit
 * character after the escape leaf. decode is synchronized because the input array and bit cursors
 * are instance fields reused by every call.
 */
public class HuffmanDecoder {
	/**
	 * Holds the exact String stored in the escape leaf, so decode can match that leaf by
	 * reference.
	 */
	private Object escapeToken;
	private Object[] tree;
	private long inputBytes;
	private long outputChars;
	private boolean finished;
	private byte[] input;
	private int bitIndex = 0;
	private int byteIndex = 0;

	public HuffmanDecoder(String table) {
		this.inputBytes = 0L;
		this.outputChars = 0L;
		this.tree = new Object[2];
		this.buildTree(this.tree, table);
	}

	// Each table entry is a header char (token length and code length) followed by the token;
	// codes are assigned canonically in table order.
	private final void buildTree(Object[] root, String table) {
		int length = table.length();
		int bits = 1;
		// The first entry drops the low 1 bit of bits, leaving 0 at depth -34. Incrementing gives
		// 1, which is then shifted left 34 or more times. A Java int shifted left 32 times is 0,
		// so the first code is all zeros of its length.
		int depth = -33;
		int code = 0;
		int codeLength = 0;

		for(int pos = 0; pos < length; ++pos) {
			int tokenLength;
			char head;
			// Header 255 means the next two chars hold token length minus one and code length. Any
			// other header packs both, e.g. 44 gives token length 44 / 21 + 1 = 3 and code length
			// 44 % 21 = 2.
			if((head = table.charAt(pos)) == 255) {
				tokenLength = table.charAt(pos + 1) + 1;
				codeLength = table.charAt(pos + 2);
				pos += 2;
			} else {
				tokenLength = head / 21 + 1;
				codeLength = head % 21;
			}

			// Canonical step: an even code is incremented, and an odd one first drops its trailing
			// 1 bits, lowering depth, and is then incremented. Either way it is then extended with
			// zeros to the new length, e.g. 01 at length 2 becomes 1 at length 1, then 10 at
			// length 2.
			if((bits & 1) == 0) {
				++bits;

				while(depth < codeLength) {
					bits <<= 1;
					++depth;
				}
			} else {
				do {
					if((bits & 1) != 1) {
						++bits;

						while(depth < codeLength) {
							bits <<= 1;
							++depth;
						}
						break;
					}

					bits >>= 1;
					--depth;
				} while(true);
			}

			// The stream is read low bit first, so codes are stored reversed: reverseBits(0b011,
			// 3) is 0b110.
			code = this.reverseBits(bits, codeLength);
			String token = table.substring(pos + 1, pos + tokenLength + 1);
			if(tokenLength == 3 && token.equals(StringTable.get(16162))) {
				this.escapeToken = token;
			}

			this.insertCode(root, token, code, codeLength);
			pos += tokenLength;
		}

	}

	public synchronized String decode(byte[] data) {
		if(data == null) {
			return null;
		} else {
			// Sized at 100 chars per 60 input bytes; StringBuffer grows past that if needed.
			StringBuffer result = new StringBuffer(data.length * 100 / 60);
			this.input = data;
			this.bitIndex = 0;
			this.byteIndex = 0;
			this.finished = data.length == 0;
			Object[] node = this.tree;

			// Stops only at the end of a byte. Empty data gives empty text.
			while(true) {
				if(!this.finished) {
					// Descends one level per bit; an inner node's first slot is non-null, so
					// reading goes on until a leaf.
					node = (Object[])node[this.readBit()];
					if(node[0] != null) {
						continue;
					}

					// Reference comparison, so only the leaf holding the escape token object
					// matches.
					if(node[1] == this.escapeToken) {
						// Escape: the next 16 bits are a literal character
						int literal = 0;

						for(int shift = 0; shift < 16; ++shift) {
							// Bits arrive low first, so the k-th bit read becomes bit k of the
							// character.
							literal += this.readBit() << shift;
						}

						result.append((char)literal);
					} else {
						result.append((String)node[1]);
					}

					// Restarts at the root after each token; if the data ends partway through a
					// code, those bits add nothing.
					node = this.tree;
					continue;
				}

				String text = result.toString();
				// Running totals over all calls on this decoder.
				this.outputChars += text.length();
				this.inputBytes += data.length;
				return text;
			}
		}
	}

	/**
	 * Follows code bits from the lowest, creating inner nodes as needed, and stores the token at
	 * depth codeLength. Returns false if a leaf already sits where an inner node is needed;
	 * otherwise it returns whether the target node is still a leaf.
	 */
	private final boolean insertCode(Object[] node, String token, int code, int codeLength) {
		if(codeLength == 0) {
			node[1] = token;
			return node[0] == null;
		} else {
			if(node[0] == null) {
				if(node[1] != null) {
					return false;
				}

				node[0] = new Object[2];
				node[1] = new Object[2];
			}

			return this.insertCode((Object[])node[code & 1], token, code >> 1, codeLength - 1);
		}
	}

	/**
	 * Reads bit bitIndex of the current byte, 0 being the lowest. After bit 7 it moves to the next
	 * byte and sets finished once every byte has been read.
	 */
	private final int readBit() {
		int bit = 0;
		if((this.input[this.byteIndex] & 1 << this.bitIndex) != 0) {
			bit = 1;
		}

		++this.bitIndex;
		if(this.bitIndex > 7) {
			this.bitIndex = 0;
			++this.byteIndex;
			this.finished = this.byteIndex == this.input.length;
		}

		return bit;
	}

	private final int reverseBits(int value, int count) {
		int result = 0;
		int sourceBit = 1;
		int targetBit = 1 << count - 1;

		for(int remaining = count; remaining > 0; --remaining) {
			if((value & sourceBit) != 0) {
				result += targetBit;
			}

			sourceBit <<= 1;
			targetBit >>= 1;
		}

		return result;
	}
}
