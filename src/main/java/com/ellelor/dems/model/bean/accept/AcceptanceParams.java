/*
 * Wrapper that nests one AcceptanceParam under the property params; it stays null until setParams
 * is called.
 */
package com.ellelor.dems.model.bean.accept;

public class AcceptanceParams {
    private AcceptanceParam params;

    public AcceptanceParam getParams() {
        return params;
    }

    public void setParams(AcceptanceParam params) {
        this.params = params;
    }
}
