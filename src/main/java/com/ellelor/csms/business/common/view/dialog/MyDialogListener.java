/*
 * Callback contract for dialog buttons, in two forms: one with a string result and one with none.
 */
package com.ellelor.csms.business.common.view.dialog;

public interface MyDialogListener {
    void onClick(String outData);
    void onClick();
}
