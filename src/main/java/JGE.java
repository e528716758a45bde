/*
 * Top-level window that owns the Game, drives its frame loop and passes AWT 1.0 events to it. The
 * constructor loads all images through GLib before creating the Game, then sizes and centers the
 * window. run repeats update, paint and a sleep while the current thread is loopThread, so stop
 * ends the loop by clearing that field. paint renders the Game into an offscreen buffer and copies
 * it centered in the window, and the mouse handlers undo that offset before passing coordinates
 * on.
 */
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;

public class JGE extends Frame {
	public static int FRAME_OFFX = 8;
	public static int FRAME_OFFY = 27;
	
	public static GLib lib;

	Main parent;
	Game game;
	Thread loopThread;	// Thread that runs the loop...
	Image offImage;
	Graphics offGraphics;

	int width;
	int height;
	int ox;
	int oy;

	public JGE(Main parent, int width, int height) {
		super("J.G.E. - Sam Parker");
		setLayout(new FlowLayout());
		this.parent = parent;
		// GLib's constructor blocks until the images are loaded, so Game.init can use them.
		lib = new GLib(this);
		requestFocus();
		this.width = width;
		this.height = height;
		game = new Game();
		game.init(this.width, this.height, this);

		Dimension d = this.getToolkit().getScreenSize();
		// The window size adds the frame insets and extra room below the game area, and the window
		// is then centered on screen.
		int x = width + FRAME_OFFX;
		int y = height + FRAME_OFFY + 34;

		setResizable(true);

		this.setSize(x, y);
		this.move((d.width - x) / 2, (d.height - y) / 2);
		this.show();

		ox = 0;
		oy = 0;
	}

	public void exit() {
		stop();
		hide();
		dispose();
		parent.exit();
	}

	public void start() {
		if (loopThread == null) {
			// The thread runs the Main object given to the constructor, and run's loop continues
			// only on this exact thread.
			loopThread = new Thread(Thread.currentThread().getThreadGroup(), parent);
			loopThread.start();
		}
	}

	public void stop() {
		if (loopThread != null) {
			loopThread.stop();
			loopThread = null;
		}
	}

	public void run() {
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		long time;

		while (Thread.currentThread() == loopThread) {
			time = System.currentTimeMillis();

			update();
			paint();

			try {
				// With capFPS, a 15 ms delay and a 6 ms frame give a 9 ms sleep, and frames over
				// 15 ms sleep 0. Without capFPS, every frame sleeps the full delay on top of its
				// own work.
				if (Game.capFPS) {
					//Sleep only for what is left of the frame delay
					Thread.sleep(Math.max(0, Game.delay - (System.currentTimeMillis() - time)));
				} else {
					Thread.sleep(Game.delay);
				}
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	public void waitfor(long delay) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
		}
	}

	public void update() {
		game.update();
	}

	public void paint() {
		// The offsets center the fixed-size game image in the current window after taking off the
		// assumed border sizes, so resizing moves the image rather than scaling it.
		ox = (this.size().width - 8 - Game.width)/2;
		oy = (this.size().height - 27 - 17 - Game.height)/2;

		//Draw onto buffer
		Graphics g = getGraphics();
		if (offGraphics == null) {
			// The buffer is created once at the initial size.
			offImage = createImage(width, height);
			offGraphics = offImage.getGraphics();
		}
		game.paint(offGraphics);
		g.drawImage(offImage, ox+4, oy+23, this);
		g.dispose();
	}

	/**
	 * AWT hands WINDOW_DESTROY to handleEvent, not to action, so it is passed on to action here.
	 */
	public boolean handleEvent(Event e) {
		if (e.id == Event.WINDOW_DESTROY) {
			return action(e, e.arg);
		}
		return super.handleEvent(e);
	}

	public boolean action(Event e, Object o) {
		//Requests the EXIT to be handled different
		if (e.id == Event.WINDOW_DESTROY) {
			exit();
		}
		
		// Because && short-circuits, the Frame's handler runs only when the game's handler returns
		// true.
		return game.action(e) && super.action(e, o);
	}

	public boolean keyDown(Event e, int key) {
		return game.keyDown(key) && super.keyDown(e, key);
	}

	public boolean keyUp(Event e, int key) {
		return game.keyUp(key) && super.keyUp(e, key);
	}

	public boolean mouseDown(Event e, int x, int y) {
		// Converts window coordinates to game coordinates by removing the centering offset and the
		// title-bar height.
		x -= ox;
		y -= oy;

		y -= 27;

		// AWT 1.0 flags a right-button press with META_MASK, and those presses go to mouseDown2.
		if ((e.modifiers & Event.META_MASK) == 0) {
			return game.mouseDown(x, y) && super.mouseDown(e, x, y);
		} else {
			return game.mouseDown2(x, y) && super.mouseDown(e, x, y);
		}
	}

	public boolean mouseDrag(Event e, int x, int y) {
		x -= ox;
		y -= oy;

		y -= 27;

		return game.mouseDrag(x, y) && super.mouseDrag(e, x, y);
	}

	public boolean mouseEnter(Event e, int x, int y) {
		x -= ox;
		y -= oy;

		y -= 27;

		return game.mouseEnter(x, y) && super.mouseEnter(e, x, y);
	}

	public boolean mouseExit(Event e, int x, int y) {
		x -= ox;
		y -= oy;

		y -= 27;

		return game.mouseExit(x, y) && super.mouseExit(e, x, y);
	}

	public boolean mouseMove(Event e, int x, int y) {
		x -= ox;
		y -= oy;

		y -= 27;

		return game.mouseMove(x, y) && super.mouseMove(e, x, y);
	}

	public boolean mouseUp(Event e, int x, int y) {
		x -= ox;
		y -= oy;

		y -= 27;

		if ((e.modifiers & Event.META_MASK) == 0) {
			return game.mouseUp(x, y) && super.mouseUp(e, x, y);
		} else {
			return game.mouseUp2(x, y) && super.mouseUp(e, x, y);
		}
	}
}
