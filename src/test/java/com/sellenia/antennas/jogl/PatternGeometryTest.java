/*
 * Checks the vertex arrays that LineLoop and PatternSurface produce, as flat x, y, z triples. Each
 * point's distance from the origin is its gain minus a common minimum. The front lies along -z,
 * and planes are turned by the given angle.
 */
package com.sellenia.antennas.jogl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellenia.math.series.MinMaxCalculator;
import com.sellenia.sitesurvey.model.antenna.Gain;

import java.util.List;

import org.junit.jupiter.api.Test;

class PatternGeometryTest {
    /**
     * Tolerance for comparing float coordinates.
     */
    private static final float EPSILON = 1e-4f;

    @Test
    void lineLoopsPlaceEachGainAtItsTurnedAngleAndItsHeightAboveTheCommonMinimum() {
        List<Gain> horizontal = List.of(new Gain(0, 5), new Gain(90, 2));
        List<Gain> elevation = List.of(new Gain(0, 5), new Gain(90, -5));
        // The minimum of -5 comes from the elevation plane and the maximum of 5 from both planes.
        // Radii are measured from -5, so the horizontal gain of 5 at 0 degrees lands 10 along -z,
        // and 2 at 90 degrees lands 7 along +x.
        MinMaxCalculator minMax = LineLoop.getMinMaxDbi(horizontal, elevation);
        assertEquals(-5, minMax.getMinValue());
        assertEquals(5, minMax.getMaxValue());

        // The front lies along -z; horizontal 90 lies along +x, elevation 90 along +y.
        assertArrayEquals(new float[] {0, 0, -10, 7, 0, 0},
                LineLoop.create(horizontal, 0, LineLoop.PlaneOrientation.HORIZONTAL, -5).getVertices(), EPSILON);
        // Turned by 90, the elevation gain of 5 at 0 degrees lands 10 along +y, and -5 at 90
        // degrees sits at the origin.
        assertArrayEquals(new float[] {0, 10, 0, 0, 0, 0},
                LineLoop.create(elevation, 90, LineLoop.PlaneOrientation.ELEVATION, -5).getVertices(), EPSILON);

        // A single gain of 1 above a minimum of -2 becomes a circle in the x-z plane, with 72
        // points each 3 from the y axis.
        float[] circle = LineLoop.create(List.of(new Gain(0, 1)), 0, LineLoop.PlaneOrientation.HORIZONTAL, -2)
                .getVertices();
        assertEquals(72 * 3, circle.length);
        for (int i = 0; i < circle.length; i += 3) {
            assertEquals(3, Math.hypot(circle[i], circle[i + 2]), EPSILON);
        }
    }

    @Test
    void patternSurfaceSamplesTheSphereAtTheHeightAboveTheLowestSample() {
        // The gain grows with elevation, from -10 dBi straight down to 10 dBi straight up.
        PatternSurface surface = PatternSurface.create(ray -> 10 * Math.sin(ray.getElevation()));
        float[] vertices = surface.getVertices();
        // The surface is 37 rows of 72 points each.
        assertEquals(37 * 72 * 3, vertices.length);
        // The first point looks straight down, where the gain of -10 is the lowest sample, so its
        // radius is 0. The last point looks straight up, with 10 - (-10) = 20 along +y.
        assertArrayEquals(new float[] {0, 0, 0}, new float[] {vertices[0], vertices[1], vertices[2]}, EPSILON);
        int top = vertices.length - 3;
        assertArrayEquals(new float[] {0, 20, 0}, new float[] {vertices[top], vertices[top + 1], vertices[top + 2]},
                EPSILON);
        // The horizon at the front lies 10 above the lowest gain.
        int front = 18 * 72 * 3;
        // Row 18 is the middle row. Its first point faces the front with a gain of 0, so it lies
        // 10 along -z.
        assertEquals(-10, vertices[front + 2], EPSILON);
        // The extent is the largest radius, 20.
        assertEquals(20, new PatternSurfaceGraphicsElement(surface).getExtent(), EPSILON);
        assertFalse(surface.isPoints());
        // createPoints builds the same kind of surface flagged to be drawn as points.
        assertTrue(PatternSurface.createPoints(ray -> 0).isPoints());
    }
}
