package com.sellenia.antennas.analysis;

import com.sellenia.antennas.analysis.problem.AntennaProblem;
import com.sellenia.antennas.analysis.validate.ManuallyValidatedAntennas;
import com.sellenia.math.angle.AngleMath;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.GainUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Checks that the two planes of an antenna agree where they cross, and that a directional
 * antenna's main beam points to the front.
 */
public class AntennaPlaneSynchronizationAnalyzer {
    /** The largest difference in dB between the planes where they cross that is not a problem. */
    public static final double PLANE_SYNCHRONIZATION_TOLERANCE_DB = 3.0;
    /** How far in degrees a directional antenna's horizontal peak may lie from the front. */
    public static final double MAIN_BEAM_FRONT_TOLERANCE_DEGREES = 15.0;

    private final List<ResultListener<AntennaProblem>> listeners = new ArrayList<>();
    private int analyzedCount;
    private int problemCount;

    public void addListener(ResultListener<AntennaProblem> listener) {
        this.listeners.add(listener);
    }

    public void analyze(AntennaType antennaType) {
        List<AntennaProblem> problems = new ArrayList<>();
        if (!ManuallyValidatedAntennas.isManuallyValidated(antennaType)) {
            // The front is horizontal 0 and elevation 0, the back horizontal 180 and elevation 180.
            checkCrossing(antennaType, "front", 0, problems);
            checkCrossing(antennaType, "back", 180, problems);
        }
        if (antennaType.isDirectional() && !ManuallyValidatedAntennas.isDirectionalButMainBeamNotFront(antennaType)) {
            Gain peak = Collections.max(antennaType.getHorizontalGains(), Comparator.comparingDouble(Gain::getDBi));
            double offFront = AngleMath.checkAngle(peak.getAngleDegrees() + 180, 360.0) - 180;
            if (Math.abs(offFront) > MAIN_BEAM_FRONT_TOLERANCE_DEGREES) {
                problems.add(new AntennaProblem(antennaType, String.format(Locale.ROOT,
                        "main beam not at the front: horizontal peak at %.0f°", peak.getAngleDegrees())));
            }
        }
        this.analyzedCount++;
        if (!problems.isEmpty()) {
            this.problemCount++;
        }
        problems.forEach(problem -> this.listeners.forEach(listener -> listener.onResult(problem)));
    }

    private static void checkCrossing(AntennaType antennaType, String where, double angle, List<AntennaProblem> problems) {
        double horizontal = GainUtil.getDbiAtAngle(angle, antennaType.getHorizontalGains());
        double elevation = GainUtil.getDbiAtAngle(angle, antennaType.getElevationGains());
        if (Math.abs(horizontal - elevation) > PLANE_SYNCHRONIZATION_TOLERANCE_DB) {
            problems.add(new AntennaProblem(antennaType, String.format(Locale.ROOT,
                    "planes disagree at the %s: horizontal %.1f dBi, elevation %.1f dBi", where, horizontal, elevation)));
        }
    }

    public void done() {
        System.err.println("Plane synchronization: " + this.analyzedCount + " antennas analyzed, "
                + this.problemCount + " with problems");
    }
}
