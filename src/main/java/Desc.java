/*
 * Static table of the twelve playable level setups, one for each mode and difficulty. Each setup
 * pairs a board size, an orb palette and a radius with scoring thresholds and a mode-specific
 * extra value. Game reads the chosen entry when a round starts, and get looks an entry up by mode
 * and difficulty.
 */
import java.awt.Color;

public class Desc {
	/**
	 * Mode ids are compared against Level.type. CUSTOM has no entry in LEVELS, so get falls back
	 * to the first entry for it.
	 */
	public final static int REGULAR	= 0;
	public final static int ARCADE	= 1;
	public final static int ENDURANCE	= 2;
	public final static int NOWALL	= 3;
	public final static int CUSTOM	= -1;

	public final static int EASY	= 0;
	public final static int MED	= 1;
	public final static int HARD	= 2;

	/**
	 * Six colors shared by every level; Game.newMenu also restores them to OOrb.COLORS.
	 */
	public final static Color[] C_STANDARD = 
			{ Color.red, Color.blue, Color.green, Color.yellow, Color.magenta, Color.cyan };

	/**
	 * Each row follows the constructor order: type, difficulty, counter flag, rows, cols, colors,
	 * radius, score, extra value. The three NOWALL rows use the eight-argument form, so their
	 * extra value is 0.
	 */
	public final static Level[] LEVELS = {
		new Level(REGULAR, EASY, true, 7, 10, C_STANDARD, 18, new Score(250,  250,	45, 90),  4),
		new Level(REGULAR, MED,  true, 10, 12, C_STANDARD, 15, new Score(500,  500,	60, 120), 3),
		new Level(REGULAR, HARD, true, 11, 13, C_STANDARD, 12, new Score(1000, 1000,	90, 180), 2),

		new Level(ARCADE,  EASY, false, 6, 9, C_STANDARD, 18, new Score(250,  250,	45, 90), 160),
		new Level(ARCADE,  MED,  false, 9, 13, C_STANDARD, 15, new Score(500,  500,	60, 120), 180),
		new Level(ARCADE,  HARD, false, 12, 15, C_STANDARD, 12, new Score(1000, 1000,	90, 180), 220),

		new Level(ENDURANCE, EASY, true, 7, 10, C_STANDARD, 18, new Score(250,  250,	45, 90), 5),
		new Level(ENDURANCE, MED,  true, 9, 12, C_STANDARD, 15, new Score(500,  500,	60, 120), 4),
		new Level(ENDURANCE, HARD, true, 11, 13, C_STANDARD, 10, new Score(1000, 1000,	90, 180), 3),

		new Level(NOWALL,  EASY, false, 8, 11, C_STANDARD, 18, new Score(250,  250,	45, 90)),
		new Level(NOWALL,  MED,  false, 10, 15, C_STANDARD, 15, new Score(500,  500,	60, 120)),
		new Level(NOWALL,  HARD, false, 16, 20, C_STANDARD, 10, new Score(1000, 1000,	90, 180)),
	};

	static public class Level {
		public int type;
		public int dif;
		public int rows;
		public int cols;
		public boolean counter;
		public Color[] colors;
		public double radius;
		public Score score;
		public int xtra;

		public Level(int type0, int dif0, boolean counter0, int rows0, 
				int cols0, Color[] colors0, double radius0, Score score0, int xtra0) {
			type = type0;
			dif = dif0;
			counter = counter0;
			rows = rows0;
			cols = cols0;
			colors = colors0;
			radius = radius0;
			score = score0;
			xtra = xtra0;
		}
		/**
		 * Leaves xtra at 0.
		 */
		public Level(int type0, int dif0, boolean counter0, int rows0, 
				int cols0, Color[] colors0, double radius0, Score score0) {
			this(type0, dif0, counter0, rows0, cols0, colors0, radius0, score0, 0);
		}
	}

	/**
	 * Thresholds read by Game.newScore. cb is added on a round not lost by the drop-all branch. tb
	 * is the full time bonus for finishing within ts seconds, and it shrinks to nothing at te
	 * seconds.
	 */
	static public class Score {
		public int cb;
		public int tb;
		public int ts;
		public int te;

		public Score(int cb0, int tb0, int ts0, int te0) {
			cb = cb0;
			tb = tb0;
			ts = ts0;
			te = te0;
		}
	}

	private Desc() {
	}

	/**
	 * Linear scan that returns the first entry whose type and difficulty both match, so
	 * get(ARCADE, HARD) gives the sixth row with a 12 by 15 board. An unmatched pair falls back to
	 * LEVELS[0], the regular easy setup.
	 */
	static public Level get(int type, int dif) {
		for (int i=0; i<LEVELS.length; i++) {
			if (LEVELS[i].type == type && LEVELS[i].dif == dif) {
				return LEVELS[i];
			}
		}
		return LEVELS[0];
	}
}
