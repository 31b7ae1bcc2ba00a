package com.sellenia.math.series;

import java.util.Locale;

/**
 * The count, average, smallest and largest of the values given to update.
 */
public class StatisticsCalculator extends MinMaxCalculator {
    private long count;
    private double sum;

    @Override
    public void update(double value) {
        super.update(value);
        this.count++;
        this.sum += value;
    }

    public long getCount() {
        return this.count;
    }

    /** The average, or NaN before any value. */
    public double getAverage() {
        return this.sum / this.count;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "avg=%.3f min=%.3f max=%.3f", getAverage(), getMinValue(), getMaxValue());
    }
}
