/*
 * Wraps one PersonInfo reference, which is null until setPersonInfo stores one.
 */
package com.ellelor.ssms.model.realname.bean;

public class PersonInfoRNEntity {
    private PersonInfo personInfo;

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }
}
