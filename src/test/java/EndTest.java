/*
 * Plays levels through to their end screens. level starts a level on the event thread and waits
 * for the game flag, and ends waits for the menu to show a given screen class. entry uses
 * reflection to move the game's private gameTime back by secondsPlayed, so that the level seems to
 * have run that long, and then hides every orb to clear the board. The tests cover entering a
 * score and reading it back from the score server, the time bonus, losing through the dead zone,
 * and a custom level skipping the high-score screens.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import org.junit.jupiter.api.Test;

class EndTest {

	static OOrbs level(Desc.Level l) throws Exception {
		Game g = Play.menu();
		Play.edt(() -> g.newGame(l));
		Play.waitFor(() -> (Boolean) Play.get(g, "game"), "level");
		return (OOrbs) Play.get(g, "orbs");
	}

	static <T> T ends(Class<T> screen) throws Exception {
		Play.waitFor(() -> screen.isInstance(Play.screen()), screen.getName());
		return screen.cast(Play.screen());
	}

	/** An entry of the high-score table opens with a score above the table's 10th. */
	static MScore entry(Desc.Level l, double secondsPlayed) throws Exception {
		OOrbs orbs = level(l);
		Game g = Play.jge.game;
		java.lang.reflect.Field f = Game.class.getDeclaredField("gameTime");
		f.setAccessible(true);
		// Lowering the start time by secondsPlayed adds that much to the elapsed time that the
		// score's time bonus is computed from.
		f.set(g, (Double) f.get(g) - secondsPlayed);
		orbs.hideAll();
		return ends(MScore.class);
	}

	@Test
	void aClearedBoardsScoreIsEnteredSentAndShown() throws Exception {
		Desc.Level l = Desc.get(Desc.ARCADE, Desc.EASY);
		MScore m = entry(l, 0);
		// Cleared with no time shifted, the points are the level's score.cb plus score.tb.
		assertEquals(l.score.cb + l.score.tb, Play.get(m, "points"));
		TextField name = (TextField) Play.get(m, "name");
		Play.focus(name);
		Robot r = new Robot();
		for (char c : "ann".toCharArray()) {
			// Letter key codes equal the upper-case characters, so 'a' becomes VK_A; with no Shift
			// pressed, the field receives lower-case text.
			r.keyPress(Character.toUpperCase(c));
			r.keyRelease(Character.toUpperCase(c));
		}
		Play.waitFor(() -> name.getText().equals("ann"), "typing");
		// The point 225,397 submits the entry and opens the high-score table.
		Play.click(225, 397);
		MHighScores h = ends(MHighScores.class);
		// Reads the level's table back from the server as name and score pairs, so the first two
		// strings are the new top entry.
		String[] table = NetScore.get(NetScore.convert(l));
		assertEquals("ann", table[0]);
		assertEquals("500", table[1]);
		assertArrayEquals(table, (String[]) Play.get(h, "scores"));
		// Leaving the entry screen removes the name field from the window.
		assertNull(name.getParent());
		// the keyboard, through AWT's focus, reaches the game window again
		r.keyPress(KeyEvent.VK_ESCAPE);
		r.keyRelease(KeyEvent.VK_ESCAPE);
		ends(MMain.class);
	}

	@Test
	void theTimeBonusFallsOffBetweenItsTwoTimes() throws Exception {
		Desc.Level l = Desc.get(Desc.REGULAR, Desc.MED);
		// T_DONE, a second, passes between the clear and the score: t is 90 of 60 to 120
		MScore m = entry(l, 89.5);
		// The time t of 90 lies halfway through the 60 to 120 range, so the bonus is half: (120 -
		// 90) / (120 - 60) = 0.5.
		assertEquals(500 + 250, Play.get(m, "points"));
		Play.click(225, 397);
		ends(MHighScores.class);
		// At 200 seconds, which is past 120, only the clear's 500 is left.
		m = entry(l, 200);
		assertEquals(500, Play.get(m, "points"));
		Play.click(225, 397);
		ends(MHighScores.class);
	}

	@Test
	void anOrbInTheDeadZoneDropsAllAndTheGameIsOver() throws Exception {
		Desc.Level l = Desc.get(Desc.NOWALL, Desc.HARD);
		OOrbs orbs = level(l);
		// An orb placed 50 above the window's bottom edge sits in the dead zone.
		orbs.add(new OOrb(200, Game.height - 50, 0));
		Play.waitFor(() -> !orbs.orbs(0).playable(), "the drop");
		assertEquals(OOrb.FALL, orbs.orbs(0).type());
		MGameOver over = ends(MGameOver.class);
		assertEquals(0, Play.get(over, "points"));
		// The game over screen leads to the high-score table, and that table leads back to the
		// main menu.
		Play.click(225, 397);
		ends(MHighScores.class);
		Play.click(225, 397);
		ends(MMain.class);
	}

	@Test
	void aCustomLevelEndsAtTheMainMenu() throws Exception {
		// A custom level with difficulty -1 and a single scoring value; its game over screen goes
		// straight to the main menu.
		OOrbs orbs = level(new Desc.Level(Desc.NOWALL, -1, false, 2, 4, Desc.C_STANDARD, 15,
			new Desc.Score(0, 0, 0, 1), 0));
		orbs.hideAll();
		MGameOver over = ends(MGameOver.class);
		assertEquals(0, Play.get(over, "points"));
		Play.click(225, 397);
		ends(MMain.class);
	}
}
