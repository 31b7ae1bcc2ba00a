package com.sellenia.math.radio.threed;

public interface Antenna3D {

    /** The gain in dBi in the ray's direction. */
    double getGain(RayDirection ray);
}
