/*
 * Fires and aims orbs in a running easy level through the window's input path. level waits until
 * the launcher exists and the game flag is set, flying reads the launcher's current orb, and stuck
 * waits until the board holds a new orb and the shot has stopped. The tests cover aiming by
 * pointer, firing by click and keys, bouncing off a side wall, turning the launcher with held
 * keys, cycling backgrounds, and toggling the frame rate.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.Test;

class PlayTest {

	static OOrbPointer level(int type) throws Exception {
		Game g = Play.menu();
		Play.edt(() -> g.newGame(Desc.get(type, Desc.EASY)));
		Play.waitFor(() -> Play.get(g, "pointer") != null && (Boolean) Play.get(g, "game"), "level");
		return (OOrbPointer) Play.get(g, "pointer");
	}

	static OMovingOrb flying(OOrbPointer p) {
		return (OMovingOrb) Play.get(p, "cur");
	}

	/** Waits until the shot has stuck and the next orb is loaded. */
	static OOrb stuck(OOrbPointer p, OOrbs orbs, int n) throws Exception {
		// Both conditions are needed: a bigger board alone could come before the next orb is
		// loaded.
		Play.waitFor(() -> orbs.nOrbs() > n && !flying(p).moving(), "the orb to stick");
		return orbs.orbs(n);
	}

	@Test
	void aShotFliesWhereItIsAimedAndSticks() throws Exception {
		OOrbPointer p = level(Desc.NOWALL);
		OOrbs orbs = (OOrbs) Play.get(Play.jge.game, "orbs");
		int n = orbs.nOrbs();
		Play.mouse(MouseEvent.MOUSE_MOVED, (int) p.x() - 50, (int) p.y() - 100);
		// Aiming 50 left and 100 up gives atan2(-50, 100), an angle measured from straight up,
		// negative to the left.
		assertEquals(Math.atan2(-50, 100), p.a(), 1e-9);
		Play.click(200, 200);
		// fired counts the shots, so the click fired one.
		assertEquals(1, p.fired());
		Play.waitFor(() -> flying(p).y() < p.y() - 40, "flight");
		assertTrue(flying(p).x() < p.x());
		OOrb o = stuck(p, orbs, n);
		assertTrue(o.x() < p.x() - 40 && o.y() < 300, o.x() + "," + o.y());
		assertTrue(o.visible());
	}

	@Test
	void aShotOffTheSideWallComesBackMirroredAndTheNextCanBeFired() throws Exception {
		OOrbPointer p = level(Desc.NOWALL);
		OOrbs orbs = (OOrbs) Play.get(Play.jge.game, "orbs");
		int n = orbs.nOrbs();
		// A pointer at the left edge almost level with the launcher gives a steep left angle.
		Play.mouse(MouseEvent.MOUSE_MOVED, 0, (int) p.y() - 1);
		double a = p.a();
		assertTrue(a < -1.3);
		// S fires, and the side wall mirrors the direction, so dir becomes -a.
		Play.key(KeyEvent.VK_S, 's');
		Play.waitFor(() -> flying(p).dir() > 0, "the bounce");
		assertEquals(-a, flying(p).dir(), 1e-9);
		OOrb o = stuck(p, orbs, n);
		assertTrue(o.y() < 300, o.x() + "," + o.y());
		// Space fires the next orb once the previous shot has stuck.
		Play.key(KeyEvent.VK_SPACE, ' ');
		assertEquals(2, p.fired());
		assertTrue(flying(p).moving());
	}

	/**
	 * Turning keys act while held, so the press and release are 200 ms apart.
	 */
	static void hold(int code, char c) throws Exception {
		Play.key(KeyEvent.KEY_PRESSED, code, c);
		Thread.sleep(200);
		Play.key(KeyEvent.KEY_RELEASED, code, c);
	}

	@Test
	void keysTurnTheLauncherChangeTheBackgroundAndShowTheFrameRate() throws Exception {
		OOrbPointer p = level(Desc.NOWALL);
		Game g = Play.jge.game;
		hold(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		double a = p.a();
		assertTrue(a < -0.1);
		Thread.sleep(100);
		// Once the key is released, the angle stays put.
		assertEquals(a, p.a());
		hold(KeyEvent.VK_D, 'd');
		assertTrue(p.a() > a);

		int b = (Integer) Play.get(g, "background");
		for (int i = 0; i < GLib.nBackgrounds; i++) {
			Play.key(KeyEvent.VK_B, 'b');
			// B steps the background by one modulo nBackgrounds, so a full loop ends where it
			// began.
			assertEquals((b + i + 1) % GLib.nBackgrounds, Play.get(g, "background"));
		}
		boolean fps = g.showFPS;
		// F1 flips showFPS.
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED);
		assertEquals(!fps, g.showFPS);
	}
}
