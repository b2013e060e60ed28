/**
 * Interface for a panel with start and stop calls that takes ScriptValue input and renders itself.
 */
public interface PanelHandler {
	void start();

	void stop();

	void handleInput(ScriptValue value);

	void render();
}
