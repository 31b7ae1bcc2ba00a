/*
 * Tests the Swing AntennaViewer table. The cell renderer draws the horizontal plane in blue on the
 * left and the elevation plane in red on the right. Selection changes reach listeners, and problem
 * and estimate results show only beside antennas in the current list.
 */
package com.sellenia.antennas.swing;

import static com.sellenia.antennas.TestSupport.antenna;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellenia.antennas.TestSupport;
import com.sellenia.antennas.analysis.estimate.EstimatedAntennaParameter;
import com.sellenia.antennas.analysis.problem.AntennaProblem;
import com.sellenia.sitesurvey.model.antenna.AntennaType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class AntennaViewerTest {
    /**
     * A constant 2 dBi horizontal plane. The elevation plane is 2 dBi front and back and -10 dBi
     * at the sides.
     */
    private static final double[][] OMNI = {{0, 2}};
    private static final double[][] ELEVATION = {{0, 2}, {90, -10}, {180, 2}, {270, -10}};

    @Test
    void drawsEachAntennasHorizontalAndElevationPlanes() {
        AntennaViewer viewer = new AntennaViewer();
        viewer.setAntennas(List.of(antenna("omni", false, OMNI, ELEVATION)));
        JTable table = TestSupport.find(viewer.getComponent(), JTable.class);
        Rectangle cell = table.getCellRect(0, 0, false);
        // The renderer for cell (0, 0) is sized to the cell and painted into an off-screen image.
        Component renderer = table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
        renderer.setSize(cell.width, cell.height);
        BufferedImage image = new BufferedImage(cell.width, cell.height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        renderer.paint(g2);
        g2.dispose();
        int blue = 0;
        int red = 0;
        for (int x = 0; x < cell.width; x++) {
            for (int y = 0; y < cell.height; y++) {
                int rgb = image.getRGB(x, y) & 0xffffff;
                // Color.getRGB includes the 0xff000000 alpha, so subtracting it gives the 24-bit
                // value that the masked pixel is compared with. Blue counts only in the left half,
                // red only in the right half.
                blue += rgb == Color.BLUE.getRGB() - 0xff000000 && x < cell.width / 2 ? 1 : 0;
                red += rgb == Color.RED.getRGB() - 0xff000000 && x > cell.width / 2 ? 1 : 0;
            }
        }
        assertTrue(blue > 20 && red > 20, blue + " blue, " + red + " red");
    }

    @Test
    void tellsEverySelectionAndShowsResultsOnlyBesideTheAntennasNowListed() {
        AntennaViewer viewer = new AntennaViewer();
        JTable table = TestSupport.find(viewer.getComponent(), JTable.class);
        AntennaType first = antenna("first", false, OMNI, ELEVATION);
        AntennaType second = antenna("second", false, OMNI, ELEVATION);
        AtomicInteger told = new AtomicInteger();
        viewer.addSelectionListener(told::incrementAndGet);
        viewer.setAntennas(List.of(first, second));
        // Setting antennas leaves nothing selected, which the viewer reports as UNKNOWN.
        assertSame(AntennaType.UNKNOWN, viewer.getSelectedAntennaType());

        table.setRowSelectionInterval(1, 1);
        assertSame(second, viewer.getSelectedAntennaType());
        table.setRowSelectionInterval(0, 0);
        // Exactly two notifications arrive for the two row changes, so setting the list added none
        // here.
        assertEquals(2, told.get());

        // The second antenna's two problems are joined with "; ". The problem for an antenna not
        // in the list shows nowhere.
        viewer.addProblems(List.of(new AntennaProblem(second, "p1"), new AntennaProblem(second, "p2"),
                new AntennaProblem(antenna("gone", false, OMNI, ELEVATION), "p3")));
        // An estimate is shown as name, value and unit, for example "F/B 3.0 dB".
        viewer.addEstimatedParameters(List.of(new EstimatedAntennaParameter(first, "F/B", 3, "dB")));
        assertEquals("", table.getValueAt(0, 2));
        assertEquals("p1; p2", table.getValueAt(1, 2));
        assertEquals("F/B 3.0 dB", table.getValueAt(0, 3));

        // Setting the list again clears both result columns and the selection.
        viewer.setAntennas(List.of(first, second));
        assertEquals("", table.getValueAt(1, 2));
        assertEquals("", table.getValueAt(0, 3));
        assertSame(AntennaType.UNKNOWN, viewer.getSelectedAntennaType());
    }
}
