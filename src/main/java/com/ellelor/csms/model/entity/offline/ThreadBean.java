/*
 * Holds the state of one ranged download thread as a plain mutable bean. The full constructor and
 * the setters store values as given, so nothing here keeps start at or below end, or finished
 * within the range; callers must do that.
 */
package com.ellelor.csms.model.entity.offline;

/**
 * 分段下载的一个线程：下载 url 的 [start, end] 段，已完成 finished 字节。
 */
public class ThreadBean {

    private int id;
    private String url;
    /**
     * Offsets are int, so a range can only address up to Integer.MAX_VALUE bytes.
     */
    private int start;
    private int end;
    private int finished;
    private String phone;

    public ThreadBean() {
    }

    public ThreadBean(int id, String url, int start, int end, int finished, String phone) {
        this.id = id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
