/**
 * Registers every game image with ImageLib under numeric ids, backgrounds from 100, menus from 200
 * and bombs from 300, then blocks until they have loaded.
 */
public class GLib extends ImageLib {
	public final static int nBackgrounds	= 7;
	public final static int nMenus			= 14;
	public final static int nBombs			= 2;

	public GLib(JGE parent) {
		ImageLib.parent(parent);

		for (int i=0; i<nBackgrounds; i++) {
			add("back" + (i+1) + ".jpg", 100+i);
		}
		for (int i=0; i<nMenus; i++) {
			add("menu" + (i+1) + ".gif", 200+i);
		}
		for (int i=0; i<nBombs; i++) {
			add("bomb" + (i+1) + ".gif", 300+i);
		}
		waitTillDone();
	}
}
