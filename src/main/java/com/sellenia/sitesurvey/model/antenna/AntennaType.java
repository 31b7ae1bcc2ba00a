/*
 * Holds an antenna's name, directionality, two gain planes and three alignment angles as given to
 * the constructor. The horizontal plane's gains are what AntennaTypeMapper passes to the model
 * service as azimuth gains. The shared UNKNOWN instance marks the absence of a selection and is
 * recognised by identity.
 */
package com.sellenia.sitesurvey.model.antenna;

import com.sellenia.math.angle.Angle;

import java.util.Collections;
import java.util.List;

/**
 * An antenna type: its name and its horizontal and elevation planes of gains.
 */
public class AntennaType {
    /** What a list gives when no antenna is selected. */
    public static final AntennaType UNKNOWN = new AntennaType("Unknown", false,
            new Plane(Plane.Type.Azimuth, Collections.emptyList(), Double.NaN, Double.NaN),
            new Plane(Plane.Type.Elevation, Collections.emptyList(), Double.NaN, Double.NaN),
            Angle.ZERO, Angle.ZERO, Angle.ZERO);

    /**
     * Shown by toString, so any list rendering this object through toString displays it.
     */
    private final String name;
    private final boolean directional;
    private final Plane horizontalPlane;
    private final Plane elevationPlane;
    private final Angle horizontalAlignmentAngle;
    private final Angle elevationAlignmentAngle;
    private final Angle defaultTiltAngle;

    /**
     * Nothing is checked; every argument, null included, is stored as given.
     */
    public AntennaType(String name, boolean directional, Plane horizontalPlane, Plane elevationPlane,
            Angle horizontalAlignmentAngle, Angle elevationAlignmentAngle, Angle defaultTiltAngle) {
        this.name = name;
        this.directional = directional;
        this.horizontalPlane = horizontalPlane;
        this.elevationPlane = elevationPlane;
        this.horizontalAlignmentAngle = horizontalAlignmentAngle;
        this.elevationAlignmentAngle = elevationAlignmentAngle;
        this.defaultTiltAngle = defaultTiltAngle;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Identity comparison: a separately built antenna named "Unknown" with empty planes still
     * counts as known.
     */
    public boolean isKnown() {
        return this != UNKNOWN;
    }

    public boolean isDirectional() {
        return this.directional;
    }

    public Plane getHorizontalPlane() {
        return this.horizontalPlane;
    }

    public Plane getElevationPlane() {
        return this.elevationPlane;
    }

    /**
     * Returns the plane's own sorted list, not a copy, so a change through it alters the plane.
     */
    public List<Gain> getHorizontalGains() {
        return this.horizontalPlane.getGains();
    }

    /**
     * Like the horizontal gains, the plane's own list, sorted by angle.
     */
    public List<Gain> getElevationGains() {
        return this.elevationPlane.getGains();
    }

    public Angle getHorizontalAlignmentAngle() {
        return this.horizontalAlignmentAngle;
    }

    public Angle getElevationAlignmentAngle() {
        return this.elevationAlignmentAngle;
    }

    public Angle getDefaultTiltAngle() {
        return this.defaultTiltAngle;
    }

    @Override
    public String toString() {
        // Only the name, so two antenna types with the same name print alike.
        return this.name;
    }
}
