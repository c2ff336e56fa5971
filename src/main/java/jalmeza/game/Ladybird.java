/*
 * Runs a dice race among six coloured ladybirds. The red die at index 0 is the roll control, and
 * each roll moves the dice at indices 1 and 2: the first die picks the ladybird and the second
 * gives its step. Scores are capped at END_SCORE, and updateStatus marks the game failed once any
 * ladybird reaches that score. A Swing timer created in start advances the flame frames every 200
 * ms and repaints. draw then renders each track from the shared score and flame arrays.
 */
package jalmeza.game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.Timer;

import jalmeza.dice.Dice;

public class Ladybird extends DiceGame implements ActionListener {
    private static final int END_SCORE = 35;
    private static final Color[] LadyColors = {
	Color.green, Color.blue, Color.magenta,
	Color.red, Color.orange, Color.yellow};
    private static final String[] LadyNames = {
	"GREEN", "BLUE", "PURPLE", "RED", "ORANGE", "YELLOW"};
    private int[] LadyScores, LadyFlames;
    private ImageIcon[] LadyIcons, HouseIcons, FlameIcons;

    private Timer flameTimer = null;

    public void start() {
	super.start();
	Dice dice;

	LadyScores = new int[6];
	LadyFlames = new int[6];
	LadyIcons = new ImageIcon[6];
	HouseIcons = new ImageIcon[6];
	for (int i=0; i<6; i++) {
	    LadyScores[i] = 0;
	    // Each flame starts on its own random frame, 0 to 5, which actionPerformed then advances.
	    LadyFlames[i] = getRandom(6);
	    LadyIcons[i] = loadIcon("dice/l/"+(i+1)+".gif");
	    HouseIcons[i] = loadIcon("dice/l/h/"+(i+1)+".gif");
	}
	FlameIcons = new ImageIcon[6];
	for (int i=0; i<6; i++)
	    FlameIcons[i] = loadIcon("dice/l/f/"+(i+1)+".gif");

	// Create red normal dice for rolling
	dice = new Dice(this,600,400,false);
	dice.setStyle('r');
	dice.setValue(1);
	diceArray.add(dice);

	// Create the two roll dice
	for (int i=0; i<2; i++) {
	    dice = new Dice(this,0,0,false);
	    if (i==0)
		dice.setStyle('l');
	    diceArray.add(dice);
	}

	// Stops any timer left from an earlier start, so a restart does not leave two timers
	// repainting.
	if (flameTimer != null) flameTimer.stop();
	flameTimer = new Timer(200,this);
	flameTimer.start();
    }

    public boolean diceMark(int numDice) {
	if (numDice == 0)
	    diceRoll();
	return true;
    }

    public void destroy() {
	flameTimer.stop();
	super.destroy();
    }

    public void diceRoll() {
	int lady = 0, val = 0;

	// Pick random location to roll the dice
	int cx = 40 + getRandom(200);
	int cy = 320 + getRandom(100);

	// Roll and position the two ladybird dice
	for (int i=1; i<=2; i++) {
	    Dice dice = (Dice) diceArray.get(i);
	    int x = cx + 120*(i-1)+getRandom(50);
	    int y = cy + getRandom(80);
	    dice.move(x,y);
	    dice.setValue(getRandom(6)+1);

	    // Find lady and dice value
	    if (i == 1)
		lady = dice.getValue()-1;
	    if (i == 2)
		val = dice.getValue();
	}

	// Move the ladybird
	LadyScores[lady] += val;
	// For example, a score of 33 plus a roll of 5 is clamped to 35, not 38, which keeps the
	// ladybird sprite on the track.
	if (LadyScores[lady] > END_SCORE)
	    LadyScores[lady] = END_SCORE;

	updateStatus();
    }

    public void updateStatus() {
	if (isFinished() || isFailed())
	    return;

	// Find if one of the ladybirds wins
	int winner = -1;
	for (int i=0; i<6; i++) {
	    if (LadyScores[i] >= END_SCORE)
		winner = i;
	}

	if (winner >= 0)
	    setFailed("The "+LadyNames[winner]+" ladybird won the race");
    }

    public void actionPerformed(ActionEvent evt) {
	// Animate the flames
	for (int i=0; i<6; i++)
	    LadyFlames[i] = (LadyFlames[i]+1)%6;
	getTable().repaint();
    }

    public void draw(Graphics g) {
	super.draw(g);

	// Draw the ladybird scores and a ball score board
	for (int i=0; i<6; i++) {
	    int x = 32;
	    int y = 32 + i*48;

	    g.setPaintMode();
	    g.setColor(LadyColors[i]);
	    for (int j=0; j<LadyScores[i]; j++)
		g.fillOval(x+j*20-4,y-4,8,8);
	    g.setColor(Color.darkGray);
	    // Grey dots start one slot past the score, so the slot at the current score gets no dot.
	    // With a score of 10, coloured dots fill slots 0 to 9 and grey dots fill slots 11 to 34.
	    for (int j=LadyScores[i]+1; j<END_SCORE; j++)
		g.fillOval(x+j*20-4,y-4,8,8);

	    // Draw the house
	    HouseIcons[i].paintIcon(getTable(),g,x+700-12,y-16);

	    // Draw the ladybirds and flames
	    if (LadyScores[i] < END_SCORE) {
		int flame = LadyFlames[i];
		FlameIcons[flame].paintIcon(getTable(),g,x+700-12,y-16);
		LadyIcons[i].paintIcon(getTable(),g,x+20*LadyScores[i]-32,y-32);
	    }
	}
    }
}
