/*
 * Calls engine classes directly, with the program's loop stopped so that each test sets Game.time
 * itself. It covers the particle emitter, the projection, culling and transforms of 3D models,
 * models carrying a bounding sphere, exploding models, image-loading progress, and Util's number
 * and text helpers. BeforeAll stops the host, and AfterAll starts it again so that the other test
 * classes find the loop running.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Polygon;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The engine as code calls it, with the game's loop held still so that the test sets the time. */
class EngineTest {

	@BeforeAll
	static void still() throws Exception {
		// host starts the program on first use; stopping it keeps the loop from advancing
		// Game.time between the test's own settings.
		Play.host().stop();
	}

	@AfterAll
	static void run() {
		Play.main.start();
	}

	@Test
	void firedParticlesStartMoveAndDie() {
		// none serves only as the outer instance that SPart needs.
		SParticle none = new SParticle(null, null, 0);
		SParticle.SPart min = none.new SPart(10, 20, new SVector(Math.PI / 2, 4), new SVector(Math.PI, 2), 1.5);
		SParticle.SPart max = none.new SPart(10, 20, new SVector(Math.PI / 2, 4), new SVector(Math.PI, 2), 1.5);
		// With equal min and max, all three parts start alike, so any one of them shows the
		// motion.
		SParticle e = new SParticle(min, max, 3);
		assertEquals(3, e.parts().length);
		// Parts have no point until the emitter fires.
		assertNull(e.parts()[0].point());

		Game.time = 100;
		e.fire();
		for (SParticle.SPart p : e.parts()) {
			assertEquals(new Point(10, 20), p.point());
			assertEquals(1, p.incarnation());
		}
		// v t to the right, a t squared down
		Game.time = 101;
		e.update();
		// One second after firing, x is 10 + 4 * 1 and y is 20 + 2 * 1 * 1.
		assertEquals(new Point(14, 22), e.parts()[2].point());
		// At 1.6 seconds the parts are older than their 1.5 lifetime, so every point is cleared.
		Game.time = 101.6;
		e.update();
		for (SParticle.SPart p : e.parts()) {
			assertNull(p.point());
		}
	}

	/**
	 * A 20-wide square at depth z; the winding order decides which way it faces, and a reversed
	 * winding is culled.
	 */
	static QModel square(double z, boolean clockwise) {
		QModel m = new QModel();
		m.setPoints(new QPoint[] { new QPoint(-10, -10, z), new QPoint(10, -10, z), new QPoint(10, 10, z),
			new QPoint(-10, 10, z) });
		m.setPolygons(new QPolygon[] { clockwise ? new QPolygon(QModel.TYPE_VALID, 0, 1, 2, 3)
			: new QPolygon(QModel.TYPE_VALID, 3, 2, 1, 0) });
		return m;
	}

	@Test
	void modelsProjectCullAndMove() {
		QPoint.camera(new QPoint());
		QPoint.zoom(320);
		// With zoom and depth both 320, the projection scale is 320 / 320 = 1, so the corners keep
		// x of -10 and 10.
		Polygon p = square(320, true).render()[0];
		assertArrayEquals(new int[] { -10, 10, 10, -10 }, java.util.Arrays.copyOf(p.xpoints, 4));
		assertNull(square(320, false).render()[0]);
		// The models with the reversed winding, behind the camera at z -5, moved 1000 across, or
		// marked invisible all render no polygon.
		assertNull(square(-5, true).render()[0]);
		QModel far = square(320, true);
		far.translate(1000, 0, 0);
		assertNull(far.render()[0]);
		QModel hidden = square(320, true);
		hidden.polygon(0).type(QModel.TYPE_INVISIBLE);
		assertNull(hidden.render()[0]);

		QModel m = square(320, true);
		m.rotateZ(Math.PI / 2);
		// A quarter turn about z takes the corner (-10, -10) to (10, -10).
		assertEquals(10, m.point(0).x());
		assertEquals(-10, m.point(0).y());
		m.scale(2);
		// Scaling multiplies z as well, giving 320 * 2.
		assertEquals(640, m.point(0).z());
		QModel small = square(320, true);
		// At scale 0.05 the corner becomes (0.5, -0.5) after the turn, so coordinates keep their
		// fractions.
		small.scale(0.05);
		small.rotateZ(Math.PI / 2);
		assertEquals(0.5, small.point(0).x(), 1e-9);
		assertEquals(-0.5, small.point(0).y(), 1e-9);
	}

	@Test
	void boundedModelsCarryTheirSphere() {
		QPoint.camera(new QPoint());
		QSModel m = new QSModel(square(320, true), new QSphere(0, 0, 320, 15));
		// A sphere of radius 15 at depth 320 projects to a box with its corner at -15,-15 and a
		// size of 30.
		assertArrayEquals(new int[] { -15, -15, 30 }, m.renderBounds());
		SModel held = new SModel(m);
		// The copy is moved and scaled on its own, and the asserts show that m's sphere and points
		// stay put.
		QSModel copy = held.copy();
		copy.translate(100, 0, 0);
		copy.scale(2);
		// The centre x moves from 0 to 100 and is then doubled to 200; the radius doubles from 15
		// to 30.
		assertEquals(200, copy.bounds().x());
		assertEquals(30, copy.bounds().r());
		assertEquals(0, m.bounds().x());
		assertEquals(-10, m.point(0).x());
		// A quarter turn under rotate's first angle carries the centre from x 200 to y 200.
		copy.rotate(Math.PI / 2, 0, 0);
		assertEquals(0, copy.bounds().x(), 1e-9);
		assertEquals(200, copy.bounds().y(), 1e-9);
		// Centres 20 apart collide when the radii sum to at least 20: 15 + 6 does and 15 + 4
		// doesn't.
		assertTrue(m.bounds().collision(new QSphere(20, 0, 320, 6)));
		assertFalse(m.bounds().collision(new QSphere(20, 0, 320, 4)));
		assertFalse(held.copyBounds().collision(new QSphere(-30, 0, 320, 4)));
		m.translate(0, 0, -400);
		// Moved to z -80, behind the camera, the sphere projects to an all-zero box.
		assertArrayEquals(new int[] { 0, 0, 0 }, m.renderBounds());
	}

	@Test
	void anExplosionFliesApartAndSpins() {
		QModel m = square(320, true);
		// Two triangles that share corners; the explosion gives each triangle its own three
		// points, 6 in all, and its copy is empty until explode runs.
		m.setPolygons(new QPolygon[] { new QPolygon(0, 0, 1, 2), new QPolygon(0, 2, 3, 0) });
		QExplode e = new QExplode(m);
		assertEquals(6, e.npoints());
		assertEquals(0, e.copy().npoints());
		Game.time = 0;
		e.explode();
		Game.time = 1;
		QModel whole = e.copy();
		Game.time = 0.5;
		QModel half = e.copy();
		for (int i = 0; i < 2; i++) {
			QPoint a = whole.point(whole.polygon(i).point(0));
			QPoint o = e.point(e.polygon(i).point(0));
			double dx = a.x() - o.x(), dy = a.y() - o.y();
			// a full turn and 100 out after a second, half a turn and 50 out after half
			assertEquals(100, Math.hypot(dx, dy), 1e-9);
			QPoint b = half.point(half.polygon(i).point(0));
			// Half a turn negates the start offset, and then half of the full second's shift is
			// added.
			assertEquals(-o.x() + dx / 2, b.x(), 1e-9);
			assertEquals(-o.y() + dy / 2, b.y(), 1e-9);
			for (int j = 1; j < 3; j++) {
				QPoint c = whole.point(whole.polygon(i).point(j));
				QPoint d = e.point(e.polygon(i).point(j));
				// The triangle's other corners shift by the same dx as its first, so each triangle
				// moves as one piece.
				assertEquals(dx, c.x() - d.x(), 1e-9);
			}
		}
		e.hide();
		assertEquals(0, e.copy().npolygons());
	}

	@Test
	void imageLoadingReportsItsProgress() {
		// waitForOne reports each finished image; the first report counts one done, n - 1 to go
		// and a done fraction of 1 / n.
		int n = GLib.nBackgrounds + GLib.nMenus + GLib.nBombs;
		LoadImageDesc l = ImageLib.waitForOne();
		assertEquals(1, l.cImage);
		assertEquals(n - 1, l.nImages);
		assertEquals("back2.jpg", l.name);
		assertEquals(1.0 / n, l.done, 1e-9);
		for (int i = 2; i < n; i++) {
			l = ImageLib.waitForOne();
		}
		assertEquals("bomb2.gif", l.name);
		// After the last image, one more report gives a done fraction of 1.
		l = ImageLib.waitForOne();
		assertEquals(1.0, l.done, 1e-9);
		assertEquals("", l.name);
	}

	@Test
	void utilParsesNumbers() {
		assertTrue(Util.isInt("-12"));
		assertFalse(Util.isInt(" 12"));
		assertFalse(Util.isInt(null));
		assertEquals(-12, Util.toInt("-12"));
		assertTrue(Util.isDouble(" 1e3 "));
		assertEquals(1000, Util.toDouble("1e3"));
		assertEquals(0, Util.toDouble("x"));
	}

	@Test
	void utilPadsAndAligns() {
		// Numbers are right-aligned to a width of 10 by default.
		assertEquals("        12", Util.tab(12));
		assertEquals("12   ", Util.tab(12, 5, Util.ALIGN_LEFT));
		// Centring "abc" in 10 leaves 7 spaces, 3 before and 4 after; text longer than the width
		// is not cut.
		assertEquals("   abc    ", Util.tab("abc", Util.ALIGN_CENTER));
		assertEquals("abcdef", Util.tab("abcdef", 3));
		assertEquals("   ", Util.tabSize(3));
		assertEquals("    x", Util.tab('x', 5));
	}

	@Test
	void utilSplitsJoinsAndFills() {
		// A leading space becomes an empty first item, and nothing follows the last comma.
		assertArrayEquals(new String[] { "", "a", "", "b" }, Util.extractArray(" ,a,,b, ", ','));
		assertEquals(",a,,b", Util.toString(Util.extractVector(",a,,b", ',')));
		assertEquals(2, Util.getMaxLength(new String[] { "a", "bb", "" }));
		// Whole copies are repeated until the length reaches at least 5, so "ab" gives 6
		// characters, and an empty string stays empty.
		assertEquals("ababab", Util.fillToString("ab", 5));
		assertEquals("", Util.fillToString("", 5));
		assertEquals("-----", Util.fillToString('-', 5));
	}

	@Test
	void utilCentresText() {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 30,
			java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		int w = Util.getStringWidth(g, "IIII");
		Util.drawCentered(g, "IIII", 20, 20, 100);
		int left = 200, right = 0;
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 30; y++) {
				if (img.getRGB(x, y) != 0xff000000) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		// The middle of the inked pixels lies within 2 of 70, the middle of the 100-wide span that
		// starts at x 20.
		assertEquals(20 + 100 / 2, (left + right) / 2.0, 2);
		assertTrue(right - left <= w);
	}
}
