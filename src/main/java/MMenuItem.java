import java.awt.Graphics;

/**
 * Base screen. Every hook is a no-op, so subclasses override only what they need. MMenu sets
 * moving while the screen slides.
 */
public class MMenuItem {
   private Game parent;
   private MMenu myParent;
   private boolean moving;
   
   public MMenuItem(Game p, MMenu par) {
      parent = p;
      myParent = par;
      moving = false;
   }
   
   public void moving(boolean b) {
      moving = b;
   }
   
   public boolean moving() {
      return moving;
   }
   
   public void update() {}
   public void paint(Graphics g) {} 
   public void move(int x, int y) {}
   public void click(int x, int y) {}
   public void up() {}
   public void down() {}
   public void back() {}
   public void enter() {}
   public void done() {}
   
   public Game game() {
      return parent;
   }
   
   public MMenu parent() {
      return myParent;
   }
}
