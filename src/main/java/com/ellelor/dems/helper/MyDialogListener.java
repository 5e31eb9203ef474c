/*
 * Callback contract with overloads for no result, one string result, or several.
 */
package com.ellelor.dems.helper;

public interface MyDialogListener {
    void onClick();
    void onClick(String result);
    void onClick(String[] results);
}
