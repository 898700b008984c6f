/*
 * Carries search history and hot-search lists in public fields, plus the search text and an int
 * type.
 */
package com.torvitec.player.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryHotBean implements Serializable {

    public List<HistoryResult> histories;
    public List<HotResult> hots;
    //搜索的字符串
    public String name;
    //搜索的类型
    public int type;
    /**
     * Enum constants map to 0 through 3 in declared order. The value field has no accessor, and
     * type stays a plain int.
     */
    public static enum SEARCH_TYPE{
        HISTORY(0),HISTORY_RESULT(1),HOT(2),HOT_RESULT(3);
        int value;
        private SEARCH_TYPE(int value){
            this.value = value;
        }
    }

    public static class HotResult  implements Serializable {

        public int id;
        public int sort;
        public String text;
    }

    public static class HistoryResult  implements Serializable {
        public String name;
    }
}
