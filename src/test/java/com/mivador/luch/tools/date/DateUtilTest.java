/*
 * Checks DateUtil.lastTimePoor against slot times built from the current clock, so each case falls
 * on the same side of now whenever it runs: 2 while running, 3 once ended, 1 before the start.
 */
package com.mivador.luch.tools.date;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/** The state of a flash-sale slot, from its start and end, that the flash-sale screens show. */
public class DateUtilTest {
    private static final String FORMAT = "yyyyMMddHHmmss";
    private static final long HOUR = 3_600_000L;

    /**
     * Formats now plus the offset. The one-hour margins keep each case clear of the milliseconds
     * the format drops.
     */
    private static String at(long offset) {
        return new SimpleDateFormat(FORMAT).format(new Date(System.currentTimeMillis() + offset));
    }

    @Test
    public void aSlotIsRunningEndedOrNotYetStarted() {
        assertEquals(2, DateUtil.lastTimePoor(at(-HOUR), at(HOUR), FORMAT));
        assertEquals(3, DateUtil.lastTimePoor(at(-2 * HOUR), at(-HOUR), FORMAT));
        assertEquals(1, DateUtil.lastTimePoor(at(HOUR), at(72 * HOUR), FORMAT));
        assertEquals(0, DateUtil.lastTimePoor("", at(HOUR), FORMAT));
    }
}
