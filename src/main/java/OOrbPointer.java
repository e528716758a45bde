/*
 * Fires orbs at the grid and keeps a preview of the next one. The current orb moves in ten
 * sub-steps per frame and reflects off the side edges of the arena, which the parent OOrbs
 * defines. When it meets a grid orb or the top wall, it is handed to OOrbs.collide. Two updates
 * later the current orb is reloaded from the preview at the launcher. fire only takes effect while
 * no shot is in flight.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class OOrbPointer extends OPointer {
	private static final boolean HELP = false; // Draw help line?
	private static final Color C_HELP =
		Color.white;

	private OOrbs parent;
	private OMovingOrb cur;
	private OOrb next;
	private int fired;
	private Polygon help = new Polygon();
	private int delay;

	public OOrbPointer (OOrbs parent) {
		super ((Game.width - Game.COUNTER ()) / 2, Game.height);
		this.parent = parent;
		cur = new OMovingOrb (x (), y (),
				OOrb.randomColor ());
		color (OOrb.COLORS[cur.color ()]);
		next = new OOrb (x () + OOrb.RADIUS * 2 + 15, y (),
				OOrb.randomColor ());
		// -1 means idle; any value of 0 or more counts down to a reload.
		delay = -1;
		fired = 0;
	}

	public void fixPos () {
		setPos ((Game.width - Game.COUNTER ()) / 2, Game.height);
	}

	public void update () {
		// Trace after hit sets delay to 1: the next update lowers it to 0 and returns early, and
		// the one after calls newOrb, leaves delay at -1 and then carries on.
		if (delay >= 0) {
			if (delay == 0) newOrb ();
			delay --;
		}
		if (delay >= 0) return;

		if (cur.moving ()) {
			// Splitting the frame's moveInc into 10 small steps lets a fast orb touch a neighbour
			// before it could pass through it.
			int n = 10;
			double t = Game.moveInc / n;
			for (int i = 0; i < n; i ++) {
				cur.update (t);
				bounce ();
				if (parent.hit (cur)
				||	cur.touching (parent.wall ())) {
					hit ();
					// Setting i to n ends the sub-steps, so the orb collides only once.
					i = n;
				}
			}
		} else cur.update ();
		next.update ();
	}

	/**
	 * Triggers when the orb's edge reaches either side, border or border + width, of the arena
	 * that OOrbs lays out.
	 */
	private void bounce () {
		if (cur.x () - OOrb.RADIUS <= parent.border ()
		||	cur.x () + OOrb.RADIUS >=
				parent.border () + parent.width ()) {
			SLib.play (102);
			SVector d = new SVector (cur.dir (), 100);
			d.xy (-d.x (), -d.y ());
			cur.set (d.a ());
		}
	}

	public void paint (Graphics g) {
		// The pointer colour follows the loaded orb: ROTATE orbs use their own colour and bombs
		// use C_BOMB. Other races keep the colour set by newOrb.
		if (cur.race () == OOrb.ROTATE)
			color (OOrb.COLORS[cur.color ()]);
		else if (cur.race () == OOrb.BOMB) color (OOrb.C_BOMB);
		super.paint (g);
		cur.paint (g);
		next.paint (g);
	}

	private void makeHelp () {
		help = new Polygon ();
		help.addPoint ((int)x (), (int)y ());
		dir ().m (600);
		if (Math.abs (dir ().x ()) < .01) {
			help.addPoint ((int)x (), (int)(y () - 150));
			return;
		}
		double slope = dir ().y () / dir ().x ();
		double b = y () - slope * x ();

		double right;
		if (dir ().x () >= 0) right = 
			parent.width () + parent.border () + 1;
		else right = parent.border ();
		double top = slope * right + b;
		if (top <= 0) {
			top = 0;
			right = -b / slope;
		}
		SVector p = new SVector ();
		p.xy (right - x (), y () - top);
		p.m (Math.min (150, p.m ()));
		help.addPoint ((int)(p.x () + x ()), (int)(p.y () + y ()));
	}

	public int fired () { return fired; }
	/**
	 * Returns false and leaves the shot count unchanged while an orb is still moving.
	 */
	public boolean fire () {
		if (cur.moving ()) return false;
		fired ++;
		cur.fire (a ());
		return true;
	}

	private void hit () {
		parent.collide (cur);
		delay = 1;
	}

	private void newOrb () {
		// The current orb takes the preview's colour and race at the launcher position. The
		// preview then gets a fresh colour from randomColor2.
		cur.set (x (), y (), next.color (), next.race ());
		next.set (next.x (), next.y (), OOrb.randomColor2 ());
		color (OOrb.COLORS[cur.color ()]);
	}
}
