package jalmeza.game;

import jalmeza.stack.CardDeck;
import jalmeza.stack.CardPile;

/** Windmill represents the PatTool Windmill solitaire game.
*
*/
public class Windmill extends CardGame {

/** Initialize the game by creating the windmill tiles 
* and piles of cards that move between them.
*/
public void start() {
	super.start();

	CardDeck d = new CardDeck();
	d.init( this, 24, 24, ' ' );
	d.initDeck( 2, 1, 0 );

	/* Move K to position 0 */
	while (d.getCard(0).getValue() != 13) {
		d.add(d.removeCard(0));
	}

	cardStacks.add( d );

	/* The center card goes into a special pile */
	CardPile p = new CardPile();
	// The center sits on the middle cell of the outer grid: 240+83*2 = 406 and 24+108*2 = 240.
	int x = 406;
	int y = 240;
	p.init( this, x, y, 'g' );
	p.setDragCheck( 3, 4, 2 );
	p.setAutoDrop( true );
	p.setMaxSize( 52 );
	p.setFinishTest( 5 );
	d.deal( 1, p );
	cardStacks.add( p );

	int i, j;

	/* Create the four inner tiles */
	for ( j = 0; j < 2; j++ )
	  for ( i = 0; i < 2; i++ ) {
		p = new CardPile();
		// Odd steps 1 and 3 place the inner tiles between the outer ones, e.g. i=1 gives x =
		// 240+83*3 = 489.
		x = 240 + 83*(i*2+1);
		y = 24 + 108*(j*2+1);
		p.init( this, x, y, 'g' );
		p.setDragCheck( 3, 1, 1 );
		p.setAutoDrop( true );
		p.setFinishTest( 2 );
		cardStacks.add( p );
      }

	/* Create the eight outer tiles */
	for ( j = 0; j < 5; j++ )
	  for ( i = 0; i < 5; i++ ) {
		
		/* skip the middle ones, since we have the center tile */
		if ( (i == 2 || j == 2) && !(i == 2 && j == 2) ) {
			// Only cells on the middle row or column, minus the center, qualify: 4+4 = 8 tiles.
			p = new CardPile();
			x = 240 + 83*i;
			y = 24 + 108*j;
			p.init( this, x, y, 'd' );
			p.setDragCheck( 0, 0, 3 );
			cardStacks.add( p );
		}
	}
}

}
