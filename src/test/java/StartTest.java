/*
 * Checks that the game window stays hidden until Play.button handles NO SOUND, after which the
 * window shows, that button is disabled, sound is off and the main menu is drawn off-screen.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Runs first: the host has only just started Main. */
@Order(1)
class StartTest {

	@Test
	void noSoundOpensTheGameWindowAtTheMainMenu() throws Exception {
		Play.host();
		assertFalse(Play.jge.isVisible());
		Button sound = Play.button("NO SOUND");
		assertTrue(Play.jge.isVisible());
		assertFalse(sound.isEnabled());
		assertFalse(SLib.play);
		Play.waitFor(() -> Play.screen() instanceof MMain, "main menu");
		assertEquals(451, ImageLib.getImage(200).getWidth(null));
		Thread.sleep(100);
		BufferedImage frame = (BufferedImage) Play.jge.offImage;
		// Masking with 0xffffff drops the alpha byte, so only the RGB value is compared.
		assertEquals(0xe8e8e8, frame.getRGB(5, 5) & 0xffffff);
		assertEquals(0xc03030, frame.getRGB(60, 40) & 0xffffff);
	}
}
