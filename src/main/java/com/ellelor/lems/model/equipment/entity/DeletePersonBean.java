/*
 * Bean of an id and a String array of persons. The array is stored and returned as the same
 * instance, not copied.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 解绑设备操作人员
 */
public class DeletePersonBean {
    private String id;
    private String[] persons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getPersons() {
        return persons;
    }

    public void setPersons(String[] persons) {
        this.persons = persons;
    }
}
