package com.sellenia.math.angle;

/**
 * An immutable angle, kept in degrees.
 */
public class Angle {
    public static final Angle ZERO = ofDegrees(0);

    private final double degrees;

    private Angle(double degrees) {
        this.degrees = degrees;
    }

    public static Angle ofDegrees(double degrees) {
        return new Angle(degrees);
    }

    public double toDegreeValue() {
        return this.degrees;
    }
}
