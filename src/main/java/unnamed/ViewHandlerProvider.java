/*
 * Declares one lookup returning the ViewHandler list for a given view.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public interface ViewHandlerProvider {
    ArrayList<ViewHandler> getHandlersForView(View view);
}
