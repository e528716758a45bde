/*
 * One registered audio clip with its lookup id, load weight and file name.
 */
import java.applet.AudioClip;

public class IdSound {
	public String name;
	public int id;
	public int size;
	public AudioClip i;

	public IdSound() {
		super();
		name = "";
		id = 0;
		size = 0;
		i = null;
	}
}
