/*
 * Checks that toCmdId turns a 1 in the fourth hex digit from the right into 8, so 0x30011003
 * becomes 0x30018003.
 */
package com.zalnevik.imkotlin.data.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CmdIdMapperTest {

    @Test
    public void replyIdHasEightInTheFourthDigit() {
        assertEquals(0x30018003, CmdIdMapper.toCmdId(0x30011003));
        assertEquals(0x3011800E, CmdIdMapper.toCmdId(0x3011100E));
        assertEquals(0x70008028, CmdIdMapper.toCmdId(0x70001028));
    }
}
