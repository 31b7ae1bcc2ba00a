package com.sellenia.antennas.jogl;

import static com.sellenia.antennas.TestSupport.captureStderr;
import static com.sellenia.antennas.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellenia.sitesurvey.project.writer.DirectoryAntennaTypeSource;

import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class AntennaPatternAnalysisViewTest {

    @Test
    void fillsTheFiveChartTabsAndPrintsTheSummaryOfEachMethod() throws Exception {
        JPanel panel = new JPanel();
        String printed = captureStderr(() -> {
            AntennaPatternAnalysisView.updateStatistics(panel,
                    DirectoryAntennaTypeSource.parseAntennaTypeFromJsonFile(new File("examples/antennas/patch.json")));
            return null;
        });
        JTabbedPane tabs = find(panel, JTabbedPane.class);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Back View", tabs.getTitleAt(4));
        // The reference method compared with itself has no error over the sphere.
        assertTrue(printed.contains("CROSS_WEIGHTED:n=64800 rmse=0.000"), printed);
        assertTrue(printed.contains("SUMMING:n=64800"), printed);
    }
}
