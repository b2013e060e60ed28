/*
 * Immutable style record of a color, a byte weight and a label, built directly or read from a
 * ScriptValue by fromScript.
 */
import java.awt.Color;

public class ColorStyle {
	public final Color color;
	public final byte weight;
	public final String label;

	public ColorStyle(Color color, byte weight, String label) {
		this.color = color;
		this.weight = weight;
		this.label = label;
	}

	public static ColorStyle fromScript(ScriptValue value) {
		Color color = ColorParser.parse(value.get(StringTable.get(1375)));
		// The weight is read as a byte under a second key of the value found under the first key.
		byte weight = value.get(StringTable.get(1389)).getByte(StringTable.get(1406));
		String label = value.getString(StringTable.get(1415));
		return new ColorStyle(color, weight, label);
	}
}
