/**
 * A mutable 3D point, plus a zoom factor and camera shared by every point through static fields. i
 * and j give the perspective projection: subtract the camera position, divide by depth, then
 * multiply by zoom. For example, x=10, z=100, the camera at the origin and zoom 320 give i=32.
 * camera(c) stores the object itself, so later changes to c move the view for all points.
 */
public class QPoint {

	private static double zoom = 320.0;
	private static QPoint camera = new QPoint(0.0, 0.0, 0.0);

	public static void zoom(double z) {
		zoom = z;
	}

	public static double zoom() {
		return zoom;
	}

	public static void camera(QPoint c) {
		camera = c;
	}

	public static QPoint camera() {
		return camera;
	}

	private double x, y, z;

	public QPoint() {
		this(0.0, 0.0, 0.0);
	}

	public QPoint(QPoint point) {
		this(point.x(), point.y(), point.z());
	}

	public QPoint(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public double z() {
		return z;
	}

	public void x(double x) {
		this.x = x;
	}

	public void y(double y) {
		this.y = y;
	}

	public void z(double z) {
		this.z = z;
	}

	public boolean valid() {
		return z - camera.z() > 0;
	}

	/**
	 * When valid() is false the depth is zero or negative, which is why render checks valid()
	 * first.
	 */
	public double i() {
		return (x - camera.x()) / (z - camera.z()) * zoom;
	}

	public double j() {
		return (y - camera.y()) / (z - camera.z()) * zoom;
	}

	public void translate(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
	}

	/**
	 * Each turn is about an axis through the origin, not the camera.
	 */
	public void rotate(double z_, double y_, double x_) {
		rotateZ(z_);
		rotateY(y_);
		rotateX(x_);
	}

	public void rotateX(double x_) {
		double cos_x = Math.cos(x_), sin_x = Math.sin(x_),

		y_ = y * cos_x - z * sin_x, z_ = z * cos_x + y * sin_x;

		y = y_;
		z = z_;
	}

	public void rotateY(double y_) {
		double cos_y = Math.cos(y_), sin_y = Math.sin(y_),

		x_ = x * cos_y - z * sin_y, z_ = z * cos_y + x * sin_y;

		x = x_;
		z = z_;
	}

	public void rotateZ(double z_) {
		double cos_z = Math.cos(z_), sin_z = Math.sin(z_),

		x_ = x * cos_z - y * sin_z, y_ = y * cos_z + x * sin_z;

		x = x_;
		y = y_;
	}

	public void scale(double s) {
		x *= s;
		y *= s;
		z *= s;
	}
}
