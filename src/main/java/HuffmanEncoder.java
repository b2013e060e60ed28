/*
 * Compresses text into bytes with the same table format HuffmanDecoder reads. The constructor
 * assigns the same canonical codes, storing each as an int with its length in the top 8 bits, in a
 * trie of Hashtables; the escape token's code is kept outside the trie. compress matches the
 * longest token at each position and writes its code low bit first through emitBits, and flush
 * then pads the last byte. All bit-writing state lives in fields, so compress is synchronized.
 */
import java.util.Hashtable;

public class HuffmanEncoder {
	private int escapeCode;
	private int paddingCode;
	/**
	 * Each trie node maps a Character key to the code of a token ending in that char, and a Short
	 * key for the same char to the child node for longer tokens. The two key types keep both
	 * entries apart.
	 */
	private Hashtable codeTree;
	private long bytesWritten;
	private long bytesRead;
	/**
	 * Default output buffer. Output longer than its 65535 bytes, or than bufferSize when one is
	 * given, throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] buffer = new byte[65535];
	/**
	 * Number of low bits already filled in buffer[bufferPos]; 0 means that byte holds nothing yet.
	 */
	private int bitCount = 0;
	private int bufferPos = 0;
	/**
	 * Boxed keys for chars 0 to 255 are reused rather than allocated on each lookup.
	 */
	private Character[] charCache;
	private Short[] shortCache;

	public HuffmanEncoder(String table) {
		this.bytesWritten = 0L;
		this.bytesRead = 0L;
		this.codeTree = new Hashtable(1, 1.0F);
		this.initCaches();
		this.buildCodes(table);
	}

	// The top 8 bits of a packed code hold its length, the rest the code bits
	private final void emitBits(int packed) {
		int length = packed >> 24;
		int bits = packed - (length << 24);
		// Fills the partial byte first. With bitCount 3 and a 6-bit code, length becomes 6 + 3 - 8
		// = 1, the code shifted left 3 is added into the partial byte, and 1 bit remains for the
		// next byte.
		if(this.bitCount != 0 && length > 0) {
			length += this.bitCount - 8;
			bits <<= this.bitCount;
			// Adding acts as OR here because the unused high bits of the partial byte were written
			// as zeros.
			this.buffer[this.bufferPos++] += (byte)bits;
			bits >>= 8;
			this.bitCount = 0;
		}

		while(length > 0) {
			this.buffer[this.bufferPos++] = (byte)bits;
			bits >>= 8;
			length -= 8;
		}

		// Overshoot means the last byte is partial, so step back onto it and record how many bits
		// it holds, e.g. length -7 leaves bitCount 1.
		if(length < 0) {
			--this.bufferPos;
			this.bitCount = length + 8;
		}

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

	/**
	 * A bufferSize above 0 swaps in a buffer of that size for this call and restores the default
	 * one afterwards; otherwise the shared 65535-byte buffer is reused. The result is a fresh
	 * array holding only the bytes written.
	 */
	public synchronized byte[] compress(String text, int bufferSize) {
		byte[] savedBuffer = null;
		if(bufferSize > 0) {
			savedBuffer = this.buffer;
			this.buffer = new byte[bufferSize];
		}

		this.bitCount = 0;
		this.bufferPos = 0;
		int length = text.length();
		int next;
		this.bytesRead += length;

		int pos;
		for(pos = 0; pos < length; pos = next) {
			// Find the longest token in the code tree starting at pos
			Integer match = null;
			next = pos + 1;
			Hashtable node = this.codeTree;

			// Walks the trie along the text, remembering the last code found and the position
			// after it. With tokens "a" and "ab" and text "abc", it finds "a", then "ab", and
			// stops at c, so it emits the code for "ab" and resumes at index 2.
			for(; pos < length; ++pos) {
				char ch = text.charAt(pos);
				Integer code;
				if((code = (Integer)node.get(this.toCharKey(ch))) != null) {
					match = code;
					next = pos + 1;
				}

				node = (Hashtable)node.get(this.toShortKey(ch));
				if(node == null) {
					break;
				}
			}

			// With no match, next still equals the start position plus one, so next - 1 indexes
			// the unmatched character.
			if(match == null) {
				// No token: escape code followed by the 16-bit character
				this.emitBits(this.escapeCode);
				// Packs length 16 with the raw character.
				this.emitBits((16 << 24) + text.charAt(next - 1));
			} else {
				this.emitBits(match.intValue());
			}
		}

		// Runs before copying so that a final partial byte is counted in bufferPos.
		this.flush();
		byte[] result = new byte[this.bufferPos];
		System.arraycopy(this.buffer, 0, result, 0, this.bufferPos);
		this.bytesWritten += this.bufferPos;
		if(bufferSize > 0) {
			this.buffer = savedBuffer;
		}

		return result;
	}

	// Each table entry is a header char (token length and code length) followed by the token;
	// codes are assigned canonically in table order.
	private final void buildCodes(String table) {
		int length = table.length();
		int bits = 1;
		int depth = -33;
		int codeLength = 0;

		for(int pos = 0; pos < length; ++pos) {
			int tokenLength;
			char head;
			if((head = table.charAt(pos)) == 255) {
				tokenLength = table.charAt(pos + 1) + 1;
				codeLength = table.charAt(pos + 2);
				pos += 2;
			} else {
				tokenLength = head / 21 + 1;
				codeLength = head % 21;
			}

			if((bits & 1) == 0) {
				++bits;

				while(depth < codeLength) {
					bits <<= 1;
					++depth;
				}
			} else {
				// Same canonical steps as the decoder's tree building, so both sides give each
				// token the same code.
				while((bits & 1) == 1) {
					bits >>= 1;
					--depth;
				}

				++bits;

				while(depth < codeLength) {
					bits <<= 1;
					++depth;
				}
			}

			// Packs the reversed code with its length in the top 8 bits, e.g. length 5 and code
			// 0b10110 reverse to 0b01101 and pack as (5 << 24) + 13.
			Integer packed = new Integer(this.reverseBits(bits, codeLength) + (codeLength << 24));
			String token = table.substring(pos + 1, pos + tokenLength + 1);
			if(this.paddingCode == 0 && codeLength > 8) {
				// Takes the first 8 stream bits of the first code longer than 8 bits, packed with
				// length 8. As padding, they leave the decoder inside that longer code, so no extra
				// token appears.
				this.paddingCode = this.reverseBits(bits >> codeLength - 8, 8) + (8 << 24);
			}

			// The escape code is not added to the trie, so no text is ever matched to the escape
			// token.
			if(tokenLength == 3 && token.equals(StringTable.get(16162))) {
				this.escapeCode = packed.intValue();
			} else {
				this.addCode(token, packed);
			}

			pos += tokenLength;
		}

	}

	private final void initCaches() {
		this.charCache = new Character[256];
		this.shortCache = new Short[256];

		for(int index = 0; index < this.charCache.length; ++index) {
			this.charCache[index] = new Character((char)index);
			this.shortCache[index] = new Short((short)index);
		}

	}

	private final void addCode(String token, Object code) {
		this.addCodeAt(this.codeTree, token, 0, code);
	}

	/**
	 * Builds one trie level per char, and the code sits on the node of the token's last char. A
	 * repeated token throws RuntimeException with the token appended to a table message.
	 */
	private final void addCodeAt(Hashtable node, String token, int index, Object code) {
		char ch = token.charAt(index);
		if(index + 1 >= token.length()) {
			if(node.get(this.toCharKey(ch)) != null) {
				throw new RuntimeException(new StringBuffer(StringTable.get(16131)).append(token).toString());
			} else {
				node.put(this.toCharKey(ch), code);
			}
		} else {
			Hashtable child = (Hashtable)node.get(this.toShortKey(ch));
			if(child == null) {
				child = new Hashtable(1, 1.0F);
				node.put(this.toShortKey(ch), child);
			}

			this.addCodeAt(child, token, index + 1, code);
		}
	}

	/**
	 * Masks to 16 bits and reuses a cached box below 256.
	 */
	private final Character toCharKey(int value) {
		int ch = value & 0xffff;
		return ch < 256?this.charCache[ch]:new Character((char)ch);
	}

	private final Short toShortKey(int value) {
		int ch = value & 0xffff;
		return ch < 256?this.shortCache[ch]:new Short((short)ch);
	}

	// Pads the last partial byte
	private final void flush() {
		// A single 8-bit padding emit completes the partial byte and moves bufferPos on by one,
		// which ends the loop. The spare padding bits land past bufferPos and are not copied into
		// the result.
		int pos = this.bufferPos;
		if(this.bitCount != 0) {
			while(pos == this.bufferPos) {
				this.emitBits(this.paddingCode);
			}

		}
	}
}
