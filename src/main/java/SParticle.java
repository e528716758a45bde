/*
 * A particle emitter. The templates min and max bound the random start position, velocity,
 * acceleration and life of each part. fire shows every part and stamps its start from Game.time.
 * update hides parts that have outlived their life. point computes where a visible part is now,
 * from the elapsed time.
 */
import java.awt.Point;

public class SParticle {

	private SPart min, max;
	private SPart[] parts;

	/**
	 * min and max are set before the array is filled because SPart() calls reset, which reads both
	 * templates. Without them, reset would throw.
	 */
	public SParticle(SPart min, SPart max, int count) {
		min(min);
		max(max);
		parts = new SPart[count];
		for (int a = 0; a < parts.length; a++) {
			parts[a] = new SPart();
		}
	}

	public SPart min() {
		return min;
	}

	public SPart max() {
		return max;
	}

	public void min(SPart min) {
		this.min = min;
	}

	public void max(SPart max) {
		this.max = max;
	}

	public void reset() {
		for (int a = 0; a < parts.length; a++) {
			parts[a].reset();
		}
	}

	public void update() {
		for (int a = 0; a < parts.length; a++) {
			parts[a].update();
		}
	}

	/**
	 * Restarts every part, including ones still visible. Positions and vectors are not
	 * re-randomised unless reset is called first.
	 */
	public void fire() {
		for (int a = 0; a < parts.length; a++) {
			parts[a].visible(true);
			parts[a].start();
		}
	}

	public SPart[] parts() {
		return parts;
	}

	public class SPart {
		private double x, y;
		private boolean visible;
		private SVector velocity;
		private SVector acceleration;
		private double life;
		private int incarnation;
		private double start;

		public SPart() {
			reset();
			incarnation(0);
		}

		public SPart(double x, double y, SVector velocity,
				SVector acceleration, double life) {
			x(x);
			y(y);
			v(velocity);
			a(acceleration);
			life(life);
			visible(false);
			start = 0;
			incarnation(0);
		}

		/**
		 * The velocity and acceleration objects are shared with the source part, and start is
		 * cleared.
		 */
		public SPart(SPart part) {
			x(part.x());
			y(part.y());
			v(part.v());
			a(part.a());
			life(part.life());
			visible(part.visible());
			incarnation(part.incarnation());
			start = 0;
		}

		public void reset() {
			x(Util.random(max.x() - min.x()) + min.x());
			y(Util.random(max.y() - min.y()) + min.y());
			visible(false);
			// Angle and magnitude are drawn independently within the templates' ranges.
			v(SVector.random(min.v(), max.v()));
			a(SVector.random(min.a(), max.a()));
			life(Util.random(max.life() - min.life()) + min.life());
			start = 0;
		}

		public void start() {
			start = Game.time;
			incarnation(incarnation() + 1);
		}

		public void update() {
			// invisible particle
			if (!visible()) {
				return;
			}

			// test time
			if (Game.time - start > life) {
				visible(false);
			}
		}

		public Point point() {
			// invisible particle
			if (!visible()) {
				// Callers must handle null for hidden parts.
				return null;
			}

			double time = Game.time - start;
			// Displacement is velocity magnitude times t along the velocity angle, added as a
			// vector to acceleration magnitude times t squared along its own angle. For angle 0,
			// magnitude 2, t=3 and zero acceleration: y() gives -6, so the part moves 6 toward
			// negative y.
			SVector move = new SVector(velocity.a(), velocity.m()
					* time);
			move.add(acceleration.a(), acceleration.m() * Math.pow(time, 2));

			double x = this.x + move.x();
			double y = this.y + move.y();

			return new Point((int) x, (int) y);
		}

		public void x(double x) {
			this.x = x;
		}

		public void y(double y) {
			this.y = y;
		}

		public void visible(boolean visible) {
			this.visible = visible;
		}

		public void v(SVector velocity) {
			this.velocity = velocity;
		}

		public void a(SVector acceleration) {
			this.acceleration = acceleration;
		}

		public void life(double life) {
			this.life = life;
		}

		public void incarnation(int incarnation) {
			this.incarnation = incarnation;
		}

		public double x() {
			return x;
		}

		public double y() {
			return y;
		}

		public boolean visible() {
			return visible;
		}

		public SVector v() {
			return velocity;
		}

		public SVector a() {
			return acceleration;
		}

		public double life() {
			return life;
		}

		public int incarnation() {
			return incarnation;
		}

		public SPart copy() {
			return new SPart(this);
		}
	}
}
