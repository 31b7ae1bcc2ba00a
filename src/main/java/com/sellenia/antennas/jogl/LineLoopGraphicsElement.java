/*
 * Wraps one line loop as a graphics element, picking its colour from the loop's orientation and
 * taking its extent from the loop's vertices.
 */
package com.sellenia.antennas.jogl;

import com.jogamp.opengl.GL2;

/**
 * Draws a line loop, the horizontal plane in blue and the elevation plane in red.
 */
public class LineLoopGraphicsElement implements GraphicsElement {
    final LineLoop lineLoop;

    public LineLoopGraphicsElement(LineLoop lineLoop) {
        this.lineLoop = lineLoop;
    }

    @Override
    public void draw(GL2 gl) {
        if (this.lineLoop.getOrientation() == LineLoop.PlaneOrientation.HORIZONTAL) {
            gl.glColor3f(0.1f, 0.3f, 0.9f);
        } else {
            gl.glColor3f(0.9f, 0.2f, 0.1f);
        }
        gl.glLineWidth(2);
        float[] vertices = this.lineLoop.getVertices();
        // GL_LINE_LOOP joins the last vertex back to the first, so the plane closes without its
        // first gain being repeated.
        gl.glBegin(GL2.GL_LINE_LOOP);
        for (int i = 0; i < vertices.length; i += 3) {
            gl.glVertex3f(vertices[i], vertices[i + 1], vertices[i + 2]);
        }
        gl.glEnd();
    }

    @Override
    public double getExtent() {
        return GraphicsElement.getMaxVertexDistance(this.lineLoop.getVertices());
    }
}
