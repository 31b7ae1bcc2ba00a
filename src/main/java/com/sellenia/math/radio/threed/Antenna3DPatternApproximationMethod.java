package com.sellenia.math.radio.threed;

/**
 * The ways to build a 3D gain from the gains of the two planes. Each method combines the
 * horizontal plane's gain relative to its peak (so 0 or below) and the elevation contribution
 * relative to the horizon (0 on the horizon, above 0 where the elevation plane rises over it) into
 * a gain relative to the horizontal plane's peak.
 */
public enum Antenna3DPatternApproximationMethod {
    /** The sum of the two relative gains. */
    SUMMING {
        @Override
        public double combineRelativeGains(double azimuthRelativeDbi, double elevationRelativeDbi) {
            return azimuthRelativeDbi + elevationRelativeDbi;
        }
    },
    /**
     * The two relative gains cross-weighted, after Gil et al., "A 3D interpolation method for
     * base-station-antenna radiation patterns": the horizontal gain by v(1 - h), the elevation gain
     * by h(1 - v), h and v being their linear values of at most 1. Where both are 1, their sum.
     */
    CROSS_WEIGHTED {
        @Override
        public double combineRelativeGains(double azimuthRelativeDbi, double elevationRelativeDbi) {
            double azimuthLinear = Math.min(1, Math.pow(10, azimuthRelativeDbi / 10));
            double elevationLinear = Math.min(1, Math.pow(10, elevationRelativeDbi / 10));
            double azimuthWeight = elevationLinear * (1 - azimuthLinear);
            double elevationWeight = azimuthLinear * (1 - elevationLinear);
            double weightSum = azimuthWeight + elevationWeight;
            if (weightSum == 0) {
                return azimuthRelativeDbi + elevationRelativeDbi;
            }
            return (azimuthRelativeDbi * azimuthWeight + elevationRelativeDbi * elevationWeight) / weightSum;
        }
    };

    public abstract double combineRelativeGains(double azimuthRelativeDbi, double elevationRelativeDbi);
}
