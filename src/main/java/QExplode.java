/*
 * Builds an explosion from a model by giving each polygon its own copies of its vertices, so the
 * pieces can move apart. explode starts the clock, and reset draws new random directions. copy
 * returns a snapshot for the current time, or an empty model while hidden. In that snapshot every
 * piece spins by the same angle and moves outward along its two random angles at vSpeed·t.
 */
import java.util.Vector;

public class QExplode extends QModel {
	private static final double vSpeed = 100; // Moving speed
	private static final double tRotate = 1; // Time for 1 rotation
	private double timeStart;
	private boolean visible = false;
	private double[][] angles;

	public QExplode (QModel m) {
		QPoint[] p;
		QPolygon[] pp;
		QPoint[] np = m.points ();
		Vector vp = new Vector ();
		Vector vpp = new Vector ();
		int j = 0, k;
		int[] i;

		timeStart = 0;
		for (int a = 0; a < m.npolygons (); a ++) {
			QPolygon q = m.polygon (a);
			i = new int[q.npoints ()];
			for (k = 0; k < q.npoints (); k ++) {
				// Copying vertices per polygon means shared corners are not moved once for every
				// polygon that uses them.
				vp.addElement (new QPoint (np[q.point (k)]));
				i[k] = j ++;
			}
			vpp.addElement (new QPolygon (TYPE_VIEWPORT, i));
		}

		p = new QPoint[vp.size ()];
		for (int a = 0; a < p.length; a ++)
			p[a] = (QPoint)vp.elementAt (a);
		pp = new QPolygon[vpp.size ()];
		for (int a = 0; a < pp.length; a ++)
			pp[a] = (QPolygon)vpp.elementAt (a);

		setPoints (p);
		setPolygons (pp);
		calculateAngles ();
	}

	public void reset () { calculateAngles (); }
	private void calculateAngles () {
		angles = new double[npolygons ()][2];
		for (int i = 0; i < angles.length; i ++) {
			angles[i][0] = Util.random (Math.PI * 2);
			angles[i][1] = Util.random (Math.PI * 2);
		}
	}

	public void explode () {
		visible = true;
		timeStart = Game.time;
	}

	public QModel copy () {
		if (!visible) return new QModel ();
		QModel c = new QModel (this);
		double t = Game.time - timeStart;
		// One full turn every tRotate. For example, t=1.25 gives 0.25 of a turn, which is π/2.
		double a = t % tRotate * Math.PI * 2;
		for (int i = 0; i < c.npolygons (); i ++) {
			QPolygon p = c.polygon (i);
			QPoint q;
			double a1 = angles[i][0];
			double a2 = angles[i][1];
			SVector d1 = new SVector (a1, vSpeed * t);
			SVector d2 = new SVector (a2, vSpeed * t);
			for (int j = 0; j < p.npoints (); j ++) {
				q = c.point (p.point (j));
				q.rotateY (a);
				q.rotateX (a);
				// d1 supplies the x and y offsets and d2's x component the z offset, so each piece
				// gets its own 3D heading.
				q.translate (d1.x (), d1.y (), d2.x ());
			}
		}
		return c;
	}

	public void hide () { visible = false; }
	public boolean visible () { return visible; }
}
