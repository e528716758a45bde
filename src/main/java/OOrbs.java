/*
 * Keeps the grid of orbs in a Vector, along with the arena geometry, the top-wall offset, the
 * colour locks and the score. set lays out a staggered grid. collide places a fired orb and
 * schedules a check, which update runs two calls later. The check clears the connected group,
 * drops orbs no longer linked to the wall and scores the result. update moves the orbs and reports
 * a loss. add refills invisible slots before it appends, so the indices of live orbs stay stable
 * and can be used as ids.
 */
import java.awt.Graphics;
import java.util.Vector;

public class OOrbs {
	/**
	 * Row spacing is the diameter divided by STACK, so rows overlap vertically.
	 */
	public static final double STACK = 1.15; // How compressed
	private Game parent;
	private Vector orbs;
	private int rows, cols;
	private boolean[] colorLock; // Colors allowed probabilistically
	private double wall; // Top wall
	private double width, border; // Arena
	private int checkDelay, checkId; // "Animation"
	private int score;
	private boolean checked;

	public OOrbs (Game parent) {
		this.parent = parent;
	}

	public double width () { return width; }
	public double border () { return border; }
	public double wall () { return wall; }

	public void set (Desc.Level level) {
		// Writes the static OOrb.COLORS and OOrb.RADIUS first, because set(rows, cols) sizes
		// everything from RADIUS.
		OOrb.COLORS = level.colors;
		OOrb.RADIUS = level.radius;
		set (level.rows, level.cols);
	}

	public void set (int rows, int cols) {
		OOrb.unlockColors (); // Initialize randomness
		int n;
		this.rows = rows;
		this.cols = cols;
		score = 0;

		width = this.cols * OOrb.RADIUS * 2;
		// Centres the arena in the playfield minus the counter. This makes Game.width - COUNTER -
		// border equal border + width.
		border = (Game.width - Game.COUNTER () - width ()) / 2;
		wall = 0;
		checkId = -1;
		checkDelay = -1;

		// Rows alternate between cols and cols - 1 orbs. For rows=5 and cols=8 this gives 2*7 +
		// 3*8 = 38 orbs.
		n = (this.rows / 2) * (this.cols - 1)
			+ (this.rows - this.rows / 2) * this.cols;

		double dy = OOrb.RADIUS * 2 / STACK;
		double cx = OOrb.RADIUS + border;
		double cy = OOrb.RADIUS + wall;
		int tri = 1;
		orbs = new Vector (this.cols * this.rows + 30);

		for (int i = 0; i < n; i ++) {
			add (new OOrb (cx, cy, OOrb.randomColor ()));
			cx += OOrb.RADIUS * 2.0;
			// A row wraps once the next orb would pass the right edge, border + width. With R=10,
			// border=0 and cols=8, row one has centres 10..150 (8 orbs) and row two, starting at
			// 2R, has centres 20..140 (7 orbs).
			if (cx + OOrb.RADIUS >
					Game.width - Game.COUNTER () - border) {
				tri ^= 1;
				cx = OOrb.RADIUS * (tri != 0 ? 1 : 2)
					+ border;
				cy += dy;
			}
		}
		// Rebuilds the colour locks from the colours now on the board.
		lockColors ();
		parent.redraw ();
		checked = true;
	}

	public void collide (OMovingOrb orb) { // Place orb
		SLib.play (106);
		int hit = -1;

		for (int i = 0; i < nOrbs (); i ++)
		if (hit (orb, i)) hit = i;
		if (hit >= 0) {
			// The overlap with the last orb hit is rewound by d/SPEED of update time. For example,
			// RADIUS 10 and distance 16 give d = 4.
			double d = OOrb.RADIUS * 2 - dist (orb, hit);
			if (d > 0) orb.update (-d / OMovingOrb.SPEED);
		}
		int i = add (orb);
		// checked=false pauses orb updates in update() until the check has run.
		checkDelay = 1;
		checkId = i;
		checked = false;
	}

	public int[] check (int id) { // Return: {n cleared, n dropped}
		// The group always includes id itself, so set.size() is at least 1. The size is returned
		// even when it is below 3, and updateScore ignores such groups. drop runs after every
		// check.
		boolean explode = orbs (id).race () == OOrb.BOMB;
		IdList set = new IdList (5);
		set.addOnce (id);

			// The set grows while it is scanned, so size() is read again on each pass and the fill
			// spreads to every connected similar orb. A bomb takes only its direct similar
			// neighbours.
			for (int s = 0; s < (explode ? 1 : set.size ()); s ++) {
				for (int i = 0; i < nOrbs (); i ++)
				if (similar (set.get (s), i)
				&&	near (set.get (s), i))
					set.addOnce (i);
			}
		if (explode || set.size () >= 3) // Cleared group size >= 3?
		for (int i = 0; i < set.size (); i ++)
			orbs (set.get (i)).shrink ();
		return new int[] {set.size (), drop ()};
	}

	private int drop () { // Drop unsupported orbs
		// Anchors are orbs touching the wall line plus 3 px. The set then grows through near
		// links, and every orb it does not reach falls and is counted.
		IdList set = new IdList (nOrbs ());
		int n = 0;

			for (int i = 0; i < nOrbs (); i ++)
			if (orbs (i).touching (wall + 3))
				set.addOnce (i);
			for (int i = 0; i < set.size (); i ++)
				for (int j = 0; j < nOrbs (); j ++)
				if (near (set.get (i), j))
					set.addOnce (j);
		for (int i = 0; i < nOrbs (); i ++)
		if (!set.contains (i)) {
			orbs (i).fall ();
			n ++;
		}
		lockColors ();
		return n;
	}

	private void lockColors () {
		OOrb.lockColors ();
		// Locks every colour, then unlocks each colour still held by a visible normal orb.
		for (int i = 0; i < nOrbs (); i ++)
		if (orbs (i).visible ()
		&&	orbs (i).race () == OOrb.NORMAL)
			OOrb.COLOR_LOCK[orbs (i).color ()] = false;
	}

	/**
	 * Moves the wall to an absolute position by pushing every orb by the difference.
	 */
	public void wall (double dest) { push (dest - wall); }
	public void push (double dy) {
		for (int i = 0; i < nOrbs (); i ++)
			orbs (i).push (dy);
		wall += dy;
	}

	/**
	 * The first invisible slot is reused. The returned index becomes checkId in collide.
	 */
	public int add (OOrb o) { // Return orb index
		for (int i = 0; i < nOrbs (); i ++) {
		if (!orbs (i).visible ()) {
			orbs (i).set (o);
			return i;
		}
		}
		orbs.addElement (new OOrb (o));
		return nOrbs () - 1;
	}

	public void remove (OOrb o) { orbs.removeElement (o); }
	public void remove (int i) { orbs.removeElementAt (i); }

	public boolean hit (OOrb o) {
		for (int i = 0; i < nOrbs (); i ++)
		if (o.hit (orbs (i))) return true;
		return false;
	}
	public boolean hit (OOrb o, int i) { return o.hit (orbs (i)); }
	public boolean hit (OMovingOrb o) {
		for (int i = 0; i < nOrbs (); i ++)
		if (o.hit (orbs (i))) return true;
		return false;
	}
	public boolean hit (OMovingOrb o, int i) { return o.hit (orbs (i)); }
	public boolean hit (int o, int t) { return hit (orbs (o), t); }

	public boolean near (OOrb o) {
		for (int i = 0; i < nOrbs (); i ++)
		if (o.near (orbs (i))) return true;
		return false;
	}
	public boolean near (OOrb o, int i) { return o.near (orbs (i)); }
	public boolean near (OMovingOrb o) {
		for (int i = 0; i < nOrbs (); i ++)
		if (o.near (orbs (i))) return true;
		return false;
	}
	public boolean near (OMovingOrb o, int i) { return o.near (orbs (i)); }
	public boolean near (int o, int t) { return near (orbs (o), t); }

	public boolean similar (OOrb o) {
		for (int i = 0; i < nOrbs (); i ++)
		if (o.similar (orbs (i))) return true;
		return false;
	}
	public boolean similar (OOrb o, int i) { return o.similar (orbs (i)); }
	public boolean similar (int o, int t) { return similar (orbs (o), t); }

	public double dist (OOrb o, int t) { return OOrb.dist (o, orbs (t)); }
	public double dist (int o, int t) { return dist (orbs (o), t); }

	public void sync () {
		for (int i = 0; i < nOrbs (); i ++)
			orbs (i).sync ();
	}

	public int score () { return score; }
	private void updateScore (int clear, int drop) {
		int diff = 0;
		// A cleared group of c orbs adds 1 plus the sum of the first c odd numbers, which is 1 +
		// c². Dropped orbs add 10·drop². For example, clear 3 and drop 2 give 10 + 40 = 50.
		if (clear >= 3) {
			diff ++; // Orb count
			for (; clear > 0; clear --)
				diff += 2 * clear - 1;
		}
		score += diff + drop * drop * 10;
	}

	public boolean update () {
		boolean lose = false;

		// checkDelay counts down like the pointer's delay: 1 is set in collide, lowered to 0, then
		// the check runs and the count becomes -1.
		if (checkDelay >= 0) {
			if (checkDelay == 0) {
			int[] r = check (checkId);
			if (r[1] > 0) SLib.play (108);
			updateScore (r[0], r[1]);
			parent.redraw ();
			parent.hit (1, r[0], r[1]);
			checked = true;
			}
			checkDelay --;
		}

		if (checked)
		for (int i = 0; i < nOrbs (); i ++) {
			orbs (i).update ();
			// The top of the dead zone is also where OWall's y() reaches pos 1.
			if (orbs (i).visible ()
			&&	orbs (i).type () == OOrb.NONE
			&&	orbs (i).y () >= Game.height - Game.H_DEADZONE)
				lose = true;
		}
		return lose;
	}

	/**
	 * paint1 draws resting normal orbs and paint2 draws everything else, so together they draw
	 * each orb exactly once.
	 */
	public void paint1 (Graphics g) { // Paint normal orbs
		for (int i = 0; i < nOrbs (); i ++)
			if (orbs (i).type () == OOrb.NONE
			&&	orbs (i).race () == OOrb.NORMAL)
				orbs (i).paint (g);
	}

	/**
	 * Repaints only the resting normal orbs whose y is at least yMin.
	 */
	public void paintOver (Graphics g, int yMin) {
		for (int i = 0; i < nOrbs (); i ++)
			if (orbs (i).y () >= yMin
			&&	orbs (i).type () == OOrb.NONE
			&&	orbs (i).race () == OOrb.NORMAL)
				orbs (i).paint (g);
	}

	public void paint2 (Graphics g) { // Paint the rest
		for (int i = 0; i < nOrbs (); i ++)
			if (orbs (i).type () != OOrb.NONE
			||	orbs (i).race () != OOrb.NORMAL)
				orbs (i).paint (g);
	}

	public void hideAll () {
		for (int i = 0; i < nOrbs (); i ++)
			orbs (i).hide ();
		parent.redraw ();
	}

	public void shrinkAll () {
		for (int i = 0; i < nOrbs (); i ++)
			if (orbs (i).visible ()) orbs (i).shrink ();
		parent.redraw ();
	}

	public void dropAll () {
		for (int i = 0; i < nOrbs (); i ++)
			if (orbs (i).visible ()) orbs (i).fall ();
		parent.redraw ();
	}

	public OOrb orbs (int i) { return (OOrb)orbs.elementAt (i); }
	public int nOrbs () { return orbs.size (); }

	public boolean playable () {
		for (int i = 0; i < nOrbs (); i ++)
		if (orbs (i).playable ())
			return true;
		return false;
	}

	/**
	 * add keeps duplicates, while addOnce and contains do a linear search.
	 */
	private class IdList { // Duplicates OK
		private Vector items;

		public IdList () { items = new Vector (); }
		public IdList (int size) { items = new Vector (size); }

		public int get (int i) { return ((Integer)items.elementAt (i)).intValue (); }
		public void add (int id) { items.addElement (new Integer (id)); }
		public void addOnce (int id) {
			for (int i = 0; i < size (); i ++)
			if (get (i) == id) return;
			add (id);
		}
		public boolean contains (int id) {
			for (int i = 0; i < size (); i ++)
			if (get (i) == id) return true;
			return false;
		}

		public int size () { return items.size (); }
	}
}
