/*
 * Game type picker whose rows sit at offsets 35, 73 and 150, with the slot at index 2 left out:
 * hover, click and the arrow keys all skip it. Each row opens the difficulty screen for its type,
 * and back returns to the main menu, sliding in from the left.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public class MNewGame extends MMenuItem {
   private static final Rectangle rBack = new Rectangle(176,350,98,54);
   private OOrb lOrb;
   private OOrb rOrb;
   
   private int pos = 0;
   
   public MNewGame(Game g, MMenu p) {
      super(g,p);
      lOrb = new OOrb(123d,0d,1);
      rOrb = new OOrb(331d,0d,1);
   }
   
   public void update() {
      double y = getY()+80;
      lOrb.set(123d,y);
      rOrb.set(331d,y);
   }
   
   private int getY() {
      return getY(pos);
   }
   
   /**
    * Index 2 falls to the default of 0 and is never selected.
    */
   private int getY(int i) {
      switch(i) {
         case 0:  return 35;
         case 1:  return 73;
         case 3:  return 150;
         default: return 0;
      }
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(207),88,80,null);
      g.drawImage(ImageLib.getImage(201),176,350,null);
      lOrb.paint(g);
      rOrb.paint(g);
   }
   
   public void move(int x, int y) {
      y-=80;
      final int range = 19;
      // The i!=2 test is needed because getY(2) is 0; without it, any y from -18 to 18 would
      // select the empty slot.
      if(x>115&&x<315)
         for(int i = 0; i < 4; i++)
            if(i!=2&&y>getY(i)-range&&y<getY(i)+range)
               pos = i;
   }
   
   public void click(int x, int y) {
      if(rBack.contains(x,y))
         back();
      else {
         int tmp = pos;
         // Try to move; if it's not a valid position, restore the old one
         pos = -1;
         move(x,y);
         if(pos!=-1)
            enter();
         else
            pos = tmp;
      }
   }
   
   /**
    * The game type passed on equals pos, so REGULAR, ARCADE and NOWALL are offered here.
    */
   public void enter() {
      SLib.play(101);
      switch(pos) {
         case 0:
            parent().go(new MDifficulty(game(),parent(),Desc.REGULAR));
            break;
         case 1:
            parent().go(new MDifficulty(game(),parent(),Desc.ARCADE));
            break;
         case 3:
            parent().go(new MDifficulty(game(),parent(),Desc.NOWALL));
            break;
      }
   }
   
   public void back() {
      SLib.play(101);
      parent().go(new MMain(game(),parent()),false);
   }
   
   public void up() {
      // Going up from 3 gives 2, which steps on to 1; going up from 0 wraps to 3.
      pos = (pos+3)%4;
      if(pos==2)
         pos--;
   }
   
   public void down() {
      // Going down from 1 gives 2, which steps on to 3; going down from 3 wraps to 0.
      pos = (pos+1)%4;
      if(pos==2)
         pos++;
   }
}
