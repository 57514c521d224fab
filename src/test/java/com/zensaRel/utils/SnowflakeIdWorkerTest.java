/*
 * Draws 100,001 ids in a tight loop from one worker and asserts each is strictly greater than the
 * one before it.
 */
package com.zensaRel.utils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class SnowflakeIdWorkerTest {

    @Test
    void idsAreUniqueAndIncreasingOverABurst() {
        SnowflakeIdWorker worker = new SnowflakeIdWorker(0L, 0L);
        long previous = worker.nextId();
        // The loop draws far more ids than the 4096 that one millisecond's 12-bit sequence can
        // number, so uniqueness has to hold across milliseconds.
        for (int i = 0; i < 100_000; i++) {
            long id = worker.nextId();
            assertTrue(id > previous, "id " + id + " after " + previous);
            previous = id;
        }
    }
}
