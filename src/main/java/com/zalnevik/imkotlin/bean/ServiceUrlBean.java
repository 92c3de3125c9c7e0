/*
 * A mutable holder for a reply made of an int error code, a message string and a nested DataBean
 * of seven string entries. It has no logic of its own. Each field is read and written only through
 * its getter and setter, and keeps its Java default (null or 0) until set.
 */
package com.zalnevik.imkotlin.bean;

public class ServiceUrlBean {


    /**
     * Null until setData is called, so a caller must check it before reading any entry.
     */
    private DataBean data;
    private int error;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A plain holder of seven strings whose getter and setter names copy the underscored field
     * names exactly.
     */
    public static class DataBean {

        private String circle_friends;
        private String gomoku;
        private String im;
        private String im_http;
        private String lianliankan;
        private String tangchao;
        private String third_party_login;

        public String getCircle_friends() {
            return circle_friends;
        }

        public void setCircle_friends(String circle_friends) {
            this.circle_friends = circle_friends;
        }

        public String getGomoku() {
            return gomoku;
        }

        public void setGomoku(String gomoku) {
            this.gomoku = gomoku;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getIm_http() {
            return im_http;
        }

        public void setIm_http(String im_http) {
            this.im_http = im_http;
        }

        public String getLianliankan() {
            return lianliankan;
        }

        public void setLianliankan(String lianliankan) {
            this.lianliankan = lianliankan;
        }

        public String getTangchao() {
            return tangchao;
        }

        public void setTangchao(String tangchao) {
            this.tangchao = tangchao;
        }

        public String getThird_party_login() {
            return third_party_login;
        }

        public void setThird_party_login(String third_party_login) {
            this.third_party_login = third_party_login;
        }
    }
}
