/**
 * Progress snapshot from ImageLib.waitForOne: the next image's name and index, and the fraction of
 * weight loaded.
 */
public class LoadImageDesc {
	public String name;
	public double done;
	public int cImage;
	public int nImages;

	public LoadImageDesc() {
		super();
		name = "";
		done = 0;
		cImage = 0;
		nImages = 0;
	}
}
