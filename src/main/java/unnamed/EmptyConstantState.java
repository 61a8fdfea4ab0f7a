/*
 * Supplies a Drawable constant state that hands out drawables from EmptyDrawableFactory.create()
 * and reports no configuration changes.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class EmptyConstantState extends Drawable.ConstantState {
   public EmptyConstantState() {}

   @Override
   public final Drawable newDrawable() {
      return EmptyDrawableFactory.create();
   }

   public EmptyConstantState(ConstantStateAccess access) {
      this();
   }

   @Override
   public final int getChangingConfigurations() {
      return 0;
   }
}
