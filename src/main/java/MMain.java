/*
 * Main menu with four rows, in the order given in the comment below, chosen by hover, click or
 * arrow keys, with two orbs marking the current row. The first three rows play a sound and slide
 * their screen in from the right. The fourth row and the back key both call game().exit().
 */
import java.awt.Graphics;

public class MMain extends MMenuItem {
   /*
    * new
    * select
    * controls
    * exit
    */
   
   private OOrb lOrb;
   private OOrb rOrb;
   
   private int pos = 0;
   
   public MMain(Game g, MMenu p) {
      super(g,p);
      lOrb = new OOrb(123d,0d,1);
      rOrb = new OOrb(331d,0d,1);
   }
   
   public void update() {
      // The offsets are relative to the list image drawn at y 220. Row 3, for example, puts the
      // orbs at y 370.
      double y = getY()+220;
      lOrb.set(123d,y);
      rOrb.set(331d,y);
   }
   
   public void back() {
      game().exit();
   }
   
   private int getY() {
      return getY(pos);
   }
   
   private int getY(int i) {
      switch(i) {
         case 0:  return 35;
         case 1:  return 73;
         case 2:  return 113;
         case 3:  return 150;
         default: return 0;
      }
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(202),52,30,null);
      g.drawImage(ImageLib.getImage(203),88,220,null);
      lOrb.paint(g);
      rOrb.paint(g);
   }
   
   public void move(int x, int y) {
      y-=220;
      final int range = 19;
      if(x>115&&x<315)
         for(int i = 0; i < 4; i++)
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
            SLib.play(101);
            parent().go(new MNewGame(game(),parent())); 
            break;
         case 1:
            SLib.play(101);
            parent().go(new MSelectScore(game(),parent()));
            break;
         case 2:
            SLib.play(101);
            parent().go(new MControls(game(),parent()));
            break;
         // Exit is the only row that plays no click sound.
         case 3: game().exit(); break;
      }
   }
   
   public void up() {
      // Adding 3 mod 4 steps up with wraparound, so from row 0 it goes to exit.
      pos = (pos+3)%4;
   }
   
   public void down() {
      pos = (pos+1)%4;
   }
}
