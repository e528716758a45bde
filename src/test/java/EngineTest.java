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
		Play.host().stop();
	}

	@AfterAll
	static void run() {
		Play.main.start();
	}

	@Test
	void firedParticlesStartMoveAndDie() {
		SParticle none = new SParticle(null, null, 0);
		SParticle.SPart min = none.new SPart(10, 20, new SVector(Math.PI / 2, 4), new SVector(Math.PI, 2), 1.5);
		SParticle.SPart max = none.new SPart(10, 20, new SVector(Math.PI / 2, 4), new SVector(Math.PI, 2), 1.5);
		SParticle e = new SParticle(min, max, 3);
		assertEquals(3, e.parts().length);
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
		assertEquals(new Point(14, 22), e.parts()[2].point());
		Game.time = 101.6;
		e.update();
		for (SParticle.SPart p : e.parts()) {
			assertNull(p.point());
		}
	}
}
