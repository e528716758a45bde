/*
 * Animates a descending top wall. pos is the fraction of the playable height above the dead zone.
 * In AUTO mode pos grows linearly with the time since reset, reaching 1 after T_AUTO. In PUSH mode
 * each increment call moves pos up by P_PUSH over T_PUSH time units. paint draws brick courses
 * clipped to the wall's height.
 */
import java.awt.Color;
import java.awt.Graphics;

public class OWall {
	public static final int NONE = 0;
	public static final int AUTO = 1;
	public static final int PUSH = 2;
	public static final double P_PUSH = 0.04; // Push
	public static final double T_PUSH = 0.5; // Push time
	private static final Color BRICK =
		new Color (200, 0, 0);
	private static final Color EDGE =
		Color.gray;

	public static double T_AUTO = 60; // Auto time
	private int type;
	private double pos; // = y / height
	private double time, orig;

	public OWall () { this (0); }
	public OWall (double pos) { set (pos); type = NONE; time = 0; orig = 0; }

	public void reset (int type) { reset (type, 60); }
	public void reset (int type, double time) {
		// NONE and PUSH both select push mode; only Desc.NOWALL selects none. T_AUTO is static,
		// so an auto reset changes it for every wall.
		switch (type) { case PUSH: case NONE: push (); break;
				case AUTO: auto (); T_AUTO = time; break;
				case Desc.NOWALL: none (); break; }
	}

	private void none () { type = NONE; pos = 0; }
	private void push () { type = PUSH; pos = 0; time = -1; }
	private void auto () { type = AUTO; pos = 0; time = Game.time; }

	/**
	 * Shifts the AUTO start time so that elapsed time excludes inc.
	 */
	public void fixTime (double inc) { if (type == AUTO) time += inc; }

	public double pos () { return pos; }
	public void set (double n) { pos = n; }
	public void add (double d) { pos += d; }

	public int height () { return (int)y (); }
	/**
	 * With pos 0.5 the wall sits halfway down to the dead zone.
	 */
	public double y () { return pos * (Game.height - Game.H_DEADZONE); }
	public void update () {
		double t;
		// With T_AUTO=60 and 30 elapsed, pos becomes 0.5.
		if (type == AUTO) set ((Game.time - time) / T_AUTO);
		else if (type == PUSH && time > 0) {
			t = Game.time - time;
			if (t > T_PUSH) {
				set (orig + P_PUSH);
				time = -1;
			} else set (orig + t / T_PUSH * P_PUSH);
		}
	}

	public void paint (Graphics g) {
		if (type == NONE) return;

		int width = Game.width - Game.COUNTER ();
		int i, j;
		int h = height ();
		boolean k;
		g.setClip (0, 0, width, h);
		g.setColor (BRICK);
		g.fillRect (0, 0, width, h);
		g.setColor (Color.black);
		k = false;
		// Brick courses are laid every 20 px from the bottom up, with vertical joints every 40 px.
		// The joints start at x=10 or x=25 on alternate courses so the rows are staggered.
		for (j = h - 4; j > 0; j -= 20) {
			i = k ? 25 : 10;
			g.fillRect (0, j, width, 3);
			for (; i < width; i += 40)
				g.fillRect (i, j - 20, 4, 20);
			k = !k;
		}
		g.setColor (EDGE);
		k = false;
		// Repeats the pattern 1 px lower and to the right in gray to give the mortar an edge.
		for (j = h - 4; j > 0; j -= 20) {
			i = k ? 25 : 10;
			g.fillRect (0, j + 1, width + 1, 1);
			for (; i < width + 1; i += 40)
				g.fillRect (i + 1, j - 19, 2, 20);
			k = !k;
		}
		g.setColor (Color.black);
		g.fillRect (0, h - 2, width, 2);
		// Restores the full game clip for later drawing.
		g.setClip (0, 0, Game.width, Game.height);
	}

	public void increment () { time = Game.time; orig = pos; }
}
