package jalmeza.game;

import java.awt.Graphics;
import java.util.Date;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import jalmeza.applet.JalmeZa;
import jalmeza.applet.Table;

/**
 * Solitaire game implementation class.
 **/
public class Game {

    /* Cheat mode.  */
    protected boolean cheat = false;

    /* The main JalmeZa instance */
    protected JalmeZa jalmeZa = null;

    /* The table */
    protected Table table = null;

    /* The seed for the random number generator */
    protected long randSeed = 0;

    /* The current random number generator */
    protected Random random = null;

    /* Has the game been completed? */
    private boolean finished = false;

    /* Has the user failed to complete the game? */
    private boolean failed = false;

    /* Construct a new game */
    public Game() {
        /* Set the random seed to the current time. */
        randSeed = new Date().getTime();
    }

    /* Destroy this game */
    public void destroy() {
        jalmeZa.getScores().init(null);
        jalmeZa = null;
        table = null;
    }

    /* Set the pat pack manager and table */
    public void setTable(JalmeZa jalmeZa, Table table) {
        this.jalmeZa = jalmeZa;
        this.table = table;

        /* Remove all components from the table */
        this.table.removeAll();

        /* Initialise any special scores for this game */
        initScores();
    }

    /* Setup the table scores with any games specific scores. */
    protected void initScores() {
        jalmeZa.getScores().init(null);
    }

    /* Return the table for this game */
    public JPanel getTable() {
        return table;
    }

    /* Game start.  Initialise the game */
    public void start() {
        finished = false;
        failed = false;

        /* Initialise the random number generator with the appropriate seed.
         */
        random = new Random(randSeed);

        /* Undo is disabled at the start of a game */
        enableUndo(false);

        /* Repaint the table */
        table.repaint();
    }

    /* Test whether this game has been completed. */
    public boolean isFinished() {
        return finished;
    }

    /* Set the game as being completed successfully. */
    public void setFinished() {
        enableUndo(false);
        jalmeZa.showDialog("You successfully completed this game", 1);
        finished = true;
    }

    /* Test whether this game has been failed. */
    public boolean isFailed() {
        return failed;
    }

    /* Set the game as having failed to complete successfully. */
    public void setFailed(String msg) {
        enableUndo(false);
        jalmeZa.showDialog(msg, 2);
        failed = true;
    }

    /* Get the random number generator for this game */
    public Random getRandom() {
        return random;
    }

    /* Get a random number in the range [0,num-1]
     */
    public int getRandom(int num) {
        long rand = random.nextInt();
        if (rand < 0) rand = -rand;
        return (int)(rand % num);
    }

    /* Load an image icon from the given path. */
    public ImageIcon loadIcon(String path) {
        return jalmeZa.loadIcon(path);
    }

    /* Enable the undo option */
    public void enableUndo(boolean enable) {
        jalmeZa.enableUndo(enable);
    }

    /* Mouse button depressed */
    public boolean mousePress(int x, int y) {
        return false;
    }

    /* Mouse button released */
    public boolean mouseRelease(int x, int y) {
        return false;
    }

    /* Single mouse click */
    public boolean mouseClick(int x, int y) {
        return false;
    }

    /* Double mouse click */
    public boolean mouseDblClick(int x, int y) {
        return false;
    }

    /* Mouse drag */
    public boolean mouseDrag(int x, int y) {
        return false;
    }

    /* Undo the last move.  */
    public void undo() {
    }

    /* Select a score by index. */
    public void selectScore(int row) {
    }

    /* Draw the board */
    public void draw(Graphics g) {
    }
}
