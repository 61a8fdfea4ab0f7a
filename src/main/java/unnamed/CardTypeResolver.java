/*
 * Reports whether a type string maps to a non-null entry in the inherited lookup.
 */
package unnamed;

import com.tmall.wireless.tangram.core.resolver.ClassResolver;

public class CardTypeResolver extends ClassResolver<CardViewType> {
    public boolean hasType(String type) {
        return b.get(type) != null;
    }
}
