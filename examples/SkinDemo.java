import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

/**
 * The library's example: an AppFrame laid out by AlignedLayout, with a label placed by alignment
 * and a last component that fills the frame and paints a NinePatchSkin border. SkinDemo is its
 * AppContext and does the host's part: it supplies the skin's art as small solid images, and its
 * other members answer nothing. Closing the window ends it.
 */
public class SkinDemo implements AppContext {
	// In the order NinePatchSkin asks for its pieces: corners and edges in turn, the center last.
	private static final Color[] ART = {Color.DARK_GRAY, Color.ORANGE, Color.DARK_GRAY, Color.ORANGE, Color.DARK_GRAY, Color.ORANGE, Color.DARK_GRAY, Color.ORANGE, Color.WHITE};
	private int pieces = 0;

	public static void main(String[] args) {
		NinePatchSkin.setContext(new SkinDemo());
		final NinePatchSkin skin = NinePatchSkin.getSkin("demo");
		final AppFrame frame = new AppFrame("SkinDemo");
		frame.setLayout(new AlignedLayout());
		frame.add(new Label("AlignedLayout"));
		Canvas box = new Canvas() {
			public void paint(Graphics graphics) {
				skin.drawBorder(graphics, 10, 10, this.getWidth() - 20, this.getHeight() - 20);
			}
		};
		box.setPreferredSize(new Dimension(360, 220));
		frame.add(box);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				frame.dispose();
			}
		});
		frame.pack();
		frame.setVisible(true);
		new RepaintTask(500L, box).start();
	}

	public SkinImage getImage(String name) {
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(ART[this.pieces++ % ART.length]);
		graphics.fillRect(0, 0, 16, 16);
		return new SkinImage(image, null);
	}

	public void registerClass(Class type) {
	}

	public void setOpacity(Component component, float opacity) {
	}

	public String getCodeBase() {
		return null;
	}

	public String getDocumentBase() {
		return null;
	}

	public AudioClip getAudio(String name) {
		return null;
	}

	public Object getParameter(String name) {
		return null;
	}

	public boolean setProperty(String key, Object value) {
		return false;
	}

	public Object getProperty(String key) {
		return null;
	}

	public void reportError(String message, Throwable error, String detail) {
	}
}
