/*
 * Checks the RMSE calculator's error statistics and text form, and the order, scaling and share
 * columns of IntegerHistogram's printed output.
 */
package com.sellenia.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sellenia.math.series.RMSECalculator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class MathTest {

    @Test
    void rmseKeepsStatisticsOfTheSignedAndTheAbsoluteErrors() {
        RMSECalculator rmse = new RMSECalculator();
        rmse.update(1);
        rmse.update(-3);
        // For errors 1 and -3, (1 + 9) / 2 = 5, so the RMSE is sqrt(5), about 2.236.
        assertEquals(Math.sqrt(5), rmse.getRMSE(), 1e-12);
        // The signed errors average (1 - 3) / 2 = -1, while the absolute errors average (1 + 3) /
        // 2 = 2 with a maximum of 3.
        assertEquals(-1, rmse.getErrorStatistics().getAverage());
        assertEquals(2, rmse.getAbsoluteErrorStatistics().getAverage());
        assertEquals(3, rmse.getAbsoluteErrorStatistics().getMaxValue());
        // Every figure is printed with three decimals.
        assertEquals("n=2 rmse=2.236 error[avg=-1.000 min=-3.000 max=1.000] absError[avg=2.000 min=1.000 max=3.000]",
                rmse.toString());
    }

    @Test
    void histogramPrintsEachValueInOrderScaledWithItsWeightAndShare() {
        IntegerHistogram histogram = new IntegerHistogram();
        histogram.add(20, 1);
        histogram.add(10, 3);
        // Weights for the same value add up, so 10 holds 4 and 20 holds 1, for a total of 5.
        histogram.add(10, 1);
        ByteArrayOutputStream withShares = new ByteArrayOutputStream();
        // A scale of 0.5 prints 10 as 5.0 and 20 as 10.0, in ascending order. The true flag adds
        // each share: 4 of 5 is 80 percent and 1 of 5 is 20 percent.
        IntegerHistogram.IntegerHistogramUtil.print(histogram, new PrintStream(withShares, true), 0.5, true);
        assertEquals(String.format("5.0\t4.0\t80.0%%%n10.0\t1.0\t20.0%%%n"), withShares.toString());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // A scale of 1 keeps the values as they are, and false leaves out the share column.
        IntegerHistogram.IntegerHistogramUtil.print(histogram, new PrintStream(plain, true), 1, false);
        assertEquals(String.format("10.0\t4.0%n20.0\t1.0%n"), plain.toString());
    }
}
