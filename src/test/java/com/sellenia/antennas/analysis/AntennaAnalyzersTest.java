/*
 * Tests two per-antenna analyzers by feeding them antennas built from angle and gain pairs and
 * collecting what their listeners receive. The plane-synchronization analyzer reports problems, or
 * a count summary on stderr once done() is called. The parameter analyzer reports estimated
 * values, which are compared as strings.
 */
package com.sellenia.antennas.analysis;

import static com.sellenia.antennas.TestSupport.antenna;
import static com.sellenia.antennas.TestSupport.captureStderr;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sellenia.antennas.analysis.estimate.EstimatedAntennaParameter;
import com.sellenia.antennas.analysis.problem.AntennaProblem;
import com.sellenia.antennas.jogl.AntennaParameterAnalyzer;
import com.sellenia.sitesurvey.model.antenna.AntennaType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AntennaAnalyzersTest {
    /**
     * Pairs of angle in degrees and gain in dBi: 0 dBi at the front and -5 dBi at the back, shared
     * as the elevation plane of most antennas below.
     */
    private static final double[][] ELEVATION = {{0, 0}, {90, -10}, {180, -5}, {270, -10}};

    /**
     * One analyzer serves every antenna, so the listener collects problems in the order the
     * antennas are analyzed, each as "name: description".
     */
    private static List<String> problems(AntennaType... antennas) {
        AntennaPlaneSynchronizationAnalyzer analyzer = new AntennaPlaneSynchronizationAnalyzer();
        List<AntennaProblem> found = new ArrayList<>();
        analyzer.addListener(found::add);
        for (AntennaType each : antennas) {
            analyzer.analyze(each);
        }
        return found.stream().map(p -> p.getAntennaType().getName() + ": " + p.getDescription())
                .collect(Collectors.toList());
    }

    @Test
    void reportsPlanesThatDisagreeAtTheBackByMoreThanTheTolerance() {
        // "back" reads -1 dBi at 180 in the horizontal plane against -5 dBi in elevation, a gap of
        // 4 dB, so it is reported. "within" is off by 2.9 dB at both front and back and is
        // expected to pass, so the tolerance lies between those gaps.
        assertEquals(List.of("back: planes disagree at the back: horizontal -1.0 dBi, elevation -5.0 dBi"), problems(
                antenna("back", false, new double[][] {{0, 0}, {90, -3}, {180, -1}, {270, -3}}, ELEVATION),
                antenna("within", false, new double[][] {{0, 2.9}, {180, -7.9}}, ELEVATION)));
    }

    @Test
    void reportsADirectionalMainBeamOffTheFrontUnlessListedOrWithinTheTolerance() {
        // The horizontal peak of 9 dBi lies at 90 degrees, to the side.
        double[][] sidePeak = {{0, 0}, {90, 9}, {180, -5}, {270, 0}};
        // Only "side" is reported. The same pattern under the second name is expected to pass,
        // which ties that result to the name. "omni" is not directional. "near front" peaks at 345
        // degrees, only 15 degrees off the front.
        assertEquals(List.of("side: main beam not at the front: horizontal peak at 90°"), problems(
                antenna("side", true, sidePeak, ELEVATION),
                antenna("Zebra AP7181 2.4GHz", true, sidePeak, ELEVATION),
                antenna("omni", false, sidePeak, ELEVATION),
                antenna("near front", true, new double[][] {{0, 0}, {90, -9}, {180, -5}, {345, 1}}, ELEVATION)));
    }

    @Test
    void summarizesHowManyAntennasHadProblems() throws Exception {
        AntennaPlaneSynchronizationAnalyzer analyzer = new AntennaPlaneSynchronizationAnalyzer();
        String printed = captureStderr(() -> {
            // "bad" has a single 9 dBi horizontal gain against 0 dBi in elevation at the front, so
            // it disagrees. "good" matches the elevation plane at both front and back.
            analyzer.analyze(antenna("bad", false, new double[][] {{0, 9}}, ELEVATION));
            analyzer.analyze(antenna("good", false, new double[][] {{0, 0}, {180, -5}}, ELEVATION));
            // done() prints the summary that the captured stderr is checked for.
            analyzer.done();
            return null;
        });
        assertEquals("Plane synchronization: 2 antennas analyzed, 1 with problems", printed.trim());
    }

    @Test
    void estimatesTheHalfPowerBeamwidthOfEachPlaneAndTheFrontToBackRatio() {
        AntennaParameterAnalyzer analyzer = new AntennaParameterAnalyzer();
        List<String> estimates = new ArrayList<>();
        analyzer.addListener(e -> estimates.add(e.toString()));
        // 3 dB below the 10 dBi peak lies halfway to the gains at 30 and 330 degrees.
        analyzer.analyze(antenna("patch", true, new double[][] {{0, 10}, {30, 4}, {180, -10}, {330, 4}},
                new double[][] {{0, 1}}));
        // The elevation plane holds a single constant gain that never drops by 3 dB, so its
        // beamwidth spans the full circle. Front/back is 10 dBi at 0 minus -10 dBi at 180, giving
        // 20 dB.
        assertEquals(List.of("H beamwidth 30.0 °", "E beamwidth 360.0 °", "front/back 20.0 dB"), estimates);
    }
}
