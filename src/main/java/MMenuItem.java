/*
 * Base for menu screens. It holds the game, the owning MMenu and a moving flag that the menu sets
 * during slides, and it gives empty handlers that subclasses override for the input and lifecycle
 * calls MMenu passes on.
 */
import java.awt.Graphics;

public class MMenuItem {
   private Game game;
   private MMenu menu;
   private boolean moving;
   
   public MMenuItem(Game p, MMenu par) {
      game = p;
      menu = par;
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
      return game;
   }
   
   public MMenu parent() {
      return menu;
   }
}
