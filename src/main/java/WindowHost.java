/**
 * Interface for a window host that takes a level, named entries with bounds, style and title,
 * integer values and dispatched ScriptValues, opens sessions, and opens and shuts down.
 */
public interface WindowHost {
	void setLevel(int level);

	void addEntry(String name, boolean enabled, int x, int y, int width, int height, int style, int flags, String title);

	void putValue(String key, int value);

	Session openSession(String name, int id, String option, boolean flag);

	void dispatch(ScriptValue value);

	void open();

	void shutdown();
}
