/*
 * Callbacks for initializing the view and a string-built dialog, showing QuickListResultV2
 * instructions, submitting, updating and detaching.
 */
package unnamed;

import com.quavador.dca.entity.device.QuickListResultV2;

public interface QuickListView extends BasePresenter2 {
    @Override
    void detach();

    void submit();
    void update();

    void initCustomDialog(String string);
    void initView();
    void updateInstruction(QuickListResultV2 quickListResultV2);
}
