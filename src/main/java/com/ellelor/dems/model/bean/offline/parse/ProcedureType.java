/*
 * Holds an id with two tree strings, idTree and nameTree; this class does not split them or check
 * that they have the same number of parts.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 工序类别
 */
public class ProcedureType {
    private String id;
    private String idTree;
    private String nameTree;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdTree() {
        return idTree;
    }

    public void setIdTree(String idTree) {
        this.idTree = idTree;
    }

    public String getNameTree() {
        return nameTree;
    }

    public void setNameTree(String nameTree) {
        this.nameTree = nameTree;
    }
}
