/*
 * Subtraction for BaseCompareFunction: each overload writes first minus second into the
 * CompareResult and returns 1. Mixed int and float operands give a float result; only two ints
 * give an int.
 */
package unnamed;

public class SubtractFunction extends BaseCompareFunction {
    @Override // unnamed.BaseCompareFunction
    public int subtractFloats(CompareResult compareResult, float f, float f2) {
        compareResult.setFloat(f - f2);
        return 1;
    }

    @Override // unnamed.BaseCompareFunction
    public int subtractFloatInt(CompareResult compareResult, float f, int i) {
        // The int is promoted to float, so 2.5f and 1 give 1.5f.
        compareResult.setFloat(f - i);
        return 1;
    }

    @Override // unnamed.BaseCompareFunction
    public int subtractIntFloat(CompareResult compareResult, int i, float f) {
        compareResult.setFloat(i - f);
        return 1;
    }

    @Override // unnamed.BaseCompareFunction
    public int subtractInts(CompareResult compareResult, int i, int i2) {
        // Int subtraction wraps on overflow: Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE.
        compareResult.setInt(i - i2);
        return 1;
    }
}
