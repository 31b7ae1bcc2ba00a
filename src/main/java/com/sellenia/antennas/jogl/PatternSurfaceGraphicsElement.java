/*
 * Turns a sampled pattern surface into OpenGL calls. It draws either one point per sample or one
 * quad strip for each pair of neighbouring elevation rows, and it colours each vertex by its
 * shade.
 */
package com.sellenia.antennas.jogl;

import com.jogamp.opengl.GL2;

/**
 * Draws a pattern surface as quad strips, or as points, shaded from blue at the lowest gain to
 * red at the highest.
 */
public class PatternSurfaceGraphicsElement implements GraphicsElement {
    final PatternSurface surface;

    public PatternSurfaceGraphicsElement(PatternSurface surface) {
        this.surface = surface;
    }

    @Override
    public void draw(GL2 gl) {
        if (this.surface.isPoints()) {
            gl.glPointSize(3);
            gl.glBegin(GL2.GL_POINTS);
            for (int i = 0; i < this.surface.getShades().length; i++) {
                vertex(gl, i);
            }
            gl.glEnd();
            return;
        }
        // Each strip joins a row to the row above it, so the last row starts none; ROWS rows give
        // ROWS - 1 strips.
        for (int row = 0; row + 1 < PatternSurface.ROWS; row++) {
            gl.glBegin(GL2.GL_QUAD_STRIP);
            // The column runs up to COLUMNS inclusive and wraps by modulo, so the last pair
            // repeats column 0 and closes the strip around the azimuth; 72 columns give 73 pairs.
            for (int column = 0; column <= PatternSurface.COLUMNS; column++) {
                vertex(gl, row * PatternSurface.COLUMNS + column % PatternSurface.COLUMNS);
                vertex(gl, (row + 1) * PatternSurface.COLUMNS + column % PatternSurface.COLUMNS);
            }
            gl.glEnd();
        }
    }

    private void vertex(GL2 gl, int index) {
        float shade = this.surface.getShades()[index];
        float[] vertices = this.surface.getVertices();
        // Shade 0 gives mostly blue and shade 1 mostly red, with green held at 0.2.
        gl.glColor3f(shade, 0.2f, 1 - shade);
        gl.glVertex3f(vertices[index * 3], vertices[index * 3 + 1], vertices[index * 3 + 2]);
    }

    @Override
    public double getExtent() {
        return GraphicsElement.getMaxVertexDistance(this.surface.getVertices());
    }
}
