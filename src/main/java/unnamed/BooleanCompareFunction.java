/*
 * Treats both int operands as booleans and writes 1 into the result only when both equal 1,
 * otherwise 0, always returning 1.
 */
package unnamed;

public class BooleanCompareFunction extends BaseCompareFunction {
    public BooleanCompareFunction() {
    }

    @Override
    public int compare(CompareResult compareResult, int operand1, int operand2) {
        boolean result = 1 == operand1 && 1 == operand2;
        compareResult.setInt(result ? 1 : 0);

        return 1;
    }
}
