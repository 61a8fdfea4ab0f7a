/*
 * Averages floats; when count reaches Integer.MAX_VALUE, sum and count are both halved, keeping
 * their ratio. getMean returns 0 before any add.
 */
package unnamed;

public class RunningMean {
    public float sum; // its value can become very large
    public int count;

    public void add(float value) {
        sum += value;
        int localCount = ++count;

        if (localCount == Integer.MAX_VALUE) {
            sum /= 2;
            localCount /= 2;
            count = localCount;
        }
    }

    public float getMean() {
        if (count == 0) {
            return 0.0f;
        }
        return sum / count;
    }
}
