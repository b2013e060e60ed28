/*
 * Rectangle carrying a mutable name and index and a lock flag fixed at construction. Rectangle's
 * equals and hashCode are not overridden, so they ignore all three.
 */
import java.awt.Rectangle;

public class NamedRect extends Rectangle {
	private String name;
	private final boolean locked;
	/**
	 * Stays -1 until setIndex is called.
	 */
	private int index = -1;

	public NamedRect(int x, int y, int width, int height, boolean locked) {
		super(x, y, width, height);
		this.locked = locked;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public boolean isUnlocked() {
		return !this.locked;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}
}
