/*
 * Checks pausing a running arcade easy level. Escape or the pointer leaving the window pauses it
 * and stops the wall; resuming moves gameTime forward by the pause so that the pause never counts
 * as play. The pointer coming back resumes only a pause that it caused, and leaving through the
 * pause menu ends the level.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.Test;

class PauseTest {

	static Game arcade() throws Exception {
		Game g = Play.menu();
		Play.edt(() -> g.newGame(Desc.get(Desc.ARCADE, Desc.EASY)));
		Play.waitFor(() -> (Boolean) Play.get(g, "game"), "level");
		return g;
	}

	static boolean playing() {
		return (Boolean) Play.get(Play.jge.game, "game");
	}

	@Test
	void escPausesAndResumeLeavesThePauseOutOfTheTimeAndTheWall() throws Exception {
		Game g = arcade();
		OWall wall = (OWall) Play.get(g, "wall");
		Thread.sleep(200);
		Play.key(KeyEvent.VK_ESCAPE, (char) 27);
		assertFalse(playing());
		Play.waitFor(() -> Play.screen() instanceof MPause, "pause");
		double pos = wall.pos();
		// gameTime is where the elapsed play is counted from, so after a 1-second pause it must
		// move about 1 forward.
		double started = (Double) Play.get(g, "gameTime");
		Thread.sleep(1000);
		assertEquals(pos, wall.pos());
		Play.key(KeyEvent.VK_ENTER, '\n');
		assertTrue(playing());
		assertEquals(started + 1, (Double) Play.get(g, "gameTime"), 0.2);
		Thread.sleep(100);
		// In the 100 ms after resuming, the wall may move only the small amount its T_AUTO rate
		// allows.
		assertEquals(pos, wall.pos(), 0.2 / OWall.T_AUTO);
	}

	@Test
	void thePointerLeavingPausesAndComingBackResumes() throws Exception {
		Game g = arcade();
		Play.mouse(MouseEvent.MOUSE_EXITED, -5, 100);
		assertFalse(playing());
		Play.waitFor(() -> Play.screen() instanceof MPause, "pause");
		Play.mouse(MouseEvent.MOUSE_ENTERED, 5, 100);
		assertTrue(playing());

		// left by the pause menu's keys, the pause is over before the pointer comes back
		Play.mouse(MouseEvent.MOUSE_EXITED, -5, 100);
		Play.waitFor(() -> Play.screen() instanceof MPause, "pause");
		Play.key(KeyEvent.VK_ENTER, '\n');
		double started = (Double) Play.get(g, "gameTime");
		Thread.sleep(300);
		// The pause already ended through the keys, so the pointer's return must not shift
		// gameTime a second time.
		Play.mouse(MouseEvent.MOUSE_ENTERED, 5, 100);
		assertEquals(started, (Double) Play.get(g, "gameTime"));
		Play.mouse(MouseEvent.MOUSE_EXITED, -5, 100);
		Play.waitFor(() -> Play.screen() instanceof MPause, "pause");
		// DOWN then Enter on the pause menu chooses the main menu.
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		Play.key(KeyEvent.VK_ENTER, '\n');
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
		Play.mouse(MouseEvent.MOUSE_ENTERED, 5, 100);
		// At the main menu, the pointer coming back does not resume play.
		assertFalse(playing());
	}

	@Test
	void mainMenuLeavesTheLevel() throws Exception {
		arcade();
		Play.key(KeyEvent.VK_ESCAPE, (char) 27);
		Play.waitFor(() -> Play.screen() instanceof MPause, "pause");
		// This point is the pause menu's main-menu entry.
		Play.click(200, 134 + 140);
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
		assertFalse(playing());
	}
}
