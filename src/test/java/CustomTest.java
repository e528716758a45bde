/*
 * Drives the custom-level form through the real menus and checks how it validates what the user
 * enters. form walks from the main menu to New Game, then to a type's row, then to the custom row,
 * and it waits until the form's ten AWT components are attached and displayable. fields gathers
 * those components from the game window, and enter fills in every field and presses Enter,
 * returning the error label's text. The tests check each rule's message and that the form stays
 * open after an error. They also check that Back and Escape remove the components, and that valid
 * values start a level built from them.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CustomTest {

	/** New Game, then type 0 to 3 by its row, then the custom row. */
	static MCustom form(int type) throws Exception {
		Play.menu();
		Play.click(200, 255);
		Play.waitFor(() -> Play.screen() instanceof MNewGame, "new game");
		// The array maps the type index to a row offset below y 80, so type 1 clicks at y 153 and
		// type 3 at y 230.
		Play.click(200, 80 + new int[] { 35, 73, 0, 150 }[type]);
		Play.waitFor(() -> Play.screen() instanceof MDifficulty, "difficulty");
		Play.click(200, 230);
		// done() adds the four fields and six colours from the loop thread, after the slide; a field
		// takes text once its peer is made
		Play.waitFor(() -> Play.screen() instanceof MCustom && fields().size() == 10
			&& fields().stream().allMatch(Component::isDisplayable), "custom form");
		return (MCustom) Play.screen();
	}

	/**
	 * Only TextField and Checkbox children of the game window are kept, in the window's component
	 * order, so the list is empty once the form has removed its fields.
	 */
	static List<Component> fields() {
		List<Component> l = new ArrayList<>();
		for (Component c : Play.jge.getComponents()) {
			if (c instanceof TextField || c instanceof Checkbox) {
				l.add(c);
			}
		}
		return l;
	}

	static TextField field(MCustom f, String name) {
		// Play.get reads the form's private field by name, walking up the class hierarchy.
		return (TextField) Play.get(f, name);
	}

	@Test
	void aBrokenRuleKeepsTheFormAndGoodValuesStartTheLevel() throws Exception {
		MCustom f = form(Desc.REGULAR);
		TextField cols = field(f, "tCols");
		Play.focus(cols);
		cols.setText("1");
		// The point 290,397 is the OK button.
		Play.click(290, 397);
		Play.waitFor(() -> !((Label) Play.get(f, "lError")).getText().isEmpty(), "message");
		assertEquals("Must have at least 2 columns", ((Label) Play.get(f, "lError")).getText());
		assertSame(f, Play.screen());
		// An error leaves the form on screen with its fields still in the game window.
		assertTrue(cols.getParent() == Play.jge);

		cols.setText("8");
		// the pointer goes from the field to OK, as a user's does, so the field's removal moves no
		// pointer out of the window and back, which would pause and resume the level
		java.awt.Robot r = new java.awt.Robot();
		java.awt.Point w = Play.jge.getLocationOnScreen();
		// The offsets turn game coordinates into screen coordinates the same way Play.mouse does,
		// adding the window's ox and oy plus 27.
		r.mouseMove(w.x + Play.jge.ox + 290, w.y + Play.jge.oy + 27 + 397);
		r.waitForIdle();
		Play.click(290, 397);
		// Waits on the game's private game flag, which is true while a level runs.
		Play.waitFor(() -> (Boolean) Play.get(Play.jge.game, "game"), "level");
		Desc.Level l = (Desc.Level) Play.get(Play.jge.game, "desc");
		assertEquals(8, l.cols);
		// Only the columns were changed, so the rows, size, limit and counter are the values the
		// form already showed for this type.
		assertEquals(10, l.rows);
		assertEquals(15, l.radius);
		assertEquals(3, l.xtra);
		assertTrue(l.counter);
		// NetScore.convert gives -1 for this custom level, whereas EndTest feeds a preset level's
		// converted value to NetScore.get.
		assertEquals(-1, NetScore.convert(l));
		assertTrue(fields().isEmpty());
		// the keyboard, through AWT's focus, reaches the game window again
		r.keyPress(KeyEvent.VK_ESCAPE);
		r.keyRelease(KeyEvent.VK_ESCAPE);
		Play.waitFor(() -> Play.screen() instanceof MPause, "pause");
	}

	/**
	 * Sets all four fields, ticks the first colors checkboxes and unticks the rest, then sends
	 * Enter through the window's key path; for example, colors 1 leaves a single colour ticked.
	 * Every call expects the form to stay open, so each case must break a rule.
	 */
	static String enter(MCustom f, String cols, String rows, String size, String extra, int colors)
			throws Exception {
		field(f, "tCols").setText(cols);
		field(f, "tRows").setText(rows);
		field(f, "tSize").setText(size);
		field(f, "tExtra").setText(extra);
		Checkbox[] c = (Checkbox[]) Play.get(f, "cColors");
		for (int i = 0; i < c.length; i++) {
			c[i].setState(i < colors);
		}
		Play.key(KeyEvent.VK_ENTER, '\n');
		assertSame(f, Play.screen());
		return ((Label) Play.get(f, "lError")).getText();
	}

	@Test
	void eachRuleGivesItsMessage() throws Exception {
		MCustom f = form(Desc.REGULAR);
		assertEquals("Columns field must be an integer", enter(f, "x", "10", "15", "3", 6));
		// Each case breaks one rule and keeps the others at the values of a valid entry, so each
		// message pins down one check.
		assertEquals("Rows field must be an integer", enter(f, "12", "1.5", "15", "3", 6));
		assertEquals("Size field must be an integer", enter(f, "12", "10", "", "3", 6));
		assertEquals("2 Colors Minimum", enter(f, "12", "10", "15", "3", 1));
		assertEquals("Orb size must be between 10 and 20", enter(f, "12", "10", "21", "3", 6));
		assertEquals("Must have at least 1 row(s)", enter(f, "12", "0", "15", "3", 6));
		// At orb size 15 up to 13 columns are allowed, so 14 fails; the next case allows up to 14
		// rows, so 15 fails.
		assertEquals("2 to 13 columns at this orb size", enter(f, "14", "10", "15", "3", 6));
		assertEquals("1 to 14 rows at this orb size", enter(f, "12", "15", "15", "3", 6));
		assertEquals("Limit must be an integer", enter(f, "12", "10", "15", "three", 6));
		assertEquals("Limit must be between 1 and 8", enter(f, "12", "10", "15", "9", 6));
		// Errors never remove the ten components; only leaving the form does.
		assertEquals(10, fields().size());
		// The point 160,397 is the Back button, which returns to the difficulty screen and must
		// take the components with it.
		Play.click(160, 397);
		Play.waitFor(() -> Play.screen() instanceof MDifficulty, "back");
		assertTrue(fields().isEmpty());

		f = form(Desc.ARCADE);
		// An arcade form checks the limit against 30 to 300, so 29 fails.
		assertEquals("Limit must between 30 and 300", enter(f, "12", "10", "15", "29", 6));
		Play.key(KeyEvent.VK_ESCAPE, (char) 27);
		Play.waitFor(() -> Play.screen() instanceof MDifficulty, "back");
		// The component list doubles as the failure message, naming any component left behind.
		assertTrue(fields().isEmpty(), fields().toString());
	}
}
