/*
 * Holds one video record with its flags and tags, plus a list of ListBean entries that each hold a
 * title, two time strings and per-resolution strings. Field names keep their underscores and the
 * accessors mirror them. Each getter and setter maps one-to-one onto one field with no conversion
 * or checks.
 */
package com.torvitec.player.bean;

import java.util.List;

public class NGVideoBean {

    /**
     * Boxed Integers stay null when unset, so is_vip or is_collect must be null-checked before
     * unboxing.
     */
    private Integer vod_id;
    private Integer is_vip;
    private Integer is_collect;
    /**
     * Kept as a String even though vod_id is an Integer; no conversion between the two exists
     * here.
     */
    private String collect_id;
    private String vip_btn;
    private String hdr_tag;
    private String top_tag;
    /**
     * Stays null until setList is called, so callers must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public Integer getVod_id() {
        return vod_id;
    }

    public void setVod_id(Integer vod_id) {
        this.vod_id = vod_id;
    }

    public Integer getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public Integer getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(Integer is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getVip_btn() {
        return vip_btn;
    }

    public void setVip_btn(String vip_btn) {
        this.vip_btn = vip_btn;
    }

    public String getHdr_tag() {
        return hdr_tag;
    }

    public void setHdr_tag(String hdr_tag) {
        this.hdr_tag = hdr_tag;
    }

    public String getTop_tag() {
        return top_tag;
    }

    public void setTop_tag(String top_tag) {
        this.top_tag = top_tag;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an NGVideoBean instance.
     */
    public static class ListBean {

        /**
         * Only 720 has a board field; 480 and 1080 each have play, down and board fields.
         */
        private String board_720;
        /**
         * Start and end are plain strings; nothing here parses them or checks that start_at comes
         * before end_at.
         */
        private String start_at;
        private String end_at;
        private String title;
        private String play_480;
        private String down_480;
        private String board_480;
        private String play_1080;
        private String down_1080;
        private String board_1080;

        public String getBoard_720() {
            return board_720;
        }

        public void setBoard_720(String board_720) {
            this.board_720 = board_720;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlay_480() {
            return play_480;
        }

        public void setPlay_480(String play_480) {
            this.play_480 = play_480;
        }

        public String getDown_480() {
            return down_480;
        }

        public void setDown_480(String down_480) {
            this.down_480 = down_480;
        }

        public String getBoard_480() {
            return board_480;
        }

        public void setBoard_480(String board_480) {
            this.board_480 = board_480;
        }

        public String getPlay_1080() {
            return play_1080;
        }

        public void setPlay_1080(String play_1080) {
            this.play_1080 = play_1080;
        }

        public String getDown_1080() {
            return down_1080;
        }

        public void setDown_1080(String down_1080) {
            this.down_1080 = down_1080;
        }

        public String getBoard_1080() {
            return board_1080;
        }

        public void setBoard_1080(String board_1080) {
            this.board_1080 = board_1080;
        }
    }
}
