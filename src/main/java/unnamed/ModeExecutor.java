/*
 * Computes the remainder for each int/float operand pairing and writes it into the CompareResult.
 * Each method returns 2 when an int divisor is zero and 1 otherwise. Float divisors are not
 * checked, and Java's % by a zero float yields NaN.
 */
package unnamed;

import android.util.Log;

public class ModeExecutor extends BaseCompareFunction {
    @Override
    public int modFloatFloat(CompareResult ret, float float1, float float2) {
        ret.setFloat(float1 % float2);
        return 1;
    }

    @Override
    public int modFloatInt(CompareResult ret, float float1, int int2) {
        if (0 == int2)
        {
            Log.e("ModeExecutor_TMTEST", "div zero");
            return 2;
        }

        ret.setFloat(float1 % int2);
        return 1;
    }

    @Override
    public int modIntFloat(CompareResult ret, int int1, float float2) {
        ret.setFloat(int1 % float2);
        return 1;
    }

    @Override
    public int modIntInt(CompareResult ret, int int1, int int2) {
        // Integer remainder by zero throws ArithmeticException, so zero returns 2 before the
        // operation.
        if (0 == int2)
        {
            Log.e("ModeExecutor_TMTEST", "div zero");
            return 2;
        }

        ret.setInt(int1 % int2);
        return 1;
    }
}
