import java.awt.Color;

public class ColorParser {
	/**
	 * Reads "#RRGGBB", "0xRRGGBB" or a decimal number, as Color.decode does. A malformed colour
	 * throws NumberFormatException.
	 */
	public static Color parse(ScriptValue value) {
		return Color.decode(value.toString());
	}
}
