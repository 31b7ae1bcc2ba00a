/*
 * Checks how each approximation method turns a two-plane pattern, a horizontal and an elevation
 * plane of degree and dB pairs, into a three-dimensional gain. The shared model is mapped once
 * from the domain antenna, and the helper builds an antenna from it through the factory,
 * converting degrees to radians before reading the gain.
 */
package com.sellenia.math.radio.threed;

import static com.sellenia.antennas.TestSupport.antenna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.sellenia.math.radio.threed.plane.AntennaTwoPlaneRepresentation;
import com.sellenia.modelservice.DomainToModelIdMapper;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.project.modelservice.AntennaTypeMapper;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class Generic3DAntennaTest {
    private static final AntennaType ANTENNA = antenna("test", true,
            new double[][] {{0, 10}, {90, 4}, {180, 0}, {270, 4}},
            new double[][] {{0, 10}, {30, 7}, {90, 0}, {180, -2}, {210, -5}, {270, 0}});
    private static final com.sellenia.modelservice.AntennaType MODEL = AntennaTypeMapper.createModelserviceAntennaType(
            new DomainToModelIdMapper(), ANTENNA);

    private static double gain(Antenna3DPatternApproximationMethod method, double azimuth, double elevation) {
        return Antenna3DFactory.create(MODEL, method).getGain(
                RayDirection.createRadianAngles(Math.toRadians(azimuth), Math.toRadians(elevation)));
    }

    @Test
    void summingAddsTheElevationPlanesRiseOverItsHorizonToTheHorizontalPlane() {
        // On the horizon the horizontal plane, at every azimuth.
        assertEquals(4, gain(Antenna3DPatternApproximationMethod.SUMMING, 90, 0), 1e-9);
        // In front, elevation 30 reads the elevation plane at 30 against 0; behind, at 180 - 30 against 180.
        assertEquals(7, gain(Antenna3DPatternApproximationMethod.SUMMING, 0, 30), 1e-9);
        // Behind, the horizontal plane gives 0, and the elevation plane at 150 lies two thirds of
        // the way from 0 at 90 to -2 at 180, so it reads -4/3. Against -2 at 180, the rise is -4/3
        // + 2.
        assertEquals(0 - 4 / 3.0 + 2, gain(Antenna3DPatternApproximationMethod.SUMMING, 180, 30), 1e-9);
        // Planes that disagree at the front keep the horizontal plane's gain there.
        assertEquals(4 - 3, Antenna3DFactory.create(AntennaTypeMapper.createModelserviceAntennaType(
                new DomainToModelIdMapper(), antenna("front", true, new double[][] {{0, 4}}, new double[][] {{0, 10},
                {30, 7}, {180, 0}})), Antenna3DPatternApproximationMethod.SUMMING).getGain(
                RayDirection.createRadianAngles(0, Math.toRadians(30))), 1e-9);
    }

    @Test
    void crossWeightingGivesEachPlaneWhereTheOthersContributionIsZero() {
        assertEquals(4, gain(Antenna3DPatternApproximationMethod.CROSS_WEIGHTED, 90, 0), 1e-9);
        assertEquals(7, gain(Antenna3DPatternApproximationMethod.CROSS_WEIGHTED, 0, 30), 1e-9);
        // At azimuth 90 the horizontal plane is 4 - 10 = -6 dB below the peak, and the elevation
        // contribution is -7/6 dB, the mean of the front rise 7 - 10 = -3 and the back rise 2/3.
        // Both become power ratios as 10 to the dB over 10.
        double h = Math.pow(10, -0.6);
        double v = Math.pow(10, -7 / 60.0);
        // The expected value is the peak 10 plus a weighted mean of the two relative gains. Each
        // is weighted by the other's ratio times one minus its own, so a plane whose own ratio is
        // 1 gets weight zero.
        assertEquals(10 + (-6 * v * (1 - h) - 7 / 6.0 * h * (1 - v)) / (v * (1 - h) + h * (1 - v)),
                gain(Antenna3DPatternApproximationMethod.CROSS_WEIGHTED, 90, 30), 1e-9);
        // An elevation contribution over 0 dB weighs as 0 dB; where both weigh as 0 dB, the sum.
        assertEquals(-6, Antenna3DPatternApproximationMethod.CROSS_WEIGHTED.combineRelativeGains(-6, 2), 1e-9);
        assertEquals(2, Antenna3DPatternApproximationMethod.CROSS_WEIGHTED.combineRelativeGains(0, 2), 1e-9);
    }

    @Test
    void everyMethodBuildsAGenericAntennaOverTheTwoPlanes() {
        for (Antenna3DPatternApproximationMethod each : Antenna3DPatternApproximationMethod.values()) {
            // Every enum value must yield a Generic3DAntenna whose planes read back the input:
            // azimuth -90 lands on the 270 entry, and elevation 210 is a listed point.
            AntennaTwoPlaneRepresentation planes = assertInstanceOf(Generic3DAntenna.class,
                    Antenna3DFactory.create(MODEL, each)).getAntennaTwoPlaneRepresentation();
            assertEquals(4, planes.getAzimuthPlaneGain(Math.toRadians(-90)), 1e-9);
            assertEquals(-5, planes.getElevationPlaneGain(Math.toRadians(210)), 1e-9);
        }
    }

    @Test
    void theModelAntennaKeepsItsIdAndTellsARegularGainSpacing() {
        DomainToModelIdMapper mapper = new DomainToModelIdMapper();
        com.sellenia.modelservice.AntennaType model = AntennaTypeMapper.createModelserviceAntennaType(mapper, ANTENNA);
        assertEquals("test", model.getName());
        assertEquals(model.getId(), AntennaTypeMapper.createModelserviceAntennaType(mapper, ANTENNA).getId());
        assertNotEquals(model.getId(), mapper.getModelId(antenna("other", false, new double[][] {{0, 1}},
                new double[][] {{0, 1}})));
        // The horizontal angles 0, 90, 180 and 270 step evenly by 90, while the elevation steps of
        // 30, 60, 90, 30 and 60 are uneven, so no elevation delta is reported.
        assertEquals(Optional.of(90.0), model.getAzimuthGainAngleDeltaDegrees());
        assertEquals(Optional.empty(), model.getElevationGainAngleDeltaDegrees());
    }
}
