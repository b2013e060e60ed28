/*
 * AWT frame that registers itself with ResourceRegistry from either constructor.
 */
import java.awt.Frame;

public class AppFrame extends Frame {
	public AppFrame(String title) {
		super(title);
		ResourceRegistry.registerFrame(this);
	}

	public AppFrame() {
		ResourceRegistry.registerFrame(this);
	}
}
