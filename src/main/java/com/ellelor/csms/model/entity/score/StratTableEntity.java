/*
 * Describes a table offered when starting a score: its id, its names, the chosen acceptance user
 * id and the list of candidate persons, all stored as given.
 */
package com.ellelor.csms.model.entity.score;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import java.util.List;

/**
 * 发起评分时的检查表及可选的检查人。
 */
public class StratTableEntity {

    private String id;
    private String name;
    private String acceptanceTableName;
    /**
     * Only an id string is stored here; nothing ties it to an entry of persons.
     */
    private String acceptanceUserId;
    /**
     * Null until setPersons is called; the getter returns the stored list itself.
     */
    private List<PersonInfoEntity> persons;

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

    public String getAcceptanceTableName() {
        return acceptanceTableName;
    }

    public void setAcceptanceTableName(String acceptanceTableName) {
        this.acceptanceTableName = acceptanceTableName;
    }

    public String getAcceptanceUserId() {
        return acceptanceUserId;
    }

    public void setAcceptanceUserId(String acceptanceUserId) {
        this.acceptanceUserId = acceptanceUserId;
    }

    public List<PersonInfoEntity> getPersons() {
        return persons;
    }

    public void setPersons(List<PersonInfoEntity> persons) {
        this.persons = persons;
    }
}
