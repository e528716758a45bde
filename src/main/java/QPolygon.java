/**
 * An ordered list of vertex indices into a QModel's point array, plus a type code that selects
 * that model's culling test in render. Every constructor passes through create, which copies the
 * given array, so later edits to the caller's array do not reach the polygon. points() returns the
 * internal array. The type can be changed after construction.
 */
public class QPolygon {

	private int type;
	private int[] points;

	/**
	 * Copy constructor.
	 * 
	 * @param poly
	 *            The polygon to copy
	 */
	public QPolygon(QPolygon poly) {
		create(poly.type(), poly.points());
	}

	public QPolygon(int type, int[] points) {
		create(type, points);
	}

	public QPolygon(int type, int a) {
		create(type, new int[] { a });
	}

	public QPolygon(int type, int a, int b) {
		create(type, new int[] { a, b });
	}

	public QPolygon(int type, int a, int b, int c) {
		create(type, new int[] { a, b, c });
	}

	public QPolygon(int type, int a, int b, int c, int d) {
		create(type, new int[] { a, b, c, d });
	}

	public QPolygon(int type, int a, int b, int c, int d, int e) {
		create(type, new int[] { a, b, c, d, e });
	}

	public QPolygon(int type, int a, int b, int c, int d, int e, int f) {
		create(type, new int[] { a, b, c, d, e, f });
	}

	public QPolygon(int type, int a, int b, int c, int d, int e, int f, int g) {
		create(type, new int[] { a, b, c, d, e, f, g });
	}

	public QPolygon(int type, int a, int b, int c, int d, int e, int f, int g,
			int h) {
		create(type, new int[] { a, b, c, d, e, f, g, h });
	}

	/**
	 * The copy is what keeps the copy constructor independent of its source polygon.
	 */
	private void create(int type, int[] points) {
		this.type = type;
		this.points = new int[points.length];
		System.arraycopy(points, 0, this.points, 0, points.length);
	}

	public int npoints() {
		return points.length;
	}

	public int point(int index) {
		return points[index];
	}

	public int[] points() {
		return points;
	}

	public int type() {
		return type;
	}

	public void type(int type) {
		this.type = type;
	}

}
