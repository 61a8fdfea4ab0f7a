/*
 * Callback that lets a caller apply its own layout to a given View.
 */
package unnamed;

import android.view.View;

public interface CustomLayoutListener
{
  public abstract void customLayout(View view);
}
