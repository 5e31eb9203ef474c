/*
 * The constructor only stores the texts, the listeners and the edit flag. The views exist only
 * after onCreate, which inflates the layout, finds the views, wires both buttons to this dialog,
 * calls bindTexts and then sizes the window. Subclasses change what is shown by overriding
 * bindTexts, and change when edit mode may close by overriding acceptInput; both are called from
 * this class. Until onCreate has run, the protected view fields are null.
 */
package com.ellelor.csms.business.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.R;

/**
 * Confirmation dialog: a title, a message and two buttons. In edit mode the message is the
 * starting text of an input field instead, and the positive button hands the edited text to
 * OnMyPositiveListener.onClick(String); otherwise the listeners' onClick() is called. Either
 * button closes the dialog first. An empty title or message hides its line.
 */
public class MyDialog extends Dialog implements View.OnClickListener {

    /**
     * These are set once in the constructor and stay protected so that subclasses' bindTexts
     * overrides can read the title, the message and the edit flag.
     */
    protected final String mTitle;
    protected final String mMessage;
    private final String mPositiveText;
    private final String mNegativeText;
    private final OnMyPositiveListener mPositiveListener;
    private final OnMyNegativeListener mNegativeListener;
    protected final boolean mIsEdit;

    /**
     * These are null until onCreate has run, so a subclass may use them only in bindTexts or after
     * super.onCreate returns.
     */
    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected EditText mEtContent;

    public MyDialog(Context context, String title, String message, String positiveText, String negativeText,
                    OnMyPositiveListener positiveListener, OnMyNegativeListener negativeListener) {
        // This is the non-edit form, so the positive listener gets onClick() with no text.
        this(context, title, message, positiveText, negativeText, positiveListener, negativeListener, false);
    }

    public MyDialog(Context context, String title, String message, String positiveText, String negativeText,
                    OnMyPositiveListener positiveListener, OnMyNegativeListener negativeListener, boolean isEdit) {
        super(context, R.style.custom_dialog);
        mTitle = title;
        mMessage = message;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveListener = positiveListener;
        mNegativeListener = negativeListener;
        mIsEdit = isEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they look views up
        // in this content.
        setContentView(R.layout.fwview_my_dialog);
        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        mTvMessage = (TextView) findViewById(R.id.tv_dialog_message);
        mEtContent = (EditText) findViewById(R.id.et_dialog_content);
        TextView tvPositive = (TextView) findViewById(R.id.tv_dialog_positive);
        TextView tvNegative = (TextView) findViewById(R.id.tv_dialog_negative);
        tvPositive.setText(mPositiveText);
        tvNegative.setText(mNegativeText);
        // Both buttons share this one listener, and onClick tells them apart by view id.
        tvPositive.setOnClickListener(this);
        tvNegative.setOnClickListener(this);
        // bindTexts runs after every view is found, so an override can use any of them.
        // MyCustomDialog changes the input type only after this whole method returns.
        bindTexts();
        // The card takes 80 % of the screen width.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080 px wide screen gives a 864 px wide dialog.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
    }

    /**
     * Fills the title, the message and, in edit mode, the input field.
     */
    protected void bindTexts() {
        setTextOrHide(mTvTitle, mTitle);
        if (mIsEdit) {
            mTvMessage.setVisibility(View.GONE);
            mEtContent.setVisibility(View.VISIBLE);
            mEtContent.setText(mMessage);
            // This puts the cursor after the starting text, so typing appends to it.
            mEtContent.setSelection(mEtContent.getText().length());
        } else {
            setTextOrHide(mTvMessage, mMessage);
        }
    }

    /**
     * Null or empty text hides the view. Otherwise VISIBLE is set explicitly, so a view hidden
     * earlier shows again.
     */
    protected static void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Whether the positive button may close the dialog with this input; edit mode only.
     */
    protected boolean acceptInput(String text) {
        // The default accepts anything, including an empty string. MyCustomDialog overrides it to
        // refuse empty input.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_positive) {
            if (mIsEdit) {
                // The text is read before dismiss, while the field still holds what the user
                // typed.
                String text = mEtContent.getText().toString();
                // When the input is refused, the dialog stays open and no listener is called.
                if (!acceptInput(text)) {
                    return;
                }
                // The dialog closes before the listener runs, so anything the listener shows
                // appears after this dialog is gone.
                dismiss();
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(text);
                }
            } else {
                dismiss();
                if (mPositiveListener != null) {
                    mPositiveListener.onClick();
                }
            }
        } else if (id == R.id.tv_dialog_negative) {
            dismiss();
            // Either listener may be null; the button then only closes the dialog.
            if (mNegativeListener != null) {
                mNegativeListener.onClick();
            }
        }
    }
}
