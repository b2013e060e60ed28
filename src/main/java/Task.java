/**
 * A job that runs once on a thread of its own: started with start(), it waits its delay in
 * milliseconds, then does the subclass's work. An interrupt during the wait cancels it.
 */
public abstract class Task extends Thread {
	private final long delay;

	public Task(long delay, String name) {
		super(name);
		this.delay = delay;
	}

	public void run() {
		try {
			Thread.sleep(this.delay);
		} catch(InterruptedException e) {
			return;
		}

		this.execute();
	}

	protected abstract void execute();
}
