/*
 * Lays out an AWT container so its last component fills the area inside the insets, while each
 * earlier component keeps its preferred size and is placed by alignment bits plus a fixed offset.
 * Adding a component with a constraint string instead sets that component's bounds directly from
 * numbers parsed out of the string. Preferred and minimum container sizes both come from the last
 * component alone. No per-component state is kept, so removal has nothing to undo.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class AlignedLayout implements LayoutManager {
	/**
	 * Bits 1 and 2 pick the horizontal mode, bits 8 and 16 the vertical mode, and bit 64 stops all
	 * but the last component from being placed.
	 */
	private final int alignment;
	private final int xOffset;
	private final int yOffset;

	/**
	 * With alignment 12, bits 1 and 2 are clear, so x is pushed to the far edge; 12 >> 3 is 1, so
	 * y is the fixed offset. For a 400-wide area and a 100-wide component, x = 400 - 100 - 25 =
	 * 275 and y = 7.
	 */
	public AlignedLayout() {
		this(12, -25, 7);
	}

	public AlignedLayout(int alignment, int xOffset, int yOffset) {
		this.alignment = alignment;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	/**
	 * Starts from the component's current bounds, so fields the string does not name keep their
	 * values. Each part is matched by prefix, and the integer after a fixed number of characters
	 * (2, 2, 6 or 7) is parsed; a non-numeric value throws NumberFormatException. A null or empty
	 * string changes nothing.
	 */
	public void addLayoutComponent(String constraints, Component component) {
		if(constraints != null && constraints.length() != 0) {
			if(constraints.startsWith(StringTable.get(1825))) {
				constraints = constraints.substring(StringTable.get(1825).length());
			}

			String spec = constraints.replace('[', ' ').replace(']', ' ').trim();
			Rectangle bounds = component.getBounds();
			int start = 0;
			int comma = spec.indexOf(',');

			// The loop runs only if a comma sits after the first character, so a spec with no
			// comma is never parsed. With one comma at index 3, the part before it is parsed
			// first. Then start becomes 4 and comma -1, so the tail from 4 is parsed. Then start 0
			// and comma 0 end the loop.
			while(comma > 0 || start > 0) {
				String part = comma < 0?spec.substring(start):spec.substring(start, comma);
				if(part.startsWith(StringTable.get(1844))) {
					bounds.x = Integer.parseInt(part.substring(2).trim());
				} else if(part.startsWith(StringTable.get(1847))) {
					bounds.y = Integer.parseInt(part.substring(2).trim());
				} else if(part.startsWith(StringTable.get(1850))) {
					bounds.width = Integer.parseInt(part.substring(6).trim());
				} else if(part.startsWith(StringTable.get(1857))) {
					bounds.height = Integer.parseInt(part.substring(7).trim());
				}

				start = comma + 1;
				comma = comma > 0?spec.indexOf(',', start + 1):0;
			}

			component.setBounds(bounds);
		}
	}

	public void removeLayoutComponent(Component component) {
	}

	public void layoutContainer(Container container) {
		// Holds the AWT tree lock so the component list and sizes cannot change while components
		// are placed.
		synchronized(container.getTreeLock()) {
			Insets insets = container.getInsets();
			int count = container.getComponentCount();
			if(count == 0) {
				return;
			}

			Dimension size = container.getSize();
			int width = size.width - (insets.left + insets.right);
			int height = size.height - (insets.top + insets.bottom);

			for(int index = 0; index < count; ++index) {
				Component component = container.getComponent(index);
				if(index == count - 1) {
					// The last component fills the whole container
					component.setBounds(insets.left, insets.top, width, height);
				} else if((this.alignment & 64) == 0) {
					// With bit 64 set, earlier components are left where they are. The vertical
					// mode reuses alignOffset on alignment shifted right by 3.
					Dimension preferred = component.preferredSize();
					int x = this.alignOffset(width, preferred.width, this.xOffset, this.alignment);
					int y = this.alignOffset(height, preferred.height, this.yOffset, this.alignment >> 3);
					component.setBounds(insets.left + x, insets.top + y, preferred.width, preferred.height);
				}
			}

		}
	}

	/**
	 * Mode bit 1 returns the offset alone. Otherwise bit 2 centers, e.g. (400 - 100) / 2 + offset
	 * = 150 + offset, and with neither bit the item goes to the far edge, 300 + offset. Nothing
	 * clamps the result to the area.
	 */
	private final int alignOffset(int available, int size, int offset, int mode) {
		if((mode & 1) != 0) {
			return offset;
		} else {
			return (mode & 2) != 0?(available - size) / 2 + offset:available - size + offset;
		}
	}

	public Dimension minimumLayoutSize(Container container) {
		return this.preferredLayoutSize(container);
	}

	/**
	 * Only the last component's preferred size counts, plus the insets; with no components the
	 * result is the insets alone.
	 */
	public Dimension preferredLayoutSize(Container container) {
		synchronized(container.getTreeLock()) {
			Insets insets = container.getInsets();
			int count = container.getComponentCount();
			int width = 0;
			int height = 0;
			if(count > 0) {
				Dimension preferred = container.getComponent(count - 1).getPreferredSize();
				width = preferred.width;
				height = preferred.height;
			}

			return new Dimension(insets.left + insets.right + width, insets.top + insets.bottom + height);
		}
	}
}
