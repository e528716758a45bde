/*
 * Static image registry. parent binds a window and a new MediaTracker, add starts loading each
 * file under a numeric id and a sequential tracker id, and getImage returns the Image for an id.
 * waitTillDone awaits all loads, while waitForOne awaits one image at a time and reports progress
 * weighted by each image's size. add and both wait methods do nothing until parent is set.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class ImageLib {
	private static JGE parent;
	private static Vector images;
	private static MediaTracker tracker;
	private static int que;
	private static int queSize;
	private static int queTot;
	private static int queTotSize;

	public static void parent(JGE p0) {
		// clear also nulls parent, so parent must be assigned after it.
		clear();
		parent = p0;
		tracker = new MediaTracker(parent);
	}

	public static void clear() {
		images = new Vector();
		parent = null;
		que = 0;
		queSize = 0;
		queTot = 0;
		queTotSize = 0;
	}

	public static LoadImageDesc waitForOne() {
		if (parent != null) {
			try {
				tracker.waitForID(que);
			} catch (InterruptedException e) {
			}

			if (que < queTot) {
				queSize += getIdImage(que).size;
			}
			que++;

			LoadImageDesc l = new LoadImageDesc();
			if (que < queTot) {
				l.cImage = que;
				l.nImages = queTot-1;
				l.name = getIdImage(que).name;
			}
			// Fraction of total weight loaded. With GLib's 23 images at the default weight of 30,
			// one finished image gives 30/690, about 0.04.
			l.done = (double)queSize/queTotSize;

			return l;
		}

		return new LoadImageDesc();
	}

	public static void waitTillDone() {
		if (parent != null) {
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {
			}
		}
	}

	public static void add(String name, int id) {
		add(name, id, 30);
	}

	public static void add(String name, int id, int size) {
		if (parent != null) {
			IdImage i = new IdImage();

			// Applets resolve names against the code base. A malformed URL skips the image without
			// counting it.
			if (Main.isApplet()) {
				URL url = null;
				try {
					url = new URL(parent.parent.getCodeBase(), name);
				} catch (MalformedURLException e) {
					return;
				}
				i.i = parent.getToolkit().getImage(url);
			} else {
				i.i = parent.getToolkit().getImage(name);
			}

			i.id = id;
			i.size = size;
			i.name = name;
			images.addElement(i);
			// Tracker ids follow the order of add calls, which waitForOne relies on to await
			// images one by one.
			tracker.addImage(i.i, queTot++);

			queTotSize += size;
		}
	}

	public static Image getImage(int id) {
		// Linear search by id, returning null when the id was not registered.
		for (int i=0; i<images.size(); i++) {
			if (getIdImage(i).id == id) {
				return getIdImage(i).i;
			}
		}

		return null;
	}

	private static IdImage getIdImage(int index) {
		return (IdImage)images.elementAt(index);
	}
}
