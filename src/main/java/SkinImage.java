import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

/**
 * An image with its properties, which may be null.
 */
public class SkinImage {
	private final Image image;
	private final Hashtable properties;

	public SkinImage(Image image, Hashtable properties) {
		this.image = image;
		this.properties = properties;
	}

	public Image getImage() {
		return this.image;
	}

	public int getWidth(ImageObserver observer) {
		return this.image.getWidth(observer);
	}

	public int getHeight(ImageObserver observer) {
		return this.image.getHeight(observer);
	}

	/**
	 * Returns the Integer under key, else the default.
	 */
	public int getInt(String key, int defaultValue) {
		Object value = this.properties == null?null:this.properties.get(key);
		return value instanceof Integer?((Integer)value).intValue():defaultValue;
	}

	/**
	 * The copy holds the same pixels in an image of its own, so it can change on its own, and
	 * shares the properties.
	 */
	public SkinImage copy() {
		BufferedImage pixels = new BufferedImage(this.getWidth(null), this.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		pixels.getGraphics().drawImage(this.image, 0, 0, null);
		return new SkinImage(pixels, this.properties);
	}
}
