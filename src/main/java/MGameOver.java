/*
 * Game-over screen showing the final points, which set() fills in after construction. OK plays a
 * sound. If the game value is negative it goes to game().newMenu(); otherwise it opens the
 * high-score table for that game, and that table's back button leads to the main menu.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MGameOver extends MMenuItem {
   private static final Rectangle rOK = new Rectangle(176,370,98,54);
   
   private int points;
   private int game;
   
   public MGameOver(Game g, MMenu p) {
      super(g,p);
      set(0,0);
   }
   
   public void set(int points, int game) {
      this.points = points;
      this.game = game;
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(211),130,20,null);
      g.drawImage(ImageLib.getImage(210),176,370,null);
      g.setColor(Color.black);
      g.drawString(String.valueOf(points),240,105);
   }
   
   public void click(int x, int y) {
      if(rOK.contains(x,y)) {
         SLib.play(101);
         if(game<0)
            game().newMenu();
         else
            parent().go(new MHighScores(game(),parent(),game,false));
      }
   }
}
