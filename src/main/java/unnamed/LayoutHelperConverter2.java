/*
 * Applies the base conversion, then sets align type 2 and sketch measuring on a resulting
 * AlignLayoutHelper. Other helpers, and null, pass through unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

public class LayoutHelperConverter2 extends BaseLayoutConverter {
  @Nullable
  @Override
  public LayoutHelper convertLayoutHelper(@Nullable LayoutHelper layoutHelper) {
    layoutHelper = super.convertLayoutHelper(layoutHelper);
    if (layoutHelper instanceof AlignLayoutHelper) {
      AlignLayoutHelper alignLayoutHelper = (AlignLayoutHelper) layoutHelper;
      alignLayoutHelper.setAlignType(2);
      alignLayoutHelper.setSketchMeasure(true);
    }
    return layoutHelper;
  }
}
