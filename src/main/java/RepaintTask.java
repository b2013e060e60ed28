/*
 * Task that repaints one fixed component when run, passing its delay and a string-table label to
 * the Task constructor.
 */
import java.awt.Component;

public class RepaintTask extends Task {
	private final Component target;

	public RepaintTask(long delay, Component target) {
		super(delay, StringTable.get(19462));
		this.target = target;
	}

	public void repaintTarget() {
		this.target.repaint();
	}

	protected void execute() {
		this.repaintTarget();
	}
}
