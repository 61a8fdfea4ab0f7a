/*
 * Wraps a DelegateResolver as a read-only ContainerBase. size defers to the resolver, and create
 * returns a new LayoutHelperProvider for any type the resolver reports and null otherwise.
 * register and type always throw UnsupportedOperationException, so callers can look types up but
 * never add or reverse-map them.
 */
package unnamed;

import androidx.annotation.NonNull;

public class BaseCardBinderResolver extends
        ContainerBase<BaseLayoutDelegate, LayoutHelperProvider> {
    @NonNull
    public DelegateResolver delegate;

    public BaseCardBinderResolver(@NonNull DelegateResolver resolver) {
        delegate = Preconditions.checkNotNull(resolver, "delegate resolver should not be null");
    }

    @NonNull
    public DelegateResolver getDelegate() {
        return this.delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public LayoutHelperProvider create(String type) {
        // Nothing is cached: two calls for the same known type return two distinct provider
        // objects.
        return delegate.hasType(type) ? new LayoutHelperProvider() : null;
    }

    @Override
    public void register(String type, LayoutHelperProvider creator) {
        throw new UnsupportedOperationException("BaseCardBinderResolver doesn't support register new type");
    }

    @Override
    public String type(LayoutHelperProvider creator) {
        throw new UnsupportedOperationException("BaseCardBinderResolver doesn't support check type by controller");
    }
}
