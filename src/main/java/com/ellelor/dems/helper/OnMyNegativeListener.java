/*
 * Implements every MyDialogListener overload as an empty method, so callers override only the ones
 * they use.
 */
package com.ellelor.dems.helper;

public class OnMyNegativeListener implements MyDialogListener {

    @Override
    public void onClick() {

    }

    @Override
    public void onClick(String msg) {

    }

    @Override
    public void onClick(String[] msg) {

    }
}
