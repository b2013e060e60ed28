/*
 * Hands out per-key copies of images whose int property under one table key is nonzero, and passes
 * image loading through to a ResourceRegistry. Images with that property at 0 or unset are
 * returned unchanged. Copies live in a Hashtable and are never removed, so each distinct image and
 * key pair keeps a single copy.
 */
import java.awt.Component;
import java.util.Arrays;
import java.util.Hashtable;

public class ImageVariantCache {
	private static Object nullKey = new Object();
	private final ResourceRegistry loader;
	private Hashtable variants = new Hashtable(2);

	public ImageVariantCache(ResourceRegistry loader) {
		this.loader = loader;
	}

	public SkinImage loadImage(String name, Component component) {
		return this.loader.loadImage(name, component);
	}

	/**
	 * Boxes the int key so equal ints share one cached copy.
	 */
	public SkinImage getKeyedVariant(SkinImage image, int key) {
		if(image.getInt(StringTable.get(3288), 0) != 0) {
			image = this.getVariant(image, new Integer(key));
		}

		return image;
	}

	public SkinImage getVariant(SkinImage image, Object key) {
		if(image.getInt(StringTable.get(3288), 0) != 0) {
			// Hashtable rejects null keys, so null maps to a shared sentinel. The cache is keyed by
			// image and key together.
			Object cacheKey = Arrays.asList(new Object[] {image, key == null?nullKey:key});
			SkinImage variant;
			// The list key compares its elements with equals, so an equal key given as a different
			// object still finds the same copy.
			if((variant = (SkinImage)this.variants.get(cacheKey)) == null) {
				variant = image.copy();
				this.variants.put(cacheKey, variant);
			}

			image = variant;
		}

		return image;
	}
}
