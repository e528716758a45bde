/*
 * Holds the current menu screen and, during a transition, the next one, and slides both sideways
 * over T_HOR seconds of Game.time. go() starts a slide only when neither screen is moving.
 * update() advances the offset x, makes the next screen current when the slide ends, and calls
 * done() on it one update later. Input is passed only to screens that are not moving, so nothing
 * reacts during a slide.
 */
import java.awt.Graphics;

public class MMenu {
   public static final double T_HOR = 0.6d;
   
   private MMenuItem cur;
   private MMenuItem nxt;
   
   private Game parent;
   private double time;
   private int x;
   private boolean right;
   private boolean donenext;
   
   public MMenu(Game g) {
      parent = g;
      cur = null;
      nxt = null;
      time = 0d;
      x = 0;
      right = true;
      go(new MMain(g,this));
      donenext = false;
   }
   
   public MMenu(Game g, MMenuItem f) {
      parent = g;
      cur = null;
      nxt = null;
      time = 0d;
      x = 0;
      right = true;
      go(f);
      donenext = false;
   }
   
   /**
    * Clearing cur makes the next go() install its screen at once, with no slide.
    */
   public void reset() {
      cur = null;
   }
   
   public void go(MMenuItem i) {
      go(i,true);
   }
   
   /**
    * The first screen is installed directly with no slide. Requests that arrive during a slide are
    * dropped. right = true brings the new screen in from the right; false brings it in from the
    * left.
    */
   public void go(MMenuItem i, boolean right) {
      if(cur==null)
         cur = i;
      else if(!cur.moving()&&(nxt==null||!nxt.moving())) {
         this.right = right;
         cur.moving(true);
         nxt = i;
         nxt.moving(true);
         time = Game.time;
      }
   }
   
   public void update() {
      if(donenext) {
         cur.done();
         donenext = false;
      }
      if(cur!=null)
         cur.update();
      if(nxt!=null)
         nxt.update();
      if(cur!=null&&nxt!=null&&cur.moving()&&nxt.moving()) {
         // t is the fraction of the slide that has passed; 0.3 s into a 0.6 s slide gives t = 0.5,
         // and x becomes half the width.
         double t = (Game.time-time)/T_HOR; 
         if(t>=1.0d) {
            cur = nxt;
            cur.moving(false);
            nxt = null;
            right = true;
            x = 0;
            // done() is put off to the next update, so it runs on the new screen after it has
            // become cur and stopped moving.
            donenext = true;
         } else {
            x = (int)((right?t:(1.0d-t))*Game.width);
         }
      }
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(200),0,0,null);
      // With right, cur sits at -x and nxt at width-x, so both move left as x grows. Otherwise x
      // falls from the width to 0 and the offsets swap, so both move right.
      int cx = right?-x:Game.width-x;
      int nx = !right?-x:Game.width-x;
      if(cur!=null) {
         g.translate(cx,0);
         cur.paint(g);
         g.translate(-cx,0);
      }
      // The next screen is not painted while x is 0, which is where the offsets would put it at
      // the current screen's own position.
      if(x>0&&nxt!=null) {
         g.translate(nx,0);
         nxt.paint(g);
         g.translate(-nx,0);
      }
   }
   
   public void move(int x, int y) {
      if(cur!=null&&!cur.moving())
         cur.move(x,y);
      if(nxt!=null&&!nxt.moving())
         nxt.move(x,y);
   }
   
   public void click(int x, int y) {
      if(cur!=null&&!cur.moving())
         cur.click(x,y);
      if(nxt!=null&&!nxt.moving())
         nxt.click(x,y);
   }
   
   public void up() {
      if(cur!=null&&!cur.moving())
         cur.up();
      if(nxt!=null&&!nxt.moving())
         nxt.up();
   }
   
   public void down() {
      if(cur!=null&&!cur.moving())
         cur.down();
      if(nxt!=null&&!nxt.moving())
         nxt.down();
   }
   
   public void back() {
      if(cur!=null&&!cur.moving())
         cur.back();
      if(nxt!=null&&!nxt.moving())
         nxt.back();
   }
   
   public void enter() {
      if(cur!=null&&!cur.moving())
         cur.enter();
      if(nxt!=null&&!nxt.moving())
         nxt.enter();
   }
   
   public Game parent() {
      return parent;
   }
}
