package com.torvitec.player.bean;

/** The second service's answer; response_key carries the payload. */
public class NGToekBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String response_key;

        public String getResponse_key() {
            return response_key;
        }
    }
}
