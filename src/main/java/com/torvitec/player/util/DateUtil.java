package com.torvitec.player.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * "yyyy-MM-dd HH:mm:ss": the history and favourite lists compare these strings against
     * day boundaries written in the same form.
     */
    public static String getFormatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
