/*
 * Frame timing and default input handling for the game. fixTime keeps a static clock in seconds
 * since its first call, update derives current and average FPS from it, and paint draws an
 * optional FPS banner. Every handler returns true, so the && chains in JGE go on to the Frame's
 * own handlers unless a subclass returns false.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

class GameBase {
	public static int border = 0;
	public static int delay = 10;
	public static boolean capFPS	= false;
	public static double time		= 0;
	public static double timeStart	= 0;

	public boolean firstTime;
	public boolean game;
	public boolean showFPS;
	public int frames;
	public double fps;
	public double mInc;
	public double averageFps;
	public double oldTime;
	public int sFrames;

	public JGE parent;

	GameBase() {
		super();
		delay = 10;
	}

	void init(int width, int height, JGE parent) {
		Game.width = width;
		Game.height = height;
		game = false;
		firstTime = true;
		this.parent = parent;

		init();
	}

	void init() {
		time = 0;
		timeStart = 0;
		frames = 0;
		oldTime = 0;
		sFrames = 0;
		capFPS	= false;

		showFPS	= true;

		averageFps = 0;
		fps = 0;
		mInc = 0;

		fixTime();
	}

	void out(String s) {
	}

	void fixTime() {
		// A timeStart of 0 marks an unstarted clock. resetTime sets it back to 0, so the next call
		// restarts both the clock and the frame count.
		if (timeStart == 0) {
			frames = 0;
			timeStart = (double)System.currentTimeMillis() / 1000;
		}

		//Increment frames
		++frames;

		//Get the time
		time = (double)System.currentTimeMillis() / 1000 - timeStart;
	}

	void update() {
		//Grab the time
		fixTime();

		//Get FPS determinantally
		if (time - oldTime > .5) {
			// Once half a second or more has passed, fps becomes the frames in that window over
			// its length, cut to one decimal. For example, 30 frames in 0.6 s give mInc 0.02 and
			// fps 50.0.
			mInc = (time - oldTime) / sFrames;
			oldTime = time;

			if (mInc != 0)
				fps = (double)((int)(10 / mInc)) / 10;

			sFrames = 0;
		}
		++sFrames;

		// Average over the whole run, truncated to one decimal.
		averageFps = (double)((int)(frames / time * 10)) / 10;
	}

	void paint(Graphics g) {
		if (showFPS) {
			//Write FPS
			g.setColor(Color.black);
			g.fillRect(Game.width/2 - 100, 2, 200, 15);
			g.setColor(Color.white);
			Util.drawCentered(g, "FPS:" + fps + " AVG:" + averageFps + " FRAMES:" + frames, 0, 15,
				Game.width);
		}

		g.setColor(Color.black);
	}

	void resetTime() {
		time = 0;
		timeStart = 0;
	}

	int getSeconds() {
		return (int)time;
	}

	double getTime() {
		return time;
	}

	boolean action(Event e) {
		return true;
	}

	boolean keyDown(int key) {
		return true;
	}

	boolean keyUp(int key) {
		return true;
	}

	boolean mouseDown(int x, int y) {
		return true;
	}

	boolean mouseUp(int x, int y) {
		return true;
	}

	boolean mouseDown2(int x, int y) {
		return true;
	}

	boolean mouseUp2(int x, int y) {
		return true;
	}

	boolean mouseDrag(int x, int y) {
		return true;
	}

	boolean mouseMove(int x, int y) {
		return true;
	}

	boolean mouseEnter(int x, int y) {
		return true;
	}

	boolean mouseExit(int x, int y) {
		return true;
	}
}
