/*
 * Builds a tabbed Swing view that compares the gain of every 3D antenna pattern approximation
 * method against reference gains for one antenna type. updateStatistics creates one antenna per
 * method plus a reference antenna and passes them to five chart builders, each filling one tab. It
 * then sweeps the whole sphere and prints per-method error statistics to standard error. The
 * builders walk rays through the forEach helpers, which call a RayOper callback with
 * integer-degree angles and the matching RayDirection. The two plane charts measure error against
 * the reference antenna's two-plane gain, while the three delta charts measure it against the
 * reference antenna's 3D gain, using a fresh StatsWorkspace for each slice.
 */
package com.sellenia.antennas.jogl;

import com.sellenia.math.angle.AngleMath;
import com.sellenia.math.radio.threed.Antenna3D;
import com.sellenia.math.radio.threed.Antenna3DFactory;
import com.sellenia.math.radio.threed.Antenna3DPatternApproximationMethod;
import com.sellenia.math.radio.threed.Generic3DAntenna;
import com.sellenia.math.radio.threed.RayDirection;
import com.sellenia.math.radio.threed.plane.AntennaTwoPlaneRepresentation;
import com.sellenia.math.series.RMSECalculator;
import com.sellenia.modelservice.DomainToModelIdMapper;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.project.modelservice.AntennaTypeMapper;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Holds only static methods and has no fields; all working state lives in locals, per-call maps
 * and StatsWorkspace instances.
 */
public class AntennaPatternAnalysisView {

    /**
     * Replaces the panel's content with five chart tabs for the given antenna type, then runs a
     * whole-sphere comparison that is printed rather than shown. The final sweep evaluates 180 x
     * 360 = 64800 rays, each against the reference and every method.
     */
    public static void updateStatistics(JPanel targetAnalysisPanel, AntennaType antennaType) {

        // Clearing first keeps repeated calls from stacking a second tabbed pane beside the old
        // one.
        targetAnalysisPanel.removeAll();
        targetAnalysisPanel.setLayout(new BorderLayout());

        JTabbedPane analysisTabs = new JTabbedPane();
        targetAnalysisPanel.add(analysisTabs);

        // The reference method comes from the VOLUME display type, and its antenna is built on its
        // own so the builders can compare against it and cast it.
        Antenna3DPatternApproximationMethod referenceMethod = DisplayType.VOLUME.getAntenna3DPatternApproximationMethod();
        Antenna3D referenceAntenna3D = createAntenna(referenceMethod, antennaType);
        // One antenna per enum constant; the constants are distinct, so toMap never meets a
        // duplicate key.
        Map<Antenna3DPatternApproximationMethod, Antenna3D> allAntennaMethodsMap
                = Arrays.asList(Antenna3DPatternApproximationMethod.values()).stream()
                .collect(Collectors.toMap(m -> m, m -> createAntenna(m, antennaType)));

        // All five builders share these antennas. The two plane builders cast the reference to
        // Generic3DAntenna and throw ClassCastException if it is any other Antenna3D.
        JPanel azimuthPlaneChart = buildAzimuthPlaneChart(referenceAntenna3D, allAntennaMethodsMap);
        JPanel elevationPlaneChart = buildElevationPlaneChart(referenceAntenna3D, allAntennaMethodsMap);
        JPanel elevationDeltaStatsChart = buildElevationDeltaStatisticsChart(referenceAntenna3D, allAntennaMethodsMap);
        JPanel frontDeltaStatsChart = buildFrontDeltaStatisticsChart(referenceAntenna3D, allAntennaMethodsMap);
        JPanel backDeltaStatsChart = buildBackDeltaStatisticsChart(referenceAntenna3D, allAntennaMethodsMap);

        analysisTabs.addTab("Azimuth Plane", azimuthPlaneChart);
        analysisTabs.addTab("Elevation Plane", elevationPlaneChart);
        analysisTabs.addTab("Elevation View", elevationDeltaStatsChart);
        analysisTabs.addTab("Front View", frontDeltaStatsChart);
        analysisTabs.addTab("Back View", backDeltaStatsChart);

        // Collects deltas over the full sphere, so each method ends up with a single calculator
        // fed 64800 deltas.
        StatsWorkspace allStatsWorkspace = new StatsWorkspace();

        forEachRay(new RayOper() {
            @Override
            public void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray) {
                // The reference gain is read once per ray, and each method's delta is taken
                // against that same value.
                double referenceMethodGain = referenceAntenna3D.getGain(ray);
                Map<Antenna3DPatternApproximationMethod, Double> allMethodGains = allAntennaMethodsMap.entrySet().stream()
                        .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getGain(ray)));
                allStatsWorkspace.update(referenceMethodGain, allMethodGains);
            }
        });
        // Prints one line per method as name, colon and the calculator's own text.
        System.err.println(allStatsWorkspace);
    }

    /**
     * Compares each method's gain on the horizontal ring against the reference antenna's
     * azimuth-plane gain. The result panel holds an error bar chart above a line chart of all
     * gains.
     */
    private static JPanel buildAzimuthPlaneChart(Antenna3D referenceAntenna3D, Map<Antenna3DPatternApproximationMethod, Antenna3D> allAntennaMethodsMap) {

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        // Only a Generic3DAntenna exposes the two-plane representation used as the baseline here.
        Generic3DAntenna genericReferenceAntenna3D = (Generic3DAntenna) referenceAntenna3D;
        AntennaTwoPlaneRepresentation twoPlaneRepresentation = genericReferenceAntenna3D.getAntennaTwoPlaneRepresentation();

        // Series are keyed by method name plus the extra "HPlane" key, and the same strings are
        // used to look them up when the dataset is built.
        Map<String, XYSeries> allSeriesMap = new HashMap<>();
        Map<Antenna3DPatternApproximationMethod, RMSECalculator> allMethodGainsErrorMap = new HashMap<>();

        // Elevation 0 gives one ray per whole degree of azimuth, 0 to 359, so each series gets 360
        // points.
        forEachRay(0, new RayOper() {
            @Override
            public void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray) {
                Map<Antenna3DPatternApproximationMethod, Double> allMethodGains = allAntennaMethodsMap.entrySet().stream()
                        .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getGain(ray)));
                // The plane lookup takes radians, so the degree angle from the callback is
                // converted first.
                double azimuthPlaneGain = twoPlaneRepresentation.getAzimuthPlaneGain(Math.toRadians(azimuthAngleInDegrees));
                allSeriesMap.computeIfAbsent("HPlane", t -> new XYSeries("HPlane")).add(azimuthAngleInDegrees, azimuthPlaneGain);

                allMethodGains.forEach((m, gain) -> {
                    allSeriesMap.computeIfAbsent(m.name(), t -> new XYSeries(m.name())).add(azimuthAngleInDegrees, gain);
                    // The error is method gain minus plane gain; a method giving 5.0 dB where the
                    // plane gives 6.5 dB records -1.5.
                    allMethodGainsErrorMap.computeIfAbsent(m, t -> new RMSECalculator()).update(gain - azimuthPlaneGain);
                });
            }
        });

        XYSeriesCollection dataset = new XYSeriesCollection();
        // Method series are added in the error map's key order, and the baseline series is added
        // last.
        allMethodGainsErrorMap.keySet().forEach(m -> dataset.addSeries(allSeriesMap.get(m.name())));
        dataset.addSeries(allSeriesMap.get("HPlane"));

        JFreeChart chart = ChartFactory.createXYLineChart("Azimuth plane chart",        // Title
                "Azimuth Angle",           // x-axis Label
                "Gain (DB)",           // y-axis Label
                dataset,       // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true,          // Show Legend
                true,          // Use tooltips
                false          // Configure chart to generate URLs?
        );

        // Each method becomes a row with three categories, RMSE and the mean and max absolute
        // error, so the bars group by statistic.
        DefaultCategoryDataset errorDataset = new DefaultCategoryDataset();
        allMethodGainsErrorMap.forEach((m, rmse) -> {
            errorDataset.addValue(rmse.getRMSE(), m.name(), "RMSE");
            errorDataset.addValue(rmse.getAbsoluteErrorStatistics().getAverage(), m.name(), "MeanAbsError");
            errorDataset.addValue(rmse.getAbsoluteErrorStatistics().getMaxValue(), m.name(), "MaxAbsError");
        });

        JFreeChart errorChart = ChartFactory.createBarChart(
                "Method error",   // chart title
                "",
                "Gain (DB)",
                errorDataset,
                PlotOrientation.HORIZONTAL,
                true,
                true,
                false
        );

        // The label sits on top, the error bars in the middle and the gain lines at the bottom.
        panel.add(new JLabel("Chart shows antenna gain along the horizontal plane"), BorderLayout.NORTH);
        panel.add(new ChartPanel(errorChart), BorderLayout.CENTER);
        panel.add(new ChartPanel(chart), BorderLayout.SOUTH);

        return panel;
    }

    /**
     * Same as the azimuth builder but along the vertical plane through azimuth 0 and 180, with the
     * two half-circles joined on one x axis.
     */
    private static JPanel buildElevationPlaneChart(Antenna3D referenceAntenna3D, Map<Antenna3DPatternApproximationMethod, Antenna3D> allAntennaMethodsMap) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        // The cast has the same precondition as in the azimuth builder.
        Generic3DAntenna genericReferenceAntenna3D = (Generic3DAntenna) referenceAntenna3D;
        AntennaTwoPlaneRepresentation twoPlaneRepresentation = genericReferenceAntenna3D.getAntennaTwoPlaneRepresentation();

        Map<String, XYSeries> allSeriesMap = new HashMap<>();
        Map<Antenna3DPatternApproximationMethod, RMSECalculator> allMethodGainsErrorMap = new HashMap<>();

        // Receives 360 rays: 180 at azimuth 0 and then 180 at azimuth 180.
        forEachElevationPlaneRay(new RayOper() {
            @Override
            public void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray) {
                // The elevation plane is drawn as one continuous circle. Rays at azimuth 0 give x
                // from -90 to 89. Rays at azimuth 180 go on over the top at 180 minus elevation, giving
                // x from 91 to 270. For example, azimuth 180 with elevation 30 is plotted at 150.
                double chartElevationAngle = (azimuthAngleInDegrees == 180) ? 180 - elevationAngleInDegrees : elevationAngleInDegrees;
                Map<Antenna3DPatternApproximationMethod, Double> allMethodGains = allAntennaMethodsMap.entrySet().stream()
                        .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getGain(ray)));

                // The plane gain is looked up at the chart angle, so rays behind the antenna read
                // the plane at 91 to 270 degrees rather than at their raw elevation.
                double elevationPlaneGain = twoPlaneRepresentation.getElevationPlaneGain(Math.toRadians(chartElevationAngle));
                // An XYSeries built with only a key sorts its points by x, so the second
                // half-circle, added from 270 down to 91, still draws as one sweep from -90 to
                // 270.
                allSeriesMap.computeIfAbsent("EPlane", t -> new XYSeries("EPlane")).add(chartElevationAngle, elevationPlaneGain);

                allMethodGains.forEach((m, gain) -> {
                    allSeriesMap.computeIfAbsent(m.name(), t -> new XYSeries(m.name())).add(chartElevationAngle, gain);
                    // As in the azimuth chart, the error is the method gain minus the plane gain
                    // at the same chart angle.
                    allMethodGainsErrorMap.computeIfAbsent(m, t -> new RMSECalculator()).update(gain - elevationPlaneGain);
                });
            }
        });

        XYSeriesCollection dataset = new XYSeriesCollection();
        allMethodGainsErrorMap.keySet().forEach(m -> dataset.addSeries(allSeriesMap.get(m.name())));
        dataset.addSeries(allSeriesMap.get("EPlane"));

        JFreeChart chart = ChartFactory.createXYLineChart("Elevation plane chart",        // Title
                "Elevation Angle",           // x-axis Label
                "Gain (DB)",           // y-axis Label
                dataset,       // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true,          // Show Legend
                true,          // Use tooltips
                false          // Configure chart to generate URLs?
        );

        DefaultCategoryDataset errorDataset = new DefaultCategoryDataset();
        allMethodGainsErrorMap.forEach((m, rmse) -> {
            errorDataset.addValue(rmse.getRMSE(), m.name(), "RMSE");
            errorDataset.addValue(rmse.getAbsoluteErrorStatistics().getAverage(), m.name(), "MeanAbsError");
            errorDataset.addValue(rmse.getAbsoluteErrorStatistics().getMaxValue(), m.name(), "MaxAbsError");
        });

        JFreeChart errorChart = ChartFactory.createBarChart(
                "Method error",   // chart title
                "",
                "Gain (DB)",
                errorDataset,
                PlotOrientation.HORIZONTAL,
                true,
                true,
                false
        );

        panel.add(new JLabel("Chart shows antenna gain along the elevation plane"), BorderLayout.NORTH);
        panel.add(new ChartPanel(errorChart), BorderLayout.CENTER);
        panel.add(new ChartPanel(chart), BorderLayout.SOUTH);

        return panel;
    }

    /**
     * Plots, for each elevation from -90 to 89, the average delta of every method against the
     * reference antenna's 3D gain over all 360 azimuths of that ring.
     */
    private static JPanel buildElevationDeltaStatisticsChart(Antenna3D referenceAntenna3D, Map<Antenna3DPatternApproximationMethod, Antenna3D> allAntennaMethodsMap) {

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        Map<Antenna3DPatternApproximationMethod, XYSeries> allAntennaMethodSeriesMap = new HashMap<>();

        for (int elevationAngleDegrees = -90; elevationAngleDegrees < 90; elevationAngleDegrees++) {
            // A new workspace per ring keeps each point's average limited to that ring's 360
            // deltas.
            StatsWorkspace w = new StatsWorkspace();

            forEachRay(elevationAngleDegrees, new RayOper() {
                @Override
                public void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray) {
                    double referenceMethodGain = referenceAntenna3D.getGain(ray);
                    Map<Antenna3DPatternApproximationMethod, Double> allMethodGains = allAntennaMethodsMap.entrySet().stream()
                            .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getGain(ray)));
                    // Deltas here are method gain minus the reference antenna's 3D gain, not a
                    // plane gain.
                    w.update(referenceMethodGain, allMethodGains);
                }
            });

            // The loop counter changes, so it is copied into a variable the lambda may capture.
            double elevationAngle = elevationAngleDegrees;
            // The point plotted is the average from the calculator's error statistics, fed with
            // the signed deltas, whereas the plane charts show the absolute error statistics.
            w.methodRMSEMap.forEach((m, rmse) -> allAntennaMethodSeriesMap.computeIfAbsent(m, t -> new XYSeries(m.name()))
                    .add(elevationAngle, rmse.getErrorStatistics().getAverage()));
        }

        XYSeriesCollection dataset = new XYSeriesCollection();
        allAntennaMethodSeriesMap.forEach((m, series) -> dataset.addSeries(series));

        JFreeChart chart = ChartFactory.createXYLineChart(
                "Average gain delta for each elevation angle",        // Title
                "Elevation Angle",           // x-axis Label
                "Average delta to reference",           // y-axis Label
                dataset,       // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true,          // Show Legend
                true,          // Use tooltips
                false          // Configure chart to generate URLs?
        );

        panel.add(new JLabel("For each elevation angle, we take a slice with all azimuth angles and " +
                "calculated average antenna gain delta of each method compared to reference"), BorderLayout.NORTH);
        panel.add(new ChartPanel(chart), BorderLayout.CENTER);

        return panel;
    }

    /**
     * Plots, for each azimuth from -90 to 89, the average delta of every method over the 180
     * elevations of that vertical slice.
     */
    private static JPanel buildFrontDeltaStatisticsChart(Antenna3D referenceAntenna3D, Map<Antenna3DPatternApproximationMethod, Antenna3D> allAntennaMethodsMap) {

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        Map<Antenna3DPatternApproximationMethod, XYSeries> allAntennaMethodSeriesMap = new HashMap<>();

        // Negative azimuths are passed through as they are; forEachElevationRay builds the ray
        // from the checked angle, while the chart keeps the loop value as x.
        for (int azimuthAngleDegrees = -90; azimuthAngleDegrees < 90; azimuthAngleDegrees++) {
            StatsWorkspace w = new StatsWorkspace();

            // Each slice walks elevation -90 to 89 at one fixed azimuth.
            forEachElevationRay(azimuthAngleDegrees, new RayOper() {
                @Override
                public void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray) {
                    double referenceMethodGain = referenceAntenna3D.getGain(ray);
                    Map<Antenna3DPatternApproximationMethod, Double> allMethodGains = allAntennaMethodsMap.entrySet().stream()
                            .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getGain(ray)));
                    w.update(referenceMethodGain, allMethodGains);
                }
            });

            // The loop counter is copied for capture by the lambda, as in the elevation chart.
            double azimuthAngle = azimuthAngleDegrees;
            w.methodRMSEMap.forEach((m, rmse) -> allAntennaMethodSeriesMap.computeIfAbsent(m, t -> new XYSeries(m.name()))
                    .add(azimuthAngle, rmse.getErrorStatistics().getAverage()));
        }

        XYSeriesCollection dataset = new XYSeriesCollection();
        allAntennaMethodSeriesMap.forEach((m, series) -> dataset.addSeries(series));

        JFreeChart chart = ChartFactory.createXYLineChart(
                "Average gain delta for each azimuth angle",        // Title
                "Azimuth Angle",           // x-axis Label
                "Average delta to reference",           // y-axis Label
                dataset,       // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true,          // Show Legend
                true,          // Use tooltips
                false          // Configure chart to generate URLs?
        );

        panel.add(new JLabel("For each azimuth angle in front of the antenna, we take a slice with all elevation angles and " +
                "calculated average antenna gain delta of each method compared to reference"), BorderLayout.NORTH);
        panel.add(new ChartPanel(chart), BorderLayout.CENTER);

        return panel;
    }

    /**
     * Same as the front chart but for azimuths 90 to 269, the half behind the antenna.
     */
    private static JPanel buildBackDeltaStatisticsChart(Antenna3D referenceAntenna3D, Map<Antenna3DPatternApproximationMethod, Antenna3D> allAntennaMethodsMap) {

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        Map<Antenna3DPatternApproximationMethod, XYSeries> allAntennaMethodSeriesMap = new HashMap<>();

        // Covers 180 azimuth slices; x values stay in 90..269 with no wrapping.
        for (int azimuthAngleDegrees = 90; azimuthAngleDegrees < 270; azimuthAngleDegrees++) {
            StatsWorkspace w = new StatsWorkspace();

            forEachElevationRay(azimuthAngleDegrees, new RayOper() {
                @Override
                public void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray) {
                    double referenceMethodGain = referenceAntenna3D.getGain(ray);
                    Map<Antenna3DPatternApproximationMethod, Double> allMethodGains = allAntennaMethodsMap.entrySet().stream()
                            .collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().getGain(ray)));
                    w.update(referenceMethodGain, allMethodGains);
                }
            });

            double azimuthAngle = azimuthAngleDegrees;
            w.methodRMSEMap.forEach((m, rmse) -> allAntennaMethodSeriesMap.computeIfAbsent(m, t -> new XYSeries(m.name()))
                    .add(azimuthAngle, rmse.getErrorStatistics().getAverage()));
        }

        XYSeriesCollection dataset = new XYSeriesCollection();
        allAntennaMethodSeriesMap.forEach((m, series) -> dataset.addSeries(series));

        JFreeChart chart = ChartFactory.createXYLineChart(
                "Average gain delta for each azimuth angle",        // Title
                "Azimuth Angle",           // x-axis Label
                "Average delta to reference",           // y-axis Label
                dataset,       // Dataset
                PlotOrientation.VERTICAL, // Plot Orientation
                true,          // Show Legend
                true,          // Use tooltips
                false          // Configure chart to generate URLs?
        );

        panel.add(new JLabel("For each azimuth angle in back of the antenna, we take a slice with all elevation angles and " +
                "calculated average antenna gain delta of each method compared to reference"), BorderLayout.NORTH);
        panel.add(new ChartPanel(chart), BorderLayout.CENTER);

        return panel;
    }

    /**
     * Accumulates one RMSECalculator per method from a stream of per-ray gains, so a fresh
     * instance gives statistics for one slice.
     */
    private static class StatsWorkspace {
        /**
         * Calculators are created lazily, so a method appears here only after its first delta; a
         * workspace with no updates is empty.
         */
        Map<Antenna3DPatternApproximationMethod, RMSECalculator> methodRMSEMap = new HashMap<>();

        /**
         * Call once per ray with the reference gain and every method's gain for that same ray.
         */
        public void update(double referenceMethodGain, Map<Antenna3DPatternApproximationMethod, Double> allMethodGains) {
            allMethodGains.forEach((m, gain) -> {
                // A positive delta means the method gives more gain than the reference, e.g. 3.0
                // against 2.0 records 1.0.
                double delta = gain - referenceMethodGain;
                methodRMSEMap.computeIfAbsent(m, t -> new RMSECalculator()).update(delta);
            });
        }

        @Override
        public String toString() {
            // Produces one line per method, each ending with a newline; an empty workspace gives
            // an empty string.
            StringBuffer buffer = new StringBuffer();
            methodRMSEMap.forEach((m, rmse) -> {
                buffer.append(m + ":" + rmse + "\n");
            });
            return buffer.toString();
        }
    }

    /**
     * Callback used by the ray walkers; the angles are whole degrees passed as doubles and the ray
     * is built from the same angles in radians.
     */
    private interface RayOper {
        void perform(double azimuthAngleInDegrees, double elevationAngleInDegrees, RayDirection ray);
    }

    /**
     * Maps the domain antenna type to the model-service type with a new id mapper on each call,
     * then lets the factory build the antenna for the given method.
     */
    private static Antenna3D createAntenna(Antenna3DPatternApproximationMethod method, AntennaType antennaType) {
        return Antenna3DFactory.create(
                AntennaTypeMapper.createModelserviceAntennaType(new DomainToModelIdMapper(), antennaType),
                method
        );
    }

    /**
     * Visits the whole sphere at one-degree steps: elevation -90 to 89 in the outer loop and
     * azimuth 0 to 359 in the inner loop, 64800 calls in all.
     */
    private static void forEachRay(RayOper consumer) {

        int step = 1;
        // Elevation 90 is left out by the strict bound, while -90 is included.
        for (int elevationAngleInDegrees = -90; elevationAngleInDegrees < 90; elevationAngleInDegrees += step) {
            for (int azimuthAngleInDegrees = 0; azimuthAngleInDegrees < 360; azimuthAngleInDegrees += step) {
                double elevationInRadians = Math.toRadians(elevationAngleInDegrees);
                double azimuthInRadians = Math.toRadians(azimuthAngleInDegrees);
                // Ray angles go in as radians, while the callback gets the degree values.
                RayDirection ray = RayDirection.createRadianAngles(azimuthInRadians, elevationInRadians);
                consumer.perform(azimuthAngleInDegrees, elevationAngleInDegrees, ray);
            }
        }
    }

    /**
     * Visits one horizontal ring of 360 rays at the given elevation, azimuth 0 to 359.
     */
    private static void forEachRay(int elevationAngleInDegrees, RayOper consumer) {

        int step = 1;
        for (int azimuthAngleInDegrees = 0; azimuthAngleInDegrees < 360; azimuthAngleInDegrees += step) {
            double elevationInRadians = Math.toRadians(elevationAngleInDegrees);
            double azimuthInRadians = Math.toRadians(azimuthAngleInDegrees);
            RayDirection ray = RayDirection.createRadianAngles(azimuthInRadians, elevationInRadians);
            consumer.perform(azimuthAngleInDegrees, elevationAngleInDegrees, ray);
        }
    }

    /**
     * Visits one vertical slice of 180 rays at the given azimuth, elevation -90 to 89.
     */
    private static void forEachElevationRay(int azimuthAngleInDegrees, RayOper consumer) {

        // The ray uses the checked angle, but the callback below still gets the raw argument.
        double fixedAzimuthAngleInDegrees = AngleMath.checkAngle(azimuthAngleInDegrees, 360.0);
        int step = 1;
        for (int elevationAngleInDegrees = -90; elevationAngleInDegrees < 90; elevationAngleInDegrees += step) {
            double elevationInRadians = Math.toRadians(elevationAngleInDegrees);
            double azimuthInRadians = Math.toRadians(fixedAzimuthAngleInDegrees);
            RayDirection ray = RayDirection.createRadianAngles(azimuthInRadians, elevationInRadians);
            // Callers get the unmodified azimuth, so front-slice callbacks see values such as -45
            // rather than a checked value.
            consumer.perform(azimuthAngleInDegrees, elevationAngleInDegrees, ray);
        }
    }

    /**
     * Visits the vertical plane as two half-circles: elevation -90 to 89 at azimuth 0, then the
     * same elevations at azimuth 180.
     */
    private static void forEachElevationPlaneRay(RayOper consumer) {

        int step = 1;
        // The azimuth stays 0 for the first loop and is reassigned before the second.
        int azimuthAngleInDegrees = 0;
        for (int elevationAngleInDegrees = -90; elevationAngleInDegrees < 90; elevationAngleInDegrees += step) {
            double elevationInRadians = Math.toRadians(elevationAngleInDegrees);
            double azimuthInRadians = Math.toRadians(azimuthAngleInDegrees);
            RayDirection ray = RayDirection.createRadianAngles(azimuthInRadians, elevationInRadians);
            consumer.perform(azimuthAngleInDegrees, elevationAngleInDegrees, ray);
        }

        // The exact value 180 is what the elevation-plane chart tests to turn x into 91..270.
        // Changing it here breaks that mapping.
        azimuthAngleInDegrees = 180;
        for (int elevationAngleInDegrees = -90; elevationAngleInDegrees < 90; elevationAngleInDegrees += step) {
            double elevationInRadians = Math.toRadians(elevationAngleInDegrees);
            double azimuthInRadians = Math.toRadians(azimuthAngleInDegrees);
            RayDirection ray = RayDirection.createRadianAngles(azimuthInRadians, elevationInRadians);
            consumer.perform(azimuthAngleInDegrees, elevationAngleInDegrees, ray);
        }
    }
}
