/*
 * Debug log sink whose d method discards every message given to it.
 */
package com.torvitec.player.util;

public class MyLog {

    private static String TAG="TEST";

    // 日志输出已关闭
    public static void d(String msg){
    }

}
