/*
 * Builds antenna radiation pattern graphics from a plane's gain samples: AWT GeneralPath shapes
 * for Graphics2D painting and JavaFX nodes. Each pattern first gets a dB scale range from the
 * gains and the plane's optional scale limits. It then samples the gain every 5 degrees and turns
 * each dBi value into a radius measured from the range minimum. Radii are scaled so the range
 * maximum reaches half the smaller bounding dimension. The AWT path is centred on a given origin
 * and painted with a dot by paintPath, while the JavaFX path is centred on (0, 0) and wrapped with
 * a dot and a plane symbol, one node per plane.
 */
package com.sellenia.antennas.swing;

import com.sellenia.commons.math.Vector2D;
import com.sellenia.math.series.MinMaxCalculator;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.GainUtil;
import com.sellenia.sitesurvey.model.antenna.Plane;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.List;

import javafx.geometry.Dimension2D;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.text.Text;

public class AntennaShapeFactory {

    /**
     * Stroke, dot and symbol colour for patterns whose component is disabled.
     */
    public static final Color DISABLED_COLOR = Color.LIGHTGRAY;

    /**
     * This is the dB range used when graphing Omnidirectional antennas in horizontal plane, measured down from the
     * maximum gain, instead of the automatic dB range.
     */
    private static final double OMNIANTENNA_HORIZONTAL_PLANE_MINIMUM_SCALE_RANGE = 30.0;
    /**
     * Margin in dB added below the lowest gain when the plane sets no scale minimum and the
     * omnidirectional azimuth case does not apply.
     */
    private static final double DEFAULT_PATTERN_GRAPH_ORIGIN_DISTANCE_FROM_MINIMUM_GAIN = 5.0;

    /**
     * An empty gain list gives an empty path, and a single gain gives a plain circle filling the
     * bounds. Two or more gains are drawn as a polar pattern over the computed scale range.
     */
    public static GeneralPath createAntennaRadiationPatternPath(Vector2D origo, Plane plane,
        double antennaDirection, Dimension boundingBox, double scale, boolean isDirectional) {
        List<Gain> gains = plane.getGains();
        if (gains.isEmpty()) {
            return new GeneralPath();
        }

        if (gains.size() == 1) {
            return createPerfectOmnidirectionalPath(origo, boundingBox, scale);
        }
        MinMaxCalculator minmax = findPatternScaleRange(plane, isDirectional);
        return createDirectedPattern(origo, plane, antennaDirection, minmax.getMinValue(), minmax.getMaxValue(),
            boundingBox, scale);
    }

    /**
     * Unlike the AWT entry point, a single gain is not turned into a circle here but goes through
     * the sampled pattern. An empty gain list returns a bare Path, with no dot or plane symbol.
     */
    private static Node createAntennaRadiationPatternPathJfx(Plane plane, double antennaDirection,
                                                                 Dimension2D boundingBox, boolean componentEnabled,
                                                                 boolean isDirectional) {
        List<Gain> gains = plane.getGains();
        if (gains.isEmpty()) {
            return new Path();
        }
        MinMaxCalculator minmax = findPatternScaleRange(plane, isDirectional);
        StackPane stackPane = new StackPane();
        // The dot lies at (0, 0) in the pattern's own group, so it marks the pattern origin wherever
        // the StackPane centers the group by its bounds.
        Circle dot = new Circle(0, 0, 1);
        stackPane.getChildren().add(new Group(createDirectedJfxPattern(plane, antennaDirection, minmax.getMinValue(),
                minmax.getMaxValue(), boundingBox, componentEnabled), dot));
        // The plane symbol in the bottom-right corner shows which plane the pattern belongs to.
        Text planeIndicator = new Text(plane.getType().getSymbol());
        planeIndicator.setStyle("-fx-font-size: 0.8em");
        stackPane.getChildren().add(planeIndicator);
        StackPane.setAlignment(planeIndicator, Pos.BOTTOM_RIGHT);
        stackPane.setPrefSize(boundingBox.getWidth(), boundingBox.getHeight());
        if (!componentEnabled) {
            dot.setFill(DISABLED_COLOR);
            planeIndicator.setFill(DISABLED_COLOR);
        }
        return stackPane;
    }

    /**
     * Example without scaleMin: gains from -2 to 3 dBi give a minimum of -7 for directional or
     * non-azimuth planes, and 3 - 30 = -27 for an omnidirectional azimuth plane.
     */
    private static MinMaxCalculator findPatternScaleRange(Plane plane, boolean isDirectional) {
        MinMaxCalculator minmax = new MinMaxCalculator();
        for (Gain gain : plane.getGains()) {
            minmax.update(gain.getDBi());
        }

        if (!Double.isNaN(plane.getScaleMax())) {
            minmax.update(plane.getScaleMax());
        }

        if (!Double.isNaN(plane.getScaleMin())) {
            minmax.update(plane.getScaleMin());
        } else {
            // Omnidirectional antennas in the horizontal plane use a fixed range below the maximum gain.
            if (isDirectional || !plane.getType().equals(Plane.Type.Azimuth)) {
                // With the margin, a weakest gain of -2 dBi is drawn at radius 5 rather than on
                // the origin.
                minmax.update(minmax.getMinValue() - DEFAULT_PATTERN_GRAPH_ORIGIN_DISTANCE_FROM_MINIMUM_GAIN);
            } else {
                // With the range spanning 30 dB below the peak, a 1 dB ripple moves the outline by
                // about 1/30 of the radius.
                minmax.update(minmax.getMaxValue() - OMNIANTENNA_HORIZONTAL_PLANE_MINIMUM_SCALE_RANGE);
            }
        }
        return minmax;
    }

    private static GeneralPath createDirectedPattern(Vector2D origo, Plane plane, double antennaDirectionInDegrees,
        double minDbi, double maxDbi, Dimension boundingBox, double scale) {

        List<Gain> gains = plane.getGains();
        if (gains.isEmpty()) {
            return new GeneralPath();
        }
        // For a negative minDbi this equals maxDbi - minDbi, the full span; for example, -7 to 3
        // gives 10.
        double maxRadius = radiusForDbi(minDbi, maxDbi);

        double minBoundingDimension = Math.min(boundingBox.getWidth(), boundingBox.getHeight());
        // A 100x80 box, scale 1 and a span of 10 give 80 / 20 = 4 pixels per dB, so the peak lies
        // 40 pixels from origo.
        double scaleToBoundsRatio = (minBoundingDimension * scale) / (2 * maxRadius);

        GeneralPath result = new GeneralPath();
        // Samples 72 directions, 0 to 355 degrees, with GainUtil giving the dBi at each angle.
        for (int angle = 0; angle < 360; angle += 5) {
            double dbi = GainUtil.getDbiAtAngle(angle, gains);
            int patternAngleInBitmapSpace = angle - 90; // Bitmap angle 0 = 3 o'clock, Gain angle 0 = 12 o'clock

            // Screen y grows downward, so adding the direction turns the pattern clockwise. Gain
            // angle 0 with direction 0 gives -90 degrees, which points straight up.
            double dbiAngle = Math.toRadians(patternAngleInBitmapSpace + antennaDirectionInDegrees);
            double length = radiusForDbi(minDbi, dbi) * scaleToBoundsRatio;
            double x = (Math.cos(dbiAngle) * length) + origo.getX();
            double y = (Math.sin(dbiAngle) * length) + origo.getY();
            if (angle == 0) {
                result.moveTo(x, y);
            } else {
                result.lineTo(x, y);
            }
        }
        // Joins the 355 degree point back to the 0 degree start.
        result.closePath();
        return result;
    }

    /**
     * Same sampling and scaling as createDirectedPattern, but centred on (0, 0) with scale fixed
     * at 1, so the enclosing container positions it.
     */
    public static Path createDirectedJfxPattern(Plane plane, double antennaDirectionInDegrees,
                                                    double minDbi, double maxDbi, Dimension2D boundingBox,
                                                    boolean componentEnabled) {

        List<Gain> gains = plane.getGains();

        if (gains.isEmpty()) {
            return new Path();
        }
        double scale = 1;
        Vector2D origo = new Vector2D(0, 0);
        double maxRadius = radiusForDbi(minDbi, maxDbi);

        double minBoundingDimension = Math.min(boundingBox.getWidth(), boundingBox.getHeight());
        double scaleToBoundsRatio = (minBoundingDimension * scale) / (2 * maxRadius);

        Path result = new Path();
        if (!componentEnabled) {
            result.setStroke(DISABLED_COLOR);
        }
        // Kept so the last segment can return to the first point.
        double zeroAngleX = 0, zeroAngleY = 0;
        for (int angle = 0; angle < 360; angle += 5) {
            double dbi = GainUtil.getDbiAtAngle(angle, gains);
            int patternAngleInBitmapSpace = angle - 90; // Bitmap angle 0 = 3 o'clock, Gain angle 0 = 12 o'clock

            double dbiAngle = Math.toRadians(patternAngleInBitmapSpace + antennaDirectionInDegrees);
            double length = radiusForDbi(minDbi, dbi) * scaleToBoundsRatio;
            double x = (Math.cos(dbiAngle) * length) + origo.getX();
            double y = (Math.sin(dbiAngle) * length) + origo.getY();
            if (angle == 0) {
                result.getElements().add(new MoveTo(x, y));
                zeroAngleX = x;
                zeroAngleY = y;
            } else {
                result.getElements().add(new LineTo(x, y));
                // The starting point of radiation pattern is at zero angle, so the last angle is 355. Add a LineTo to
                // zero angle in order to close the path
                if (angle == 355) {
                    result.getElements().add(new LineTo(zeroAngleX, zeroAngleY));
                }
            }
        }
        return result;
    }

    /**
     * Height of dbi above a negative minDbi: with minDbi -7, 3 dBi gives 10 and -7 gives 0.
     */
    private static double radiusForDbi(double minDbi, double dbi) {
        return Math.abs(minDbi) + dbi;
    }

    public static GeneralPath createPerfectOmnidirectionalPath(Vector2D origo, Dimension dim, double scale) {
        Ellipse2D omniEllipse = new Ellipse2D.Double();
        // Half the smaller dimension, the same peak radius a directed pattern gets in these
        // bounds.
        double radius = Math.min(dim.getWidth(), dim.getHeight()) / 2;
        // The frame corner at origo plus the scaled radius gives an ellipse 2 * radius * scale
        // wide and high, centred on origo.
        omniEllipse.setFrameFromCenter(origo.getX(), origo.getY(), origo.getX() + radius * scale,
            origo.getY() + radius * scale);

        GeneralPath result = new GeneralPath();
        result.append(omniEllipse, false /* = do not connect */);
        return result;
    }

    /**
     * Builds the pattern path at origo and paints it in one call; angleInDegrees turns it
     * clockwise on screen.
     */
    public static void paintGains(Graphics2D g2, Vector2D origo, Dimension bounds, Plane plane,
        double angleInDegrees, java.awt.Color shapeColor, java.awt.Color centerDotColor, double scale,
        boolean isDirectional) {
        paintPath(g2, origo,
            createAntennaRadiationPatternPath(origo, plane, angleInDegrees, bounds, scale, isDirectional), shapeColor,
            centerDotColor, scale);
    }

    /**
     * Both planes share the bounds and enabled state. The horizontal pattern comes first, to the
     * left in an HBox or on top in a VBox.
     */
    public static Node paintedGainsBothPlanes(Dimension2D bounds,
                                                                    double tiltAngleInDegrees,
                                                                    AntennaType antenna,
                                                                    boolean horizontalArrangement,
                                                                    boolean componentEnabled) {
        Pane container;
        if (horizontalArrangement) {
            container = new HBox();
        } else {
            container = new VBox();
        }
        // With zero default tilt and zero elevation alignment the offset is -90. An untilted
        // elevation pattern's gain angle 0 then lands at -90 + -90 = -180 degrees, which is 9
        // o'clock.
        double elevationTiltOffset = antenna.getDefaultTiltAngle().toDegreeValue() - antenna
                .getElevationAlignmentAngle().toDegreeValue() - 90;
        // The horizontal pattern is turned by the negated alignment angle, so an alignment of 30
        // degrees turns it 30 degrees anticlockwise on screen.
        container.getChildren().setAll(
                createAntennaRadiationPatternPathJfx(antenna.getHorizontalPlane(),
                        -antenna.getHorizontalAlignmentAngle().toDegreeValue(), bounds, componentEnabled,
                        antenna.isDirectional()),
                createAntennaRadiationPatternPathJfx(antenna.getElevationPlane(),
                    tiltAngleInDegrees + elevationTiltOffset, bounds, componentEnabled, antenna.isDirectional()));

        return container;
    }

    private static void paintPath(Graphics2D g2, Vector2D origo, GeneralPath path, java.awt.Color pathColor,
        java.awt.Color centerDotColor, double scale) {
        // Drawing on a copy keeps the hint, colour and stroke out of the caller's Graphics2D. The
        // finally block disposes the copy even if drawing throws.
        Graphics2D graphics = (Graphics2D) g2.create();

        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        try {
            graphics.setColor(pathColor);
            // The stroke width follows scale: 0.5 at scale 1.
            graphics.setStroke(new BasicStroke(0.5f * (float) scale));
            graphics.draw(path);

            graphics.setColor(centerDotColor);
            // The 2 by 2 dot has its top-left corner at origo.
            graphics.fill(new Ellipse2D.Double(origo.getX(), origo.getY(), 2, 2));
        } finally {
            graphics.dispose();
        }
    }
}
