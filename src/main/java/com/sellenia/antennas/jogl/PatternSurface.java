package com.sellenia.antennas.jogl;

import com.sellenia.math.radio.threed.Antenna3D;
import com.sellenia.math.radio.threed.RayDirection;

/**
 * The gains of a 3D antenna sampled over the sphere on a regular grid, each sample at a radius of
 * its gain above the lowest sample, in the axes of LineLoop. A surface joins neighbouring samples
 * into a closed volume; points show the samples alone.
 */
public class PatternSurface {
    private static final int STEP_DEGREES = 5;
    /** Elevations from -90 to 90 inclusive. */
    static final int ROWS = 180 / STEP_DEGREES + 1;
    /** Azimuths from 0 to 360 exclusive; the last column joins the first. */
    static final int COLUMNS = 360 / STEP_DEGREES;

    private final float[] vertices;
    /** Each sample's radius as a share of the largest radius, from 0 to 1. */
    private final float[] shades;
    private final boolean points;

    private PatternSurface(float[] vertices, float[] shades, boolean points) {
        this.vertices = vertices;
        this.shades = shades;
        this.points = points;
    }

    public static PatternSurface create(Antenna3D antenna3D) {
        return sample(antenna3D, false);
    }

    public static PatternSurface createPoints(Antenna3D antenna3D) {
        return sample(antenna3D, true);
    }

    private static PatternSurface sample(Antenna3D antenna3D, boolean points) {
        double[] gains = new double[ROWS * COLUMNS];
        double minGain = Double.POSITIVE_INFINITY;
        double maxGain = Double.NEGATIVE_INFINITY;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                double gain = antenna3D.getGain(RayDirection.createRadianAngles(
                        Math.toRadians(column * STEP_DEGREES), Math.toRadians(row * STEP_DEGREES - 90)));
                gains[row * COLUMNS + column] = gain;
                minGain = Math.min(minGain, gain);
                maxGain = Math.max(maxGain, gain);
            }
        }
        float[] vertices = new float[gains.length * 3];
        float[] shades = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            double azimuth = Math.toRadians(i % COLUMNS * STEP_DEGREES);
            double elevation = Math.toRadians(i / COLUMNS * STEP_DEGREES - 90);
            double radius = gains[i] - minGain;
            vertices[i * 3] = (float) (radius * Math.cos(elevation) * Math.sin(azimuth));
            vertices[i * 3 + 1] = (float) (radius * Math.sin(elevation));
            vertices[i * 3 + 2] = (float) (-radius * Math.cos(elevation) * Math.cos(azimuth));
            shades[i] = maxGain > minGain ? (float) (radius / (maxGain - minGain)) : 1;
        }
        return new PatternSurface(vertices, shades, points);
    }

    /** x, y and z of each sample in turn, row by row from the lowest elevation. */
    public float[] getVertices() {
        return this.vertices;
    }

    public float[] getShades() {
        return this.shades;
    }

    public boolean isPoints() {
        return this.points;
    }
}
