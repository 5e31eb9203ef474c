package com.ellelor.csms.business.widget.selectdialog;

/**
 * The SelectorDialog of the equipment (lems) screens, which implement its own callback type; it
 * behaves as SelectorDialog.
 */
public class SelectorLemsDialog extends SelectorDialog {

    public interface ICallback extends SelectorDialog.ICallback {
    }
}
