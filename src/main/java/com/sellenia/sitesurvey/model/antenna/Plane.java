package com.sellenia.sitesurvey.model.antenna;

import com.sellenia.math.angle.AngleMath;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One measured plane of an antenna pattern. The gains are kept sorted by angle, each angle
 * brought into [0, 360).
 */
public class Plane {

    public enum Type {
        Azimuth("H"), Elevation("E");

        private final String symbol;

        Type(String symbol) {
            this.symbol = symbol;
        }

        /** The short text drawn beside the plane's pattern. */
        public String getSymbol() {
            return this.symbol;
        }
    }

    private final Type type;
    private final List<Gain> gains = new ArrayList<>();
    private final double scaleMin;
    private final double scaleMax;

    /**
     * @param scaleMin the lowest gain of the drawing scale, or Double.NaN for none
     * @param scaleMax the highest gain of the drawing scale, or Double.NaN for none
     */
    public Plane(Type type, List<Gain> gains, double scaleMin, double scaleMax) {
        this.type = type;
        for (Gain each : gains) {
            this.gains.add(new Gain(AngleMath.checkAngle(each.getAngleDegrees(), 360.0), each.getDBi()));
        }
        this.gains.sort(Comparator.comparingDouble(Gain::getAngleDegrees));
        this.scaleMin = scaleMin;
        this.scaleMax = scaleMax;
    }

    public Type getType() {
        return this.type;
    }

    public List<Gain> getGains() {
        return this.gains;
    }

    public double getScaleMin() {
        return this.scaleMin;
    }

    public double getScaleMax() {
        return this.scaleMax;
    }
}
