package jalmeza.game;

import java.awt.Graphics;
import java.util.ArrayList;

import jalmeza.stack.CardDrag;
import jalmeza.stack.CardStack;

/**
 * A base game class for games played with card stacks.
 **/
public class CardGame extends Game {

    /* The card stacks on the table, drawn in list order */
    protected ArrayList cardStacks = null;

    /* The cards being dragged, or null */
    protected CardDrag drag = null;

    /* The drops that undo can take back, the last one last */
    private ArrayList undoList = new ArrayList();

    /* The card back, 1 to 8 as the Cards menu numbers them */
    private int cardBack = 1;

    /* Where the pointer holds the dragged cards */
    private int dragDX = 0;
    private int dragDY = 0;

    /* Game start.  Restart calls this again and the same seed deals the same cards. */
    public void start() {
        super.start();
        cardStacks = new ArrayList();
        drag = null;
        undoList.clear();
    }

    /* Return the card stacks */
    public ArrayList getCardStacks() {
        return cardStacks;
    }

    /* Set the card back shown by face down cards */
    public void setCardBack(int cardBack) {
        this.cardBack = cardBack;
        table.repaint();
    }

    /* Return the card back shown by face down cards */
    public int getCardBack() {
        return cardBack;
    }

    /* Enable the undo option.  Disabling it also forgets the drops to undo. */
    public void enableUndo(boolean enable) {
        if (!enable) undoList.clear();
        super.enableUndo(enable);
    }

    /* Select the stack at (x,y): the last stack in the list whose card is
     * hit, since later stacks are drawn on top; an empty base only when no
     * card is hit.  A press deals the stock, marks a stack that takes no
     * drags, turns a face down top card or else takes cards to drag; with
     * onlyTake, only the take happens.  Dealing, marking and turning cannot
     * be undone.
     */
    protected boolean cardSelect(int x, int y, boolean onlyTake) {
        if (isFinished() || isFailed()) return false;

        CardStack stack = null;
        CardStack base = null;
        int pos = CardStack.SELECTNONE;
        for (int i = cardStacks.size()-1; i >= 0 && stack == null; i--) {
            CardStack s = (CardStack)cardStacks.get(i);
            pos = s.select(x, y);
            if (pos == CardStack.SELECTBASE) {
                if (base == null) base = s;
            } else if (pos != CardStack.SELECTNONE) stack = s;
        }
        if (stack == null) {
            stack = base;
            pos = CardStack.SELECTBASE;
        }
        if (stack == null) return false;

        if (!onlyTake) {
            if (pos == CardStack.SELECTDECK) {
                /* Dealing cannot be undone */
                stack.turn(pos);
                enableUndo(false);
                updateStatus();
                return true;
            }
            if (stack.autoDrop()) {
                String before = stackState();
                stackMark(stack);
                if (!before.equals(stackState())) enableUndo(false);
                updateStatus();
                return true;
            }
            if (stack.turn(pos)) {
                enableUndo(false);
                updateStatus();
                return true;
            }
        }

        CardStack taken = stack.take(pos);
        if (taken == null) return false;
        drag = new CardDrag(stack, pos, taken);
        dragDX = x - taken.getX();
        dragDY = y - taken.getY();
        return true;
    }

    /* Mark a stack that takes no drags.  By default nothing is marked. */
    public boolean stackMark(CardStack stack) {
        return true;
    }

    /* Each stack's size, face down cards and mark, to see what a click changed */
    private String stackState() {
        String state = "";
        for (int i = 0; i < cardStacks.size(); i++) {
            CardStack s = (CardStack)cardStacks.get(i);
            state += s.getSize() + "," + s.numFaceDown() + (s.isMarked() ? "m " : " ");
        }
        return state;
    }

    /* Remove the top card of every marked stack */
    public void removeMarked() {
        for (int i = 0; i < cardStacks.size(); i++) {
            CardStack s = (CardStack)cardStacks.get(i);
            if (s.isMarked()) {
                s.removeCard(s.getSize()-1);
                s.setMark(' ');
            }
        }
    }

    /* Update status.  The game is won when every stack is finished. */
    public void updateStatus() {
        if (isFinished() || isFailed()) return;
        for (int i = 0; i < cardStacks.size(); i++) {
            if (!((CardStack)cardStacks.get(i)).isFinished()) return;
        }
        setFinished();
    }

    /* Mouse button depressed */
    public boolean mousePress(int x, int y) {
        return cardSelect(x, y, false);
    }

    /* Mouse drag: the dragged cards follow the pointer */
    public boolean mouseDrag(int x, int y) {
        if (drag == null) return false;
        drag.getDrag().move(x - dragDX, y - dragDY);
        return true;
    }

    /* Mouse button released: the topmost stack under the pointer that
     * accepts the cards takes them, else they go back where they came from.
     */
    public boolean mouseRelease(int x, int y) {
        if (drag == null) return false;
        for (int i = cardStacks.size()-1; i >= 0 && drag.getDest() == null; i--) {
            CardStack s = (CardStack)cardStacks.get(i);
            int pos = s.select(x, y);
            if (pos != CardStack.SELECTNONE && s.drop(pos, drag, cheat))
                drag.setDest(s, pos);
        }
        if (drag.getDest() == null) {
            drag.getSrc().add(drag.getSrcIdx(), drag.getDrag());
        } else if (drag.canUndo()) {
            undoList.add(drag);
            enableUndo(true);
        } else {
            enableUndo(false);
        }
        boolean dropped = drag.getDest() != null;
        drag = null;
        if (dropped) updateStatus();
        return true;
    }

    /* Undo the last drop */
    public void undo() {
        if (undoList.size() <= 0) return;
        CardDrag last = (CardDrag)undoList.remove(undoList.size()-1);
        last.undo();
        enableUndo(undoList.size() > 0);
        table.repaint();
    }

    /* Draw the stacks in list order, then the dragged cards on top */
    public void draw(Graphics g) {
        super.draw(g);
        if (cardStacks == null) return;
        for (int i = 0; i < cardStacks.size(); i++) {
            ((CardStack)cardStacks.get(i)).draw(g);
        }
        if (drag != null) drag.getDrag().draw(g);
    }
}
