package jalmeza.game;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import jalmeza.card.Card;
import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;
import jalmeza.stack.CardStack;

/**
 * The Higher or Lower solitaire game.
 **/
public class HigherLower extends CardGame implements ActionListener {

    private JButton highBtn = null;
    private JButton lowBtn = null;
    private int btnWidth = 0;
    private int btnHeight = 0;

    /* The new game */
    public void start() {
        super.start();

        /* There is a single deck, not placed on the table. */
        CardDeck deck = new CardDeck();
        deck.init(this, 24, 8, ' ');
        deck.initDeck(1, 0, 0);

        /* 6 stacks of size 1, all except the first face down. */
        for (int i = 0; i < 6; i++) {
            CardPile pile = new CardPile();
            int x = 40 + 87 * i;
            pile.init(this, x, 120, 'g');
            pile.setAutoDrop(true);
            deck.deal(1, pile);
            if (i > 0) pile.setFaceDown(1);
            cardStacks.add(pile);
        }

        /* Create next higher/lower buttons */
        createBtns();
        
        /* Place the buttons next to the next card to be revealed */
        placeBtns(1);
    }
    
    private void createBtns() {
        if (highBtn != null && lowBtn != null) return;
        
        /* Next higher button */
        highBtn = new JButton("Higher");
        highBtn.setActionCommand("higher");
        Dimension highPref = highBtn.getPreferredSize();
        highBtn.addActionListener(this);
        table.add(highBtn);
        
        /* Next lower button */
        lowBtn = new JButton("Lower");
        lowBtn.setActionCommand("lower");
        Dimension lowPref = lowBtn.getPreferredSize();
        lowBtn.addActionListener(this);
        table.add(lowBtn);
        
        btnWidth = (int)Math.max(highPref.getWidth(), lowPref.getWidth());
        btnHeight = (int)Math.max(highPref.getHeight(), lowPref.getHeight());
        btnWidth = Math.max(btnWidth, Card.WIDTH);
    }
    private void placeBtns(int num) {
        int w = btnWidth;
        int h = btnHeight;
        int x = 40 + 87 * num;
        x += (Card.WIDTH-w)/2;
        highBtn.setBounds(x, 120-8-h, w, h);
        lowBtn.setBounds(x, 120+104, w, h);
    }

    /* Stack mark.  Cards are not selected in this game. */
    public boolean stackMark(CardStack stack) {
        return true;
    }

    /* Handle the higher/lower buttons */
    public void actionPerformed(ActionEvent e) {
        if (isFinished() || isFailed()) return;
        CardStack s = null;
        int num = -1;
        int val1 = 0;
        int val2 = 0;
        for (int i = 0; num < 0 && i < cardStacks.size(); i++) {
            s = (CardStack)cardStacks.get(i);
            val1 = val2;
            val2 = s.getCard(0).getValue();
            if (s.numFaceDown() > 0) num = i;
        }
        if (num < 1) return;

        /* Reveal the next card */
        s.setFaceDown(0);
        table.repaint();
        
        /* Is this a valid prediction? */
        boolean okay = false;
        String action = e.getActionCommand();
        if (action.equals("higher") && val2 > val1) {
            okay = true;
        }
        if (action.equals("lower") && val2 < val1) {
            okay = true;
        }
        if (!okay) {
            s.setMark('x');
            setFailed("The next card was not " + action);
            return;
        }
        if (num == 5) {
            setFinished();
            return;
        }
        
        /* Place the buttons next to the next card to be revealed */
        placeBtns(num+1);
    }
}
