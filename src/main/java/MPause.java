/*
 * Pause overlay with two rows chosen by hover, click or keys, with two orbs marking the current
 * one. The first row and the back key both call game().unpause(); the second row calls
 * game().newMenu(). No sound is played for either choice.
 */
import java.awt.Graphics;

public class MPause extends MMenuItem {
   private OOrb lOrb;
   private OOrb rOrb;
   
   private int pos = 0;
   
   public MPause(Game g, MMenu p) {
      super(g,p);
      lOrb = new OOrb(145d,0d,1);
      rOrb = new OOrb(305d,0d,1);
   }
   
   public void update() {
      // The offsets are relative to the pause image drawn at y 134; row 1, for example, puts the
      // orbs at y 274.
      double y = getY()+134;
      lOrb.set(145d,y);
      rOrb.set(305d,y);
   }
   
   public void back() {
      game().unpause();
   }
   
   private int getY() {
      return getY(pos);
   }
   
   private int getY(int i) {
      switch(i) {
         case 0:  return 100;
         case 1:  return 140;
         default: return 0;
      }
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(213),115,134,null);
      lOrb.paint(g);
      rOrb.paint(g);
   }
   
   public void move(int x, int y) {
      y-=134;
      final int range = 19;
      // x must lie from 116 to 334. The rows are 40 apart, so the 19-pixel bands never overlap.
      if(x>115&&x<335)
         for(int i = 0; i < 2; i++)
            if(y>getY(i)-range&&y<getY(i)+range)
               pos = i;
   }
   
   public void click(int x, int y) {
      int tmp = pos;
      // Try to move; if it's not a valid position, restore the old one
      pos = -1;
      move(x,y);
      if(pos!=-1)
         enter();
      else
         pos = tmp;
   }
   
   public void enter() {
      switch(pos) {
         case 0:
            game().unpause();
            break;
         case 1:
            game().newMenu();
            break;
      }
   }
   
   public void up() {
      // With only two rows, up and down both just toggle, so they use the same step.
      pos = (pos+1)%2;
   }
   
   public void down() {
      pos = (pos+1)%2;
   }
}
