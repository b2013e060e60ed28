/*
 * Draws a resizable border from nine images: four corners at natural size, four edges stretched
 * along the sides and a stretched center. getSkin caches one skin per name in a static table. The
 * constructor splits the name, reads optional properties, builds each image path from a prefix,
 * the base name and per-piece suffixes, and loads the nine images through the static AppContext.
 * setContext must therefore run before the first getSkin, or loading throws NullPointerException.
 */
import java.awt.Graphics;
import java.awt.image.ImageObserver;
import java.util.Hashtable;

public class NinePatchSkin {
	private static AppContext context;
	/**
	 * Keyed by the full name only, so a later getSkin with other flags returns the skin built
	 * first.
	 */
	private static Hashtable cache = new Hashtable();
	private final String pathPrefix;
	private String baseName;
	/**
	 * One bit per piece: 1 top-left, 2 top, 4 top-right, 8 left, 16 center, 32 right, 64
	 * bottom-left, 128 bottom, 256 bottom-right, so 511 sets all nine. Each bit picks one of two
	 * suffixes for that piece's file name.
	 */
	private final int flags;
	private SkinImage topLeft;
	private SkinImage top;
	private SkinImage topRight;
	private SkinImage left;
	private SkinImage right;
	private SkinImage bottom;
	private SkinImage bottomRight;
	private SkinImage bottomLeft;
	private SkinImage center;
	/**
	 * Null when the name has no dot; then every getInt and getString returns its default.
	 */
	private Hashtable properties;

	public static void setContext(AppContext appContext) {
		context = appContext;
	}

	public static NinePatchSkin getSkin(String name) {
		return getSkin(name, -1);
	}

	public static NinePatchSkin getSkin(String name, int flags) {
		NinePatchSkin skin = (NinePatchSkin)cache.get(name);
		if(skin == null) {
			skin = new NinePatchSkin(StringTable.get(370), name, flags);
			cache.put(name, skin);
		}

		return skin;
	}

	private NinePatchSkin(String defaultDir, String name, int flags) {
		this.splitName(name);
		this.pathPrefix = new StringBuffer(StringTable.get(189)).append(this.getString(StringTable.get(356), defaultDir)).append(StringTable.get(361)).toString();
		// A value of -1 means no flags were given; the properties may supply them, otherwise all
		// nine bits are set.
		this.flags = flags == -1?this.getInt(StringTable.get(363), 511):flags;
		// The arguments follow setImages' order, so bit 16 names the center and bit 32 the right
		// piece.
		this.setImages(this.getEdgeName(1), this.getEdgeName(2), this.getEdgeName(4), this.getEdgeName(8), this.getEdgeName(16), this.getEdgeName(32), this.getEdgeName(64), this.getEdgeName(128), this.getEdgeName(256));
	}

	private final void splitName(String name) {
		int dot;
		if((dot = name.indexOf('.')) < 0) {
			this.baseName = name;
		} else {
			this.baseName = name.substring(0, dot);
			// Properties are looked up by the whole name plus a trailing dot, not by the base
			// name.
			this.properties = ResourceRegistry.getProperties(new StringBuffer(name).append('.').toString());
		}

	}

	private final int getInt(String key, int defaultValue) {
		// A stored value that is not an Integer throws ClassCastException.
		return this.properties != null && this.properties.containsKey(key)?((Integer)this.properties.get(key)).intValue():defaultValue;
	}

	private final String getString(String key, String defaultValue) {
		return this.properties != null && this.properties.containsKey(key)?(String)this.properties.get(key):defaultValue;
	}

	private final String getEdgeName(int edge) {
		return new StringBuffer(this.pathPrefix).append(this.baseName).append(StringTable.get(344)).append(this.getEdgeSuffix(edge)).append((this.flags & edge) != 0?StringTable.get(346):StringTable.get(351)).toString();
	}

	private final String getEdgeSuffix(int edge) {
		// A positive value under this key switches the suffixes of the three bottom pieces only;
		// an edge value outside the nine bits gives null.
		boolean alternate = this.getInt(StringTable.get(291), 0) > 0;
		switch(edge) {
		case 1:
			return StringTable.get(302);
		case 2:
			return StringTable.get(305);
		case 4:
			return StringTable.get(308);
		case 8:
			return StringTable.get(311);
		case 16:
			return StringTable.get(314);
		case 32:
			return StringTable.get(317);
		case 64:
			return alternate?StringTable.get(320):StringTable.get(325);
		case 128:
			return alternate?StringTable.get(328):StringTable.get(333);
		case 256:
			return alternate?StringTable.get(336):StringTable.get(341);
		default:
			return null;
		}
	}

	public void setImages(String topLeftName, String topName, String topRightName, String leftName, String centerName, String rightName, String bottomLeftName, String bottomName, String bottomRightName) {
		// Pieces the context returns null for are skipped when drawing.
		this.topLeft = context.getImage(topLeftName);
		this.top = context.getImage(topName);
		this.topRight = context.getImage(topRightName);
		this.right = context.getImage(rightName);
		this.bottomRight = context.getImage(bottomRightName);
		this.bottom = context.getImage(bottomName);
		this.bottomLeft = context.getImage(bottomLeftName);
		this.left = context.getImage(leftName);
		this.center = context.getImage(centerName);
	}

	public void drawBorder(Graphics graphics, int x, int y, int width, int height) {
		this.drawBorder(graphics, x, y, width, height, null);
	}

	public void drawBorder(Graphics graphics, int x, int y, int width, int height, ImageObserver observer) {
		// Four optional properties shift the position and change the size before anything is
		// drawn; each defaults to 0.
		int drawX = x + this.getInt(StringTable.get(279), 0);
		int drawY = y + this.getInt(StringTable.get(282), 0);
		int drawWidth = width + this.getInt(StringTable.get(285), 0);
		int drawHeight = height + this.getInt(StringTable.get(288), 0);
		int topLeftWidth = this.widthOf(this.topLeft);
		int topLeftHeight = this.heightOf(this.topLeft);
		int topHeight = this.heightOf(this.top);
		int topRightWidth = this.widthOf(this.topRight);
		int topRightHeight = this.heightOf(this.topRight);
		int rightWidth = this.widthOf(this.right);
		int bottomRightWidth = this.widthOf(this.bottomRight);
		int bottomRightHeight = this.heightOf(this.bottomRight);
		int bottomHeight = this.heightOf(this.bottom);
		int bottomLeftWidth = this.widthOf(this.bottomLeft);
		int bottomLeftHeight = this.heightOf(this.bottomLeft);
		int leftWidth = this.widthOf(this.left);
		// The center's size subtracts the top-left and bottom-right corner sizes, so a 100 by 60
		// box with 10 by 10 corners gets an 80 by 40 center placed 10 in from each side.
		this.drawImage(graphics, observer, this.center, drawX + topLeftWidth, drawY + topLeftHeight, drawWidth - topLeftWidth - bottomRightWidth, drawHeight - topLeftHeight - bottomRightHeight);
		this.drawImage(graphics, observer, this.top, drawX + topLeftWidth, drawY, drawWidth - topLeftWidth - topRightWidth, topHeight);
		this.drawImage(graphics, observer, this.right, drawX + drawWidth - rightWidth, drawY + topRightHeight, rightWidth, drawHeight - topRightHeight - bottomRightHeight);
		this.drawImage(graphics, observer, this.bottom, drawX + bottomLeftWidth, drawY + drawHeight - bottomHeight, drawWidth - bottomLeftWidth - bottomRightWidth, bottomHeight);
		this.drawImage(graphics, observer, this.left, drawX, drawY + topLeftHeight, leftWidth, drawHeight - topLeftHeight - bottomLeftHeight);
		// Corners are drawn last at natural size, so they cover any edge or center that reaches
		// under them.
		this.drawImage(graphics, observer, this.topLeft, drawX, drawY);
		this.drawImage(graphics, observer, this.topRight, drawX + drawWidth - topRightWidth, drawY);
		this.drawImage(graphics, observer, this.bottomLeft, drawX, drawY + drawHeight - bottomLeftHeight);
		this.drawImage(graphics, observer, this.bottomRight, drawX + drawWidth - bottomRightWidth, drawY + drawHeight - bottomRightHeight);
	}

	private final int heightOf(SkinImage image) {
		// A missing image counts as 0 wide and 0 high, so the neighbouring pieces take its space.
		return image == null?0:image.getHeight(null);
	}

	private final int widthOf(SkinImage image) {
		return image == null?0:image.getWidth(null);
	}

	private final void drawImage(Graphics graphics, ImageObserver observer, SkinImage image, int x, int y) {
		if(image != null) {
			graphics.drawImage(image.getImage(), x, y, observer);
		}

	}

	private final void drawImage(Graphics graphics, ImageObserver observer, SkinImage image, int x, int y, int width, int height) {
		// Non-positive sizes are skipped, so a box smaller than its corners draws only the
		// corners.
		if(image != null && width > 0 && height > 0) {
			graphics.drawImage(image.getImage(), x, y, width, height, observer);
		}

	}

	public boolean isEnabled() {
		// Enabled only when the property equals exactly 1.
		return this.getInt(StringTable.get(273), 0) == 1;
	}

	public String getDescription() {
		// Null when no such property is set.
		return this.getString(StringTable.get(267), null);
	}
}
