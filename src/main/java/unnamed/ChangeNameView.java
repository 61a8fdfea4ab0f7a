/*
 * Hands the presenter the EmojiEditText itself, so the presenter reads or sets the field directly.
 */
package unnamed;

import com.quavador.companionapp.module.commonui.EmojiEditText;

/**
 * The nickname screen, as its presenter drives it: the field that holds the new name.
 */
public interface ChangeNameView extends LoadingView3 {
    EmojiEditText etName();
}
