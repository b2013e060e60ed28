/**
 * Stand-in for the program's hidden string table. The real table holds the program's text in an
 * encoded form that is not recovered here: this class decodes nothing and holds no plain text.
 * Each id gets a key of its own instead, the id written in base 64 with the digits A-Z, a-z, 0-9,
 * '-' and '_', most significant first, with no padding (1844 gives "c0", 16162 gives "D8i").
 */
public class StringTable {
	private static final String DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

	public static String get(int id) {
		StringBuffer key = new StringBuffer();

		do {
			key.insert(0, DIGITS.charAt(id & 63));
			id >>>= 6;
		} while(id != 0);

		return key.toString();
	}
}
