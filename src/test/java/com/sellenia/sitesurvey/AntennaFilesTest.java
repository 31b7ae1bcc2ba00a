/*
 * Checks reading antenna types from the JSON files of a directory, rejecting malformed files, and
 * interpolating dB gains between listed angles around the circle. Each file test writes its inputs
 * into a temporary directory that JUnit supplies.
 */
package com.sellenia.sitesurvey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParseException;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.GainUtil;
import com.sellenia.sitesurvey.project.writer.DirectoryAntennaTypeSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntennaFilesTest {
    /**
     * The horizontal gains are out of order and include a negative angle, and only scaleMin is
     * set, so the tests can see sorting, angle wrap and the missing scaleMax.
     */
    private static final String PLANES = "\"horizontalPlane\": {\"scaleMin\": -20, \"gains\": [[90, 1], [-90, 3], [0, 5]]},"
            + " \"elevationPlane\": {\"gains\": [[0, 5]]}";

    @Test
    void listsTheJsonFilesOfADirectoryInNameOrderWithTheirPlanesSortedByAngle(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("b.json"), "{\"name\": \"B\", \"defaultTiltAngle\": 7, " + PLANES + "}");
        // The upper-case extension is still listed while notes.txt is skipped, and A comes before
        // B whether the list is ordered by file name or by antenna name.
        Files.writeString(dir.resolve("a.JSON"), "{\"name\": \"A\", \"directional\": true, " + PLANES + "}");
        Files.writeString(dir.resolve("notes.txt"), "not an antenna");
        List<AntennaType> antennas = new DirectoryAntennaTypeSource(dir.toFile()).listAntennaTypes();
        assertEquals(List.of("A", "B"), antennas.stream().map(AntennaType::getName).collect(Collectors.toList()));
        AntennaType a = antennas.get(0);
        assertTrue(a.isDirectional() && a.isKnown());
        assertEquals(7, antennas.get(1).getDefaultTiltAngle().toDegreeValue());
        // The -90 entry comes back as 270, and the pairs are sorted by angle.
        assertEquals(List.of(0.0, 90.0, 270.0),
                a.getHorizontalGains().stream().map(Gain::getAngleDegrees).collect(Collectors.toList()));
        assertEquals(-20, a.getHorizontalPlane().getScaleMin());
        assertTrue(Double.isNaN(a.getHorizontalPlane().getScaleMax()));
    }

    @Test
    void refusesAFileThatIsNotAnAntenna(@TempDir Path dir) throws Exception {
        // Each input lacks something: a JSON object at all, a name, an elevation plane, or the
        // gain value in a pair.
        for (String json : new String[] {"[1, 2]", "{\"horizontalPlane\": {\"gains\": [[0, 1]]}}",
                "{\"name\": \"no elevation\", \"horizontalPlane\": {\"gains\": [[0, 1]]}}",
                "{\"name\": \"bad gain\", \"horizontalPlane\": {\"gains\": [[0]]}, \"elevationPlane\": {\"gains\": [[0, 1]]}}"}) {
            // Every case overwrites the same file before parsing it.
            Path file = Files.writeString(dir.resolve("antenna.json"), json);
            assertThrows(JsonParseException.class, () -> DirectoryAntennaTypeSource.parseAntennaTypeFromJsonFile(
                    file.toFile()), json);
        }
    }

    @Test
    void interpolatesGainsLinearlyAroundTheCircle() {
        List<Gain> gains = List.of(new Gain(0, 10), new Gain(90, 0), new Gain(270, 4));
        // 45 is halfway from 10 at 0 to 0 at 90, giving 5, and 180 is halfway from 0 at 90 to 4 at
        // 270, giving 2.
        assertEquals(5, GainUtil.getDbiAtAngle(45, gains), 1e-9);
        assertEquals(2, GainUtil.getDbiAtAngle(180, gains), 1e-9);
        // 315 lies between the last gain and the first, as does -45.
        assertEquals(7, GainUtil.getDbiAtAngle(315, gains), 1e-9);
        assertEquals(7, GainUtil.getDbiAtAngle(-45, gains), 1e-9);
        // 360 lands on the entry at 0, and a single gain holds at every angle.
        assertEquals(10, GainUtil.getDbiAtAngle(360, gains), 1e-9);
        assertEquals(3, GainUtil.getDbiAtAngle(123, List.of(new Gain(0, 3))));
    }
}
