/*
 * Feeds each error into two StatisticsCalculator instances, one for the signed value and one for
 * its magnitude, and keeps a running sum of squares. The signed statistics' count is the divisor
 * for the RMSE.
 */
package com.sellenia.math.series;

import java.util.Locale;

/**
 * The root-mean-square of the errors given to update, with statistics over the signed errors and
 * over their absolute values.
 */
public class RMSECalculator {
    private final StatisticsCalculator errorStatistics = new StatisticsCalculator();
    private final StatisticsCalculator absoluteErrorStatistics = new StatisticsCalculator();
    private double sumOfSquares;

    public void update(double error) {
        this.errorStatistics.update(error);
        // The average of this second series is the mean absolute error.
        this.absoluteErrorStatistics.update(Math.abs(error));
        this.sumOfSquares += error * error;
    }

    public double getRMSE() {
        // With no updates this is 0 / 0, so NaN. Errors 3 and -4 give sqrt(25 / 2) ≈ 3.536.
        return Math.sqrt(this.sumOfSquares / this.errorStatistics.getCount());
    }

    public StatisticsCalculator getErrorStatistics() {
        return this.errorStatistics;
    }

    public StatisticsCalculator getAbsoluteErrorStatistics() {
        return this.absoluteErrorStatistics;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is.
        return String.format(Locale.ROOT, "n=%d rmse=%.3f error[%s] absError[%s]", this.errorStatistics.getCount(),
                getRMSE(), this.errorStatistics, this.absoluteErrorStatistics);
    }
}
