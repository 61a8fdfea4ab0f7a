/*
 * Supplies the list of cards built with the given CardTypeResolver.
 */
package unnamed;

import java.util.List;

public interface CardProvider {

    List<CardItem> getCards(CardTypeResolver cardResolver);

}
