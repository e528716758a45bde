/*
 * Stores a score of 9000 in table 7 on the score server, opens the select screen from the main
 * menu's row at y 293, and checks its highest-score line. It then picks a table by hovering over a
 * column and clicking a row. The table is read as 20 strings, 10 name and score pairs, with unused
 * rows shown as an empty name and "0".
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import org.junit.jupiter.api.Test;

class HighScoresTest {

	@Test
	void theSelectScreenShowsTheHighestAndOpensTheChosenTable() throws Exception {
		Play.menu();
		// set returns true once the server has stored the score.
		assertTrue(NetScore.set(7, "zed z", 9000));
		Play.click(200, 220 + 73);
		Play.waitFor(() -> Play.screen() instanceof MSelectScore, "select");
		assertEquals("Highest Score: 9000 zed z", Play.get(Play.screen(), "highscore"));
		// No Wall by the left column, Medium by the right
		Play.mouse(MouseEvent.MOUSE_MOVED, 100, 20 + 250);
		Play.click(300, 20 + 190);
		Play.waitFor(() -> Play.screen() instanceof MHighScores, "table");
		String[] s = (String[]) Play.get(Play.screen(), "scores");
		assertEquals(20, s.length);
		assertEquals("zed z", s[0]);
		assertEquals("9000", s[1]);
		assertEquals("", s[18]);
		assertEquals("0", s[19]);
		Play.click(225, 397);
		Play.waitFor(() -> Play.screen() instanceof MSelectScore, "select");
		Play.click(225, 397);
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
	}
}
