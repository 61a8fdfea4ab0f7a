/*
 * Keeps a weighted window of recent samples and answers weighted percentile queries over it; after
 * each add the total weight is brought back to at most maxWeight. Adding sorts by arrival order so
 * the oldest sample can be dropped or trimmed from the front, while querying sorts by value and
 * walks cumulative weights. currentSortOrder (-1 unknown, 0 by value, 1 by arrival) skips
 * re-sorting when calls of one kind repeat. Up to five removed Sample objects are kept for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SlidingPercentile {

    public static final Comparator<Sample> sequenceComparator = (a, b) -> a.sequence - b.sequence;

    public static final Comparator<Sample> valueComparator = (a, b) -> {
        return Float.compare(a.value, b.value);
    };

    public final int maxWeight;
    public final Sample[] recycledSamples;
    public final ArrayList<Sample> samples;

    public int currentSortOrder;
    public int nextSampleIndex;
    public int currentWeight;
    public int recycledCount;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[5];
        this.samples = new ArrayList();
        this.currentSortOrder = -1;
    }

    public final void ensureSortedByIndex() {
        if (this.currentSortOrder != 1) {
            Collections.sort(this.samples, sequenceComparator);
            this.currentSortOrder = 1;
        }

    }

    public void addSample(int weight, float value) {
        this.ensureSortedByIndex();
        Sample newSample;
        if (this.recycledCount > 0) {
            newSample = this.recycledSamples[--this.recycledCount];
        } else {
            newSample = new SlidingPercentile.Sample();
        }

        newSample.sequence = this.nextSampleIndex++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.currentWeight += weight;

        // drop or trim the oldest samples until the total weight fits again
        while(this.currentWeight > this.maxWeight) {
            int excessWeight = this.currentWeight - this.maxWeight;
            SlidingPercentile.Sample oldestSample = this.samples.get(0);
            // The oldest sample is removed whole when its weight fits in the excess, otherwise
            // only the excess is shaved off. Example: maxWeight 10, weights 6 and 3, adding 4
            // gives 13; the excess 3 is under 6, so the oldest drops to 3 and the total to 10.
            if (oldestSample.weight <= excessWeight) {
                this.currentWeight -= oldestSample.weight;
                this.samples.remove(0);
                // The pool holds at most 5; any further removed samples are not kept.
                if (this.recycledCount < 5) {
                    this.recycledSamples[this.recycledCount++] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                this.currentWeight -= excessWeight;
            }
        }

    }

    public final void ensureSortedByValue() {
        if (this.currentSortOrder != 0) {
            Collections.sort(this.samples, valueComparator);
            this.currentSortOrder = 0;
        }

    }

    public float getPercentile(float percentile) {
        this.ensureSortedByValue();
        // percentile is a fraction, such as 0.5 for the median: with sorted weights 2, 3, 5 and
        // total 10, the target 5 is first reached at the second sample.
        float desiredWeight = percentile * this.currentWeight;
        int accumulatedWeight = 0;

        for(int i = 0; i < this.samples.size(); ++i) {
            SlidingPercentile.Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if ((float)accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }

        // Reached on an empty window, which yields NaN, or when the sum never reaches the target,
        // for example with a percentile above 1, which yields the largest value.
        return this.samples.isEmpty() ? (0.0F / 0.0F) : this.samples.get(this.samples.size() - 1).value;
    }

    /**
     * The recycled pool is left as is, so pooled Sample objects stay available after a reset.
     */
    public void reset() {
        this.samples.clear();
        this.currentSortOrder = -1;
        this.nextSampleIndex = 0;
        this.currentWeight = 0;
    }

    /**
     * Mutable record reused through the pool: sequence gives arrival order, and weight can shrink
     * when the window is trimmed.
     */
    public static class Sample {
        public int sequence;
        public int weight;
        public float value;

        public Sample() {
        }
    }
}
