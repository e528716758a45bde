/**
 * Extends an orb with a direction vector whose length is SPEED. The orb stays still until `fire`
 * sets the angle and starts it moving. After that, each update moves it along the angle by SPEED
 * times the frame step, and hit tests use OOrb's direction-aware collision.
 */
public class OMovingOrb extends OOrb {

	public static double SPEED = 100.0*9.0;

	private SVector dir;
	private boolean moving;

	public OMovingOrb(OOrb orb) {
		super(orb);
		set(orb);
	}

	public OMovingOrb(OMovingOrb orb) {
		super(orb);
		set(orb);
	}

	public OMovingOrb(double x, double y, int color) {
		super(x,y,color);
		set(x,y,color);
	}

	public OMovingOrb(double x, double y, int color, double dir) {
		super(x,y,color);
		set(x,y,color,dir);
	}

	public void set(OOrb orb) {
		set(orb.x(),orb.y(),orb.color(),orb.race());
	}

	public void set(OMovingOrb orb) {
		set(orb.x(),orb.y(),orb.color(),orb.race(),orb.dir());
	}

	public void set(double x, double y, int color) {
		set(x,y,color,0);
	}

	public void set(double x, double y, int color, int race) {
		set(x,y,color,race,0);
	}

	public void set(double x, double y, int color, double dir) {
		set(x,y,color,0,dir);
	}

	/**
	 * Every full set replaces the direction vector and stops motion, so resetting a fired orb
	 * halts it until `fire` is called again.
	 */
	public void set(double x, double y, int color, int race, double dir) {
		super.set(x,y,color,race);
		this.dir = new SVector(dir,SPEED);
		moving = false;
	}

	public void fire(double dir) {
		set(dir);
		moving = true;
	}

	public void set(double dir) {
		this.dir.a(dir);
	}

	public double dir() {
		return dir.a();
	}

	public boolean moving() {
		return moving;
	}

	public void update() {
		update(Game.moveInc);
	}

	public void update(double move) {
		super.update();
		if (moving() && visible()) {
			// The step length is SPEED times move, so a move of 0.01 gives 9 pixels along the
			// angle; hidden orbs do not move.
			SVector m = new SVector(dir.a(),dir.m()*move);
			set(x()+m.x(),y()+m.y());
		}
	}

	public boolean hit(OOrb orb) {
		return collision(this,orb);
	}

	public boolean near(OOrb orb) {
		return collision(this,orb,NEAR);
	}

}
