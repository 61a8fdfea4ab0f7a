/*
 * Lets the presenter refresh the screen after loading, and reach its input field and suggestion
 * list directly.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quavador.companionapp.module.commonui.EmojiEditText;

/**
 * The custom operation screen: the field the operation is typed into and the list of suggestions.
 */
public interface QuickAddOperationView extends LoadingView3 {
    void setData();

    EmojiEditText getEetQuickAdd();

    RecyclerView getRlQuickAdd();
}
