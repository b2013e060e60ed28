/*
 * Static helpers over AWT graphics. Each Graphics method casts to Graphics2D to set compositing
 * alpha, interpolation and antialiasing hints or scaling, or to read the translation. The other
 * methods wrap component focus, mouse-wheel listener access and System.nanoTime. A Graphics that
 * is not a Graphics2D makes the cast throw ClassCastException.
 */
import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.util.HashMap;

public class GraphicsUtil {
	/**
	 * An alpha outside 0.0 to 1.0 makes getInstance throw.
	 */
	public static void setAlpha(Graphics graphics, float alpha) {
		((Graphics2D)graphics).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
	}

	/**
	 * Builds a fresh hint set and merges it with addRenderingHints, so only the interpolation and
	 * alpha-interpolation keys change and other hints set earlier stay.
	 */
	public static void setHighQuality(Graphics graphics, boolean enabled) {
		Graphics2D graphics2d = (Graphics2D)graphics;
		RenderingHints hints = new RenderingHints(new HashMap());
		if(enabled) {
			hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		} else {
			hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
			hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
		}

		graphics2d.addRenderingHints(hints);
	}

	public static void setAntialiasing(Graphics graphics, boolean enabled) {
		((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_ANTIALIASING, enabled?RenderingHints.VALUE_ANTIALIAS_ON:RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * An unset antialiasing hint comes back as null, which counts as off.
	 */
	public static boolean isAntialiasing(Graphics graphics) {
		Graphics2D graphics2d = (Graphics2D)graphics;
		return RenderingHints.VALUE_ANTIALIAS_ON.equals(graphics2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
	}

	public static void setTextAntialiasing(Graphics graphics, boolean enabled) {
		((Graphics2D)graphics).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, enabled?RenderingHints.VALUE_TEXT_ANTIALIAS_ON:RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
	}

	public static void disableFocus(Component component) {
		component.setFocusable(false);
	}

	/**
	 * Reads only the translation of the current transform and truncates each part toward zero, so
	 * 10.9 gives 10; scale and rotation are ignored.
	 */
	public static Point getOrigin(Graphics graphics) {
		AffineTransform transform = ((Graphics2D)graphics).getTransform();
		return new Point((int)transform.getTranslateX(), (int)transform.getTranslateY());
	}

	public static long nanoTime() {
		return System.nanoTime();
	}

	/**
	 * The returned elements are MouseWheelListener instances; removeWheelListener casts back to
	 * that type.
	 */
	public static Object[] getWheelListeners(Component component) {
		return component.getMouseWheelListeners();
	}

	public static void removeWheelListener(Component component, Object listener) {
		component.removeMouseWheelListener((MouseWheelListener)listener);
	}

	/**
	 * Multiplies into the current transform, so calls compound: scaling by 2 twice draws at 4
	 * times size until the transform is reset.
	 */
	public static void scale2(Graphics graphics, float scaleX, float scaleY) {
		((Graphics2D)graphics).scale(scaleX, scaleY);
	}
}
