/*
 * Both callbacks do nothing, so a subclass can override just the one it needs.
 */
package com.ellelor.csms.business.common.view.dialog;

public class OnMyNeutralListener implements MyDialogListener{
    @Override
    public void onClick() {

    }

    @Override
    public void onClick(String outData) { }
}
