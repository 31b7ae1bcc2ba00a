/*
 * Builds antennas in code for the tests, and offers helpers for driving Swing. onEdt runs code on
 * the event thread and brings its result or exception back. waitFor polls a condition through
 * onEdt, find searches a component tree, and captureStderr redirects System.err while an action
 * runs.
 */
package com.sellenia.antennas;

import com.sellenia.math.angle.Angle;
import com.sellenia.sitesurvey.model.antenna.AntennaType;
import com.sellenia.sitesurvey.model.antenna.Gain;
import com.sellenia.sitesurvey.model.antenna.Plane;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/** Antennas built in code, and waiting on and searching Swing components, for the tests. */
public class TestSupport {

    /** An antenna whose planes have the gains given as {angle, dBi} pairs. */
    public static AntennaType antenna(String name, boolean directional, double[][] horizontal, double[][] elevation) {
        // Alignment and default tilt are all zero.
        return new AntennaType(name, directional, plane(Plane.Type.Azimuth, horizontal),
                plane(Plane.Type.Elevation, elevation), Angle.ZERO, Angle.ZERO, Angle.ZERO);
    }

    private static Plane plane(Plane.Type type, double[][] gains) {
        List<Gain> result = new ArrayList<>();
        for (double[] each : gains) {
            result.add(new Gain(each[0], each[1]));
        }
        // No scale bounds; Plane sorts the pairs by angle, so they can be given in any order.
        return new Plane(type, result, Double.NaN, Double.NaN);
    }

    /**
     * Must not be called from the event thread itself, since invokeAndWait throws an Error there.
     */
    public static <T> T onEdt(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        // invokeAndWait blocks until the callable has finished on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                // The Runnable cannot throw checked exceptions, so the failure is kept and
                // rethrown on the calling thread.
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Waits up to 60 seconds for the condition, checked on the event thread. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        // Deadline: 60 000 ms from now.
        long end = System.currentTimeMillis() + 60_000;
        // The condition runs on the event thread, so the Swing state it reads is read on the
        // thread that owns it.
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Polls every 50 ms until the condition holds or the deadline passes.
            Thread.sleep(50);
        }
    }

    /** The first component of the type in the tree under the container, or null. */
    public static <T> T find(Container container, Class<T> type) {
        // Depth-first in component order; the container itself is not tested.
        for (Component each : container.getComponents()) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
            if (each instanceof Container) {
                T found = find((Container) each, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the action printed on stderr. */
    public static String captureStderr(Callable<?> action) throws Exception {
        PrintStream original = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer at once.
        System.setErr(new PrintStream(buffer, true));
        try {
            action.call();
        } finally {
            // Restored even when the action throws; the exception then propagates and the captured
            // text is lost.
            System.setErr(original);
        }
        // Decodes the bytes with the platform default charset.
        return buffer.toString();
    }
}
