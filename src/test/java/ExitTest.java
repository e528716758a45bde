/*
 * Checks how the game window and its loop are closed and reopened. Escape at the main menu hides
 * the window, and the host's SOUND or NO SOUND button reopens it at the main menu and sets
 * SLib.play to match. Closing the window also ends the loop, which a button restarts. The host's
 * stop ends the loop thread and its start runs a new one, while a second start leaves the running
 * thread in place.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import org.junit.jupiter.api.Test;

class ExitTest {

	@Test
	void exitHidesTheWindowAndEitherButtonReopensIt() throws Exception {
		Play.menu();
		Play.key(KeyEvent.VK_ESCAPE, (char) 27);
		Play.waitFor(() -> !Play.jge.isVisible(), "the window to hide");
		Play.button("SOUND");
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
		assertTrue(Play.jge.isVisible());
		assertTrue(SLib.play);
		// Choosing SOUND loads sound ids 101 to 109.
		for (int id = 101; id <= 109; id++) {
			assertNotNull(SoundLib.getSound(id));
		}

		// UP wraps from the first entry to the last, and choosing it with Enter hides the window
		// just as Escape did.
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
		Play.key(KeyEvent.VK_ENTER, '\n');
		Play.waitFor(() -> !Play.jge.isVisible(), "the window to hide");
		// The window is hidden, so menu presses NO SOUND.
		Play.menu();
		assertFalse(SLib.play);

		// the window's close button ends the loop with it; a button reopens both
		Play.edt(() -> Play.jge.dispatchEvent(new WindowEvent(Play.jge, WindowEvent.WINDOW_CLOSING)));
		Play.waitFor(() -> !Play.jge.isVisible(), "the window to close");
		double t = Game.time;
		Play.menu();
		// A loop thread that exists and a Game.time that is moving show that the loop runs again.
		Play.waitFor(() -> Play.jge.loopThread != null && Game.time > t, "the loop to run");
	}

	@Test
	void theHostsStopEndsTheLoopAndStartRunsItAgain() throws Exception {
		Play.menu();
		Thread loop = Play.jge.loopThread;
		Play.main.stop();
		Play.waitFor(() -> !loop.isAlive(), "the loop to end");
		double t = Game.time;
		// A Game.time unchanged after 100 ms proves that nothing advances it while the loop is
		// stopped.
		Thread.sleep(100);
		assertEquals(t, Game.time);
		Play.main.start();
		Play.waitFor(() -> Game.time > t, "the loop to run");
		Thread again = Play.jge.loopThread;
		// A second start while the loop runs keeps the same thread.
		Play.main.start();
		assertSame(again, Play.jge.loopThread);
	}
}
