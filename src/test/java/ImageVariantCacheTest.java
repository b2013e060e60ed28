/*
 * Checks ImageVariantCache over a ResourceRegistry with images on the class path. A flagged image
 * gets a copied variant cached per text key, per null key and per number key. An unflagged image
 * comes back unchanged, and a missing one gives null.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Canvas;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ImageVariantCacheTest {
	@Test
	void flaggedImagesGetOneCopyPerKey() {
		ImageVariantCache cache = new ImageVariantCache(new ResourceRegistry());
		Canvas observer = new Canvas();
		SkinImage flagged = cache.loadImage("flagged.png", observer);
		assertEquals(2, flagged.getWidth(observer));

		SkinImage variant = cache.getVariant(flagged, "a");
		assertNotSame(flagged.getImage(), variant.getImage());
		// The variant has pixels of its own and carries the flagged image's property value 1.
		assertEquals(0xff123456, ((BufferedImage)variant.getImage()).getRGB(1, 1));
		assertEquals(1, variant.getInt(StringTable.get(3288), 0));
		assertSame(variant, cache.getVariant(flagged, "a"));
		assertNotSame(variant, cache.getVariant(flagged, "b"));
		SkinImage unkeyed = cache.getVariant(flagged, null);
		assertNotSame(variant, unkeyed);
		assertSame(unkeyed, cache.getVariant(flagged, null));
		SkinImage keyed = cache.getKeyedVariant(flagged, 7);
		assertNotSame(variant, keyed);
		assertSame(keyed, cache.getKeyedVariant(flagged, 7));
		SkinImage other = cache.loadImage("flagged.png", observer);
		// A second load of the same file gives a new SkinImage, and that image gets variants of
		// its own.
		assertNotSame(variant, cache.getVariant(other, "a"));
	}

	@Test
	void unflaggedOrMissingImages() {
		ImageVariantCache cache = new ImageVariantCache(new ResourceRegistry());
		SkinImage plain = cache.loadImage("plain.png", new Canvas());
		// An image without the flag is returned as it is, for both kinds of key.
		assertSame(plain, cache.getVariant(plain, "a"));
		assertSame(plain, cache.getKeyedVariant(plain, 7));
		assertNull(cache.loadImage("missing.png", new Canvas()));
	}
}
