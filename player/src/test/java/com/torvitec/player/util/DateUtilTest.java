package com.torvitec.player.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** The lists show this form, and the history and favourite windows compare it as text. */
public class DateUtilTest {
    @Test
    public void formatsYearToSecondWithZeroPadding() {
        Calendar c = Calendar.getInstance();
        c.set(2021, Calendar.MARCH, 4, 5, 6, 7);
        assertEquals("2021-03-04 05:06:07", DateUtil.getFormatTime(c.getTime()));
    }
}
