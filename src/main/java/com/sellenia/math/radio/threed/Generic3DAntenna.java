package com.sellenia.math.radio.threed;

import com.sellenia.math.radio.threed.plane.AntennaTwoPlaneRepresentation;

/**
 * A 3D antenna built from its two planes by an approximation method.
 */
public class Generic3DAntenna implements Antenna3D {
    private final AntennaTwoPlaneRepresentation antennaTwoPlaneRepresentation;
    private final Antenna3DPatternApproximationMethod method;
    private final double azimuthPeakGain;
    private final double frontHorizonGain;
    private final double backHorizonGain;

    public Generic3DAntenna(AntennaTwoPlaneRepresentation antennaTwoPlaneRepresentation,
            Antenna3DPatternApproximationMethod method) {
        this.antennaTwoPlaneRepresentation = antennaTwoPlaneRepresentation;
        this.method = method;
        this.azimuthPeakGain = antennaTwoPlaneRepresentation.getAzimuthPeakGain();
        this.frontHorizonGain = antennaTwoPlaneRepresentation.getElevationPlaneGain(0);
        this.backHorizonGain = antennaTwoPlaneRepresentation.getElevationPlaneGain(Math.PI);
    }

    public AntennaTwoPlaneRepresentation getAntennaTwoPlaneRepresentation() {
        return this.antennaTwoPlaneRepresentation;
    }

    /**
     * A ray at azimuth 0 and elevation e meets the elevation plane at angle e, a ray at azimuth 180
     * at angle 180 - e, as the plane's angles turn up from the front over the top. Each reading is
     * taken relative to the elevation plane's gain on the horizon on its own side (at 0 in front, at
     * 180 behind), so the elevation contribution is 0 dB on the horizon; in between the two
     * readings are blended by azimuth, so there is no seam.
     */
    @Override
    public double getGain(RayDirection ray) {
        double azimuthGain = this.antennaTwoPlaneRepresentation.getAzimuthPlaneGain(ray.getAzimuth());
        double frontGain = this.antennaTwoPlaneRepresentation.getElevationPlaneGain(ray.getElevation())
                - this.frontHorizonGain;
        double backGain = this.antennaTwoPlaneRepresentation.getElevationPlaneGain(Math.PI - ray.getElevation())
                - this.backHorizonGain;
        double frontWeight = (1 + Math.cos(ray.getAzimuth())) / 2;
        double elevationGain = frontWeight * frontGain + (1 - frontWeight) * backGain;
        return this.azimuthPeakGain + this.method.combineRelativeGains(
                azimuthGain - this.azimuthPeakGain, elevationGain);
    }
}
