package com.ellelor.lems.model.personinfo.entity;

/**
 * 人员
 */
public class PersonEntity {
    private String id;
    private String name;
    private String phoneNum;
    private String verifyed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getVerifyed() {
        return verifyed;
    }

    public void setVerifyed(String verifyed) {
        this.verifyed = verifyed;
    }
}
