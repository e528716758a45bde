/**
 * A polar 2D vector. The angle is in radians; 0 points toward negative y and pi/2 toward positive
 * x. Example: angle pi/2 with magnitude 5 gives x=5 and y close to 0.
 */
public class SVector {

	/**
	 * Constant value for performance
	 */
	public static final double PI2 = Math.PI * 2.0;

	/**
	 * Resultant vector of two vectors
	 * 
	 * @param a
	 * @param b
	 */
	public static SVector add(SVector a, SVector b) {
		// Works on a copy of a, so neither input changes.
		SVector x = new SVector(a);
		x.add(b);
		return x;
	}

	/**
	 * Creates a random vector inside the min and max vectors range
	 * 
	 * @param min
	 * @param max
	 */
	public static SVector random(SVector min, SVector max) {
		SVector v = new SVector();
		v.a(Util.random(max.a() - min.a()) + min.a());
		v.m(Util.random(max.m() - min.m()) + min.m());
		return v;
	}

	private double angle, magnitude;

	public SVector() {
		this(0, 0);
	}

	public SVector(SVector v) {
		this(v.a(), v.m());
	}

	public SVector(double angle, double magnitude) {
		a(angle);
		m(magnitude);
	}

	public double a() {
		return angle;
	}

	public double m() {
		return magnitude;
	}

	public void a(double angle) {
		this.angle = angle;
	}

	public void m(double magnitude) {
		this.magnitude = magnitude;
	}

	public double x() {
		return (magnitude * Math.sin(angle));
	}

	public double y() {
		return (-magnitude * Math.cos(angle));
	}

	public void xy(double x, double y) {
		m(Math.sqrt(x * x + y * y));
		// A zero vector gets angle 0, because it has no direction.
		if (x == 0 && y == 0) {
			a(0);
		} else {
			// Callers hand y pointing up, the opposite of y(), so the angle comes from y
			a(Math.atan2(x, y));
		}
	}

	public void add(double angle, double magnitude) {
		add(new SVector(angle, magnitude));
	}

	/**
	 * Both vectors are converted to Cartesian form, summed, and converted back to polar form with
	 * the same angle convention as x() and y().
	 */
	public void add(SVector v) {
		double x = x() + v.x(), y = y() + v.y();
		this.magnitude = Math.sqrt(x * x + y * y);
		this.angle = Math.atan2(x, -y);
	}
}
