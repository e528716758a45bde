/*
 * Difficulty picker for one game type, with four rows chosen by mouse hover, click or arrow keys,
 * and two orbs that mark the current row. The type comes from the previous screen. The first three
 * rows pass it to Desc.get with a difficulty, and the fourth passes it on to the custom form.
 */
import java.awt.Graphics;
import java.awt.Rectangle;

public class MDifficulty extends MMenuItem {
   private static final Rectangle rBack = new Rectangle(176,350,98,54);
   // Orbs
   private OOrb lOrb;
   private OOrb rOrb;
   // Pos
   private int pos;
   private int type;
   
   public MDifficulty(Game g, MMenu p, int type) {
      super(g,p);
      this.type = type;
      pos = 0;
      lOrb = new OOrb(123d,0d,1);
      rOrb = new OOrb(331d,0d,1);
   }
   
   public void update() {
      // Row offsets are relative to the menu image drawn at y 80, so the orbs sit at offset plus
      // 80. Row 2, for example, puts them at y 193.
      double y = getY()+80;
      lOrb.set(149d,y);
      rOrb.set(305d,y);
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
      g.drawImage(ImageLib.getImage(204),114,80,null);
      g.drawImage(ImageLib.getImage(201),176,350,null);
      lOrb.paint(g);
      rOrb.paint(g);
   }
   
   /**
    * Hover changes the selection only when x lies from 116 to 314 and y lies strictly within 19
    * pixels of a row's offset. For integer y these bands never overlap, so at most one row
    * matches.
    */
   public void move(int x, int y) {
      y-=80;
      final int range = 19;
      if(x>115&&x<315)
         for(int i = 0; i < 4; i++)
            if(y>getY(i)-range&&y<getY(i)+range)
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
   
   public void enter() {
      SLib.play(101);
      // Rows 0 to 2 start a game at once; row 3 slides to the custom form for the same type.
      switch(pos) {
         case 0: game().newGame(Desc.get(type,Desc.EASY)); break;
         case 1: game().newGame(Desc.get(type,Desc.MED)); break;
         case 2: game().newGame(Desc.get(type,Desc.HARD)); break;
         case 3:
            parent().go(new MCustom(game(),parent(),type));
            break;
      }
   }
   
   public void back() {
      SLib.play(101);
      parent().go(new MNewGame(game(),parent()),false);
   }
   
   public void up() {
      // Adding 3 mod 4 steps up with wraparound, so from row 0 it goes to the custom row 3.
      pos = (pos+3)%4;
   }
   
   public void down() {
      pos = (pos+1)%4;
   }
}
