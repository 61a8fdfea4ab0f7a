/*
 * A drawable constant state that holds changing-configuration bits and flags. The copy constructor
 * duplicates them, and newDrawable hands this state to a new StatefulDrawable so that drawables
 * can share it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Constant state of the drawable.
 */
public final class DrawableState extends Drawable.ConstantState
{

    public int changingConfigurations;
    public int flags;

    /**
     * @param orig original
     */
    public DrawableState(DrawableState orig)
    {
        // A null source leaves both fields at zero.
        if (orig != null)
        {
            changingConfigurations = orig.changingConfigurations;
            flags = orig.flags;
        }
    }

    @Override
    public final Drawable newDrawable()
    {
        return new StatefulDrawable(this);
    }

    @Override
    public final int getChangingConfigurations()
    {
        return changingConfigurations;
    }
}
