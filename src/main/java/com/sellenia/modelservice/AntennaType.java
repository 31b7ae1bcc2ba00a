package com.sellenia.modelservice;

import com.sellenia.sitesurvey.model.antenna.Gain;

import java.util.List;
import java.util.Optional;

/**
 * The model-service form of an antenna type: its id, name and the gains of its two planes.
 */
public class AntennaType {
    /** Steps closer than this count as the same. */
    private static final double ANGLE_DELTA_TOLERANCE_DEGREES = 1e-6;

    private final long id;
    private final String name;
    private final List<Gain> azimuthGains;
    private final List<Gain> elevationGains;

    public AntennaType(long id, String name, List<Gain> azimuthGains, List<Gain> elevationGains) {
        this.id = id;
        this.name = name;
        this.azimuthGains = azimuthGains;
        this.elevationGains = elevationGains;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<Gain> getAzimuthGains() {
        return this.azimuthGains;
    }

    public List<Gain> getElevationGains() {
        return this.elevationGains;
    }

    public Optional<Double> getAzimuthGainAngleDeltaDegrees() {
        return getGainAngleDeltaDegrees(this.azimuthGains);
    }

    public Optional<Double> getElevationGainAngleDeltaDegrees() {
        return getGainAngleDeltaDegrees(this.elevationGains);
    }

    /**
     * The step between consecutive gain angles where every step is the same, empty where the
     * spacing is irregular or there is no step.
     */
    private static Optional<Double> getGainAngleDeltaDegrees(List<Gain> gains) {
        if (gains.size() < 2) {
            return Optional.empty();
        }
        double delta = gains.get(1).getAngleDegrees() - gains.get(0).getAngleDegrees();
        for (int i = 2; i < gains.size(); i++) {
            double each = gains.get(i).getAngleDegrees() - gains.get(i - 1).getAngleDegrees();
            if (Math.abs(each - delta) > ANGLE_DELTA_TOLERANCE_DEGREES) {
                return Optional.empty();
            }
        }
        return Optional.of(delta);
    }
}
