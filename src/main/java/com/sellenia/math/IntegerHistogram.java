package com.sellenia.math;

import java.io.PrintStream;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Weights summed per integer value.
 */
public class IntegerHistogram {
    private final TreeMap<Integer, Double> weights = new TreeMap<>();

    public void add(int value, double weight) {
        this.weights.merge(value, weight, Double::sum);
    }

    public static class IntegerHistogramUtil {

        /**
         * Prints a line for each value, in value order: the value times keyScale and its weight,
         * followed by its share of the total weight where showShares is set.
         */
        public static void print(IntegerHistogram histogram, PrintStream out, double keyScale, boolean showShares) {
            double total = histogram.weights.values().stream().mapToDouble(Double::doubleValue).sum();
            for (Map.Entry<Integer, Double> each : histogram.weights.entrySet()) {
                String line = (each.getKey() * keyScale) + "\t" + each.getValue();
                if (showShares) {
                    line += String.format(Locale.ROOT, "\t%.1f%%", 100.0 * each.getValue() / total);
                }
                out.println(line);
            }
        }
    }
}
