/*
 * Writes 1 into the result when two float, int or string operands are equal and 0 otherwise; every
 * overload then returns 1.
 */
package unnamed;

import android.text.TextUtils;

public class EqualsOperator extends BaseCompareFunction {
    public EqualsOperator() {
    }

    @Override
    public int equalFloats(CompareResult result, float f1, float f2) {
        result.setInt(f1 == f2 ? 1:0);
        return 1;
    }

    @Override
    public int equalFloatInt(CompareResult result, float f1, int i) {
        // The int is converted to float first, so large ints can match inexact floats.
        result.setInt(f1 == i?1:0);
        return 1;
    }

    @Override
    public int equalIntFloat(CompareResult result, int i, float f2) {
        result.setInt(i == f2?1:0);
        return 1;
    }

    @Override
    public int equalInts(CompareResult result, int i1, int i2) {
        result.setInt(i1 == i2?1:0);
        return 1;
    }

    @Override
    public int equalStrings(CompareResult result, String s1, String s2) {
        // Two null strings count as equal.
        result.setInt(TextUtils.equals(s1, s2)?1:0);
        return 1;
    }
}
