/*
 * One registered image with its lookup id, load weight, file name and loaded Image.
 */
import java.awt.Image;

public class IdImage {
	public String name;
	public int id;
	public int size;
	public Image i;

	public IdImage() {
		super();
		name = "";
		id = 0;
		size = 0;
		i = null;
	}
}
