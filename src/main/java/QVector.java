/**
 * QVector is a vector which has usage in rotations. az is the rotation angle
 * around the Z axis, ay the rotation angle around the Y axis, and m is the
 * length of the vector from (0,0,0)
 */
public class QVector {

	/**
	 * Constant value for performance
	 */
	public static final double PI2 = Math.PI * 2.0;

	/**
	 * Both angles are in radians, because they reach Math.cos and Math.sin through QPoint's
	 * rotations.
	 */
	private double azimuth, altitude, magnitude;

	public QVector() {
		this(0, 0, 0);
	}

	public QVector(QVector v) {
		this(v.az(), v.ay(), v.m());
	}

	public QVector(double azimuth, double altitude, double magnitude) {
		az(azimuth);
		ay(altitude);
		m(magnitude);
	}

	public double az() {
		return azimuth;
	}

	public double ay() {
		return altitude;
	}

	public double m() {
		return magnitude;
	}

	public void az(double azimuth) {
		this.azimuth = azimuth;
	}

	public void ay(double altitude) {
		this.altitude = altitude;
	}

	public void m(double magnitude) {
		this.magnitude = magnitude;
	}

	/**
	 * Returns a 3D point located [magnitude] pixels at the [azimuth] and
	 * [altitude] way from (0, 0, 0) point.
	 */
	public QPoint point() {
		// Starts on the +y axis, turns around Z by azimuth and then around Y by altitude. Example:
		// magnitude 10 and azimuth pi/2 give (-10, 0, 0).
		QPoint point = new QPoint(0, magnitude, 0);
		point.rotate(azimuth, altitude, 0);
		return (point);
	}
}
