/*
 * Checks GraphicsUtil against a real Graphics2D from an offscreen image, reading back the state
 * each setter changes, and checks its mouse-wheel listener helpers on a bare component.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class GraphicsUtilTest {
	@Test
	void changesTheGraphicsState() {
		// An offscreen image gives a Graphics2D without a window or screen.
		Graphics2D graphics = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB).createGraphics();
		GraphicsUtil.setAlpha(graphics, 0.5F);
		assertEquals(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5F), graphics.getComposite());

		// Each call sets two hints together, interpolation and alpha interpolation: true picks the
		// quality values and false the speed values.
		GraphicsUtil.setHighQuality(graphics, true);
		assertEquals(RenderingHints.VALUE_INTERPOLATION_BILINEAR, graphics.getRenderingHint(RenderingHints.KEY_INTERPOLATION));
		assertEquals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY, graphics.getRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION));
		GraphicsUtil.setHighQuality(graphics, false);
		assertEquals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR, graphics.getRenderingHint(RenderingHints.KEY_INTERPOLATION));
		assertEquals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED, graphics.getRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION));

		GraphicsUtil.setAntialiasing(graphics, true);
		assertTrue(GraphicsUtil.isAntialiasing(graphics));
		GraphicsUtil.setAntialiasing(graphics, false);
		assertFalse(GraphicsUtil.isAntialiasing(graphics));

		graphics.translate(3, 4);
		assertEquals(new Point(3, 4), GraphicsUtil.getOrigin(graphics));
		// After translate(3, 4), scale2 sets scale factors 2 and 3 and the origin still reads (3,
		// 4), so the translation is kept.
		GraphicsUtil.scale2(graphics, 2F, 3F);
		assertEquals(2.0, graphics.getTransform().getScaleX());
		assertEquals(3.0, graphics.getTransform().getScaleY());
		assertEquals(new Point(3, 4), GraphicsUtil.getOrigin(graphics));
	}

	@Test
	void wheelListeners() {
		Component component = new Component() {
		};
		MouseWheelListener listener = event -> {
		};
		component.addMouseWheelListener(listener);
		// The helper returns the registered wheel listeners as an array, and after removal that
		// array is empty.
		assertArrayEquals(new Object[] {listener}, GraphicsUtil.getWheelListeners(component));
		GraphicsUtil.removeWheelListener(component, listener);
		assertEquals(0, GraphicsUtil.getWheelListeners(component).length);
	}
}
