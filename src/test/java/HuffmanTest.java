/*
 * Builds a token table that HuffmanEncoder and HuffmanDecoder share, then checks round trips,
 * longest-match coding, the small buffer path, duplicate tokens, and null or empty input.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HuffmanTest {
	// Code lengths 2, 2, 2, 3, 4, 5, 6, 7, 8, 9, 9 form a full prefix code.
	static String table(String... tokens) {
		int[] lengths = {2, 2, 2, 3, 4, 5, 6, 7, 8, 9, 9};
		StringBuffer table = new StringBuffer();
		for(int index = 0; index < tokens.length; ++index) {
			// Each entry is one header char, (token length - 1) * 21 + code length, followed by
			// the token. For "the " with code length 2 that is 3 * 21 + 2 = 65.
			table.append((char)((tokens[index].length() - 1) * 21 + lengths[index])).append(tokens[index]);
		}
		return table.toString();
	}

	static final String TABLE = table(" ", "e", "the ", "th", "a", StringTable.get(16162), "t", "h", "x", "ab", "abc");

	@Test
	void roundTripWithLongestMatchAndEscapes() {
		// The text mixes table tokens with characters that no token covers, é and a CJK character,
		// which have to go through as escapes.
		String text = "the theta abcab \u00e9tax\u4e2d";
		byte[] bytes = new HuffmanEncoder(TABLE).compress(text, 0);
		assertEquals(text, new HuffmanDecoder(TABLE).decode(bytes));
		// Longest match: "the " takes one 2-bit code, where "th" + "e" + " " would take 7 bits.
		assertEquals(1, new HuffmanEncoder(TABLE).compress("the the the the ", 0).length);
	}

	@Test
	void temporaryBufferLeavesSharedOneInUse() {
		HuffmanEncoder encoder = new HuffmanEncoder(TABLE);
		HuffmanDecoder decoder = new HuffmanDecoder(TABLE);
		// A second argument of 8 gives a temporary buffer of that many bytes, which is enough for
		// this short text.
		assertEquals("x abc", decoder.decode(encoder.compress("x abc", 8)));
		// Past 8 bytes, so it needs the shared 65535-byte buffer back.
		String text = "\u00e9\u00e9\u00e9\u00e9 the theta";
		assertEquals(text, decoder.decode(encoder.compress(text, 0)));
	}

	@Test
	void duplicateTokenNullAndEmptyInput() {
		// A token listed twice makes the constructor throw, and the message ends with that token.
		RuntimeException error = assertThrows(RuntimeException.class, () -> new HuffmanEncoder(table(" ", "e", "the ", "e")));
		assertTrue(error.getMessage().endsWith("e"));
		// Null decodes to null, while an encoded empty string decodes back to an empty string.
		assertNull(new HuffmanDecoder(TABLE).decode(null));
		assertEquals("", new HuffmanDecoder(TABLE).decode(new HuffmanEncoder(TABLE).compress("", 0)));
	}
}
