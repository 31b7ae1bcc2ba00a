package com.sellenia.antennas.jogl;

import com.jogamp.opengl.GL2;

/**
 * Something that draws itself with OpenGL, around the origin.
 */
public interface GraphicsElement {

    void draw(GL2 gl);

    /** The largest distance of any vertex from the origin, so that the view can fit the element. */
    double getExtent();

    /** The largest distance from the origin of the vertices, given as x, y and z of each in turn. */
    static double getMaxVertexDistance(float[] vertices) {
        double result = 0;
        for (int i = 0; i < vertices.length; i += 3) {
            result = Math.max(result, Math.sqrt(vertices[i] * vertices[i] + vertices[i + 1] * vertices[i + 1]
                    + vertices[i + 2] * vertices[i + 2]));
        }
        return result;
    }
}
