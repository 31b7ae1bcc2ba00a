package com.sellenia.math.radio.threed;

/**
 * The ways to build a 3D gain from the gains of the two planes. Each method combines the two
 * plane gains taken relative to their planes' peaks (so 0 or below) into a gain relative to the
 * antenna's peak.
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
     * The two relative gains weighted by each other's linear values, after Gil et al., "A 3D
     * interpolation method for base-station-antenna radiation patterns".
     */
    CROSS_WEIGHTED {
        @Override
        public double combineRelativeGains(double azimuthRelativeDbi, double elevationRelativeDbi) {
            double azimuthLinear = Math.pow(10, azimuthRelativeDbi / 10);
            double elevationLinear = Math.pow(10, elevationRelativeDbi / 10);
            return (azimuthRelativeDbi * elevationLinear + elevationRelativeDbi * azimuthLinear)
                    / (azimuthLinear + elevationLinear);
        }
    };

    public abstract double combineRelativeGains(double azimuthRelativeDbi, double elevationRelativeDbi);
}
