/*
 * Holds one attachment path string, read and written through getAttach and setAttach.
 */
package com.ellelor.lems.model.equipment.entity;

public class Attach {
    private String attachPath;

    public String getAttach() {
        return attachPath;
    }

    public void setAttach(String attachPath) {
        this.attachPath = attachPath;
    }
}
