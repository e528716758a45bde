/*
 * Collects custom level settings through AWT fields placed on the game's container, checks them,
 * and starts a game with the resulting level. The constructor builds the components and fills in
 * their starting values. done() adds them once the menu's slide-in has finished, and update() sets
 * their positions again on every frame. enter() calls get(), which shows the first problem it
 * finds in the red error label and returns null; only a valid level removes the components and
 * starts the game. back() also removes them and returns to the difficulty screen for the same
 * type.
 */
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

/**
 * Form for building a custom level. The type picks which limit field is shown; NOWALL has no limit
 * field.
 */
public class MCustom extends MMenuItem {
   /**
    * These hit areas match the positions where paint() draws the back and OK images.
    */
   private static final Rectangle rBack = new Rectangle(113,370,98,54);
   private static final Rectangle rOk = new Rectangle(241,370,98,54);
   // Level Type
   private int type;
   // Text Boxes
   private TextField tCols;
   private TextField tRows;
   private TextField tSize;
   private TextField tExtra;
   // Labels
   private Label lError;
   private Label lCols;
   private Label lRows;
   private Label lSize;
   private Label lColors;
   private Label lExtra;
   // Color checkboxes
   private Checkbox[] cColors;
   
   public MCustom(Game g, MMenu p, int type) {
      super(g,p);
      this.type = type;
      // Text fields
      tCols = new TextField("12");
      tRows = new TextField("10");
      tSize = new TextField("15");
      tCols.enableInputMethods(false);
      tRows.enableInputMethods(false);
      tSize.enableInputMethods(false);
      // Labels
      lError = new Label("",Label.CENTER);
      lCols = new Label("Columns:");
      lRows = new Label("Rows:");
      lSize = new Label("Orb Size:(10-20)");
      lColors = new Label("Orb Colors");
      // The order here matters because getColors() maps checkbox i to Desc.C_STANDARD[i].
      cColors = new Checkbox[6];
      cColors[0] = new Checkbox("Red");
      cColors[1] = new Checkbox("Blue");
      cColors[2] = new Checkbox("Green");
      cColors[3] = new Checkbox("Yellow");
      cColors[4] = new Checkbox("Magenta");
      cColors[5] = new Checkbox("Cyan");
      // All six colors start ticked, so the two-color minimum in get() only fails once the user
      // unticks five of them.
      cColors[0].setState(true);
      cColors[1].setState(true);
      cColors[2].setState(true);
      cColors[3].setState(true);
      cColors[4].setState(true);
      cColors[5].setState(true);
      // Set backgrounds
      lError.setForeground(Color.red);
      tCols.setBackground(Color.white);
      tRows.setBackground(Color.white);
      tSize.setBackground(Color.white);
      lError.setBackground(Color.white);
      lCols.setBackground(Color.white);
      lRows.setBackground(Color.white);
      lSize.setBackground(Color.white);
      lColors.setBackground(Color.white);
      for(int i = 0; i < cColors.length; i++)
         cColors[i].setBackground(Color.white);
      // Additional components
      tExtra = new TextField();
      tExtra.enableInputMethods(false);
      lExtra = new Label();
      tExtra.setBackground(Color.white);
      lExtra.setBackground(Color.white);
      // REGULAR and ENDURANCE share the counter limit, and get() checks them against the same 1-8
      // range.
      switch(this.type) {
         case Desc.REGULAR:
         case Desc.ENDURANCE:
            lExtra.setText("Counter Limit (1-8):");
            tExtra.setText("3");
            break;
         case Desc.ARCADE:
            lExtra.setText("Time Limit (30s-300s):");
            tExtra.setText("180");
            break;
         case Desc.NOWALL:
            break;
      }
   }
   
   /**
    * MMenu calls this on the update after the slide finishes, so the real components only appear
    * once the painted screen has stopped moving. The final validate() lays them out.
    */
   public void done() {
      game().parent.add(lError);
      game().parent.add(lCols);
      game().parent.add(tCols);
      game().parent.add(lRows);
      game().parent.add(tRows);
      game().parent.add(lSize);
      game().parent.add(tSize);
      game().parent.add(lColors);
      for(int i = 0; i < cColors.length; i++)
         game().parent.add(cColors[i]);
      // The limit field is only added for types that use it. remove() still removes it for NOWALL,
      // which does nothing for a component the container does not hold.
      if(type!=Desc.NOWALL) {
         game().parent.add(lExtra);
         game().parent.add(tExtra);
      }
      move();
      game().parent.validate();
   }
   
   /**
    * Coordinates are absolute in the container. The six checkboxes form a grid of three columns
    * and two rows. For example, index 4 goes to x 42+20+70 = 132 and y 100+130+40 = 270.
    */
   private void move() {
      int bx = 42, by = 100;
      // The error label is the only component given a size, 327 by 30; the rest only have their
      // location set.
      lError.setBounds(bx+20,by,327,30);
      lSize.move(bx+20,by+50);
      tSize.move(bx+120,by+50);
      lCols.move(bx+160,by+50);
      tCols.move(bx+220,by+50);
      lRows.move(bx+260,by+50);
      tRows.move(bx+320,by+50);
      lColors.move(bx+20,by+90);
      for(int i = 0; i < cColors.length; i++)
         cColors[i].move(bx+20+70*(i%3),by+130+40*(i/3));
      lExtra.move(bx+20,by+210);
      tExtra.move(bx+200,by+210);
   }
   
   /**
    * The components live in the game's container, not in the painted menu, so this has to run
    * before leaving the screen by either path, or they would stay over the next screen. Focus is
    * then handed back to the container.
    */
   private void remove() {
      game().parent.remove(lError);
      game().parent.remove(lCols);
      game().parent.remove(tCols);
      game().parent.remove(lRows);
      game().parent.remove(tRows);
      game().parent.remove(lSize);
      game().parent.remove(tSize);
      game().parent.remove(lColors);
      for(int i = 0; i < cColors.length; i++)
         game().parent.remove(cColors[i]);
      game().parent.remove(lExtra);
      game().parent.remove(tExtra);
      game().parent.requestFocus();
   }
   
   /**
    * Positions are applied again on every frame while this screen is shown.
    */
   public void update() {
      move();
   }
   
   public void paint(Graphics g) {
      g.drawImage(ImageLib.getImage(201),113,370,null);
      g.drawImage(ImageLib.getImage(210),241,370,null);
      g.drawImage(ImageLib.getImage(212),42,20,null);
   }
   
   public void click(int x, int y) {
      if(rBack.contains(x,y)) {
         back();
         return;
      }
      if(rOk.contains(x,y))
         enter();
   }
   
   /**
    * When a check fails, get() has already set the message, and the form stays as it is.
    */
   public void enter() {
      SLib.play(101);
      Desc.Level level = get();
      if(level!=null) {
         remove();
         game().newGame(level);
      }
   }
   
   /**
    * Checks run in this order: integer parsing of the three fields, the color count, the ranges,
    * the fit on screen, then the limit. The first failure writes its message and returns null, so
    * later problems only show after earlier ones are corrected.
    */
   private Desc.Level get() {
      if(!Util.isInt(tCols.getText())) {
         error("Columns field must be an integer");
         return null;
      }
      if(!Util.isInt(tRows.getText())) {
         error("Rows field must be an integer");
         return null;
      }
      if(!Util.isInt(tSize.getText())) {
         error("Size field must be an integer");
         return null;
      }
      // The color count is checked before any numeric range, so a form with one color and a bad
      // size first reports the colors.
      Color[] colors = getColors();
      if(colors==null) {
         error("2 Colors Minimum");
         return null;
      }
      int cols = Util.toInt(tCols.getText());
      int rows = Util.toInt(tRows.getText());
      int size = Util.toInt(tSize.getText());
      if(size<10||size>20) {
         error("Orb size must be between 10 and 20");
         return null;
      }
      if(cols<2) {
         error("Must have at least 2 columns");
         return null;
      }
      if(rows<1) {
         error("Must have at least 1 row(s)");
         return null;
      }
      // Counter modes reserve the counter's width beside the grid.
      boolean counter = type==Desc.REGULAR||type==Desc.ENDURANCE;
      // Each column takes size*2 pixels. For example, size 15 with 12 columns needs 360 pixels,
      // plus the counter width in counter modes. On failure, mx is the column count that the same
      // width allows.
      if(size*2*cols+(counter?Game.W_COUNTER:0)>Game.width) {
         int mx = (Game.width-(counter?Game.W_COUNTER:0))/(size*2);
         error("2 to "+mx+" columns at this orb size");
         return null;
      }
      // Rows are packed at size*2/STACK pixels each, and the dead zone's height is reserved. For
      // example, size 15 with 10 rows gives (int)260.87 = 260.
      if((int)(size*2/OOrbs.STACK*rows)>Game.height-Game.H_DEADZONE) {
         // my turns the row test around with the same STACK factor to report how many rows fit at
         // this size.
         int my = (int)((Game.height-Game.H_DEADZONE)*OOrbs.STACK/(2*size));
         error("1 to "+my+" rows at this orb size");
         return null;
      }
      
      // NOWALL keeps a limit of 0.
      int limit = 0;
      // The limit text is only read for modes that show the field. Its range depends on the type
      // and matches the label set in the constructor.
      if(type!=Desc.NOWALL) {
         if(!Util.isInt(tExtra.getText())) {
            error("Limit must be an integer");
            return null;
         }
         limit = Util.toInt(tExtra.getText());
         switch(type) {
            case Desc.REGULAR:
            case Desc.ENDURANCE:
               if(limit<1||limit>8) {
                  error("Limit must be between 1 and 8");
                  return null;
               }
               break;
            case Desc.ARCADE:
               if(limit<30||limit>300) {
                  error("Limit must between 30 and 300");
                  return null;
               }
               break;
         }
      }
      // counter is true exactly for REGULAR and ENDURANCE, the same modes that reserve the counter
      // width in the column check.
      return new Desc.Level(type,-1,counter,rows,cols,colors,size,new Desc.Score(0,0,0,1),limit);
   }
   
   /**
    * Makes two passes: it counts the ticked boxes, then copies their standard colors in checkbox
    * order. With Red, Green and Cyan ticked, it returns C_STANDARD[0], [2] and [5]. With fewer
    * than two ticked it returns null, which get() reports.
    */
   private Color[] getColors() {
      int count = 0;
      for(int i = 0; i < cColors.length; i++)
         if(cColors[i].getState())
            count++;
      if(count<2)
         return null;
      Color[] colors = new Color[count];
      int p = 0;
      for(int i = 0; i < cColors.length; i++)
         if(cColors[i].getState())
            colors[p++] = Desc.C_STANDARD[i];
      return colors;
   }
   
   /**
    * validate() lets the container lay out the label with its new text.
    */
   private void error(String s) {
      lError.setText(s);
      game().parent.validate();
   }
   
   /**
    * Removing the components first keeps them from staying on the container while the difficulty
    * screen slides in.
    */
   public void back() {
      SLib.play(101);
      remove();
      parent().go(new MDifficulty(game(),parent(),type),false);
   }
}
