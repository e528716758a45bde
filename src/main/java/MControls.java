/*
 * Shows a fixed controls screen with one back button; a click inside that button's rectangle, or
 * the back key, plays the click sound and slides back to the main menu from the left.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public class MControls extends MMenuItem {
   private static final Rectangle rBack = new Rectangle(176,350,98,54);

   public MControls(Game g, MMenu p) {
      super(g,p);
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(205),76,30,null);
      g.drawImage(ImageLib.getImage(201),176,350,null);
   }
   
   public void click(int x, int y) {
      if(rBack.contains(x,y))
         back();
   }
   
   public void back() {
      SLib.play(101);
      parent().go(new MMain(game(),parent()),false);
   }
}
