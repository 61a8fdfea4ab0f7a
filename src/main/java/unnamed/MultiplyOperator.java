/*
 * Multiplies two numeric operands and stores the product in the result, as a float when either
 * side is a float and as an int only when both are ints.
 */
package unnamed;

public class MultiplyOperator extends Operator {
    @Override
    public void multiplyFloatFloat(CompareResult result, float left, float right) {
        result.setFloat(left * right);
    }

    @Override
    public void multiplyFloatInt(CompareResult result, float left, int right) {
        result.setFloat(left * right);
    }

    @Override
    public void multiplyIntFloat(CompareResult result, int left, float right) {
        result.setFloat(left * right);
    }

    @Override
    public void multiplyIntInt(CompareResult result, int left, int right) {
        // Int products wrap on overflow, e.g. 65536 * 65536 gives 0.
        result.setInt(left * right);
    }
}
