/*
 * Shows antennas in a Swing table, one row per antenna, and attaches analysis results to the
 * matching rows as the results arrive. setAntennas builds the row list and an identity map from
 * antenna to row. addProblems and addEstimatedParameters look up rows through that map, append to
 * them and refresh only that one row. The table model reads the row list directly. The first
 * column passes the antenna itself to a renderer that paints both of its planes.
 */
package com.sellenia.antennas.swing;

import com.sellenia.antennas.analysis.estimate.EstimatedAntennaParameter;
import com.sellenia.antennas.analysis.problem.AntennaProblem;
import com.sellenia.commons.event.UpdateListener;
import com.sellenia.commons.math.Vector2D;
import com.sellenia.sitesurvey.model.antenna.AntennaType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * The list of antennas: for each its planes' pattern, its name, and the problems and estimated
 * parameters that the analyzers found for it.
 */
public class AntennaViewer {
    private static final int ROW_HEIGHT = 56;
    private static final String[] COLUMNS = {"Pattern", "Name", "Problems", "Estimates"};

    private final List<Row> rows = new ArrayList<>();
    /**
     * Keyed by identity rather than equals, so each result reaches the row of the exact antenna
     * object it names; this map and rows are rebuilt together and must stay in step.
     */
    private final Map<AntennaType, Row> rowsByAntenna = new IdentityHashMap<>();
    private final AntennaTableModel model = new AntennaTableModel();
    private final JTable table = new JTable(this.model);
    private final JScrollPane scrollPane = new JScrollPane(this.table);

    public AntennaViewer() {
        this.table.setRowHeight(ROW_HEIGHT);
        this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Column 0's value is the antenna itself, which PatternRenderer casts and paints.
        this.table.getColumnModel().getColumn(0).setCellRenderer(new PatternRenderer());
        // The columns keep their widths and the list scrolls sideways, so the texts stay readable.
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The pattern column is twice the row height wide, so each of the two planes gets a square
        // half.
        int[] widths = {2 * ROW_HEIGHT, 200, 300, 350};
        for (int i = 0; i < widths.length; i++) {
            this.table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    public JComponent getComponent() {
        return this.scrollPane;
    }

    /** Shows these antennas, with none of the earlier problems or estimates. */
    public void setAntennas(List<AntennaType> antennas) {
        // Clearing both collections drops earlier results, and add then ignores any late result
        // for an antenna that is no longer listed.
        this.rows.clear();
        this.rowsByAntenna.clear();
        for (AntennaType each : antennas) {
            Row row = new Row(each);
            this.rows.add(row);
            // If an antenna is listed twice it gets two rows, but the map keeps only the last one,
            // so results go only to that row.
            this.rowsByAntenna.put(each, row);
        }
        // The number of rows and their contents may both change, so the whole table is told to
        // reload.
        this.model.fireTableDataChanged();
    }

    /** The selected antenna type, or the unknown antenna type when nothing is selected. */
    public AntennaType getSelectedAntennaType() {
        int selected = this.table.getSelectedRow();
        // A selected row of -1 means that nothing is selected.
        return selected < 0 ? AntennaType.UNKNOWN : this.rows.get(selected).antenna;
    }

    /** Told on every change of selection. */
    public void addSelectionListener(UpdateListener listener) {
        this.table.getSelectionModel().addListSelectionListener(e -> {
            // Selection events come in bursts while the selection is being changed, and only the
            // final event is passed on, so each listener hears once for each settled change.
            if (!e.getValueIsAdjusting()) {
                listener.stateUpdated();
            }
        });
    }

    public void addProblems(List<AntennaProblem> problems) {
        problems.forEach(problem -> add(problem.getAntennaType(), row -> row.problems.add(problem)));
    }

    public void addEstimatedParameters(List<EstimatedAntennaParameter> parameters) {
        parameters.forEach(parameter -> add(parameter.getAntennaType(), row -> row.estimates.add(parameter)));
    }

    /** Results for antennas that are no longer shown are dropped. */
    private void add(AntennaType antenna, Consumer<Row> adder) {
        Row row = this.rowsByAntenna.get(antenna);
        if (row != null) {
            adder.accept(row);
            // Row has no equals method, so indexOf finds this exact row, which gives the index of
            // the row to repaint.
            int index = this.rows.indexOf(row);
            this.model.fireTableRowsUpdated(index, index);
        }
    }

    /**
     * One table row, holding the antenna and its problems and estimates in the order they arrived.
     */
    private static class Row {
        final AntennaType antenna;
        final List<AntennaProblem> problems = new ArrayList<>();
        final List<EstimatedAntennaParameter> estimates = new ArrayList<>();

        Row(AntennaType antenna) {
            this.antenna = antenna;
        }
    }

    private class AntennaTableModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Row row = rows.get(rowIndex);
            // Any column index past 2 falls through to the estimates.
            switch (columnIndex) {
            case 0:
                return row.antenna;
            case 1:
                return row.antenna.getName();
            case 2:
                // Each result's string form is joined with a semicolon, e.g. descriptions a and b
                // show as a; b.
                return row.problems.stream().map(Object::toString).collect(Collectors.joining("; "));
            default:
                return row.estimates.stream().map(Object::toString).collect(Collectors.joining("; "));
            }
        }
    }

    /**
     * Draws the horizontal plane on the left half of the cell and the elevation plane on the right,
     * turned as AntennaShapeFactory.paintedGainsBothPlanes turns them.
     */
    private static class PatternRenderer extends JPanel implements TableCellRenderer {
        private static final long serialVersionUID = 1L;
        private AntennaType antenna;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // One renderer instance serves every cell, so it stores the antenna for the paint that
            // follows and returns itself.
            this.antenna = (AntennaType) value;
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            return this;
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2 = (Graphics2D) g;
            // Each plane gets a square that fits in half the width and the full height, less 6
            // pixels; a 112 by 56 cell gives min(56, 56) - 6 = 50.
            int size = Math.min(getWidth() / 2, getHeight()) - 6;
            Dimension bounds = new Dimension(size, size);
            // Default tilt minus elevation alignment, less 90; e.g. tilt 0 and alignment 0 give
            // -90.
            double elevationDirection = this.antenna.getDefaultTiltAngle().toDegreeValue()
                    - this.antenna.getElevationAlignmentAngle().toDegreeValue() - 90;
            // The horizontal plane is centred a quarter of the way across the cell and turned by
            // the negative of its alignment angle.
            AntennaShapeFactory.paintGains(g2, new Vector2D(getWidth() / 4.0, getHeight() / 2.0), bounds,
                    this.antenna.getHorizontalPlane(), -this.antenna.getHorizontalAlignmentAngle().toDegreeValue(),
                    Color.BLUE, Color.BLACK, 1, this.antenna.isDirectional());
            // The elevation plane is centred three quarters of the way across and uses the same
            // size and directional flag.
            AntennaShapeFactory.paintGains(g2, new Vector2D(getWidth() * 3 / 4.0, getHeight() / 2.0), bounds,
                    this.antenna.getElevationPlane(), elevationDirection, Color.RED, Color.BLACK, 1,
                    this.antenna.isDirectional());
        }
    }
}
