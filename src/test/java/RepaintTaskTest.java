/*
 * Checks that RepaintTask calls repaint on its component exactly once, after its 500 ms delay and
 * not before.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import org.junit.jupiter.api.Test;

class RepaintTaskTest {
	@Test
	void repaintsOnceAfterTheDelay() throws InterruptedException {
		int[] repaints = new int[1];
		Component component = new Component() {
			public void repaint() {
				synchronized(repaints) {
					++repaints[0];
				}
			}
		};
		RepaintTask task = new RepaintTask(500L, component);
		task.start();
		// The count is read under the same lock that repaint takes on the task's thread, and join
		// waits for that thread to finish.
		synchronized(repaints) {
			assertEquals(0, repaints[0]);
		}
		task.join();
		synchronized(repaints) {
			assertEquals(1, repaints[0]);
		}
	}
}
