/*
 * Post-processes LayoutCard's layout conversion so that an AlignLayoutHelper result gets align
 * type 2 and sketch measuring turned on.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 将layouts转为使用align及sketchMeasure的风格
 */

public class SketchAlignConverter extends LayoutCard {

    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper layout) {
        // Whatever the base conversion returns, including null or a non-align helper, is passed
        // back untouched.
        layout = super.convertLayoutHelper(layout);

        if (layout instanceof AlignLayoutHelper) {
            AlignLayoutHelper align = (AlignLayoutHelper) layout;
            align.setAlignType(2);
            align.setSketchMeasure(true);
        }

        return layout;
    }

}
