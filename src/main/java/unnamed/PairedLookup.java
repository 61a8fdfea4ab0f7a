/*
 * AbstractCellSupport with CardViewType for both type parameters, forwarding the value type and
 * key type unchanged.
 */
package unnamed;

public class PairedLookup extends AbstractCellSupport<CardViewType, CardViewType> {
    public PairedLookup(CardViewType valueType, CardViewType keyType) {
        super(valueType, keyType);
    }
}
