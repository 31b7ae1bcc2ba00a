/*
 * Runs the antenna viewer end to end. Tests start it through main, wait for its frame, and then
 * drive its menus, file chooser, table and pattern view. Every Swing access goes through onEdt.
 * After each test all windows are disposed, so the next test's "first showing frame" and "showing
 * dialog" are its own. The tests that swap user.home or the security manager put them back in
 * finally. Loading and analysis finish asynchronously, so results are polled with waitFor rather
 * than read at once.
 */
package com.sellenia.antennas.jogl;

import static com.sellenia.antennas.TestSupport.antenna;
import static com.sellenia.antennas.TestSupport.captureStderr;
import static com.sellenia.antennas.TestSupport.find;
import static com.sellenia.antennas.TestSupport.onEdt;
import static com.sellenia.antennas.TestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jogamp.opengl.awt.GLJPanel;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.project.writer.DirectoryAntennaTypeSource;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpenGLAntennaViewTest {
    /**
     * A path relative to the working directory. The tests expect exactly two antennas there, the
     * omni listed before the patch.
     */
    private static final File EXAMPLES = new File("examples/antennas");

    /**
     * Leftover frames or dialogs would otherwise be picked up by startProgram or openChooser in
     * the next test.
     */
    @AfterEach
    void disposeFrames() throws Exception {
        onEdt(() -> {
            Arrays.stream(Window.getWindows()).forEach(Window::dispose);
            return null;
        });
    }

    /**
     * main may return before its frame is visible, so the helper polls until some frame is showing
     * and then takes the first showing one.
     */
    private static JFrame startProgram(String... args) throws Exception {
        OpenGLAntennaView.main(args);
        waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(Frame::isShowing));
        return onEdt(() -> (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get());
    }

    @Test
    void startsEmptyWithTheListLeftOfThePatternView() throws Exception {
        // With no arguments, the program starts with an empty table.
        JFrame frame = startProgram();
        onEdt(() -> {
            assertEquals(new Dimension(900, 600), frame.getSize());
            JMenu file = frame.getJMenuBar().getMenu(0);
            assertEquals("File", file.getText());
            assertEquals("Load...", file.getItem(0).getText());
            assertEquals("Exit", file.getItem(1).getText());
            assertEquals(0, find(frame, JTable.class).getRowCount());
            JScrollPane list = find(frame, JScrollPane.class);
            GLJPanel patternView = find(frame, GLJPanel.class);
            // The list's x is relative to its parent, and the GL panel's x is taken relative to
            // the frame, so the list must start further left.
            assertTrue(list.getX() < patternView.getLocationOnScreen().x - frame.getLocationOnScreen().x);
            double share = (double) list.getWidth() / list.getParent().getWidth();
            // The list takes about 40 percent of its parent's width, give or take 5 points.
            assertEquals(0.4, share, 0.05);
            return null;
        });
    }

    @Test
    void startsWithEveryAntennaOfTheDirectoryListed() throws Exception {
        // A directory passed as the argument is loaded at start.
        JFrame frame = startProgram(EXAMPLES.getPath());
        onEdt(() -> {
            JTable table = find(frame, JTable.class);
            // Column 1 holds the antenna name, with rows in the order omni, then patch.
            assertEquals(2, table.getRowCount());
            assertEquals("Example Omni 2.4GHz 2dBi", table.getValueAt(0, 1));
            assertEquals("Example Patch 5GHz 8dBi", table.getValueAt(1, 1));
            return null;
        });
    }

    @Test
    void loadsTheChoiceRemembersItAndKeepsTheListWhenAFileFailsToParse(@TempDir Path home) throws Exception {
        String originalHome = System.getProperty("user.home");
        // The recent-files store is expected under this temporary home. The old value is restored
        // in finally, even when an assertion fails.
        System.setProperty("user.home", home.toString());
        try {
            Path antennas = Files.createDirectory(home.resolve("antennas"));
            Files.copy(new File(EXAMPLES, "patch.json").toPath(), antennas.resolve("patch.json"));
            // This JSON names an antenna but has no planes, so loading it is expected to fail.
            Path broken = Files.writeString(home.resolve("broken.json"), "{\"name\": \"no planes\"}");
            // The program is started only after user.home points at the temporary directory.
            JFrame frame = startProgram();
            JTable table = onEdt(() -> find(frame, JTable.class));

            JFileChooser chooser = openChooser(frame);
            onEdt(() -> {
                // Choosing a directory loads every antenna in it, here only the copied patch.
                chooser.setSelectedFile(antennas.toFile());
                chooser.approveSelection();
                return null;
            });
            // Loading runs off the calling thread, so the row count is polled.
            waitFor(() -> table.getRowCount() == 1);
            Path store = home.resolve(".sellenia/recent/antennaviewer.txt");
            // The store file appears only after the load, so the test waits for it before reading.
            waitFor(() -> Files.exists(store));
            assertEquals(List.of(antennas.toString()), Files.readAllLines(store));

            JFileChooser second = openChooser(frame);
            // The second chooser opens in the directory chosen first.
            assertEquals(antennas.toFile(), onEdt(second::getCurrentDirectory));
            // The chooser's filter accepts the .json file, so it can be selected.
            assertTrue(onEdt(() -> second.getFileFilter().accept(broken.toFile())));
            onEdt(() -> {
                second.setSelectedFile(broken.toFile());
                second.approveSelection();
                return null;
            });
            // The store may be mid-write when read, so a failed read counts as "not yet" and
            // polling continues.
            waitFor(() -> {
                try {
                    return Files.readAllLines(store).size() == 2;
                } catch (Exception e) {
                    return false;
                }
            });
            // The newest choice comes first. The table still shows the patch, because a file that
            // fails to parse leaves the current list in place.
            assertEquals(List.of(broken.toString(), antennas.toString()), Files.readAllLines(store));
            assertEquals("Example Patch 5GHz 8dBi", onEdt(() -> table.getValueAt(0, 1)));
        } finally {
            System.setProperty("user.home", originalHome);
        }
    }

    /**
     * "Load..." is clicked through invokeLater, so the onEdt call returns even if opening the
     * chooser blocks until it closes. The helper then polls for a showing dialog and returns the
     * JFileChooser inside it.
     */
    private static JFileChooser openChooser(JFrame frame) throws Exception {
        onEdt(() -> {
            JMenu file = frame.getJMenuBar().getMenu(0);
            SwingUtilities.invokeLater(() -> file.getItem(0).doClick());
            return null;
        });
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
        return onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing())
                .map(w -> find((JDialog) w, JFileChooser.class)).findFirst().get());
    }

    @Test
    @SuppressWarnings("removal")
    void exitAndClosingTheWindowStopThePatternViewThenExit() throws Exception {
        JFrame frame = startProgram();
        GLJPanel panel = onEdt(() -> find(frame, GLJPanel.class));
        // The pattern view's animator runs as soon as the program starts.
        assertTrue(panel.getAnimator().isStarted());
        // Grants every permission but turns System.exit into a SecurityException carrying the
        // status, so the test survives the exit and can inspect what happened before it.
        // SecurityManager is marked for removal, hence the suppressed warning.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exception thrown on the event thread by the Exit item reaches the test through
            // onEdtRethrowing.
            SecurityException exit = assertThrows(SecurityException.class,
                    () -> onEdtRethrowing(() -> frame.getJMenuBar().getMenu(0).getItem(1).doClick()));
            assertEquals("exit 0", exit.getMessage());
            // The animator must already be stopped when exit is attempted.
            assertFalse(panel.getAnimator().isStarted());

            // Restarting the animator lets the window-closing path be checked on its own.
            panel.getAnimator().start();
            // Closing the window is expected to take the same stop-then-exit path.
            assertThrows(SecurityException.class, () -> onEdtRethrowing(
                    () -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING))));
            assertFalse(panel.getAnimator().isStarted());
        } finally {
            // Removing the manager lets later tests and the test runner exit normally.
            System.setSecurityManager(null);
        }
    }

    /**
     * invokeAndWait wraps whatever the runnable throws in InvocationTargetException. The cause is
     * rethrown so that assertThrows sees the original SecurityException.
     */
    private static void onEdtRethrowing(Runnable runnable) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Test
    void drawsTheSelectedAntennaAsTheDisplayTypeAndPointSettingAsk() throws Exception {
        // The view is built on the event thread but never placed in a frame.
        OpenGLAntennaView view = onEdt(OpenGLAntennaView::new);
        // patternView is a private field, so it is read through reflection.
        OpenGLAntennaPatternView patternView = (OpenGLAntennaPatternView) field(view, "patternView");
        JTable table = find(view.getComponent(), JTable.class);
        // Tab 1 of the pattern view holds the analysis panel.
        JPanel analysis = (JPanel) ((JTabbedPane) patternView.getComponent()).getComponentAt(1);
        onEdt(() -> {
            // Row 1 is the patch antenna, given the directory order asserted earlier.
            view.setAntennas(new DirectoryAntennaTypeSource(EXAMPLES).listAntennaTypes());
            table.setRowSelectionInterval(1, 1);
            return null;
        });
        // The default display draws two line loops, the horizontal plane first and the elevation
        // plane second.
        CompositeGraphicsElement planes = (CompositeGraphicsElement) patternView.currentElement;
        assertEquals(2, planes.getParts().size());
        assertEquals(LineLoop.PlaneOrientation.HORIZONTAL,
                ((LineLoopGraphicsElement) planes.getParts().get(0)).lineLoop.getOrientation());
        assertEquals(LineLoop.PlaneOrientation.ELEVATION,
                ((LineLoopGraphicsElement) planes.getParts().get(1)).lineLoop.getOrientation());
        // Selecting an antenna fills the analysis panel with the five-tab chart pane.
        assertEquals(5, find(analysis, JTabbedPane.class).getTabCount());

        onEdt(() -> {
            // Switching to VOLUME replaces the drawn element, and its first part is a surface
            // drawn as a mesh.
            find(patternView.getComponent(), JComboBox.class).setSelectedItem(DisplayType.VOLUME);
            return null;
        });
        CompositeGraphicsElement volume = (CompositeGraphicsElement) patternView.currentElement;
        assertFalse(((PatternSurfaceGraphicsElement) volume.getParts().get(0)).surface.isPoints());
        onEdt(() -> {
            // The first check box found toggles the surface to points.
            find(patternView.getComponent(), JCheckBox.class).doClick();
            return null;
        });
        CompositeGraphicsElement points = (CompositeGraphicsElement) patternView.currentElement;
        assertTrue(((PatternSurfaceGraphicsElement) points.getParts().get(0)).surface.isPoints());

        onEdt(() -> {
            // Clearing the selection resets the element to NONE and empties the analysis panel.
            table.clearSelection();
            return null;
        });
        assertSame(NullGraphicsElement.NONE, patternView.currentElement);
        assertEquals(0, analysis.getComponentCount());
    }

    /**
     * getDeclaredField looks only at the owner's own class, so the field must be declared there,
     * not inherited.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void showsTheProblemsAndEstimatesThatTheAnalyzersFindBesideTheirAntennas() throws Exception {
        // The horizontal plane reads 5 dBi at the front, against -2 dBi in elevation, a 7 dB gap.
        // Both planes agree at -5 dBi at the back.
        double[][] front = {{0, 5}, {90, 0}, {180, -5}, {270, 0}};
        double[][] lowFront = {{0, -2}, {90, -10}, {180, -5}, {270, -10}};
        // The second antenna has the same planes as the first, yet no problem is expected for it,
        // which ties that result to its name.
        List<AntennaType> antennas = List.of(
                antenna("Mismatch", false, front, lowFront),
                antenna("Altai A2 5GHz", false, front, lowFront),
                antenna("Side peak", true, new double[][] {{0, 0}, {90, 9}, {180, -5}, {270, 0}},
                        new double[][] {{0, 0}, {90, -10}, {180, -5}, {270, -10}}));
        // Analysis starts when the antennas are set and fills the table later.
        OpenGLAntennaView view = onEdt(OpenGLAntennaView::new);
        JTable table = find(view.getComponent(), JTable.class);
        onEdt(() -> {
            view.setAntennas(antennas);
            return null;
        });
        // Polls until the problem column of rows 0 and 2 and the estimate column of row 2 are
        // filled.
        waitFor(() -> !table.getValueAt(0, 2).toString().isEmpty() && !table.getValueAt(2, 2).toString().isEmpty()
                && !table.getValueAt(2, 3).toString().isEmpty());
        onEdt(() -> {
            assertTrue(table.getValueAt(0, 2).toString().startsWith("planes disagree at the front"));
            assertEquals("", table.getValueAt(1, 2));
            assertTrue(table.getValueAt(2, 2).toString().startsWith("main beam not at the front"));
            // Every row gets a front/back estimate, including the row with no problem.
            for (int row = 0; row < 3; row++) {
                assertTrue(table.getValueAt(row, 3).toString().contains("front/back"));
            }
            return null;
        });
    }

    @Test
    void printsTheLibraryStatistics() throws Exception {
        // printStatistics is private and static, so it is reached by reflection and invoked with a
        // null target.
        Method printStatistics = OpenGLAntennaView.class.getDeclaredMethod("printStatistics", List.class);
        printStatistics.setAccessible(true);
        List<AntennaType> antennas = new DirectoryAntennaTypeSource(EXAMPLES).listAntennaTypes();
        String printed = captureStderr(() -> printStatistics.invoke(null, antennas));
        // Of the two example antennas, the omni is counted as having an irregular azimuth plane.
        // Both elevation planes are counted as constant. The delta histogram holds one value that
        // carries all of the weight.
        assertTrue(printed.contains("irregular azimuth:Example Omni 2.4GHz 2dBi gains:1"), printed);
        assertTrue(printed.contains("constantAzimuthCounter:1 irregularAzimuthCounter:1"), printed);
        assertTrue(printed.contains("constantElevationCounter:2 irregularElevationCounter:0"), printed);
        assertTrue(printed.contains("Azimuth plane angle deltas x 10:\n150.0\t1.0\t100.0%"), printed);
    }
}
