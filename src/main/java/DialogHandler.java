/*
 * Interface for an action-listening dialog that says whether it accepts a ScriptValue, is
 * initialized from one with an AppContext, and shows itself.
 */
import java.awt.event.ActionListener;

public interface DialogHandler extends ActionListener {
	boolean canHandle(ScriptValue value);

	void show();

	void init(AppContext context, ScriptValue value);
}
