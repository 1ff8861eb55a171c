/*
 * Holds one order status record: a status id and name, date, source and two Boolean flags. All
 * fields are public and reachable through plain accessors.
 */
package com.tortarex.main.tortarex.models;

public class OrderStatus {

    public String date;
    /**
     * Boxed Booleans, so flag and terminal are null when absent; unboxing them into boolean throws
     * NullPointerException.
     */
    public Boolean flag;
    public String source;
    public String status_id;
    public String status_name;
    public Boolean terminal;

    public String getDate() {
        return date;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getSource() {
        return source;
    }

    public String getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public Boolean getTerminal() {
        return terminal;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setTerminal(Boolean terminal) {
        this.terminal = terminal;
    }
}
