/*
 * Answers gain queries for one antenna from the model-service antenna type, keeping references to
 * its azimuth and elevation gain lists without copying them. The radian angles of callers are
 * turned into degrees before GainUtil interpolates between the neighbouring gains of the chosen
 * plane.
 */
package com.sellenia.math.radio.threed.plane;

import com.sellenia.modelservice.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.GainUtil;

import java.util.List;

/**
 * An antenna as its two measured planes, each interpolated around its circle.
 */
public class AntennaTwoPlaneRepresentation {
    private final List<Gain> azimuthGains;
    private final List<Gain> elevationGains;

    public AntennaTwoPlaneRepresentation(AntennaType antennaType) {
        this.azimuthGains = antennaType.getAzimuthGains();
        this.elevationGains = antennaType.getElevationGains();
    }

    public double getAzimuthPlaneGain(double angleInRadians) {
        // A quarter turn, Math.PI / 2, is looked up as 90 degrees.
        return GainUtil.getDbiAtAngle(Math.toDegrees(angleInRadians), this.azimuthGains);
    }

    public double getElevationPlaneGain(double angleInRadians) {
        return GainUtil.getDbiAtAngle(Math.toDegrees(angleInRadians), this.elevationGains);
    }

    public double getAzimuthPeakGain() {
        // An empty azimuth list leaves the OptionalDouble empty, and getAsDouble then throws
        // NoSuchElementException.
        return this.azimuthGains.stream().mapToDouble(Gain::getDBi).max().getAsDouble();
    }
}
