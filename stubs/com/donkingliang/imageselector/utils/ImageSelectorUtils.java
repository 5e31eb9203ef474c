/*
 * Stand-in for ImageSelector (com.donkingliang.imageselector.utils.ImageSelectorUtils): opens
 * ImageSelectorActivity for a result; the chosen image paths come back to the caller's
 * onActivityResult as a string ArrayList extra under SELECT_RESULT.
 */
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelectorUtils {

    public static final String SELECT_RESULT = "select_result";

    /** Several images, as many as the user likes. */
    public static void openPhoto(Activity activity, int requestCode) {
        openPhoto(activity, requestCode, false, 0);
    }

    /** One image when isSingle, else up to maxSelectCount (0 for no limit). */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.KEY_SINGLE, isSingle);
        intent.putExtra(ImageSelectorActivity.KEY_MAX_SELECT_COUNT, maxSelectCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
