/*
 * Collects a player's name for a finished score. The constructor places a text field on the game's
 * container and gives it focus, and `set` records the points and game index. A click inside the OK
 * box removes the field, sends the score to the server and opens that game's high-score list.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.TextField;

public class MScore extends MMenuItem {

	private int points;
	private int game;
	private TextField name;
	private static final Rectangle rOK = new Rectangle(176,370,98,54);

	public MScore(Game game, MMenu parent) {
		super(game, parent);
		set(0,0);
		name = new TextField("",30);
		name.enableInputMethods(false);
		game().parent.add(name);
		name.setBackground(Color.white);
		// `update` calls `move` each frame as well, so the field keeps being placed at the same
		// spot.
		move();
		name.requestFocus();
		game().parent.validate();
	}

	private void move() {
		name.move(100,223);
	}

	public void set(int points, int game) {
		this.points = points;
		this.game = game;
	}

	public void update() {
		move();
	}

	public void paint(Graphics g) {
		g.drawImage(ImageLib.getImage(209),71,20,null);
		g.drawImage(ImageLib.getImage(210),176,370,null);
		g.setColor(Color.black);
		g.drawString(String.valueOf(points),230,135);
	}

	public void click(int x, int y) {
		if (rOK.contains(x,y))
			submit();
	}

	private void submit() {
		game().parent.remove(name);
		game().parent.requestFocus();
		SLib.play(101);
		// A failed submit only prints ERR; the high-score screen still opens.
		if (!NetScore.set(game,name.getText(),points)) {
			System.out.println("ERR");
		}
		parent().go(new MHighScores(game(),parent(),game,false));
	}

}
