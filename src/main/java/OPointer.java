/*
 * Draws and aims a pointer fixed at a base point. dir holds the aim angle, which is clamped to
 * ±FLEX/2 after each change. left and right rotate it by moveInc·SPEED, and set aims it at a
 * point. paint overwrites dir's length for each dot it places, so dir's magnitude only means
 * something right after it is set.
 */
import java.awt.Color;
import java.awt.Graphics;

public class OPointer {
	private static final double SPEED = Math.PI / 2; // Rotation speed
	/**
	 * Total sweep in radians; fix limits the angle to half of it on each side.
	 */
	private static final double FLEX = 2.792526803190927; // Full sweep
	private static final Color C_HELP = Color.white;

	/**
	 * Dots drawn from base outwards as radius, distance along dir, and fill. A null fill uses the
	 * pointer's own colour.
	 */
	private static final Section[] sections = {
		new Section (15, 0, Color.darkGray),
		new Section (5, 47, null),
		new Section (3, 34, Color.gray),
		new Section (3, 23, Color.gray)
	};
	private QPoint pos;
	private SVector dir; // length = offset from pos
	private Color color;

	public OPointer (int x, int y) { this (x, y, 0); }
	public OPointer (int x, int y, double a) {
		pos = new QPoint (x, y, 1);
		dir = new SVector (a, 0);
		color (Color.black);
	}

	public void setPos (int x, int y) { pos.x (x); pos.y (y); }

	public void color (Color color) { this.color = color; }
	public Color color () { return color; }

	public void set (double x, double y) {
		double xx = x - pos.x ();
		// Reversed because screen y grows downwards, so a target above the base gives a positive
		// yy.
		double yy = pos.y () - y;
		dir.xy (xx, yy);
		fix ();
	}

	public SVector dir () { return dir; }
	public double x () { return pos.x (); }
	public double y () { return pos.y (); }
	public double a () { return dir.a (); }

	private void fix () {
		if (dir.a () < -FLEX / 2) dir.a (-FLEX / 2);
		if (dir.a () > FLEX / 2) dir.a (FLEX / 2);
	}

	public void paint (Graphics g) {
		for (int i = 0; i < sections.length; i ++) {
			if (sections[i].fill == null)
				g.setColor (color);
			else g.setColor (sections[i].fill);

			// Resizing dir places each dot at its distance along the aim without changing the
			// angle.
			dir.m (sections[i].distance);
			int r = sections[i].radius;
			g.fillOval ((int)(pos.x () + dir.x () - r),
				    (int)(pos.y () + dir.y () - r),
				    r * 2, r * 2);
		}
	}

	public void left () {
		dir.a (dir.a () - Game.moveInc * SPEED);
		fix ();
	}

	public void right () {
		dir.a (dir.a () + Game.moveInc * SPEED);
		fix ();
	}

	private static class Section {
		public int radius, distance;
		public Color fill;

		public Section (int r, int d, Color c) {
			radius = r;
			distance = d;
			fill = c;
		}
	}
}
