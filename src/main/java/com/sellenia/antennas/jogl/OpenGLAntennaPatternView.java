package com.sellenia.antennas.jogl;

import com.jogamp.opengl.GL;
import com.jogamp.opengl.GL2;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.awt.GLJPanel;
import com.jogamp.opengl.util.FPSAnimator;
import com.sellenia.commons.event.UpdateListener;
import com.sellenia.sitesurvey.model.antenna.AntennaType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Draws a graphics element in an OpenGL panel, fitted to the panel and turned slowly about the
 * vertical axis, with a chooser of the display type and a "show points" check box above it. The
 * second tab holds the approximation analysis of the antenna.
 */
public class OpenGLAntennaPatternView {
    private static final int FRAMES_PER_SECOND = 30;
    private static final float DEGREES_PER_FRAME = 0.5f;
    /** The view looks down on the antenna from this many degrees above the horizon. */
    private static final float VIEW_TILT_DEGREES = 25;

    private final JTabbedPane tabs = new JTabbedPane();
    private final JPanel analysisPanel = new JPanel();
    private final JComboBox<DisplayType> displayTypeChooser = new JComboBox<>(DisplayType.values());
    private final JCheckBox showPointsCheckBox = new JCheckBox("show points");
    private final GLJPanel glPanel = new GLJPanel(new GLCapabilities(GLProfile.get(GLProfile.GL2)));
    private final FPSAnimator animator = new FPSAnimator(this.glPanel, FRAMES_PER_SECOND);
    private final List<UpdateListener> displayTypeSelectionListeners = new CopyOnWriteArrayList<>();
    /** Read on the animator's thread. */
    volatile GraphicsElement currentElement = NullGraphicsElement.NONE;
    private float rotationDegrees;
    /** The antenna whose analysis the Analysis tab shows, null for none. */
    private AntennaType analyzedAntenna;

    public OpenGLAntennaPatternView() {
        JPanel controls = new JPanel();
        controls.add(this.displayTypeChooser);
        controls.add(this.showPointsCheckBox);
        this.displayTypeChooser.addActionListener(e -> fireDisplayTypeSelection());
        this.showPointsCheckBox.addActionListener(e -> fireDisplayTypeSelection());

        JPanel patternPanel = new JPanel(new BorderLayout());
        patternPanel.add(controls, BorderLayout.NORTH);
        patternPanel.add(this.glPanel, BorderLayout.CENTER);
        this.tabs.addTab("Pattern", patternPanel);
        this.tabs.addTab("Analysis", this.analysisPanel);
        // The charts' long labels would otherwise widen the view past its share of the window.
        this.tabs.setMinimumSize(new Dimension());

        this.glPanel.addGLEventListener(new GLEventListener() {
            @Override
            public void init(GLAutoDrawable drawable) {
                GL2 gl = drawable.getGL().getGL2();
                gl.glClearColor(1, 1, 1, 1);
                gl.glEnable(GL.GL_DEPTH_TEST);
            }

            @Override
            public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
                GL2 gl = drawable.getGL().getGL2();
                double aspect = (double) width / Math.max(1, height);
                gl.glMatrixMode(GL2.GL_PROJECTION);
                gl.glLoadIdentity();
                if (aspect >= 1) {
                    gl.glOrtho(-aspect, aspect, -1, 1, -2, 2);
                } else {
                    gl.glOrtho(-1, 1, -1 / aspect, 1 / aspect, -2, 2);
                }
                gl.glMatrixMode(GL2.GL_MODELVIEW);
            }

            @Override
            public void display(GLAutoDrawable drawable) {
                GL2 gl = drawable.getGL().getGL2();
                gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
                gl.glRotatef(VIEW_TILT_DEGREES, 1, 0, 0);
                gl.glRotatef(rotationDegrees, 0, 1, 0);
                rotationDegrees = (rotationDegrees + DEGREES_PER_FRAME) % 360;
                GraphicsElement element = currentElement;
                double extent = element.getExtent();
                if (extent > 0) {
                    gl.glScaled(0.9 / extent, 0.9 / extent, 0.9 / extent);
                }
                element.draw(gl);
            }

            @Override
            public void dispose(GLAutoDrawable drawable) {
            }
        });
    }

    private void fireDisplayTypeSelection() {
        this.displayTypeSelectionListeners.forEach(UpdateListener::stateUpdated);
    }

    /** Told of every change of the display type or of "show points". */
    public void addDisplayTypeSelectionListener(UpdateListener listener) {
        this.displayTypeSelectionListeners.add(listener);
    }

    public DisplayType getDisplayType() {
        return (DisplayType) this.displayTypeChooser.getSelectedItem();
    }

    public boolean showPoints() {
        return this.showPointsCheckBox.isSelected();
    }

    /**
     * Draws the element from the next frame on. A known antenna fills the Analysis tab; null
     * empties it.
     */
    public void setCurrentAntenna(AntennaType antennaType, GraphicsElement element) {
        this.currentElement = element;
        // A change of display type keeps the antenna, whose analysis is already shown.
        if (antennaType == this.analyzedAntenna) {
            return;
        }
        this.analyzedAntenna = antennaType;
        if (antennaType != null) {
            AntennaPatternAnalysisView.updateStatistics(this.analysisPanel, antennaType);
        } else {
            this.analysisPanel.removeAll();
        }
        this.analysisPanel.revalidate();
        this.analysisPanel.repaint();
    }

    public void start() {
        this.animator.start();
    }

    public void stop() {
        this.animator.stop();
    }

    public JComponent getComponent() {
        return this.tabs;
    }
}
