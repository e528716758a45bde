import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

/**
 * The program as its users run it, started once for all tests: the stand-in server, then the
 * stand-in host pointed at it. Input goes through the game window's own event path.
 */
class Play {
	static Main main;
	static JGE jge;

	static synchronized Main host() throws Exception {
		if (main == null) {
			ArcadeServer server = new ArcadeServer();
			server.start(0);
			main = AppletHost.open(new URL("http://localhost:" + server.port() + "/orbs/"));
			for (java.awt.Frame f : java.awt.Frame.getFrames()) {
				if (f instanceof JGE) {
					jge = (JGE) f;
				}
			}
		}
		return main;
	}

	/** The game window open at the main menu. */
	static Game menu() throws Exception {
		host();
		if (!jge.isVisible()) {
			button("NO SOUND");
		}
		edt(() -> jge.game.newMenu());
		waitFor(() -> screen() instanceof MMain, "main menu");
		// lets the loop thread finish a frame of the level it left
		Thread.sleep(100);
		return jge.game;
	}

	static java.awt.Button button(String label) throws Exception {
		for (Component c : main.getComponents()) {
			java.awt.Button b = (java.awt.Button) c;
			if (b.getLabel().equals(label)) {
				if (!b.isEnabled()) {
					throw new AssertionError(label + " is disabled");
				}
				edt(() -> b.dispatchEvent(new java.awt.event.ActionEvent(b, 1001, label)));
				return b;
			}
		}
		throw new AssertionError(label);
	}

	/** The menu screen once no slide is running. */
	static MMenuItem screen() {
		Object menu = get(jge.game, "menu");
		MMenuItem cur = (MMenuItem) get(menu, "cur");
		return get(menu, "nxt") == null && cur != null && !cur.moving() ? cur : null;
	}

	static void click(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x, y);
	}

	/** x and y are game coordinates, turned into the window's as JGE turns them back. */
	static void mouse(int id, int x, int y) throws Exception {
		edt(() -> jge.dispatchEvent(new MouseEvent(jge, id, System.currentTimeMillis(),
			InputEvent.BUTTON1_DOWN_MASK, x + jge.ox, y + jge.oy + 27, 1, false, MouseEvent.BUTTON1)));
	}

	static void key(int id, int code, char c) throws Exception {
		edt(() -> jge.dispatchEvent(new KeyEvent(jge, id, System.currentTimeMillis(), 0, code, c)));
	}

	static void key(int code, char c) throws Exception {
		key(KeyEvent.KEY_PRESSED, code, c);
		key(KeyEvent.KEY_RELEASED, code, c);
	}

	/** A click into the field, as a user gives it the keyboard focus. */
	static void focus(java.awt.TextField t) throws Exception {
		java.awt.Robot r = new java.awt.Robot();
		for (int i = 0; i < 20 && !t.isFocusOwner(); i++) {
			java.awt.Point p = t.getLocationOnScreen();
			r.mouseMove(p.x + 5, p.y + 5);
			r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(200);
		}
		waitFor(t::isFocusOwner, "focus");
	}

	static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	static void waitFor(BooleanSupplier ok, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!ok.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	static Object get(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError(name);
	}
}
