// Stand-in for androidx.viewbinding's ViewBinding (the Android build's view binding runtime,
// androidx.databinding:viewbinding, which no registry here serves): what the binding classes that
// ship inside AARs (Balloon's) implement, the root view of the layout they bound.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
