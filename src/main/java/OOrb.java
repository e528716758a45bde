/*
 * Models one round orb: its position, a palette color index, a race (normal, rotating or bomb) and
 * an animation type (none, shrink, grow or fall) timed from Game.time. The static palette, color
 * locks and RADIUS must be filled before orbs are made or drawn. `update` advances color cycling
 * and animations, and `paint` draws at the current radius. The collision helpers only test
 * visible, settled orbs.
 */
import java.awt.Color;
import java.awt.Graphics;

public class OOrb {

	private static final double T_BOMB = 0.05;
	private static final double T_COLOR = 0.05;
	private static final double T_SIZE = 1;
	private static final double S_FALL = 250.0;
	private static final int RANDOM = 23;

	private static final double COMPRESSED = .5;
	protected static final double NEAR = 0.25; //extra fraction of the diameter

	private static final int BORDER = 2;

	public static final int NONE = 0;
	public static final int SHRINK = 1;
	public static final int FALL = 2;
	public static final int GROW = 3;

	public static final int NORMAL = 0;
	public static final int ROTATE = -1;
	public static final int BOMB = -2;
	public static final Color C_BOMB = new Color(64,64,64);
	public static final double R_BOMB = .7;

	public static Color[] COLORS;
	public static boolean[] COLOR_LOCK;
	public static double RADIUS;

	public static void setColors(Color[] c) {
		COLORS = c;
		unlockColors();
	}

	public static void unlockColors() {
		lockColors(false);
	}

	public static void lockColors() {
		lockColors(true);
	}

	public static void lockColors(boolean locked) {
		COLOR_LOCK = new boolean[COLORS.length];
		for (int i=0;i<COLOR_LOCK.length;i++)
			COLOR_LOCK[i] = locked;
	}

	/**
	 * Draws indices until it finds an unlocked color, so at least one color must be unlocked.
	 */
	public static int randomColor() {
		do {
			int i = Util.random(COLORS.length);
			if (!COLOR_LOCK[i])
				return i;
		} while (true);
	}

	public static int randomColor2() {
		// Util.random values 1 and 2 give a rotating orb or a bomb; any other value falls through
		// to a plain unlocked color.
		switch (Util.random(RANDOM)) {
			case 1: return ROTATE;
			case 2: return BOMB;
		}
		return randomColor();
	}

	private static boolean collision(OOrb orb1, OOrb orb2) {
		return collision(orb1,orb2,0);
	}

	private static boolean collision(OOrb orb1, OOrb orb2, double min) {
		if (orb1.type() == NONE && orb1.visible() &&
				orb2.type() == NONE && orb2.visible()) {
			// The range is one diameter widened by min, plus 0.7 of a diameter when testing
			// nearness to a bomb; with RADIUS 10 and min 0.25, w is 25, or 39 with a bomb.
			int w = (int)((min+1)*(OOrb.RADIUS*2));
			if (min > 0 && (orb1.race() == BOMB || orb2.race() == BOMB))
				w += (int)(OOrb.RADIUS*2*R_BOMB);
			if (Math.abs(orb1.x()-orb2.x()) > w ||
					Math.abs(orb1.y()-orb2.y()) > w)
				return false;
			if ((int)(Math.sqrt(Math.pow(orb1.x()-orb2.x(),2)+
					Math.pow(orb1.y()-orb2.y(),2))) > w)
				return false;
			return true;
		}
		return false;
	}

	protected static boolean collision(OOrb orb1, OMovingOrb orb2) {
		return collision(orb2,orb1);
	}

	protected static boolean collision(OMovingOrb orb1, OOrb orb2) {
		return collision(orb1,orb2,0);
	}

	protected static boolean collision(OOrb orb1, OMovingOrb orb2, double min) {
		return collision(orb2,orb1,min);
	}

	protected static boolean collision(OMovingOrb orb1, OOrb orb2, double min) {
		if (orb1.type() == NONE && orb1.visible() &&
				orb2.type() == NONE && orb2.visible()) {
			int w = (int)((min+1)*(OOrb.RADIUS*2));
			if (min > 0 && (orb1.race() == BOMB || orb2.race() == BOMB))
				w += (int)(OOrb.RADIUS*2*R_BOMB);
			if (Math.abs(orb1.x()-orb2.x()) > w ||
					Math.abs(orb1.y()-orb2.y()) > w)
				return false;
			double d = Math.sqrt(Math.pow(orb1.x()-orb2.x(),2)+
					Math.pow(orb1.y()-orb2.y(),2));
			SVector v = new SVector();
			// The y difference is negated before taking the angle, and the absolute gap to the
			// mover's direction is folded modulo pi; a gap above pi/2 misses.
			v.xy(orb2.x()-orb1.x(),orb1.y()-orb2.y());
			double a = Math.abs(v.a()-orb1.dir())%Math.PI;
			if (a > Math.PI/2) {
				return false;
			}
			//the wider the angle off the direction of travel, the smaller the hit range, by up to half a radius
			if ((int)(d + a*2/Math.PI*(OOrb.RADIUS*COMPRESSED)) > w)
				return false;
			return true;
		}
		return false;
	}

	public static double dist(OOrb orb1, OOrb orb2) {
		return Math.sqrt(Math.pow(orb1.x()-orb2.x(),2)+
				Math.pow(orb1.y()-orb2.y(),2));
	}

	/**
	 * Rotating orbs and bombs match any settled, visible orb.
	 */
	private static boolean similar(OOrb orb1, OOrb orb2) {
		if (orb1.type() == NONE && orb1.visible() &&
				orb2.type() == NONE && orb2.visible()) {
			if (orb1.color() == orb2.color() ||
					orb1.race() != NORMAL || orb2.race() != NORMAL)
				return true;
			return false;
		}
		return false;
	}

	private QPoint pos;
	private int color,type;
	private double radius;
	private int race;
	private boolean visible;
	private double time,ctime;

	public OOrb(OOrb orb) {
		set(orb);
	}

	public OOrb(double x, double y, int color) {
		set(x,y,color);
	}

	public OOrb(double x, double y, int color, int race) {
		set(x,y,color,race);
	}

	public void set(OOrb orb) {
		set(orb.x(),orb.y(),orb.color(),orb.race());
	}

	/**
	 * A negative color is a race code, so ROTATE or BOMB is stored in race with color 0.
	 */
	public void set(double x, double y, int color) {
		set(x,y,color<0?NORMAL:color,color<0?color:NORMAL);
	}

	public void set(double x, double y, int color, int race) {
		pos = new QPoint(x,y,1);
		this.color = color;
		this.race = race;
		none();
	}

	/**
	 * `reset` hides the orb, so `none` must set it visible afterwards; shrink and fall end hidden.
	 */
	private void reset() {
		hide();
		time = 0;
		ctime = 0;
		radius = RADIUS;
	}

	public void sync() {
		set(Math.rint(x()),Math.rint(y()));
	}

	public double x() { return pos.x(); }
	public double y() { return pos.y(); }
	public int color() { return color; }
	public int type() { return type; }
	public int race() { return race; }
	public boolean visible() { return visible; }

	public void set(double x, double y) {
		pos.x(x); pos.y(y);
	}

	public void hide() {
		visible = false;
		type = NONE;
	}

	public void none() {
		reset();
		visible = true;
	}

	/**
	 * A bomb goes invisible at once instead of animating.
	 */
	public void shrink() {
		visible = race != BOMB;
		type = SHRINK;
		time = Game.time;
	}

	public void grow() {
		visible = race != BOMB;
		type = GROW;
		time = Game.time;
	}

	public void fall() {
		visible = race != BOMB;
		type = FALL;
		time = Game.time;
	}

	public void push(double y) {
		pos.y(y()+y);
	}

	/**
	 * Hidden or animating orbs always count as touching; a settled orb is clear only when y minus
	 * RADIUS exceeds h.
	 */
	public boolean touching(double h) {
		if (!visible || type != NONE)
			return true;
		if (y()-RADIUS > h)
			return false;
		return true;
	}

	public boolean playable() {
		return visible && type == NONE;
	}

	public void update() {
		if (!visible)
			return;
		if (race == ROTATE) {
			// Rotating orbs step through every palette index and wrap to 0; bombs alternate colors
			// 0 and 1, which also picks the image drawn in `paint`.
			if (Game.time-ctime>T_COLOR) {
				color++;
				color = (color == COLORS.length) ? 0 : color;
				ctime = Game.time;
			}
		} else if (race == BOMB) {
			if (Game.time-ctime>T_BOMB) {
				color++;
				color = (color > 1) ? 0 : color;
				ctime = Game.time;
			}
		}
		if (type == SHRINK) {
			// With T_SIZE 1, elapsed time scales the radius directly; t=0.25 gives 0.75 of RADIUS.
			double t = Game.time-time;
			if (t >= T_SIZE)
				reset();
			else
				radius = RADIUS*(1-t);
		} else if (type == GROW) {
			double t = Game.time-time;
			if (t >= T_SIZE) {
				none();
			} else
				radius = RADIUS*t;
		} else if (type == FALL) {
			// The orb resets once its top passes the board's bottom.
			pos.y(y()+S_FALL*Game.moveInc);
			if (y()-radius >= Game.height)
				reset();
		}
	}

	public void paint(Graphics g) {
		if (!visible)
			return;
		int x=(int)(x()-radius);
		int y=(int)(y()-radius);
		int d=(int)(radius*2);
		g.setColor(Color.black);
		g.fillOval(x,y,d,d);
		int r=BORDER;
		if (race == BOMB)
			g.setColor(C_BOMB);
		else
			g.setColor(COLORS[color]);
		g.fillOval(x+r,y+r,d-r*2,d-r*2);
		// Small orbs skip the highlight arc once the inner radius less two drops to two pixels or
		// below.
		if (radius-r-2 > 2) {
			g.setColor(Color.white);
			g.drawArc(x+r+2,y+r+2,d-r*2-4,d-r*2-4,80,-70);
		}
		if (race == BOMB && type == NONE) {
			x=(int)(x()-4);
			y=(int)(y()-radius-9);
			g.drawImage(ImageLib.getImage(300+color),x,y,null);
		}
	}

	//returns true if the orb is touching
	public boolean hit(OOrb orb2) {
		return collision(this,orb2);
	}

	public boolean hit(OMovingOrb orb2) {
		return collision(this,orb2);
	}

	public boolean near(OOrb orb2) {
		return collision(this,orb2,NEAR);
	}

	public boolean near(OMovingOrb orb2) {
		return collision(this,orb2,NEAR);
	}

	public boolean similar(OOrb orb2) {
		return similar(this,orb2);
	}

}
