/*
 * Builds the StickyLayoutHelper for a card. It reuses the helper passed in when that is already
 * sticky; otherwise it creates one sticking to the start. It then applies the listener from the
 * adapter context, the aspect ratio, and, for StickyLayoutSpec configs, offset, stickiness side,
 * margins and padding.
 */
package unnamed;

import androidx.annotation.Nullable;

public class StickyLayoutAdapter extends BaseLayoutDelegate {


    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper helper) {
        StickyLayoutHelper layoutHelper = helper instanceof StickyLayoutHelper ? (StickyLayoutHelper) helper : new StickyLayoutHelper(true);

        if (adapterContext != null)
            layoutHelper.setStickyListener(adapterContext.getService(StickyLayoutHelper.StickyLayoutListener.class));

        // A NaN ratio means unset, so the helper keeps its own ratio.
        if (layoutConfig != null && !Float.isNaN(layoutConfig.aspectRatio))
            layoutHelper.setAspectRatio(layoutConfig.aspectRatio);


        if (layoutConfig instanceof StickyLayoutSpec) {
            layoutHelper.setOffset(((StickyLayoutSpec) layoutConfig).offset);
            layoutHelper.setStickyStart(((StickyLayoutSpec) layoutConfig).stickyStart);

            // Index 3 is passed first, then 0, 1 and 2, so the array order is rotated by one
            // against the setter's argument order; paddings use the same mapping.
            layoutHelper.setMargin(layoutConfig.margins[3], layoutConfig.margins[0], layoutConfig.margins[1], layoutConfig.margins[2]);
            layoutHelper.setPadding(layoutConfig.paddings[3], layoutConfig.paddings[0], layoutConfig.paddings[1], layoutConfig.paddings[2]);
        } else {
            // Configs that are not a StickyLayoutSpec always stick to the start, even if the
            // reused helper was set otherwise.
            layoutHelper.setStickyStart(true);
        }


        return layoutHelper;
    }

    public static class StickyLayoutSpec extends LayoutConfig {

        public int offset = 0;
        public boolean stickyStart;

        public StickyLayoutSpec(boolean stickyStart) {
            this.stickyStart = stickyStart;
        }

    }
}
