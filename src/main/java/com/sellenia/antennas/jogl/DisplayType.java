package com.sellenia.antennas.jogl;

import com.sellenia.math.radio.threed.Antenna3DPatternApproximationMethod;

/**
 * How the pattern view shows an antenna: its two planes as loops, or a volume built with one of
 * the approximation methods.
 */
public enum DisplayType {
    PLANES("2D planes", null),
    /** The volume of the method that the analysis takes as its reference. */
    VOLUME("3D cross-weighted", Antenna3DPatternApproximationMethod.CROSS_WEIGHTED),
    VOLUME_SUMMING("3D summing", Antenna3DPatternApproximationMethod.SUMMING);

    private final String label;
    private final Antenna3DPatternApproximationMethod method;

    DisplayType(String label, Antenna3DPatternApproximationMethod method) {
        this.label = label;
        this.method = method;
    }

    public boolean is3D() {
        return this.method != null;
    }

    /** The method of a 3D type, null for the 2D type. */
    public Antenna3DPatternApproximationMethod getAntenna3DPatternApproximationMethod() {
        return this.method;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
