/*
 * Checks AntennaShapeFactory two ways. The test paints one gain plane with Java2D into a small
 * image and probes pixels. It also builds JavaFX nodes for both planes of an example antenna and
 * inspects their children and arrangement.
 */
package com.sellenia.antennas.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellenia.commons.math.Vector2D;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.Plane;
import com.sellenia.sitesurvey.project.writer.DirectoryAntennaTypeSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javafx.geometry.Dimension2D;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Path;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

class AntennaShapeFactoryTest {

    /** Whether any pixel within one of (x, y) is not white. */
    static boolean paintedNear(BufferedImage image, int x, int y) {
        // Scans the 3 by 3 block around the point. The point must lie at least 1 pixel inside the
        // image, or getRGB throws. The mask drops alpha before comparing with white.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if ((image.getRGB(x + dx, y + dy) & 0xffffff) != 0xffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A white 100 by 100 image with the plane centred at (50, 50) in an 80 by 80 box, so the
     * largest radius is 40 pixels.
     */
    private static BufferedImage paint(Plane plane, boolean isDirectional) {
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, 100, 100);
        AntennaShapeFactory.paintGains(g2, new Vector2D(50, 50), new Dimension(80, 80), plane, 0, Color.BLACK,
                Color.BLACK, 1, isDirectional);
        g2.dispose();
        return image;
    }

    @Test
    void paintsAOneGainPlaneAsACircleAndADirectionalPlaneTowardsItsPeak() {
        // A single gain is drawn as a circle of radius 40, touching 10 and 90 on both axes and
        // leaving (70, 50) inside it blank.
        BufferedImage circle = paint(new Plane(Plane.Type.Azimuth, List.of(new Gain(0, 3)), Double.NaN, Double.NaN),
                false);
        assertTrue(paintedNear(circle, 90, 50) && paintedNear(circle, 10, 50) && paintedNear(circle, 50, 10)
                && paintedNear(circle, 50, 90));
        assertFalse(paintedNear(circle, 70, 50));

        // Scaled from -10 to 10 dBi, the peak at gain angle 0 reaches 40 pixels up, to 12 o'clock, and
        // the -10 dBi sides and back lie on the origin.
        Plane directed = new Plane(Plane.Type.Azimuth,
                List.of(new Gain(0, 10), new Gain(90, -10), new Gain(180, -10), new Gain(270, -10)), -10, 10);
        // Painted as directional, only the peak leaves the origin.
        BufferedImage pattern = paint(directed, true);
        assertTrue(paintedNear(pattern, 50, 10));
        // Below and to the right of the centre stay blank, because the -10 dBi gains collapse onto
        // the origin.
        assertFalse(paintedNear(pattern, 50, 75));
        assertFalse(paintedNear(pattern, 75, 50));
    }

    @Test
    void paintsBothPlanesAsJavaFxNodesInTheAskedArrangement() {
        // The omni example from the examples directory, read directly from its JSON file.
        AntennaType antenna = DirectoryAntennaTypeSource.parseAntennaTypeFromJsonFile(new File("examples/antennas/omni.json"));
        // With the first flag true, the two planes sit side by side in an HBox.
        Node row = AntennaShapeFactory.paintedGainsBothPlanes(new Dimension2D(80, 80), 0, antenna, true, true);
        HBox box = assertInstanceOf(HBox.class, row);
        assertEquals(2, box.getChildren().size());
        String[] symbols = {"H", "E"};
        for (int i = 0; i < 2; i++) {
            StackPane plane = (StackPane) box.getChildren().get(i);
            // Each plane's Path has 73 elements, and its Text labels it H or E, in that order.
            assertEquals(73, ((Path) plane.lookup("Path")).getElements().size());
            assertEquals(symbols[i], ((Text) plane.lookup("Text")).getText());
        }
        // The dot marks the origin of a one-sided pattern.
        StackPane patch = (StackPane) ((HBox) AntennaShapeFactory.paintedGainsBothPlanes(new Dimension2D(80, 80), 0,
                DirectoryAntennaTypeSource.parseAntennaTypeFromJsonFile(new File("examples/antennas/patch.json")), true,
                true)).getChildren().get(0);
        // A layout pass is needed before scene coordinates of the looked-up nodes can be compared.
        patch.layout();
        assertEquals(patch.lookup("Path").localToScene(0, 0), patch.lookup("Circle").localToScene(0, 0));
        // With the first flag false, the planes are stacked in a VBox.
        assertInstanceOf(VBox.class, AntennaShapeFactory.paintedGainsBothPlanes(new Dimension2D(80, 80), 0, antenna,
                false, true));
    }
}
