package com.sellenia.antennas.jogl;

import com.sellenia.math.series.MinMaxCalculator;
import com.sellenia.sitesurvey.model.antenna.Gain;

import java.util.List;

/**
 * The closed loop of one plane's gains. OpenGL's y axis points up and the antenna's front lies
 * along -z; a vertex lies at a radius of its gain above the minimum.
 */
public class LineLoop {
    /** A plane with one gain is drawn as a circle of this many vertices. */
    private static final int CIRCLE_VERTICES = 72;

    public enum PlaneOrientation {
        /** The horizontal plane, angles turning clockwise seen from above. */
        HORIZONTAL,
        /** The vertical front-back plane, angles turning up from the front. */
        ELEVATION
    }

    private final PlaneOrientation orientation;
    private final float[] vertices;

    private LineLoop(PlaneOrientation orientation, float[] vertices) {
        this.orientation = orientation;
        this.vertices = vertices;
    }

    /** The smallest and largest gain of both lists together. */
    public static MinMaxCalculator getMinMaxDbi(List<Gain> horizontalGains, List<Gain> elevationGains) {
        MinMaxCalculator result = new MinMaxCalculator();
        horizontalGains.forEach(gain -> result.update(gain.getDBi()));
        elevationGains.forEach(gain -> result.update(gain.getDBi()));
        return result;
    }

    /**
     * A vertex for each gain, at the gain's angle turned by the alignment angle.
     */
    public static LineLoop create(List<Gain> gains, double alignmentAngleDegrees, PlaneOrientation orientation,
            double minDbi) {
        int count = gains.size() == 1 ? CIRCLE_VERTICES : gains.size();
        float[] vertices = new float[count * 3];
        for (int i = 0; i < count; i++) {
            Gain gain = gains.get(gains.size() == 1 ? 0 : i);
            double angle = Math.toRadians((gains.size() == 1 ? i * 360.0 / count : gain.getAngleDegrees())
                    + alignmentAngleDegrees);
            double radius = gain.getDBi() - minDbi;
            double sideways = radius * Math.sin(angle);
            vertices[i * 3] = orientation == PlaneOrientation.HORIZONTAL ? (float) sideways : 0;
            vertices[i * 3 + 1] = orientation == PlaneOrientation.ELEVATION ? (float) sideways : 0;
            vertices[i * 3 + 2] = (float) (-radius * Math.cos(angle));
        }
        return new LineLoop(orientation, vertices);
    }

    public PlaneOrientation getOrientation() {
        return this.orientation;
    }

    /** x, y and z of each vertex in turn. */
    public float[] getVertices() {
        return this.vertices;
    }
}
