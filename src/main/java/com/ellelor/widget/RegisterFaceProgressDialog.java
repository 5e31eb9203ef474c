/*
 * Shows a batch's progress as a bar plus a "current / max" label. Both setters store their value
 * and redraw, and onCreate redraws once the views exist, so the setters may be called before or
 * after the dialog is shown.
 */
package com.ellelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelor.ssms.R;

/**
 * Progress of a face registration batch: a bar and "current / max". It can't be cancelled, the
 * batch dismisses it when done.
 */
public class RegisterFaceProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;
    private int maxProgress;
    private int progress;

    public RegisterFaceProgressDialog(Context context) {
        super(context, R.style.select_dialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_face_progress);
        progressBar = (ProgressBar) findViewById(R.id.pbRegisterFace);
        tvProgress = (TextView) findViewById(R.id.tvRegisterFaceProgress);
        render();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        render();
    }

    public void refreshProgress(int progress) {
        this.progress = progress;
        render();
    }

    /**
     * Returns early until onCreate has found the views; the render call at the end of onCreate
     * then applies the stored values. Example: max 10 and progress 3 put the bar at 3 of 10 and
     * show "3 / 10".
     */
    private void render() {
        if (progressBar == null) {
            return;
        }
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
        tvProgress.setText(progress + " / " + maxProgress);
    }
}
