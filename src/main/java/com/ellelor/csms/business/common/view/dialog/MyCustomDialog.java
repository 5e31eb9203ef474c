package com.ellelor.csms.business.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

/**
 * MyDialog for entering a decimal number, e.g. a wall-tie spacing. The field starts with the
 * given message as its value and takes digits and a decimal point only; the positive button does
 * nothing while the field is empty, so the listener always gets some input.
 */
public class MyCustomDialog extends MyDialog {

    public MyCustomDialog(Context context, String title, String message, String positiveText, String negativeText,
                          OnMyPositiveListener positiveListener, OnMyNegativeListener negativeListener, boolean isEdit) {
        super(context, title, message, positiveText, negativeText, positiveListener, negativeListener, isEdit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtContent.setSelection(mEtContent.getText().length());
    }

    @Override
    protected boolean acceptInput(String text) {
        return !TextUtils.isEmpty(text);
    }
}
