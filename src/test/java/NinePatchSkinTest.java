/*
 * Checks NinePatchSkin drawing and configuration through a proxy AppContext. The proxy answers
 * every call with a 3 x 3 image whose blue value tells which piece was asked for, and it records
 * each requested name. Drawing into a 20 x 20 image and reading single pixels back shows where
 * each piece landed. The second test loads a skin that has properties, then checks the art names,
 * the shifted box, the alternate bottom row, and the enabled and description values.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NinePatchSkinTest {
	// Piece suffixes: top left, top, top right, left, center, right, the bottom row, then the
	// alternate bottom row. Each piece is a 3 x 3 image whose blue value is its place here plus 1.
	static final int[] SUFFIXES = {302, 305, 308, 311, 314, 317, 325, 333, 341, 320, 328, 336};
	static final Vector names = new Vector();

	// The caller's part: the host's AppContext supplies the skin's art, the only member the skin
	// calls.
	@BeforeAll
	static void setContext() {
		// A dynamic proxy implements the whole interface with one handler, which reads the first
		// argument as an image name.
		NinePatchSkin.setContext((AppContext)Proxy.newProxyInstance(AppContext.class.getClassLoader(), new Class[] {AppContext.class}, (proxy, method, args) -> image((String)args[0])));
	}

	static SkinImage image(String name) {
		names.addElement(name);
		// The piece key is the two characters that end two places before the end of the name.
		String suffix = name.substring(name.length() - 4, name.length() - 2);
		int blue = 0;
		// blue ends one past the matching index, so the first suffix gives 1. A suffix that is not
		// listed runs past the array.
		while(!StringTable.get(SUFFIXES[blue++]).equals(suffix)) {
		}
		BufferedImage image = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
		Graphics graphics = image.getGraphics();
		// new Color(blue) puts the small number in the blue byte, which piece reads back with &
		// 0xff.
		graphics.setColor(new Color(blue));
		graphics.fillRect(0, 0, 3, 3);
		return new SkinImage(image, null);
	}

	static BufferedImage draw(NinePatchSkin skin) {
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		skin.drawBorder(image.getGraphics(), 0, 0, 20, 20);
		return image;
	}

	static int piece(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) & 0xff;
	}

	@Test
	void drawsCornersAtNaturalSizeAndStretchesTheRest() {
		NinePatchSkin skin = NinePatchSkin.getSkin("plain");
		assertSame(skin, NinePatchSkin.getSkin("plain"));
		BufferedImage image = draw(skin);
		assertEquals(1, piece(image, 2, 2));
		// Corners keep their 3 x 3 size, so the top edge stretches from x = 3 to 16 and the top
		// right corner covers 17 to 19.
		assertEquals(2, piece(image, 3, 0));
		assertEquals(2, piece(image, 16, 2));
		assertEquals(3, piece(image, 17, 0));
		assertEquals(4, piece(image, 0, 16));
		// The center is stretched over (3, 3) to (16, 16).
		assertEquals(5, piece(image, 3, 3));
		assertEquals(5, piece(image, 16, 16));
		assertEquals(6, piece(image, 19, 3));
		assertEquals(7, piece(image, 0, 17));
		assertEquals(8, piece(image, 16, 19));
		assertEquals(9, piece(image, 17, 17));
		// With no properties, the skin reports itself disabled and has no description.
		assertFalse(skin.isEnabled());
		assertNull(skin.getDescription());
	}

	@Test
	void propertiesShiftBoxAndChooseTheArt() {
		// Every image request adds to the shared names, so it is cleared first to make index 0
		// this skin's first piece.
		names.removeAllElements();
		NinePatchSkin skin = NinePatchSkin.getSkin("frame.skin");
		String prefix = StringTable.get(189) + "art" + StringTable.get(361) + "frame" + StringTable.get(344);
		assertEquals(prefix + StringTable.get(302) + StringTable.get(351), names.elementAt(0));
		assertEquals(prefix + StringTable.get(305) + StringTable.get(346), names.elementAt(1));
		assertTrue(names.contains(prefix + StringTable.get(320) + StringTable.get(346)));

		// The box is 16 x 18 at (2, 1), and its bottom row is the alternate one.
		BufferedImage image = draw(skin);
		// Pixels outside the box are never drawn and read 0, alpha included. Inside the box, (2,
		// 1) is its top left corner and (17, 18) falls in the last alternate bottom piece, whose
		// value is 12.
		assertEquals(0, image.getRGB(1, 0));
		assertEquals(1, piece(image, 2, 1));
		assertEquals(12, piece(image, 17, 18));
		assertEquals(0, image.getRGB(18, 19));
		assertTrue(skin.isEnabled());
		assertEquals("box", skin.getDescription());
		assertFalse(NinePatchSkin.getSkin("off.skin").isEnabled());
	}
}
