package com.sellenia.sitesurvey.model.antenna;

import com.sellenia.math.angle.AngleMath;

import java.util.List;

public class GainUtil {

    /**
     * The gain at the angle in degrees, interpolated linearly between the two gains around it.
     * The gains must be sorted by angle in [0, 360), as a Plane keeps them; an angle past the last
     * gain lies between the last and the first. A single gain is the same at every angle.
     */
    public static double getDbiAtAngle(double angle, List<Gain> gains) {
        if (gains.size() == 1) {
            return gains.get(0).getDBi();
        }
        double a = AngleMath.checkAngle(angle, 360.0);
        Gain previous = gains.get(gains.size() - 1);
        double previousAngle = previous.getAngleDegrees() - 360.0;
        for (Gain next : gains) {
            if (next.getAngleDegrees() >= a) {
                return interpolate(a, previousAngle, previous.getDBi(), next.getAngleDegrees(), next.getDBi());
            }
            previous = next;
            previousAngle = next.getAngleDegrees();
        }
        Gain first = gains.get(0);
        return interpolate(a, previousAngle, previous.getDBi(), first.getAngleDegrees() + 360.0, first.getDBi());
    }

    private static double interpolate(double angle, double angle1, double dbi1, double angle2, double dbi2) {
        if (angle2 == angle1) {
            return dbi2;
        }
        return dbi1 + (dbi2 - dbi1) * (angle - angle1) / (angle2 - angle1);
    }
}
