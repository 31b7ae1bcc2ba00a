package com.sellenia.math.series;

/**
 * The smallest and largest of the values given to update. Before any value both are NaN.
 */
public class MinMaxCalculator {
    private double minValue = Double.NaN;
    private double maxValue = Double.NaN;

    public void update(double value) {
        if (Double.isNaN(this.minValue) || value < this.minValue) {
            this.minValue = value;
        }
        if (Double.isNaN(this.maxValue) || value > this.maxValue) {
            this.maxValue = value;
        }
    }

    public double getMinValue() {
        return this.minValue;
    }

    public double getMaxValue() {
        return this.maxValue;
    }
}
