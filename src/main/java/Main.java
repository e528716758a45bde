/*
 * Applet entry point that keeps the game panel hidden behind two sound-choice buttons. Picking
 * either one sets SLib's play flag, loading sounds only for SOUND, then shows and starts the panel
 * and disables both buttons until `exit` runs again.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;

public class Main extends Applet implements Runnable {

	public static final int heightOffset = 17;

	private JGE app;
	private Button bPlay1;
	private Button bPlay2;

	public static boolean isApplet() { return true; }

	/* applet */
	public void init() {
		setBackground(Color.white);
		app = new JGE(this,451,450);
		bPlay1 = new Button("SOUND");
		bPlay2 = new Button("NO SOUND");
		add(bPlay1);
		add(bPlay2);
		exit();
	}

	public void start() {
		app.start();
	}

	public void stop() {
		app.stop();
	}

	public void run() {
		app.run();
	}

	public void exit() {
		app.setVisible(false);
		bPlay1.enable(true);
		bPlay2.enable(true);
	}

	public boolean action(Event e, Object arg) {
		if (e.target == bPlay1 || e.target == bPlay2) {
			if (e.target == bPlay1) {
				SLib.play = true;
				SLib.load();
			} else {
				SLib.play = false;
			}
			app.setVisible(true);
			app.start();
			bPlay1.enable(false);
			bPlay2.enable(false);
		}
		// Returns true for every event, including ones from other targets.
		return true;
	}

}
