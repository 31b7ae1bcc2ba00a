/*
 * Checks that updateStatistics fills a given panel with a five-tab chart pane. It also checks that
 * the method prints to stderr one error summary per estimation method, scored against a reference
 * method.
 */
package com.sellenia.antennas.jogl;

import static com.sellenia.antennas.TestSupport.antenna;
import static com.sellenia.antennas.TestSupport.captureStderr;
import static com.sellenia.antennas.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartPanel;
import org.junit.jupiter.api.Test;

class AntennaPatternAnalysisViewTest {

    @Test
    void fillsTheFiveChartTabsAndPrintsTheSummaryOfEachMethod() throws Exception {
        // updateStatistics builds into this panel, so the test inspects the panel afterwards.
        JPanel panel = new JPanel();
        String printed = captureStderr(() -> {
            // The horizontal plane is a single constant gain, while the elevation plane slopes
            // from 6 dBi at 150 degrees to -6 dBi at 210 degrees.
            AntennaPatternAnalysisView.updateStatistics(panel, antenna("back lobe", false, new double[][] {{0, 0}},
                    new double[][] {{0, 0}, {150, 6}, {180, 0}, {210, -6}}));
            return null;
        });
        JTabbedPane tabs = find(panel, JTabbedPane.class);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Back View", tabs.getTitleAt(4));
        // The reference method compared with itself has no error over the sphere.
        assertTrue(printed.contains("CROSS_WEIGHTED:n=64800 rmse=0.000"), printed);
        // Both methods are checked over the same sample count. The next assertion reaches tab 1, a
        // panel whose BorderLayout centre is a ChartPanel, and reads the "MaxAbsError" column of
        // the "SUMMING" row in its category dataset.
        assertTrue(printed.contains("SUMMING:n=64800"), printed);
        // The chart goes on over the top, so SUMMING meets the plane behind too.
        assertEquals(0, ((ChartPanel) ((BorderLayout) ((JPanel) tabs.getComponentAt(1)).getLayout())
                .getLayoutComponent(BorderLayout.CENTER)).getChart().getCategoryPlot().getDataset().getValue("SUMMING", "MaxAbsError")
                .doubleValue(), 1e-9);
    }
}
