package com.sellenia.antennas.jogl;

import com.sellenia.antennas.analysis.ResultListener;
import com.sellenia.antennas.analysis.estimate.EstimatedAntennaParameter;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.GainUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Estimates the half-power beamwidth of each plane and the front-to-back ratio of an antenna.
 */
public class AntennaParameterAnalyzer {
    private static final double HALF_POWER_DB = 3.0;
    private static final double STEP_DEGREES = 0.5;

    private final List<ResultListener<EstimatedAntennaParameter>> listeners = new ArrayList<>();

    public void addListener(ResultListener<EstimatedAntennaParameter> listener) {
        this.listeners.add(listener);
    }

    public void analyze(AntennaType antennaType) {
        List<Gain> horizontal = antennaType.getHorizontalGains();
        List<EstimatedAntennaParameter> parameters = new ArrayList<>();
        parameters.add(new EstimatedAntennaParameter(antennaType, "H beamwidth", getHalfPowerBeamwidth(horizontal), "°"));
        parameters.add(new EstimatedAntennaParameter(antennaType, "E beamwidth",
                getHalfPowerBeamwidth(antennaType.getElevationGains()), "°"));
        parameters.add(new EstimatedAntennaParameter(antennaType, "front/back",
                GainUtil.getDbiAtAngle(0, horizontal) - GainUtil.getDbiAtAngle(180, horizontal), "dB"));
        parameters.forEach(parameter -> this.listeners.forEach(listener -> listener.onResult(parameter)));
    }

    /**
     * The width in degrees of the beam around the plane's peak where the gain stays within 3 dB of
     * the peak; 360 where it never falls that far.
     */
    private static double getHalfPowerBeamwidth(List<Gain> gains) {
        Gain peak = Collections.max(gains, Comparator.comparingDouble(Gain::getDBi));
        double limit = peak.getDBi() - HALF_POWER_DB;
        return Math.min(360, getHalfPowerExtent(gains, peak.getAngleDegrees(), limit, 1)
                + getHalfPowerExtent(gains, peak.getAngleDegrees(), limit, -1));
    }

    /**
     * How far from the peak, walking in the direction (1 or -1), the gain first falls below the
     * limit, the crossing interpolated between two steps; 180 where it doesn't.
     */
    private static double getHalfPowerExtent(List<Gain> gains, double peakAngle, double limit, int direction) {
        double previous = GainUtil.getDbiAtAngle(peakAngle, gains);
        for (double distance = STEP_DEGREES; distance <= 180; distance += STEP_DEGREES) {
            double gain = GainUtil.getDbiAtAngle(peakAngle + direction * distance, gains);
            if (gain < limit) {
                return distance - STEP_DEGREES * (limit - gain) / (previous - gain);
            }
            previous = gain;
        }
        return 180;
    }
}
