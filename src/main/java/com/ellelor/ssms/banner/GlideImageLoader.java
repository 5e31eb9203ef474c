/*
 * Plugs Glide into the banner library's image-loading hook.
 */
package com.ellelor.ssms.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Binding to the application context ties the request to the app's lifetime rather than to
        // the hosting screen.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
