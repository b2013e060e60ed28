/*
 * Builds script tables by hand and checks how ColorStyle.fromScript reads colour, weight and label
 * from them, including a colour that will not parse.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ColorStyleTest {
	/**
	 * The weight sits in a nested table under its own key, apart from the colour and the label.
	 */
	static ScriptValue script(String color, Object weight) {
		Hashtable font = new Hashtable();
		font.put(StringTable.get(1406), weight);
		Hashtable table = new Hashtable();
		table.put(StringTable.get(1375), color);
		table.put(StringTable.get(1389), font);
		table.put(StringTable.get(1415), "title");
		return new ScriptValue(table);
	}

	@Test
	void readsColourWeightAndLabel() {
		ColorStyle style = ColorStyle.fromScript(script("#102030", Integer.valueOf(3)));
		assertEquals(new Color(0x10, 0x20, 0x30), style.color);
		assertEquals(3, style.weight);
		assertEquals("title", style.label);
		// A weight given as text is parsed, and the colour is accepted in the 0x form as well.
		assertEquals(-2, ColorStyle.fromScript(script("0x102030", "-2")).weight);
	}

	@Test
	void malformedColourThrows() {
		// 'g' is no hex digit, so decoding the colour fails.
		assertThrows(NumberFormatException.class, () -> ColorStyle.fromScript(script("#10203g", Integer.valueOf(3))));
	}
}
