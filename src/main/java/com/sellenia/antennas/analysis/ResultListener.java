/*
 * Receives each result that an analyzer reports, one call per result.
 */
package com.sellenia.antennas.analysis;

public interface ResultListener<T> {
    void onResult(T result);
}
