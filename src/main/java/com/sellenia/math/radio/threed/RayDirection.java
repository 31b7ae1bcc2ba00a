package com.sellenia.math.radio.threed;

/**
 * A direction from the antenna: azimuth around the vertical axis, 0 at the front, and elevation
 * above the horizon, both in radians.
 */
public class RayDirection {
    private final double azimuth;
    private final double elevation;

    private RayDirection(double azimuth, double elevation) {
        this.azimuth = azimuth;
        this.elevation = elevation;
    }

    public static RayDirection createRadianAngles(double azimuth, double elevation) {
        return new RayDirection(azimuth, elevation);
    }

    public double getAzimuth() {
        return this.azimuth;
    }

    public double getElevation() {
        return this.elevation;
    }
}
