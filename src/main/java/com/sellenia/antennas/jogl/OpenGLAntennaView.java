/*
 * Shows a list of antenna types beside an OpenGL pattern view and redraws the pattern whenever the
 * list selection or the pattern view's display type changes. Antennas are read from a JSON file or
 * a directory. The source is either the first command-line argument or a choice made through the
 * Load menu action. Each loaded set goes to setAntennas, which fills the list and starts two
 * background workers whose problems and estimated parameters reach the list in batches on the
 * event thread. An optional debug pass prints gain-count and angle-step statistics to standard
 * error.
 */
package com.sellenia.antennas.jogl;

import com.sellenia.antennas.analysis.AntennaPlaneSynchronizationAnalyzer;
import com.sellenia.antennas.analysis.ResultListener;
import com.sellenia.antennas.analysis.estimate.EstimatedAntennaParameter;
import com.sellenia.antennas.analysis.problem.AntennaProblem;
import com.sellenia.antennas.swing.AntennaViewer;
import com.sellenia.commons.event.UpdateListener;
import com.sellenia.commons.io.DefaultFileFilter;
import com.sellenia.commons.recent.FileEntry;
import com.sellenia.commons.recent.RecentlyUsedFilesManager;
import com.sellenia.math.IntegerHistogram;
import com.sellenia.math.radio.threed.Antenna3D;
import com.sellenia.math.radio.threed.Antenna3DFactory;
import com.sellenia.math.series.MinMaxCalculator;
import com.sellenia.modelservice.DomainToModelIdMapper;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.project.modelservice.AntennaTypeMapper;
import com.sellenia.sitesurvey.project.writer.DirectoryAntennaTypeSource;
import com.sellenia.util.Counter;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

/**
 * Owns the list viewer, the pattern view and the panel holding both. The static helpers build the
 * demo frame and its menu actions.
 */
public class OpenGLAntennaView {
    /**
     * Compile-time switch; when true, main prints statistics for the loaded antennas before any
     * window is built.
     */
    private static final boolean DEBUG_PRINT_STATS = false;

    private final OpenGLAntennaPatternView patternView = new OpenGLAntennaPatternView();
    /**
     * One row with two growing columns, 40% wide for the list on the left and 60% for the pattern
     * view on the right.
     */
    private final JPanel panel = new JPanel(new MigLayout("fill", "[40%][60%]", "[]"));
    private final AntennaViewer listView = new AntennaViewer();

    public OpenGLAntennaView() {
        this.panel.add(listView.getComponent(), "cell 0 0, grow");
        this.panel.add(patternView.getComponent(), "cell 1 0, grow");
        // Created once per view and captured by the listener, so every 3D conversion reuses the
        // same mapper.
        DomainToModelIdMapper domainToModelIdMapper = new DomainToModelIdMapper();

        // One listener is registered on both the list selection and the display-type chooser, so
        // changing either rebuilds the drawn pattern from the current selection and display type.
        UpdateListener listener = new UpdateListener() {
            @Override
            public void stateUpdated() {
                AntennaType antennaType = listView.getSelectedAntennaType();
                // An unknown selection clears the pattern view with a null antenna and the empty
                // NONE element instead of building geometry.
                if (!antennaType.isKnown()) {
                    patternView.setCurrentAntenna(null, NullGraphicsElement.NONE);
                } else {
                    CompositeGraphicsElement composite = new CompositeGraphicsElement();
                    if (!patternView.getDisplayType().is3D()){
                        // Min and max are computed over both gain sets together, so both loops
                        // below are drawn against the same minimum value rather than each plane's
                        // own.
                        MinMaxCalculator minMaxGains = LineLoop.getMinMaxDbi(antennaType.getHorizontalGains(), antennaType.getElevationGains());
                        composite.add(new LineLoopGraphicsElement(LineLoop.create(antennaType.getHorizontalGains(), antennaType.getHorizontalAlignmentAngle().toDegreeValue(), LineLoop.PlaneOrientation.HORIZONTAL, minMaxGains.getMinValue())));
                        composite.add(new LineLoopGraphicsElement(LineLoop.create(antennaType.getElevationGains(), antennaType.getElevationAlignmentAngle().toDegreeValue(), LineLoop.PlaneOrientation.ELEVATION, minMaxGains.getMinValue())));
                    } else {
                        // The domain type is first converted to the modelservice form, then turned
                        // into a 3D antenna using the approximation method the current display
                        // type specifies.
                        Antenna3D antenna3D = Antenna3DFactory.create(AntennaTypeMapper.createModelserviceAntennaType(domainToModelIdMapper, antennaType), patternView.getDisplayType().getAntenna3DPatternApproximationMethod());
                        // The showPoints flag chooses between a point rendering and a surface
                        // rendering of the same 3D antenna.
                        composite.add(new PatternSurfaceGraphicsElement(patternView.showPoints() ? PatternSurface.createPoints(antenna3D) : PatternSurface.create(antenna3D)));
                    }
                    patternView.setCurrentAntenna(antennaType, composite);
                }
            }
        };
        this.listView.addSelectionListener(listener);
        this.patternView.addDisplayTypeSelectionListener(listener);
    }

    /**
     * The recent-files manager is created once per action, so every dialog opened by this action
     * reads and updates the same list; the declared IOException lets main drop the menu item if
     * the action cannot be built.
     */
    private static AbstractAction createLoadAction(OpenGLAntennaView glAntennaView) throws IOException {
        RecentlyUsedFilesManager recentlyUsedFilesManager = new RecentlyUsedFilesManager();
        return new AbstractAction("Load...") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setDialogTitle("Choose single antenna or a directory with antenna json files");
                fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                fileChooser.setFileFilter(new DefaultFileFilter(Arrays.asList("json")));

                // Preselects the first recent entry that still exists: a directory becomes the
                // dialog's current directory, a file becomes the selected file. Missing entries
                // are skipped, and the loop stops at the first usable one.
                for (FileEntry each : recentlyUsedFilesManager.getList("antennaviewer").listRecentlyUsedElements()) {
                    if (!each.getFile().exists()) {
                        continue;
                    }
                    if (each.getFile().isDirectory()) {
                        fileChooser.setCurrentDirectory(each.getFile());
                    } else {
                        fileChooser.setSelectedFile(each.getFile());
                    }
                    break;
                }

                int result = fileChooser.showOpenDialog(glAntennaView.getComponent());
                // A typed-in name can be approved without existing on disk, so existence is
                // checked before parsing starts.
                if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile().exists()) {
                    // Parsing runs off the event thread in doInBackground; done runs back on the
                    // event thread, where the list can be updated safely.
                    new SwingWorker<List<AntennaType>, Object>() {
                        @Override
                        protected List<AntennaType> doInBackground() throws Exception {
                            return parseAntennas(fileChooser.getSelectedFile().getAbsolutePath());
                        }

                        @Override
                        protected void done() {
                            try {
                                // get() rethrows a parse failure as an ExecutionException, which
                                // is only printed, so the list keeps its previous antennas in that
                                // case.
                                glAntennaView.setAntennas(get());
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            }
                            // Records the chosen file or directory in the same recent list read
                            // above, so later dialogs can start from it.
                            recentlyUsedFilesManager.getList("antennaviewer").add(new FileEntry(fileChooser.getSelectedFile()));
                        }
                    }.execute();
                }
            }
        };
    }

    /**
     * Updates the list right away, then starts two independent workers that each walk the same
     * antenna list. Callers in this class invoke it on the event thread.
     */
    public void setAntennas(List<AntennaType> antennas) {
        this.listView.setAntennas(antennas);

        new SwingWorker<Object, AntennaProblem>() {
            @Override
            protected Object doInBackground() throws Exception {
                AntennaPlaneSynchronizationAnalyzer analyzer = new AntennaPlaneSynchronizationAnalyzer();
                analyzer.addListener(new ResultListener<AntennaProblem>() {
                    @Override
                    public void onResult(AntennaProblem result) {
                        // Called on the worker thread; publish queues the result, and Swing hands
                        // the queued results in batches to process on the event thread.
                        publish(result);
                    }
                });
                int numAntennas = antennas.size();
                int counter = 1;
                for (AntennaType each : antennas) {
                    analyzer.analyze(each);
                    // Progress goes to standard error as a running count, for example "3/10" after
                    // the third of ten antennas.
                    System.err.println(counter + "/" + numAntennas);
                    counter++;
                }
                // Called only after the loop, once every antenna has been passed to the analyzer.
                analyzer.done();
                return null;
            }

            @Override
            protected void process(List<AntennaProblem> chunks) {
                // Runs on the event thread, so the list can be changed directly; one call may
                // carry several problems.
                OpenGLAntennaView.this.listView.addProblems(chunks);
            }
        }.execute();

        new SwingWorker<Object, EstimatedAntennaParameter>() {
            @Override
            protected Object doInBackground() throws Exception {
                AntennaParameterAnalyzer analyzer = new AntennaParameterAnalyzer();
                analyzer.addListener(new ResultListener<EstimatedAntennaParameter>() {
                    @Override
                    public void onResult(EstimatedAntennaParameter result) {
                        publish(result);
                    }
                });
                for (AntennaType each : antennas) {
                    analyzer.analyze(each);
                }
                return null;
            }

            @Override
            protected void process(List<EstimatedAntennaParameter> chunks) {
                // Runs on the event thread and adds each delivered batch of estimates to the list.
                OpenGLAntennaView.this.listView.addEstimatedParameters(chunks);
            }
        }.execute();
    }

    /**
     * Delegates to the pattern view; main calls it once the frame is visible.
     */
    public void start() {
        this.patternView.start();
    }

    /**
     * Delegates to the pattern view; the exit action calls it before the JVM ends.
     */
    public void stop() {
        this.patternView.stop();
    }

    public JComponent getComponent() {
        return this.panel;
    }

    /**
     * Antennas are parsed on the main thread before the window exists; with no arguments the view
     * starts empty and antennas can be loaded from the menu.
     */
    public static void main(String[] args) {
        final List<AntennaType> antennas = antennasFromArguments(args);
        if (DEBUG_PRINT_STATS) {
            printStatistics(antennas);
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                final OpenGLAntennaView glAntennaView = new OpenGLAntennaView();
                // Called inside invokeLater, so the list update and the worker start happen on the
                // event thread.
                glAntennaView.setAntennas(antennas);

                JFrame frame = new JFrame("test");
                JMenuBar menubar = new JMenuBar();

                JMenu fileMenu = new JMenu("File");

                try {
                    // If the load action cannot be built, the stack trace is printed and the menu
                    // offers only Exit.
                    fileMenu.add(new JMenuItem(createLoadAction(glAntennaView)));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                fileMenu.add(new JMenuItem(createExitAction(glAntennaView)));

                menubar.add(fileMenu);
                frame.setJMenuBar(menubar);

                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        // Closing the window runs the same stop-then-exit path as the menu item
                        // through a freshly built action; the null event is ignored by that
                        // action.
                        createExitAction(glAntennaView).actionPerformed(null);
                    }
                });


                frame.getContentPane().add(glAntennaView.getComponent());
                frame.setSize(900, 600);
                frame.setLocationRelativeTo(null);

                frame.setVisible(true);
                // The pattern view is started only after the frame has been made visible.
                glAntennaView.start();
            }
        });
    }

    /**
     * Converts each antenna to its modelservice form, then counts evenly and unevenly spaced
     * planes and fills histograms of angle steps and gain counts, printing everything to standard
     * error.
     */
    private static void printStatistics(List<AntennaType> antennas) {
        DomainToModelIdMapper domainToModelIdMapper = new DomainToModelIdMapper();
        Counter irregularAzimuthCounter = new Counter();
        Counter irregularElevationCounter = new Counter();
        Counter constantAzimuthCounter = new Counter();
        Counter constantElevationCounter = new Counter();
        IntegerHistogram azimuthDeltaDecidegreeHist = new IntegerHistogram();
        IntegerHistogram elevationDeltaDecidegreeHist = new IntegerHistogram();
        IntegerHistogram azimuthGainCountHist = new IntegerHistogram();
        IntegerHistogram elevationGainCountHist = new IntegerHistogram();
        IntegerHistogram irregularAzimuthGainCountHist = new IntegerHistogram();
        IntegerHistogram irregularElevationGainCountHist = new IntegerHistogram();
        antennas.forEach(antenna -> {
            com.sellenia.modelservice.AntennaType antennaType = AntennaTypeMapper.createModelserviceAntennaType(domainToModelIdMapper, antenna);
            // Gain counts are the list sizes divided by 10 with integer division, so a list of 365
            // entries falls into bucket 36.
            int numberOfGainsAzimuth = antennaType.getAzimuthGains().size() / 10;
            int numberOfGainsElevation = antennaType.getElevationGains().size() / 10;
            azimuthGainCountHist.add(numberOfGainsAzimuth, 1.0D);
            elevationGainCountHist.add(numberOfGainsElevation, 1.0D);
            // An absent angle delta is counted as irregular spacing; its gain count goes into the
            // separate irregular histogram as well.
            if (!antennaType.getAzimuthGainAngleDeltaDegrees().isPresent()) {
                irregularAzimuthCounter.update(1);
                irregularAzimuthGainCountHist.add(numberOfGainsAzimuth, 1.0D);
                System.err.println("irregular azimuth:" + antennaType.getName() + " gains:" + antennaType.getAzimuthGains().size());
                // Flags names whose azimuth bucket exceeds 100, which with the division above
                // means at least 1010 entries.
                if (numberOfGainsAzimuth > 100) {
                    System.err.println("BAD:" + antennaType.getName());
                }
            } else {
                constantAzimuthCounter.update(1);
                // The delta is scaled by 10 and truncated to an int, so 0.5 degrees lands in
                // bucket 5 and 0.25 degrees in bucket 2.
                azimuthDeltaDecidegreeHist.add((int) (antennaType.getAzimuthGainAngleDeltaDegrees().get() * 10D), 1.0D);
            }
            if (!antennaType.getElevationGainAngleDeltaDegrees().isPresent()) {
                System.err.println("irregular elevation:" + antennaType.getName() + " gains:" + antennaType.getElevationGains().size());
                irregularElevationCounter.update(1);
                irregularElevationGainCountHist.add(numberOfGainsElevation, 1.0D);
            } else {
                constantElevationCounter.update(1);
                elevationDeltaDecidegreeHist.add((int) (antennaType.getElevationGainAngleDeltaDegrees().get() * 10D), 1.0D);
            }
        });
        System.err.println("constantAzimuthCounter:" + constantAzimuthCounter.getValue() + " irregularAzimuthCounter:" + irregularAzimuthCounter.getValue());
        System.err.println("constantElevationCounter:" + constantElevationCounter.getValue() + " irregularElevationCounter:" + irregularElevationCounter.getValue());
        System.err.println("Azimuth plane angle deltas x 10:");
        IntegerHistogram.IntegerHistogramUtil.print(azimuthDeltaDecidegreeHist, System.err, 1.0D, true);
        System.err.println("Elevation plane angle deltas x 10:");
        IntegerHistogram.IntegerHistogramUtil.print(elevationDeltaDecidegreeHist, System.err, 1.0D, true);
        System.err.println("azimuthGainCountHist:");
        IntegerHistogram.IntegerHistogramUtil.print(azimuthGainCountHist, System.err, 1.0D, true);
        System.err.println("elevationGainCountHist:");
        IntegerHistogram.IntegerHistogramUtil.print(elevationGainCountHist, System.err, 1.0D, true);
        System.err.println("irregularAzimuthGainCountHist:");
        IntegerHistogram.IntegerHistogramUtil.print(irregularAzimuthGainCountHist, System.err, 1.0D, true);
        System.err.println("irregularElevationGainCountHist:");
        IntegerHistogram.IntegerHistogramUtil.print(irregularElevationGainCountHist, System.err, 1.0D, true);
    }

    /**
     * Only the first argument is read; any further arguments are ignored.
     */
    private static List<AntennaType> antennasFromArguments(String[] args) {
        if (args.length == 0) {
            return Collections.emptyList();
        }
        return parseAntennas(args[0]);
    }

    /**
     * A directory yields every antenna type its source lists; any other path is parsed as a single
     * JSON file and wrapped in a one-element list.
     */
    private static List<AntennaType> parseAntennas(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            return new DirectoryAntennaTypeSource(file).listAntennaTypes();
        } else {
            return Arrays.asList(DirectoryAntennaTypeSource.parseAntennaTypeFromJsonFile(file));
        }
    }

    /**
     * Stops the pattern view before System.exit ends the JVM, so the view's own shutdown runs
     * while the process is still alive.
     */
    private static AbstractAction createExitAction(final OpenGLAntennaView glAntennaView) {
        return new AbstractAction("Exit") {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                glAntennaView.stop();
                System.exit(0);
            }
        };
    }
}
