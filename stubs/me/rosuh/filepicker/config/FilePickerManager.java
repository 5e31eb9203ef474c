/*
 * Stand-in for AndroidFilePicker (me.rosuh.filepicker.config.FilePickerManager, a Kotlin object,
 * hence INSTANCE): from(activity) starts a picker configuration; FilePickerActivity stores the
 * chosen paths here before it returns RESULT_OK, and obtainData hands them to the caller.
 */
package me.rosuh.filepicker.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerManager {

    public static final FilePickerManager INSTANCE = new FilePickerManager();

    private final List<String> dataList = new ArrayList<>();

    private FilePickerManager() {
    }

    public FilePickerConfig from(Activity activity) {
        return new FilePickerConfig(activity);
    }

    public void saveData(List<String> paths) {
        dataList.clear();
        dataList.addAll(paths);
    }

    /** The paths chosen in the last pick. */
    public List<String> obtainData() {
        return new ArrayList<>(dataList);
    }
}
