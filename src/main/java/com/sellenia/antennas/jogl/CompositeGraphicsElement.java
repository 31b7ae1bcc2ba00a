/*
 * Groups graphics elements into one, so the view can draw several and fit them as a single
 * element.
 */
package com.sellenia.antennas.jogl;

import com.jogamp.opengl.GL2;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its parts in the order they were added.
 */
public class CompositeGraphicsElement implements GraphicsElement {
    private final List<GraphicsElement> parts = new ArrayList<>();

    public void add(GraphicsElement part) {
        this.parts.add(part);
    }

    /**
     * Returns the live list rather than a copy, so any change made through it changes what is
     * drawn.
     */
    List<GraphicsElement> getParts() {
        return this.parts;
    }

    @Override
    public void draw(GL2 gl) {
        this.parts.forEach(part -> part.draw(gl));
    }

    @Override
    public double getExtent() {
        // With no parts the extent is 0, and the view then skips its scaling.
        return this.parts.stream().mapToDouble(GraphicsElement::getExtent).max().orElse(0);
    }
}
