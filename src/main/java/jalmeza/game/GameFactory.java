package jalmeza.game;

import java.util.HashMap;

/**
 * Game factory. Builds the mapping from names to actual game implementation
 * classes. The names match the class names in the game package.
 **/
public class GameFactory {

    /* The mapping from game label to standard name. */
    private static HashMap labelMap = new HashMap();

    /* The type of the each name. */
    private static HashMap typeMap = new HashMap();

    static {
	add("Accordion", null);
	add("Baroness", null);
	add("BlackHole", "Black Hole");
	add("Calculation", null);
	add("Canfield", null);
	add("Carpet", null);
	add("Castle", null);
	add("Chameleon", null);
	add("Clock", null);
	add("Cribbage", null);
	add("DaisyChains", "Daisy Chains");
	add("Dimensions", null);
	add("Discard", null);
	add("Elevens", null);
	add("Emperor", null);
	add("Families", null);
	add("Fives", null);
	add("FlipEm", "Flip'Em");
	add("FlowerBed", "Flower Bed");
	add("FourSeasons", "Four Seasons");
	add("Golf", null);
	add("Gravity", null);
	add("Hanoy", null);
	add("Helena", "St. Helena");
	add("HigherLower", "Higher / Lower");
	add("Hurricane", null);
	add("Interregnum", null);
	add("KingsCorners", "Kings Corners");
	add("Klondike", null);
	add("Ladybird", "Ladybird Run");
	add("LineUp", "Line Up");
	add("LSpider", "Little Spider");
	add("Lucky13", "Lucky Thirteen");
	add("Maire", null);
	add("MeanDeal", "Mean Deal");
	add("Milligan", "Miss Milligan");
	add("MonteCarlo", "Monte Carlo");
	add("NeuralNet", "Neural Net");
	add("OddsEvens", "Odds & Evens");
	add("Osmosis", null);
	add("Pairs", null);
	add("Perpetual", null);
	add("Pigs", null);
	add("PileSort", "Pile Sort");
	add("Pohtzee", null);
	add("Poker", null);
	add("Pyramid", null);
	add("QuickSand", "Quick Sand");
	add("RollOut", "Roll Out");
	add("Scorpion", null);
	add("SirTommy", "Sir Tommy");
	add("Spiders", null);
	add("SquareLines", "Square Lines");
	add("SteelWheels", "Steel Wheels");
	add("Strategy", null);
	add("Sultan", null);
	add("Towers", null);
	add("Wanderers", null);
	add("Windmill", null);
	add("Yahtzee", null);

	/* Special game types */
	setType("Ladybird", "dice");
	setType("NeuralNet", "dice");
        setType("Pigs", "dice");
	setType("RollOut", "dice");
	setType("SquareLines", "dice");
	setType("Yahtzee", "dice");
    }

    /* Add a name to label mapping.  If the label is null, then the game name
     * and label will be assumed to match.
     */
    public static void add(String name, String label) {
	if (label == null) {
	    label = name;
	}
        labelMap.put(label, name);
    }

    /* Set the type of a given game name */
    public static void setType(String name, String type) {
	typeMap.put(name, type);
    }

    /* Get the type of a given game name.  By default, all generic games are
     * assumed to be traditional JalmeZa cards games (type "jalmeza").
     */
    public static String getType(String name) {
	String type = (String)typeMap.get(name);
        if (type == null) type = "jalmeza";
	return type;
    }

    /* Return the mapping from game labels to game names.  Note: a label need
     * not match the game name.
     */
    public static HashMap getLabelMap() {
	return labelMap;
    }

    /* Create an instance of the implementation for the given game name */
    public static Game newGame(String name) {
	try {
	    String cname = "jalmeza.game." + name;
	    if (cname != null) {
		return (Game)Class.forName(cname).newInstance();
            }
	} catch (Exception e) {
	    System.out.println("Error " + e.toString());
	}
	return new Game();
    }
}
