import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules of a level, with the game's loop held still so that the test runs its frames. */
class RulesTest {
	Game g;

	@BeforeEach
	void still() throws Exception {
		g = Play.menu();
		Play.main.stop();
	}

	@AfterEach
	void run() {
		Play.main.start();
	}

	void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			Thread.sleep(20);
			g.update();
		}
	}

	/** Two rows: four orbs of the colours given, and under them three that the test hides or keeps. */
	OOrbs board(int... colors) {
		g.newGame(new Desc.Level(Desc.NOWALL, -1, false, 2, 4, new Color[] { Color.red, Color.blue },
			15, new Desc.Score(0, 0, 0, 1), 0));
		OOrbs orbs = (OOrbs) Play.get(g, "orbs");
		for (int i = 0; i < colors.length; i++) {
			OOrb o = orbs.orbs(i);
			if (colors[i] == 9) {
				o.hide();
			} else {
				o.set(o.x(), o.y(), colors[i]);
			}
		}
		return orbs;
	}

	@Test
	void aGroupOfThreeClearsAndOrbsCutOffFromTheTopFall() throws Exception {
		OOrbs orbs = board(0, 0, 1, 1, 1, 9, 9);
		// beside the orb under the first two, touching only the first
		orbs.collide(new OMovingOrb(orbs.orbs(4).x() - 30, orbs.orbs(4).y(), 0));
		frames(3);
		assertEquals(OOrb.SHRINK, orbs.orbs(0).type());
		assertEquals(OOrb.SHRINK, orbs.orbs(1).type());
		assertEquals(OOrb.SHRINK, orbs.orbs(5).type());
		assertEquals(OOrb.NONE, orbs.orbs(2).type());
		assertEquals(OOrb.FALL, orbs.orbs(4).type());
		// 1 + 3 * 3 for the clear, 1 * 1 * 10 for the drop
		assertEquals(20, orbs.score());

		orbs = board(0, 1, 1, 0, 9, 9, 9);
		orbs.collide(new OMovingOrb(orbs.orbs(0).x(), orbs.orbs(0).y() + 30, 0));
		frames(3);
		assertEquals(OOrb.NONE, orbs.orbs(0).type());
		assertEquals(0, orbs.score());
	}

	@Test
	void aBombClearsOnlyWhatItTouchesOfAnyColour() throws Exception {
		OOrbs orbs = board(0, 1, 1, 1, 9, 9, 9);
		// the bomb reaches the three orbs nearest; the fourth, of the third's colour, stays
		orbs.collide(new OMovingOrb(new OOrb(orbs.orbs(4).x(), orbs.orbs(4).y(), OOrb.BOMB)));
		frames(3);
		assertEquals(OOrb.SHRINK, orbs.orbs(0).type());
		assertEquals(OOrb.SHRINK, orbs.orbs(1).type());
		assertEquals(OOrb.SHRINK, orbs.orbs(2).type());
		assertEquals(OOrb.NONE, orbs.orbs(3).type());

		// a shot straight up at a lone bomb stops where the two touch
		orbs = board(9, 9, 9, 9, 9, OOrb.BOMB, 9);
		((OOrbPointer) Play.get(g, "pointer")).fire();
		for (int i = 0; i < 100 && !orbs.orbs(0).visible(); i++) {
			frames(1);
		}
		assertEquals(2 * OOrb.RADIUS, OOrb.dist(orbs.orbs(0), orbs.orbs(5)), 1.01);
	}

	@Test
	void aRotatingOrbCyclesTheColours() {
		OOrb.COLORS = Desc.C_STANDARD;
		OOrb o = new OOrb(0, 0, OOrb.ROTATE);
		Game.time = 1000;
		for (int i = 1; i <= Desc.C_STANDARD.length; i++) {
			Game.time += 0.06;
			o.update();
			assertEquals(i % Desc.C_STANDARD.length, o.color());
		}
		assertTrue(o.similar(new OOrb(30, 0, 3)));
	}

	@Test
	void theCounterFillsPerShotEmptiesPerClearAndWhenFullPushesTheWall() throws Exception {
		g.newGame(Desc.get(Desc.REGULAR, Desc.EASY));
		OCounter c = (OCounter) Play.get(g, "counter");
		OWall wall = (OWall) Play.get(g, "wall");
		g.hit(1, 3, 0);
		// a quarter for the shot, less a fifth for three cleared
		assertEquals(0.25 - 0.2, (Double) Play.get(c, "val"), 1e-9);
		g.hit(1, 2, 1);
		assertEquals(0.05 + 0.25 - 0.1, (Double) Play.get(c, "val"), 1e-9);
		for (int i = 0; i < 4; i++) {
			g.hit(1, 0, 0);
		}
		assertEquals(0, (Double) Play.get(c, "val"));
		frames(1);
		Thread.sleep(600);
		frames(2);
		assertEquals(OWall.P_PUSH, wall.pos(), 1e-9);
		OOrbs orbs = (OOrbs) Play.get(g, "orbs");
		assertEquals(wall.y(), orbs.wall(), 1e-9);
		assertEquals(wall.y() + 18, orbs.orbs(0).y(), 1e-9);

		g.newGame(new Desc.Level(Desc.ENDURANCE, -1, true, 5, 5, Desc.C_STANDARD, 15, new Desc.Score(0, 0, 0, 1), 1));
		c = (OCounter) Play.get(g, "counter");
		g.hit(1, 0, 0);
		g.hit(1, 0, 0);
		frames(1);
		Thread.sleep(600);
		frames(2);
		assertEquals(OWall.P_PUSH, wall.pos(), 1e-9);
	}

	@Test
	void arcadesWallComesDownOverTheLevelsTimeAndNoWallHasNone() throws Exception {
		double start = Game.time;
		g.newGame(Desc.get(Desc.ARCADE, Desc.HARD));
		OWall wall = (OWall) Play.get(g, "wall");
		g.hit(1, 0, 0);
		frames(10);
		assertEquals(220, OWall.T_AUTO);
		assertEquals((Game.time - start) / 220, wall.pos(), 1e-9);
		assertTrue(wall.pos() > 0);

		g.newGame(Desc.get(Desc.NOWALL, Desc.EASY));
		for (int i = 0; i < 10; i++) {
			g.hit(1, 0, 0);
		}
		frames(40);
		assertEquals(0, wall.y());
		assertEquals(0, Game.COUNTER());
	}
}
