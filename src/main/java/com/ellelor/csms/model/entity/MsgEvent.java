/*
 * Carries a name and a message as two public String fields.
 */
package com.ellelor.csms.model.entity;

public class MsgEvent {

    public String msg;
    public String name;


    /**
     * Takes name first, then msg; swapping the arguments swaps the fields without any error.
     */
    public MsgEvent(String name, String msg) {
        this.msg = msg;
        this.name=name;
    }
}
