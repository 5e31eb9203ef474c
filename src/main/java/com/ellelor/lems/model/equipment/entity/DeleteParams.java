/*
 * Wraps a single DeletePersonBean in a params field, which is read and replaced through its getter
 * and setter.
 */
package com.ellelor.lems.model.equipment.entity;

public class DeleteParams {
    private DeletePersonBean params;

    public DeletePersonBean getParams() {
        return params;
    }

    public void setParams(DeletePersonBean params) {
        this.params = params;
    }
}
