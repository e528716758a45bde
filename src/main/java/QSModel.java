/**
 * A QModel that carries a bounding sphere. translate, scale and the rotations move the sphere
 * together with the points.
 */
public class QSModel extends QModel {
	/**
	 * Show bounding sphere
	 */
	private static boolean showBounds = false;

	public static boolean showBounds() {
		return showBounds;
	}

	public static void showBounds(boolean show) {
		showBounds = show;
	}

	/**
	 * Current model's bounding sphere
	 */
	private QSphere bounds;

	/**
	 * QSModel constructor
	 */
	public QSModel() {
		super();
		bounds = new QSphere();
	}

	/**
	 * QSModel constructor from another model, with an empty bounding sphere
	 * 
	 * @param model
	 *            The model to be cloned
	 */
	public QSModel(QModel model) {
		// The sphere starts at the origin with radius 0.
		this(model, new QSphere());
	}

	/**
	 * QSModel constructor from another model, with a copy of the given
	 * bounding sphere
	 * 
	 * @param model
	 * @param sphere
	 */
	public QSModel(QModel model, QSphere sphere) {
		super(model);
		bounds(new QSphere(sphere));
	}

	/**
	 * QSModel constructor from another QSModel
	 * 
	 * @param model
	 */
	public QSModel(QSModel model) {
		// Copies both the geometry and the sphere, so the two models move independently.
		super(model);
		bounds(new QSphere(model.bounds()));
	}

	/**
	 * Access method for the bounding sphere
	 */
	public QSphere bounds() {
		return bounds;
	}

	/**
	 * Assign a bounding sphere to this model
	 * 
	 * @param bounds
	 */
	public void bounds(QSphere bounds) {
		// Stores the reference; the sphere is not copied.
		this.bounds = bounds;
	}

	/**
	 * Render the borders of the bounding sphere
	 */
	public int[] renderBounds() {
		// Returns [x, y, size] of the screen square, or all zeros when it is not visible.
		return bounds.render();
	}

	/**
	 * Translate model and bounding sphere
	 */
	public void translate(double x, double y, double z) {
		// The same offsets go to the sphere and to the points, which keeps the sphere centred on
		// the model.
		bounds.translate(x, y, z);
		super.translate(x, y, z);
	}

	/**
	 * Rotate model and bounding sphere
	 */
	public void rotateX(double x) {
		bounds.rotateX(x);
		super.rotateX(x);
	}

	public void rotateY(double y) {
		bounds.rotateY(y);
		super.rotateY(y);
	}

	public void rotateZ(double z) {
		bounds.rotateZ(z);
		super.rotateZ(z);
	}

	public void rotate(double z, double x, double y) {
		bounds.rotate(z, y, x);
		super.rotate(z, x, y);
	}

	/**
	 * Scale model and bounding sphere
	 * 
	 * @param s
	 */
	public void scale(double s) {
		bounds.scale(s);
		super.scale(s);
	}
}
