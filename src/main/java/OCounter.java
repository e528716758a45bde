/*
 * Keeps a level between 0 and 1 and draws it as a vertical gauge on the right edge of the board.
 * `increment` adjusts the level from fire, shrink and drop counts and reports when it overflows.
 */
import java.awt.Color;
import java.awt.Graphics;

public class OCounter {

	public static double FIRE = 3;
	private static final double SHRINK = -15;
	private static final double DROP = -10;
	private static final Color BACKGROUND = Color.blue;
	private static final Color EMPTY = Color.darkGray;
	private static final Color FILL = Color.yellow;

	private double val;

	//creates and initializes object
	public OCounter() {
		this(0);
	}

	public OCounter(double val) {
		set(val);
	}

	public void paint(Graphics g) {
		int x=Game.width - Game.COUNTER();
		int w=Game.COUNTER();
		int h=Game.height;
		g.setColor(BACKGROUND);
		g.fillRect(x,0,w,h);
		g.setColor(Color.black);
		g.fillRect(x,0,3,h);
		w -= 3; x += 3;
		g.fillRect(x+10,10,w-20,h-50);
		g.setColor(EMPTY);
		g.fillRect(x+13,13,w-26,h-56);
		// The fill height is the inner height times val, drawn up from the bottom; with h=450 and
		// val=0.5, 197 of 394 pixels are filled.
		int e = (int)((h-56)*val);
		g.setColor(FILL);
		g.fillRect(x+13,13+(h-56)-e,w-26,e);
	}

	public boolean set(double val) {
		this.val = val;
		if (this.val < 0) this.val = 0;
		// Going past 1 empties the meter and returns true.
		if (this.val > 1) {
			this.val = 0;
			return true;
		}
		return false;
	}

	public boolean increment(int fire, int shrink, int drop) {
		// Shrink counts below 3 add nothing. For example, val 0.5 with fire 1, shrink 5 and drop 0
		// gives 0.5 + 1/3 - 5/15 = 0.5.
		if (shrink < 3)
			shrink = 0;
		return set(val+fire/FIRE+shrink/SHRINK+drop/DROP);
	}

}
