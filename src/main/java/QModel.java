/*
 * Holds a 3D mesh as an array of points plus polygons that refer to those points by index. The
 * transform methods move every point in place. render projects each polygon's vertices to screen
 * coordinates through QPoint.i and QPoint.j, then drops a polygon when any vertex is behind the
 * camera or when the test chosen by its type fails. Polygons that are kept and polygons that are
 * dropped stay at the same index, so the result lines up with polygons().
 */
import java.awt.Polygon;
import java.awt.Rectangle;

public class QModel {
	/**
	 * Type codes select the culling test in render. TYPE_NONE and any unlisted code have no case
	 * in the switch, so such a polygon is kept whenever all its vertices are in front of the
	 * camera.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_VALID = 1;
	public static final int TYPE_VIEWPORT = 2;
	public static final int TYPE_CLOCKWISE = 3;
	public static final int TYPE_INVISIBLE = 4;

	private QPoint[] points;
	private QPolygon[] polygons;

	public QModel() {
		points = new QPoint[0];
		polygons = new QPolygon[0];
	}

	/**
	 * Deep copy: each point and polygon is rebuilt, so transforming the copy leaves the source
	 * model unchanged.
	 */
	public QModel(QModel model) {
		QPoint[] points = model.points();
		QPolygon[] polys = model.polygons();

		this.points = new QPoint[points.length];
		for (int a = 0; a < points.length; a++) {
			this.points[a] = new QPoint(points[a]);
		}
		this.polygons = new QPolygon[polys.length];
		for (int a = 0; a < polys.length; a++) {
			this.polygons[a] = new QPolygon(polys[a]);
		}
	}

	/**
	 * Only the array is copied. The QPoint objects are shared with the caller, so a later
	 * translate or rotate also moves the caller's points.
	 */
	public void setPoints(QPoint[] points) {
		this.points = new QPoint[points.length];
		System.arraycopy(points, 0, this.points, 0, points.length);
	}

	public void setPolygons(QPolygon[] polygons) {
		this.polygons = new QPolygon[polygons.length];
		System.arraycopy(polygons, 0, this.polygons, 0, polygons.length);
	}

	/**
	 * Returns the internal array, so writes into it change this model.
	 */
	public QPoint[] points() {
		return points;
	}

	public QPolygon[] polygons() {
		return polygons;
	}

	public int npoints() {
		return points.length;
	}

	public QPoint point(int index) {
		return points[index];
	}

	public int npolygons() {
		return polygons.length;
	}

	public QPolygon polygon(int index) {
		return polygons[index];
	}

	/**
	 * Each polygon index must be a valid position in points, or point() throws.
	 */
	public Polygon[] render() {
		Polygon[] drawn = new Polygon[npolygons()];

		for (int a = 0; a < npolygons(); a++) {
			drawn[a] = new Polygon();
			QPolygon poly = polygon(a);
			boolean valid = true;
			for (int b = 0; b < poly.npoints(); b++) {
				QPoint point = point(poly.point(b));
				if (point.valid()) {
					// The cast truncates toward zero, so -2.7 becomes -2.
					drawn[a].addPoint((int) point.i(), (int) point.j());
				} else {
					valid = false;
				}
			}

			// A polygon with even one vertex behind the camera is discarded entirely rather than
			// clipped.
			if (!valid) {
				drawn[a] = null;
			} else {
				switch (poly.type()) {
				case TYPE_VALID:
					if (!valid(drawn[a]))
						drawn[a] = null;
					break;
				case TYPE_VIEWPORT:
					if (!viewport(drawn[a]))
						drawn[a] = null;
					break;
				case TYPE_CLOCKWISE:
					if (!clockwise(drawn[a]))
						drawn[a] = null;
					break;
				case TYPE_INVISIBLE:
					drawn[a] = null;
					break;
				}
			}
		}

		return drawn;
	}

	public void translate(double x, double y, double z) {
		for (int a = 0; a < points.length; a++) {
			points[a].translate(x, y, z);
		}
	}

	/**
	 * Arguments arrive as z, x, y and are passed to QPoint.rotate as z, y, x, which applies Z
	 * first, then Y, then X.
	 */
	public void rotate(double z, double x, double y) {
		for (int a = 0; a < points.length; a++) {
			points[a].rotate(z, y, x);
		}
	}

	public void rotateX(double x) {
		for (int a = 0; a < points.length; a++) {
			points[a].rotateX(x);
		}
	}

	public void rotateY(double y) {
		for (int a = 0; a < points.length; a++) {
			points[a].rotateY(y);
		}
	}

	public void rotateZ(double z) {
		for (int a = 0; a < points.length; a++) {
			points[a].rotateZ(z);
		}
	}

	public void scale(double s) {
		for (int a = 0; a < points.length; a++) {
			points[a].scale(s);
		}
	}

	public static boolean valid(Polygon poly) {
		return viewport(poly) && clockwise(poly);
	}

	public static boolean viewport(Polygon poly) {
		// The screen is centred on the origin. With a width of 640, W is 320 and x runs from -320
		// to 320.
		int W = Game.width / 2, H = Game.height / 2;
		Rectangle r = poly.getBounds();

		if ((r.x > -W && r.x + r.width < W) && (r.y > -H && r.y + r.height < H)) {
			return true;
		}
		if (r.intersects(new Rectangle(-W, -H, Game.width, Game.height))) {
			return true;
		}

		return false;
	}

	/**
	 * Uses the line through vertices a and a+2 and checks on which side vertex a+1 lies, flipped
	 * by the direction of dx. For (0,0), (5,10), (10,0): m=0 and b=0, and 0<10 is true; true XOR
	 * (dx=10>0) is false, so it returns false. With the middle vertex at (5,-10) it returns true.
	 */
	public static boolean clockwise(Polygon poly) {
		// not a polygon -- shortcut
		if (poly.npoints < 3) {
			return true;
		}

		// find a non-vertical line
		int a = -1, dx;
		do {
			// The pre-increment makes the first pass compare x[2] with x[0]. The loop slides
			// forward past vertical chords and stops at the last triple.
			dx = poly.xpoints[2 + ++a] - poly.xpoints[a];
		} while (dx == 0 && a + 3 < poly.npoints);

		double m = ((double) poly.ypoints[2 + a] - poly.ypoints[a])
				/ (poly.xpoints[2 + a] - poly.xpoints[a]),
				b = poly.ypoints[a] - m * poly.xpoints[a];

		if (((m * poly.xpoints[1 + a] + b < poly.ypoints[1 + a]) ^ dx > 0)) {
			return true;
		}

		return false;
	}
}
