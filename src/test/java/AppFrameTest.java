/*
 * Checks that both AppFrame constructors add the new frame to ResourceRegistry.frames, and
 * disposes of both frames afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AppFrameTest {
	@Test
	void bothConstructorsRegisterTheFrame() {
		AppFrame titled = new AppFrame("title");
		AppFrame plain = new AppFrame();
		assertTrue(ResourceRegistry.frames.contains(titled));
		assertTrue(ResourceRegistry.frames.contains(plain));
		titled.dispose();
		plain.dispose();
	}
}
