/*
 * Factory that takes the layout helper from the given delegate. It ignores the id argument and
 * returns null when no delegate is passed.
 */
package unnamed;

import androidx.annotation.Nullable;

public class LayoutHelperProvider implements LayoutHelperFactory<BaseLayoutDelegate>
{
    @Nullable
    @Override
    public LayoutHelper getHelper(String id, BaseLayoutDelegate componentLoader)
    {
        return componentLoader == null ? null : componentLoader.getLayoutHelper();
    }
}
