/**
 * Sound ids 101 to 109 map to the files snd1.au to snd9.au.
 */
public class SLib extends SoundLib {

	/**
	 * Sound FX count
	 */
	public static final int nSounds = 9;

	/**
	 * Indicates if sounds are loaded or not
	 */
	public static boolean loaded = false;

	/**
	 * Indicates if sounds will be played or not
	 */
	public static boolean play = false;

	private SLib lib = null;

	/**
	 * Constructor binds the static sound library to its parent and enables
	 * playback; sounds are loaded lazily
	 * 
	 * @param parent
	 */
	public SLib(JGE parent) {
		// parent() clears the library, so loaded is reset and the next play reloads the sounds.
		SoundLib.parent(parent);
		loaded = false;
		play = true;
	}

	/**
	 * Load sounds
	 */
	public static void load() {
		if (!loaded) {
			for (int a = 0; a < nSounds; a++) {
				add(new StringBuffer("snd").append(a + 1).append(".au")
						.toString(), 101 + a);
			}
		}
		// Set even when clips were skipped (no parent, or clip not found), so load never retries
		// them.
		loaded = true;
	}

	/**
	 * Play sound specified by its id
	 * 
	 * @param index
	 */
	public static void play(int index) {
		if (play) {
			if (!loaded) {
				load();
			}

			SoundLib.play(index);

		}
	}
}
