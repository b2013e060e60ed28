/*
 * Services the rest of the code asks of its host: class registration, skin images, audio clips,
 * component opacity, code and document base strings, parameters, a key-value property store and
 * error reporting.
 */
import java.applet.AudioClip;
import java.awt.Component;

public interface AppContext {
	void registerClass(Class type);

	SkinImage getImage(String name);

	void setOpacity(Component component, float opacity);

	String getCodeBase();

	String getDocumentBase();

	AudioClip getAudio(String name);

	Object getParameter(String name);

	boolean setProperty(String key, Object value);

	Object getProperty(String key);

	void reportError(String message, Throwable error, String detail);
}
