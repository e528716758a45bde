/*
 * Checks main-menu and New Game navigation by pointer and by keys. Hovering moves the menu's
 * marker orb, a click starts a slide during which Play.screen is null, and Back or Escape returns.
 * Keys move pos with wrap-around, and New Game's DOWN and UP skip its empty row.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.Test;

class MenuTest {

	@Test
	void theMouseHoversAndChoosesScreensSlideAndBackReturns() throws Exception {
		Play.menu();
		MMain m = (MMain) Play.screen();
		Play.mouse(MouseEvent.MOUSE_MOVED, 200, 220 + 113);
		// Hovering over a row moves the marker orb to that row's y.
		Play.waitFor(() -> ((OOrb) Play.get(m, "lOrb")).y() == 220 + 113, "the orbs to move");
		Play.click(200, 220 + 113);
		Object menu = Play.get(Play.jge.game, "menu");
		// While the menu's x passes 100 a slide is running, so no screen counts as current.
		Play.waitFor(() -> (Integer) Play.get(menu, "x") > 100, "the slide");
		assertNull(Play.screen());
		Play.waitFor(() -> Play.screen() instanceof MControls, "controls");
		// The point 225,377 is the Back button.
		Play.click(176 + 49, 350 + 27);
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
	}

	@Test
	void keysMoveChooseAndGoBack() throws Exception {
		Play.menu();
		MMain m = (MMain) Play.screen();
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		// UP from the first entry wraps to the last, pos 3, and three DOWNs then go 3 to 0 to 1 to
		// 2.
		assertEquals(3, Play.get(m, "pos"));
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals(2, Play.get(m, "pos"));
		Play.key(KeyEvent.VK_ENTER, '\n');
		Play.waitFor(() -> Play.screen() instanceof MControls, "controls");
		Play.key(KeyEvent.VK_ESCAPE, (char) 27);
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
	}

	@Test
	void newGameSkipsItsEmptyRowAndItsTypesLeadToTheirDifficulties() throws Exception {
		Play.menu();
		// Enter on the first entry opens New Game.
		Play.key(KeyEvent.VK_ENTER, '\n');
		Play.waitFor(() -> Play.screen() instanceof MNewGame, "new game");
		MNewGame n = (MNewGame) Play.screen();
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		// Two DOWNs from 0 reach 3 because row 2 is skipped, and UP from 3 goes back to 1.
		assertEquals(3, Play.get(n, "pos"));
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		assertEquals(1, Play.get(n, "pos"));
		Play.mouse(MouseEvent.MOUSE_MOVED, 200, 80 + 5);
		// Hovering at y 85 leaves pos at 1.
		assertEquals(1, Play.get(n, "pos"));
		Play.click(200, 80 + 150);
		Play.waitFor(() -> Play.screen() instanceof MDifficulty, "difficulty");
		// The row at y 230 opens the difficulty screen for the no-wall type.
		assertEquals(Desc.NOWALL, Play.get(Play.screen(), "type"));
		Play.click(176 + 49, 350 + 27);
		Play.waitFor(() -> Play.screen() instanceof MNewGame, "new game");
	}
}
