import java.awt.Graphics;

/**
 * Base game object. update, paint and hit do nothing here; subclasses provide the behaviour.
 */
public class SObject {

	/**
	 * OBJECT TYPES
	 */
	public static final int O_NONE = 0;
	public static final int O_SHIP = 1;
	public static final int O_BLASTOID = 2;
	public static final int O_LASER = 3;

	/**
	 * Object type.
	 */
	private int type;

	/**
	 * Bounding sphere
	 */
	private QSphere bounds;

	/**
	 * Indicates if object is visible
	 */
	private boolean visible;

	/**
	 * SObject constructor. It creates a SObject with it default type (0)
	 */
	public SObject() {
		this(O_NONE);
	}

	/**
	 * SObject constructor. Construct a SObject with specified type
	 * 
	 * @param type
	 */
	public SObject(int type) {
		this.type = type;
		// Bounds start at the origin with radius 0, so collisions only happen once real bounds are
		// set.
		bounds = new QSphere();
		visible = true;
	}

	public void update() {
	}

	public void paint(Graphics g) {
	}

	public void hit(SObject obj) {
	}

	public int type() {
		return type;
	}

	public void type(int type) {
		this.type = type;
	}

	public QSphere bounds() {
		return bounds;
	}

	/**
	 * Stores the reference, not a copy.
	 */
	public void bounds(QSphere bounds) {
		this.bounds = bounds;
	}

	public boolean visible() {
		return visible;
	}

	public void visible(boolean vis) {
		visible = vis;
	}
}
