/*
 * Starts a preset level through the menus the way a user does. The type row at y 153 and one DOWN
 * plus Enter on the difficulty screen lead to the arcade medium level. The test checks the board's
 * orb count and width, the first orb's place, and that the wall has started moving.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import org.junit.jupiter.api.Test;

class LevelTest {

	@Test
	void aPresetLevelStartsFromTheMenus() throws Exception {
		Game g = Play.menu();
		Play.click(200, 220 + 35);
		Play.waitFor(() -> Play.screen() instanceof MNewGame, "new game");
		Play.click(200, 80 + 73);
		Play.waitFor(() -> Play.screen() instanceof MDifficulty, "difficulty");
		Play.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		Play.key(KeyEvent.VK_ENTER, '\n');
		Play.waitFor(() -> (Boolean) Play.get(g, "game"), "level");
		Desc.Level l = (Desc.Level) Play.get(g, "desc");
		assertSame(Desc.get(Desc.ARCADE, Desc.MED), l);
		OOrbs orbs = (OOrbs) Play.get(g, "orbs");
		// 9 rows of 13 and 12 orbs in turn
		assertEquals(5 * 13 + 4 * 12, orbs.nOrbs());
		assertEquals(15, OOrb.RADIUS);
		// Each orb takes 2 * 15 = 30 across, so 13 orbs span 390.
		assertEquals(13 * 30, orbs.width());
		assertEquals(0, Game.COUNTER());
		// The first orb's centre sits one radius inside the border.
		assertEquals(orbs.border() + 15, orbs.orbs(0).x());
		// the wall has begun to push them all down
		assertEquals(8 * 30 / OOrbs.STACK, orbs.orbs(orbs.nOrbs() - 1).y() - orbs.orbs(0).y(), 0.1);
	}
}
