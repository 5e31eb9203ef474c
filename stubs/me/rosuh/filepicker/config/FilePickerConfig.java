/*
 * Stand-in for AndroidFilePicker (me.rosuh.filepicker.config.FilePickerConfig): the picker's theme
 * and how many files may be chosen; forResult opens FilePickerActivity for a result.
 */
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import me.rosuh.filepicker.FilePickerActivity;

public class FilePickerConfig {
    private final Activity activity;
    private int themeId;
    private int maxSelectable = Integer.MAX_VALUE;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    public FilePickerConfig setTheme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public FilePickerConfig maxSelectable(int max) {
        this.maxSelectable = max < 0 ? Integer.MAX_VALUE : max;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.KEY_THEME, themeId);
        intent.putExtra(FilePickerActivity.KEY_MAX_SELECTABLE, maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }
}
