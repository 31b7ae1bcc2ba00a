/*
 * Keeps a running long total; each update adds its amount.
 */
package com.sellenia.util;

public class Counter {
    private long value;

    public void update(long amount) {
        this.value += amount;
    }

    public long getValue() {
        return this.value;
    }
}
