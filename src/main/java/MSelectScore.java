/*
 * Lets the player pick a score table from four rows on the left and three on the right, each
 * column marked by an orb cursor. The two row choices combine into one game index for the
 * high-score screen. The best score fetched from the server is shown on top.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MSelectScore extends MMenuItem {

	private OOrb lOrb;
	private OOrb rOrb;
	private int pos1 = 0;
	private int pos2 = 0;
	private String highscore;
	private static final Rectangle rView = new Rectangle(145,280,65,35);
	private static final Rectangle rBack = new Rectangle(176,370,98,54);

	public MSelectScore(Game game, MMenu parent) {
		super(game, parent);
		pos1 = 0;
		lOrb = new OOrb(73,0,1);
		rOrb = new OOrb(267,0,1);
		String[] highs = NetScore.gethigh();
		highscore = "";
		if (highs != null)
			highscore += "Highest Score: "+highs[1]+" "+highs[0];
	}

	public void update() {
		lOrb.set(73,getY1()+20);
		rOrb.set(267,getY2()+20);
	}

	public void back() {
		SLib.play(101);
		parent().go(new MMain(game(),parent()),false);
	}

	private int getY1() {
		return getY1(pos1);
	}

	private int getY1(int pos) {
		switch (pos) {
			case 0: return 130;
			case 1: return 170;
			case 2: return 210;
			case 3: return 250;
			default: return 0;
		}
	}

	private int getY2() {
		return getY2(pos2);
	}

	private int getY2(int pos) {
		switch (pos) {
			case 0: return 150;
			case 1: return 190;
			case 2: return 230;
			default: return 0;
		}
	}

	public void paint(Graphics g) {
		g.drawImage(ImageLib.getImage(208),42,20,null);
		g.drawImage(ImageLib.getImage(201),176,370,null);
		lOrb.paint(g);
		rOrb.paint(g);
		g.setColor(Color.black);
		Util.drawCentered(g,highscore,0,95,Game.width);
	}

	public void move(int x, int y) {
		// The pointer is shifted up 20 to line up with the row centres, and a row counts when it
		// is within 19 of its centre; for example, y=150 becomes 130, which is left row 0.
		y -= 20;
		int r = 19;
		if (x > 50 && x < 200) {
			for (int i=0;i<4;i++) {
				if (y > getY1(i)-r && y < getY1(i)+r)
					pos1 = i;
			}
		} else if (x > 225 && x < 350) {
			for (int i=0;i<3;i++) {
				if (y > getY2(i)-r && y < getY2(i)+r)
					pos2 = i;
			}
		}
	}

	public void click(int x, int y) {
		// Both positions are set to -1 so that `move` shows which column the click landed in, if
		// any. The other column's choice is restored before `enter`, and both are restored if no
		// row was hit.
		int p1=pos1,p2=pos2;
		pos1 = -1; pos2 = -1;
		move(x,y);
		if (pos1 != -1) {
			pos2 = p2;
			enter();
		} else if (pos2 != -1) {
			pos1 = p1;
			enter();
		} else {
			pos1 = p1;
			pos2 = p2;
		}
		if (rBack.contains(x,y))
			back();
		// The view box is relative to the panel image drawn at 42,20, so the click is shifted by
		// that offset.
		if (rView.contains(x-42,y-20))
			enter();
	}

	public void enter() {
		SLib.play(101);
		// The left row counts by one and the right row by blocks of four; for example, pos1=2 and
		// pos2=1 give 6.
		int game = pos1+pos2*4;
		parent().go(new MHighScores(game(),parent(),game));
	}

}
