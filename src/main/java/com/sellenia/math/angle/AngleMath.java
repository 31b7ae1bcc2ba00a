package com.sellenia.math.angle;

public class AngleMath {

    /**
     * Brings the angle into [0, fullCircle), so -90 becomes 270 on a 360 circle.
     */
    public static double checkAngle(double angle, double fullCircle) {
        double result = angle % fullCircle;
        if (result < 0) {
            result += fullCircle;
        }
        // A tiny negative angle rounds up to the full circle, which is the same as zero.
        return result >= fullCircle ? 0 : result;
    }
}
