import java.awt.Polygon;

/**
 * Bounding-sphere class. It's similar to QPoint when the [x,y] coordinates
 * represents the position of the sphere's center on screen and the z has the
 * same usage as in QPoint, but each QSphere also has a radius. Its render
 * function renders just a square around the sphere.
 * 
 * @see QPolygon
 * 
 * @see QModel
 */
public class QSphere extends QPoint {

	/**
	 * Tests the collision (one of the intersection state) between two provided
	 * spheres
	 * 
	 * @param a
	 *            First sphere
	 * @param b
	 *            Second sphere
	 * @return If both spheres intersect or not
	 */
	public static boolean collision(QSphere a, QSphere b) {
		// center is the sum of the radii, the largest centre distance that still counts as
		// contact.
		double center = a.r() + b.r(), dx = a.x() - b.x(), dy = a.y()
				- b.y(), dz = a.z() - b.z();

		// Square test
		if (dx > center || dy > center || dz > center) {
			return false;
		}

		// Distance test
		if (Math.sqrt(dx * dx + dy * dy + dz * dz) <= center) {
			return true;
		}

		return false;
	}

	/**
	 * Radius attribute
	 */
	private double radius;

	public QSphere() {
		this(0, 0, 0, 0);
	}

	public QSphere(QPoint c, double r) {
		this(c.x(), c.y(), c.z(), r);
	}

	public QSphere(QSphere s) {
		this(s.x(), s.y(), s.z(), s.r());
	}

	public QSphere(double x, double y, double z, double r) {
		super(x, y, z);
		radius = r;
	}

	public double r() {
		return radius;
	}

	public void r(double r) {
		radius = r;
	}

	/**
	 * The radius scales together with the centre, so the sphere keeps covering a scaled model.
	 */
	public void scale(double s) {
		super.scale(s);
		radius *= s;
	}

	/**
	 * Render sphere's bounding-box. Not a QModel is returned but a simple
	 * square: the first 2 elements are the [x,y] point and the third is the
	 * size.
	 * 
	 * @see QModel
	 * 
	 * @return The 2D borders of the sphere. The returned array is made of 3
	 *         integers, first and second values are the [x,y] and the third
	 *         one is the size (width and height are identical). All zero when
	 *         the sphere is not visible.
	 */
	public int[] render() {
		// invalid sphere's bounds (0 size box)
		int[] out = new int[3];

		// behind the camera, shortcut
		if (!valid()) {
			for (int a = 0; a < out.length; a++) {
				out[a] = 0;
			}
			return out;
		}

		// perspective bounds
		double r = (x() - camera().x() + radius) / (z() - camera().z())
				* zoom() - i();

		out[0] = (int) (i() - r);
		out[1] = (int) (j() - r);
		out[2] = (int) (r * 2);

		// The corners are listed in the winding order that QModel.clockwise accepts for a non-zero
		// size, so only the viewport test can reject the square.
		Polygon bounds = new Polygon();
		bounds.addPoint(out[0], out[1]);
		bounds.addPoint(out[0] + out[2], out[1]);
		bounds.addPoint(out[0] + out[2], out[1] + out[2]);
		bounds.addPoint(out[0], out[1] + out[2]);

		if (!QModel.valid(bounds)) {
			for (int a = 0; a < out.length; a++) {
				out[a] = 0;
			}
			return out;
		}

		return out;
	}

	/**
	 * Tests the collision for a specified sphere with this one
	 * 
	 * @param s
	 *            Second sphere
	 * @return If both spheres intersect or not
	 */
	public boolean collision(QSphere s) {
		return collision(this, s);
	}
}
