package com.sellenia.sitesurvey.model.antenna;

/**
 * The gain of one plane in one direction: the angle in degrees and the gain in dBi.
 */
public class Gain {
    private final double angleDegrees;
    private final double dBi;

    public Gain(double angleDegrees, double dBi) {
        this.angleDegrees = angleDegrees;
        this.dBi = dBi;
    }

    public double getAngleDegrees() {
        return this.angleDegrees;
    }

    public double getDBi() {
        return this.dBi;
    }
}
