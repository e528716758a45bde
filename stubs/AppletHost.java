/*
 * Stand-in for the applet host (a browser's Java plug-in or appletviewer), which no current JDK
 * has. It does the host's part and no more: it gives Main its code base and context, puts it in a
 * Frame and calls init() and start(), and stop() and destroy() when that Frame is closed.
 * Usage: java AppletHost http://localhost:8080/orbs/
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletHost implements AppletStub, AppletContext {

	private URL codeBase;
	private Applet applet;
	private Frame frame;
	private boolean active;

	public static void main(String[] args) throws Exception {
		open(new URL(args[0]));
	}

	/**
	 * Starts Main from the given code base, as a page holding it would.
	 */
	public static Main open(URL codeBase) {
		AppletHost host = new AppletHost();
		host.codeBase = codeBase;
		Main main = new Main();
		host.applet = main;
		main.setStub(host);
		host.frame = new Frame("Applet");
		host.frame.add(main);
		host.frame.setSize(300, 100);
		host.frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				host.active = false;
				main.stop();
				main.destroy();
				host.frame.dispose();
				System.exit(0);
			}
		});
		host.frame.setVisible(true);
		main.init();
		main.validate();
		host.active = true;
		main.start();
		return main;
	}

	/* AppletStub */
	public boolean isActive() { return active; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }

	public void appletResize(int width, int height) {
		applet.setSize(width, height);
		frame.pack();
	}

	/* AppletContext */
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public void showStatus(String status) { frame.setTitle(status); }

	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void showDocument(URL url) {}
	public void showDocument(URL url, String target) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
