/*
 * Turns a JSON style into layout parameters and applies them to an aligned layout helper.
 * parseStyle always replaces styleParams with a fresh Params object, filled from the style only
 * when one is given. So convertLayoutHelper needs parseStyle to have run first. It reuses an
 * AlignedLayoutHelper that is passed in, or creates one with (0, 0). It copies the aspect ratio
 * only when the params are a LayoutSupport, and always copies the alignment, show type, sketch
 * measure and x/y position.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class StyleLayoutConverter extends StyleConverterBase {

    public BaseLayoutConverter.Params styleParams;

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        styleParams = new BaseLayoutConverter.Params();
        if(style != null) {
            styleParams.parseWith(style);
        }
    }

    @Nullable
    @Override
    public LayoutHelper convertLayoutHelper(LayoutHelper layoutHelper) {
        AlignedLayoutHelper aligned =  layoutHelper instanceof AlignedLayoutHelper ? ((AlignedLayoutHelper)layoutHelper) : new AlignedLayoutHelper(0, 0);

        BaseLayoutConverter.Params superParams = styleParams;

        if(superParams instanceof LayoutSupport) {
            aligned.setAspectRatio(((LayoutSupport) superParams).aspectRatio);
        }

        aligned.setAlignType(superParams.alignType);
        aligned.setShowType(superParams.showType);
        aligned.setSketchMeasure(superParams.sketchMeasure);
        aligned.setX(superParams.x);
        aligned.setY(superParams.y);

        return aligned;
    }
}
