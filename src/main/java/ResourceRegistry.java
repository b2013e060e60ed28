import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Loads images and property tables from the class path, and keeps the application's frames.
 */
public class ResourceRegistry {
	static final Vector frames = new Vector();
	private static Hashtable propertyCache = new Hashtable();

	public static void registerFrame(Frame frame) {
		frames.addElement(frame);
	}

	/**
	 * Reads the resource named prefix + "properties", such as "frame.skin.properties" for
	 * "frame.skin.". Whole numbers become Integer, the rest stays String. Returns null where there
	 * is no such resource.
	 */
	public static synchronized Hashtable getProperties(String prefix) {
		String name = new StringBuffer(prefix).append("properties").toString();
		Hashtable table = (Hashtable)propertyCache.get(name);
		if(table == null) {
			InputStream in = ResourceRegistry.class.getResourceAsStream(name);
			if(in == null) {
				return null;
			}

			Properties properties = new Properties();
			try {
				properties.load(in);
				in.close();
			} catch(IOException e) {
				throw new RuntimeException(e);
			}

			table = new Hashtable();
			for(Enumeration keys = properties.keys(); keys.hasMoreElements();) {
				String key = (String)keys.nextElement();
				String value = properties.getProperty(key);
				try {
					table.put(key, Integer.valueOf(value.trim()));
				} catch(NumberFormatException e) {
					table.put(key, value);
				}
			}

			propertyCache.put(name, table);
		}

		return table;
	}

	/**
	 * Loads the class-path image through the AWT toolkit and waits for it on component. Returns
	 * null where there is no such resource.
	 */
	public SkinImage loadImage(String name, Component component) {
		URL url = ResourceRegistry.class.getResource(name);
		if(url == null) {
			return null;
		}

		Image image = Toolkit.getDefaultToolkit().createImage(url);
		MediaTracker tracker = new MediaTracker(component);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}

		return new SkinImage(image, getProperties(new StringBuffer(name).append('.').toString()));
	}
}
