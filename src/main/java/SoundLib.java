import java.applet.AudioClip;
import java.util.Vector;

/**
 * SoundLib is a sound holder class.
 * <p>
 * You can add some sound elements and play them by their identities.
 */
public class SoundLib {

	/**
	 * All state is static, so the whole program shares a single library.
	 */
	static private JGE parent;
	static private Vector sounds;

	/**
	 * Clears the library and sets its parent.
	 * 
	 * @param a
	 *            The parent of this sound library
	 */
	static public void parent(JGE a) {
		// clear() also resets parent, so parent must be assigned after it.
		clear();
		parent = a;
	}

	/**
	 * Clear the sound library
	 */
	static public void clear() {
		// Also drops the parent, so add does nothing until parent() is called again.
		sounds = new Vector();
		parent = null;
	}

	/**
	 * Add a sound into the library.
	 * <p>
	 * 
	 * @param file
	 *            Sound's file name or URL.
	 * @param id
	 *            Sound identity.
	 */
	static public void add(String file, int id) {
		add(file, id, 30);
	}

	/**
	 * Add a sound into the library.
	 * <p>
	 * 
	 * @param file
	 *            Sound's file name or URL.
	 * @param id
	 *            Sound identity.
	 * @param size
	 *            Allocation size.
	 */
	static public void add(String file, int id, int size) {
		// Without a parent the sound is silently ignored.
		if (parent == null) {
			return;
		}

		IdSound addition = new IdSound();

		// applets resolve the file against their code base
		if (Main.isApplet()) {
			addition.i = parent.parent.getAudioClip(parent.parent.getCodeBase(),
					file);
		}

		else {
			addition.i = parent.parent.getAudioClip(null, file);
		}

		addition.id = id;
		addition.size = size;
		addition.name = file;

		// Clips that fail to load are not stored, so getSound returns null for their id and play
		// does nothing.
		if (addition.i != null) {
			sounds.addElement(addition);
		}
	}

	/**
	 * Return a sound from the library for the specified id.
	 * <p>
	 * 
	 * @param id
	 *            Sound's id.
	 * @return The sound specified by the id or null.
	 */
	static public AudioClip getSound(int id) {
		int a = 0;

		// A linear search in insertion order. The first match wins, so a later sound added with a
		// duplicate id is never returned.
		for (; a < sounds.size(); a++) {
			if (getIdSound(a).id == id) {
				return (getIdSound(a).i);
			}
		}

		return (null);
	}

	static private IdSound getIdSound(int a) {
		return ((IdSound) sounds.elementAt(a));
	}

	/**
	 * Play the specified sound id.
	 * <p>
	 * 
	 * @param id
	 *            Sound's id.
	 */
	static public void play(int id) {
		AudioClip sound = getSound(id);
		if (sound != null) {
			// Stopping first makes a clip that is already playing start again from the beginning.
			sound.stop();
			sound.play();
		}
	}
}
