import java.util.Hashtable;

/**
 * One value of the program's scripts: a plain value (text or number) or a table of named values,
 * whose values may be tables too.
 */
public class ScriptValue {
	private final Object value;

	public ScriptValue(Object value) {
		this.value = value;
	}

	/**
	 * Returns null where this is no table or holds nothing under key.
	 */
	public ScriptValue get(Object key) {
		Object item = this.value instanceof Hashtable?((Hashtable)this.value).get(key):null;
		return item == null?null:new ScriptValue(item);
	}

	public String getString(String key) {
		ScriptValue item = this.get(key);
		return item == null?null:item.toString();
	}

	/**
	 * A number is narrowed to a byte; text is parsed.
	 */
	public byte getByte(String key) {
		ScriptValue item = this.get(key);
		return item != null && item.value instanceof Number?((Number)item.value).byteValue():Byte.parseByte(this.getString(key));
	}

	public String toString() {
		return String.valueOf(this.value);
	}
}
