/*
 * The view starts with this element, and its extent of 0 leaves the scale unchanged.
 */
package com.sellenia.antennas.jogl;

import com.jogamp.opengl.GL2;

/**
 * Draws nothing.
 */
public enum NullGraphicsElement implements GraphicsElement {
    NONE;

    @Override
    public void draw(GL2 gl) {
    }

    @Override
    public double getExtent() {
        return 0;
    }
}
