/*
 * Shows the score table that NetScore returns for one game id, fetched once in the constructor.
 * fromSelect decides where back goes: the score selection screen, or the main menu when the table
 * was reached after a game ended.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MHighScores extends MMenuItem {
   private static final Rectangle rBack = new Rectangle(176,370,98,54);
   
   private String[] scores = null;
   private boolean fromSelect;
   
   public MHighScores(Game g, MMenu p, int d) {
      this(g,p,d,true);
   }
   
   public MHighScores(Game g, MMenu p, int d, boolean f) {
      super(g,p);
      scores = NetScore.get(d);
      fromSelect = f;
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(206),42,20,null);
      g.drawImage(ImageLib.getImage(201),176,370,null);
      if(scores!=null) {
         g.setColor(Color.black);
         // Expects pairs, with names at even indices and their scores at odd ones. Each pair is
         // drawn 20 pixels below the last, with the score right-aligned to x 399. The second pair
         // (i = 2), for example, is ranked 2 and drawn at y 120.
         for(int i = 0; i < scores.length; i+=2) {
            g.drawString((i/2+1)+". "+scores[i],52,100+i*10);
            int len = Util.getStringWidth(g,scores[i+1]);
            g.drawString(scores[i+1],399-len,100+i*10);
         }
      }
   }
   
   public void click(int x, int y) {
      if(rBack.contains(x,y))
         back();
   }
   
   public void back() {
      SLib.play(101);
      if(fromSelect)
         parent().go(new MSelectScore(game(),parent()),false);
      else
         parent().go(new MMain(game(),parent()),false);
   }
}
