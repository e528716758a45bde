/*
 * Runs rounds of the orb game and its menus. newGame applies a Desc.Level, and each frame update
 * advances the wall, orbs and pointer, while paint composites a cached playfield image with the
 * deadzone, borders and HUD. The game flag chooses between play and the MMenu screen for updating,
 * painting and input. A round ends by setting freeze to a future time; when the clock reaches it,
 * newScore adds the bonuses and opens either the score entry or the game-over menu. Pausing
 * records the time so that the round clock and the wall skip the paused span.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class Game extends GameBase {

	public final static int W_COUNTER	= 50;
	public final static int H_DEADZONE	= 60;

	public final static Color C_BACKGROUND	= Color.gray;
	public final static Color C_DEADZONE		= Color.lightGray;
	public final static Color C_BORDER		= Color.darkGray;

	public final static double T_DROPALL	= 2.5;
	public final static double T_DONE		= 1.0;

	private static boolean showCounter = false;
	public static SLib slib;

	public static int width;
	public static int height;
	public static double moveInc;
	public static double time;

	/**
	 * Width reserved for the counter: 50 when the current level shows it, else 0. paint stops
	 * tiling the background short of it.
	 */
	public static int COUNTER() {
		return (showCounter ? W_COUNTER : 0);
	}

	private boolean game;
	private double gameTime;
	private double pauseTime;
	/**
	 * End time of the round, or negative while play goes on; once set, it also blocks firing.
	 */
	private double freeze;

	private Desc.Level desc;

	private MMenu menu;
	private OOrbs orbs;
	private OWall wall;
	private OOrbPointer pointer;
	private OCounter counter;

	private boolean pointerLeft = false;
	private boolean pointerRight = false;

	private int background;

	private Image iOrbs;
	private Graphics gOrbs;
	private boolean bRedraw;
	/**
	 * Frames left before bRedraw is raised, or -1 when no redraw is pending.
	 */
	private int iRedraw;

	private boolean died;

	/**
	 * Set only when leaving the window paused the game, so re-entering resumes that pause but not
	 * one made with ESC.
	 */
	private boolean exitpause = false;

	public Game() {
		super();
		GameBase.border = 0;
		// Must follow super(), because the base constructor sets delay to 10.
		GameBase.delay = 15;
	}

	public void init(int width, int height, JGE parent) {
		super.init(width, height, parent);

		NetScore.set(parent.parent);
		slib = new SLib(parent);

		// Overrides the true that super.init sets through GameBase.init, so the FPS banner starts
		// hidden.
		showFPS = false;
		parent.setResizable(true);
		showCounter = false;

		newMenu();
		orbs = new OOrbs(this);
		wall = new OWall();
		counter = new OCounter();

		iOrbs = null;
		gOrbs = null;
		bRedraw = false;
		iRedraw = -1;

		desc = null;
	}

	public void newGame(Desc.Level desc) {
		this.desc = desc;

		// A negative freeze means no end of round is pending.
		freeze = -1;
		background = Util.random(GLib.nBackgrounds);
		showCounter = desc.counter;
		counter.set(0.0);
		OCounter.FIRE = desc.xtra;
		orbs.set(desc);

		// Both marks start at the current clock, so the round time shown by paint starts at zero.
		gameTime = time;
		pauseTime = time;

		pointer = new OOrbPointer(orbs);
		wall.reset(desc.type, desc.xtra);
		game = true;

		SLib.play(103);
	}

	public void pause() {
		SLib.play(109);
		menu = new MMenu(this, new MPause(this, menu));
		game = false;
		pauseTime = time;
	}

	public void unpause() {
		game = true;
		exitpause = false;
		// Moves the round start by the paused span, so the elapsed time excludes it. For example,
		// pausing at 30 s and resuming at 40 s moves gameTime 10 s later, and the wall gets the
		// same shift.
		gameTime += time - pauseTime;
		wall.fixTime(time - pauseTime);
	}

	public void newMenu() {
		OOrb.RADIUS =15;
		OOrb.COLORS = Desc.C_STANDARD;
		menu = new MMenu(this);
		game = false;
		exitpause = false;
	}

	public void newScore() {
		game = false;

		int obj = NetScore.convert(desc);
		int bonus = orbs.score();

		// Completion and time bonuses apply only when the round ended through the not-playable
		// branch of update, not the drop-all branch.
		if (!died) {
			bonus += desc.score.cb;
			int t = (int)(time - gameTime);
			if (t <= desc.score.ts) {
				bonus += desc.score.tb;
			} else if (t > desc.score.ts && t < desc.score.te) {
				// Regular easy example: finishing at 60 s leaves t at 15, so the bonus is 250 *
				// (45 - 15) / 45 = 166 with integer division. Finishing at 45 s or less gives the
				// full 250, and at 90 s or more it gives nothing.
				t -= desc.score.ts;
				//Time bonus falls off linearly between ts and te
				bonus += desc.score.tb * (desc.score.te - desc.score.ts - t) / (desc.score.te - desc.score.ts);
			}
		}

		// A negative obj skips the high-score check. MScore opens only when the total beats the
		// second field of the entry from NetScore.getlow; otherwise the menu stack is reset and
		// the game-over screen is shown.
		if (obj >= 0) {
			String[] s = NetScore.getlow(obj);
			if (s != null && bonus > Util.toInt(s[1])) {
				MScore m = new MScore(this, menu);
				m.set(bonus, obj);
				menu.go(m);
				return;
			}
		}

		MGameOver m0 = new MGameOver(this, menu);
		m0.set(bonus, obj);
		menu.reset();
		menu.go(m0);
	}

	private void fire() {
		//If not frozen
		if (freeze < 0) {
			pointer.fire();
		}
	}

	/**
	 * Only regular and endurance levels feed the counter, and the wall advances one step each time
	 * increment reports true.
	 */
	public void hit(int fire, int shrink, int drop) {
		if (desc.type == Desc.REGULAR || desc.type == Desc.ENDURANCE) {
			if (counter.increment(fire, shrink, drop)) {
				wall.increment();
			}
		}
	}

	public void update() {
		// Seconds per frame, taken from the last measured FPS.
		Game.moveInc = 1/fps;
		Game.time = getTime();

		if (game) {
			action();

			// After freeze is set, play keeps animating until the clock passes it; then newScore
			// ends the round by clearing game.
			if (freeze >= 0 && Game.time >= freeze) {
				newScore();
			} else {
				wall.update();
				orbs.wall(wall.y());

				// The freeze < 0 checks make each ending happen once. A loss reported by
				// orbs.update drops all orbs and waits 2.5 s, and an unplayable board waits 1.0 s.
				if (orbs.update() && freeze < 0) {
					orbs.dropAll();
					SLib.play(107);
					freeze = Game.time + T_DROPALL;
					died = true;
				} else if (!orbs.playable() && freeze < 0) {
					SLib.play(105);
					freeze = Game.time + T_DONE;
					died = false;
				}

				pointer.update();

				// Countdown from redraw(frames): redraw(2) goes 2, 1, 0, raises bRedraw on the
				// third update during play, then rests at -1.
				if (iRedraw >= 0) {
					if (iRedraw == 0) {
						bRedraw = true;
					}
					iRedraw--;
				}
			}
		} else {
			menu.update();
		}

		super.update();
	}

	private void action() {
		if (pointerLeft) {
			pointer.left();
		}

		if (pointerRight) {
			pointer.right();
		}
	}

	public void redraw() {
		redraw(0);
	}

	public void redraw(int frames) {
		iRedraw = frames;
	}

	public void paint(Graphics g) {
		//Create objects
		if (iOrbs == null) {
			iOrbs = parent.createImage(Game.width, Game.height - H_DEADZONE);
			gOrbs = iOrbs.getGraphics();
			redraw();
		}

		if (game) {
			//Draw orbs/background
			if (bRedraw) {
				// Background tiles and the orbs drawn by paint1 go into the cached buffer only on
				// a requested redraw; other frames reuse it.
				bRedraw = false;
				
				//Draw background
				Image i = ImageLib.getImage(100+background);
				int width = i.getWidth(null);
				int height = i.getHeight(null);
				// Shifting up by the wall's y puts content at the wall onto the buffer's top row,
				// matching where the buffer is drawn on screen. The reverse translate after
				// drawing keeps the origin stable for the next rebuild.
				gOrbs.translate(0, -(int)orbs.wall());
				for (int x = (int)orbs.border(); x < Game.width - Game.COUNTER() - orbs.border(); 
						x += width) {
					for (int y = (int)orbs.wall(); y < Game.height - H_DEADZONE; y += height) {
						gOrbs.drawImage(i, x, y, null);
					}
				}

				orbs.paint1(gOrbs);
				gOrbs.translate(0, (int)orbs.wall());
			}
			// The clip confines the cached image to the area from the side border and the wall
			// down to the deadzone, with 1 and 2 spare pixels.
			g.setClip((int)orbs.border(), (int)orbs.wall(), (int)(orbs.width() + 1), 
				(int)(Game.height - H_DEADZONE - orbs.wall() + 2));
			g.drawImage(iOrbs, 0, (int)orbs.wall(), null);
			g.setClip(0, 0, Game.width, Game.height);

			//Draw deadzone
			g.setColor(C_DEADZONE);
			g.fillRect(0, Game.height - H_DEADZONE, Game.width, H_DEADZONE);
			g.setColor(Color.gray);
			// Two-pixel gray line along the top edge of the deadzone.
			g.fillRect(0, Game.height - H_DEADZONE, Game.width, 2);

			orbs.paintOver(g, (int)(Game.height - H_DEADZONE - OOrb.RADIUS));
			orbs.paint2(g);
			pointer.paint(g);
			wall.paint(g);

			//Draw borders
			g.setColor(C_BORDER);
			g.fillRect(0, 0, (int)orbs.border(), Game.height);
			g.fillRect((int)(orbs.border() + orbs.width() + 1), 0, (int)orbs.border(), Game.height);

			//Draw counter
			counter.paint(g);
		} else {
			menu.paint(g);
		}

		// The FPS banner from GameBase goes over the scene, then the round HUD text.
		super.paint(g);

		if (game) {
			g.drawString("By Sam Parker", (int)(orbs.border() + 5), Game.height - 5);
			// Elapsed round seconds show as m:ss after a minute and as two digits before it, so 75
			// gives 1:15 and 5 gives 05.
			int time = (int)(Game.time - gameTime);
			String s = String.valueOf(time%60);
			if (s.length() == 1) {
				s = "0" + s;
			}
			if (time/60 > 0) {
				s = time/60 + ":" + s;
			}
			g.drawString("Fired: " + pointer.fired() + " Time: " + s,
				(int)(orbs.border() + 5), Game.height - 20);
			g.drawString("Score: " + orbs.score(), (int)(orbs.border() + 5), Game.height - 35);
		}
	}

	public boolean mouseExit(int x, int y) {
		if (game) {
			//Pause game
			exitpause = true;
			pause();
		}

		return true;
	}

	public boolean mouseEnter(int x, int y) {
		if (exitpause) {
			exitpause = false;
			//Un pause
			unpause();
		}

		return true;
	}

	public boolean mouseMove(int x, int y) {
		if (game) {
			pointer.set(x, y);
		} else {
			menu.move(x, y);
		}

		return true;
	}

	public boolean mouseDown(int x, int y) {
		if (game) {
			fire();
		} else {
			menu.click(x, y);
		}

		return true;
	}

	public boolean keyDown(int key) {
		if (game) {
			// Key codes are AWT 1.0 values. Direction keys only set flags, and action() moves the
			// pointer every frame until keyUp clears them.
			switch (key) {
				case Event.ESCAPE:
					//ESC
					pause();
					break;
				case 65:
				case 97:
				case Event.LEFT:
					//A, a, <-
					pointerLeft = true;
					break;
				case 83:
				case 115:
				case 32:
					//S, s, SPACE
					fire();
					break;
				case 68:
				case 100:
				case Event.RIGHT:
					//D, d, ->
					pointerRight = true;
					break;
				case 98:
				case 66:
					//b
					background++;
					// Wraps the index to 0 after the last GLib background and queues a rebuild of
					// the cached playfield.
					if (background >= GLib.nBackgrounds) {
						background = 0;
					}
					redraw();
					break;
				case Event.F1:
					//F1
					showFPS = !showFPS;
					break;
			}
		} else {
			switch (key) {
				case Event.ESCAPE:
					menu.back();
					break;
				case Event.ENTER:
					menu.enter();
					break;
				case Event.UP:
					menu.up();
					break;
				case Event.DOWN:
					//Down
					menu.down();
					break;
				case Event.F1:
					//F1
					showFPS = !showFPS;
					break;
			}
		}

		return true;
	}

	public void exit() {
		SLib.play(104);
		// Half-second wait so the exit sound can play before the window goes.
		parent.waitfor(500);
		// As an applet, the frame is hidden, the host is told to exit and the main menu is rebuilt
		// for a later showing. Standalone, JGE.exit stops the loop and disposes the window.
		if (Main.isApplet()) {
			parent.hide();
			parent.parent.exit();
			newMenu();
		} else {
			parent.exit();
		}
	}

	public boolean keyUp(int key) {
		// Flags are cleared whatever the game flag is, so a key released while a menu is up cannot
		// leave the pointer moving.
		switch (key) {
			case 65:
			case 97:
			case Event.LEFT:
				//A, a, <-
				pointerLeft = false;
				break;
			case 68:
			case 100:
			case Event.RIGHT:
				//D, d, ->
				pointerRight = false;
				break;
		}

		return true;
	}
}
