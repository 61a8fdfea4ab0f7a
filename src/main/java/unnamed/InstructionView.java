/*
 * setData receives the whole instruction list at once; the loading feedback comes from
 * LoadingView3.
 */
package unnamed;

import com.quavador.dca.entity.device.QuickListResultV2;

import java.util.List;

/**
 * The quick instruction list screen, as its presenter drives it.
 */
public interface InstructionView extends LoadingView3 {
    void setData(List<QuickListResultV2> instructions);
}
