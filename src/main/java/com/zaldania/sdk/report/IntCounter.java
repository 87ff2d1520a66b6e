/*
 * Wraps an AtomicInteger so that state shared by several threads is read and changed atomically;
 * set overwrites without checking.
 */
package com.zaldania.sdk.report;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An int shared between threads. setIfEqual is an atomic compare-and-set.
 */
public class IntCounter {
    private final AtomicInteger value;

    public IntCounter(int i) {
        this.value = new AtomicInteger(i);
    }

    public boolean hasValue(int i) {
        return this.value.get() == i;
    }

    /**
     * Returns false and changes nothing when the current value differs from expected.
     */
    public boolean setIfEqual(int expected, int update) {
        return this.value.compareAndSet(expected, update);
    }

    public void set(int i) {
        this.value.set(i);
    }
}
