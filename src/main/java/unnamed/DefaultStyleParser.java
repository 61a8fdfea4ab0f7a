/*
 * Each parse replaces styleModel with a fresh default model, and a null JSON object leaves those
 * defaults in place.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 默认样式解析器
 */
public class DefaultStyleParser extends StyleParser{
    @Override
    public void parseStyle(JSONObject json) {
        styleModel = new StyleParser.DefaultStyleModel(false);
        if (json != null) {
            styleModel.parseWith(json);
        }
    }
}
