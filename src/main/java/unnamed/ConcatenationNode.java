/*
 * Animated node whose value is the text made by joining its input nodes' current values, in the
 * order of the config's input ids.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.text.NumberFormat;
import java.util.Locale;

public class ConcatenationNode extends AnimatedNode {

    public static final NumberFormat numberFormat;

    static {
        // English locale, no grouping, no forced fraction digits: 1234.0 prints as 1234 and 2.5 as
        // 2.5, with longer decimals rounded to the default three places.
        numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setGroupingUsed(false);
    }

    public final int[] inputIndices;

    public ConcatenationNode(int nodeID, ReadableMap config, AnimatedNodesManager manager) {
        super(nodeID, config, manager);
        ReadableArray input = config.getArray("input");
        inputIndices = NodeUtils.processIntArray(input);
    }

    @Override
    public String evaluate() {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < inputIndices.length; ++i) {
            AnimatedNode node = mNodesManager.findNodeById(inputIndices[i], AnimatedNode.class);
            Object value = node.value();
            // Only Doubles are formatted; other values append through their string form.
            if (value instanceof Double) {
                value = numberFormat.format((Double) value);
            }
            str.append(value);
        }
        return str.toString();
    }
}
