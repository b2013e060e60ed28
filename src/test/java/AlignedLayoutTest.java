/*
 * Checks AlignedLayout by placing components with set preferred sizes in a Container that has
 * fixed insets, then comparing the bounds they get. The cases cover the default placement with a
 * last component that fills, alignment and offsets chosen by flags, the flag that keeps a
 * component's own bounds, constraint strings that set named fields, and constraints that are
 * malformed or have one part.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class AlignedLayoutTest {
	// 200 x 100 with insets top 5, left 10, bottom 15, right 20 leaves 170 x 80 inside.
	static Container container(AlignedLayout layout, Component... components) {
		// Overriding getInsets gives fixed insets without any border or peer.
		Container container = new Container() {
			public Insets getInsets() {
				return new Insets(5, 10, 15, 20);
			}
		};
		container.setLayout(layout);
		for(Component component : components) {
			container.add(component);
		}
		container.setSize(200, 100);
		// Layout is run directly, since the container is never shown or validated.
		container.doLayout();
		return container;
	}

	static Component component(int width, int height) {
		// Component is abstract, so an empty anonymous subclass gives a plain component whose
		// preferred size is set next.
		Component component = new Component() {
		};
		component.setPreferredSize(new Dimension(width, height));
		return component;
	}

	@Test
	void defaultPlacesOthersAtFarEdgeAndLastFills() {
		Component small = component(40, 20);
		Component fill = component(50, 60);
		Container container = container(new AlignedLayout(), small, fill);
		// By default x is the inner right edge 180 less width 40 less 25, giving 115, and y is the
		// top inset 5 plus 7, giving 12.
		assertEquals(new Rectangle(10 + 170 - 40 - 25, 5 + 7, 40, 20), small.getBounds());
		// The last component takes the whole inner area and ignores its preferred 50 x 60.
		assertEquals(new Rectangle(10, 5, 170, 80), fill.getBounds());
		assertEquals(new Dimension(80, 80), container.getLayout().preferredLayoutSize(container));
		assertEquals(new Dimension(80, 80), container.getLayout().minimumLayoutSize(container));
	}

	@Test
	void centreFixedAndKeepBits() {
		Component centred = component(40, 20);
		// The flags put value 2 in the low three bits and in the next three. The result is centred
		// with offsets: x = 10 + (170 - 40) / 2 + 3 = 78 and y = 5 + (80 - 20) / 2 - 4 = 31.
		container(new AlignedLayout(2 | 2 << 3, 3, -4), centred, component(1, 1));
		assertEquals(new Rectangle(10 + 65 + 3, 5 + 30 - 4, 40, 20), centred.getBounds());

		Component fixed = component(40, 20);
		Component other = component(30, 10);
		// With value 1 in both fields, each component except the last lands at the inset corner
		// plus the offsets, (10 + 4, 5 + 6) = (14, 11), whatever its size.
		container(new AlignedLayout(1 | 1 << 3, 4, 6), fixed, other, component(1, 1));
		assertEquals(new Rectangle(14, 11, 40, 20), fixed.getBounds());
		assertEquals(new Rectangle(14, 11, 30, 10), other.getBounds());

		Component kept = component(40, 20);
		kept.setBounds(1, 2, 3, 4);
		// With bit 64 set, the bounds given before adding stay as they were.
		container(new AlignedLayout(64 | 1, 4, 6), kept, component(1, 1));
		assertEquals(new Rectangle(1, 2, 3, 4), kept.getBounds());
	}

	@Test
	void constraintsSetNamedFields() {
		Container container = new Container();
		container.setLayout(new AlignedLayout());
		Component all = new Component() {
		};
		// The four keys set x, y, width and height in turn. Spaces before a number are read past,
		// as the 30 and 40 show.
		container.add(all, StringTable.get(1825) + "[" + StringTable.get(1844) + " 5," + StringTable.get(1847) + " 6," + StringTable.get(1850) + "    30," + StringTable.get(1857) + "     40]");
		assertEquals(new Rectangle(5, 6, 30, 40), all.getBounds());

		Component some = new Component() {
		};
		some.setBounds(1, 2, 3, 4);
		// Only the named fields change: height 40 and x 5 are replaced, while y 2 and width 3
		// stay.
		container.add(some, "[" + StringTable.get(1857) + "     40," + StringTable.get(1844) + " 5]");
		assertEquals(new Rectangle(5, 2, 3, 40), some.getBounds());
	}

	@Test
	void badNumberThrowsAndSinglePartIsNotRead() {
		Container container = new Container();
		container.setLayout(new AlignedLayout());
		// A part whose number does not parse makes add throw NumberFormatException.
		assertThrows(NumberFormatException.class, () -> container.add(new Component() {
		}, StringTable.get(1844) + " 5," + StringTable.get(1847) + " six"));

		Component single = new Component() {
		};
		single.setBounds(1, 2, 3, 4);
		// A constraint with a single part and no comma leaves the bounds untouched.
		container.add(single, StringTable.get(1844) + " 5");
		assertEquals(new Rectangle(1, 2, 3, 4), single.getBounds());
	}
}
