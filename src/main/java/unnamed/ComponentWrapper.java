/*
 * Binds ComponentBase's type argument to CardViewType, forwarding the given view type.
 */
package unnamed;

public class ComponentWrapper extends ComponentBase<CardViewType> {
    public ComponentWrapper(CardViewType cardViewType) {
        super(cardViewType);
    }
}
