package com.zensaRel.utils;

/**
 * 64-bit ids, increasing over time: 41 bits of milliseconds since EPOCH, 5 bits of datacenter id,
 * 5 bits of worker id and a 12-bit sequence within the millisecond.
 */
public class SnowflakeIdWorker {
    private static final long EPOCH = 1577836800000L; // 2020-01-01T00:00:00Z
    private static final long WORKER_ID_BITS = 5L;
    private static final long DATACENTER_ID_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * Low 12 bits set (4095), so the sequence wraps to 0 after 4096 ids in one millisecond.
     */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    /**
     * Both ids must fit in 5 bits (0..31). They are not masked, so larger values spill into
     * neighbouring fields.
     */
    public SnowflakeIdWorker(long workerId, long datacenterId) {
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        // Going on would reuse timestamps whose sequence values were already issued.
        if (timestamp < lastTimestamp) {
            throw new IllegalStateException("Clock moved backwards, refusing to generate an id");
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                //Sequence exhausted for this millisecond: wait for the next one
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // Example: 1 ms after EPOCH, datacenter 0, worker 0, sequence 3 gives 1 << 22 | 3 =
        // 4194307.
        return ((timestamp - EPOCH) << (DATACENTER_ID_BITS + WORKER_ID_BITS + SEQUENCE_BITS))
                | (datacenterId << (WORKER_ID_BITS + SEQUENCE_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}
