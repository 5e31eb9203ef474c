/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the vendor SDK is served by no registry):
 * an icon given by a drawable resource, decoded the first time a map draws it.
 */
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {

    private final int resourceId;
    private Bitmap bitmap;
    private boolean decoded;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * @return the decoded icon, or null when the resource holds no bitmap
     */
    Bitmap getBitmap(Resources resources) {
        if (!decoded) {
            decoded = true;
            try {
                bitmap = BitmapFactory.decodeResource(resources, resourceId);
            } catch (Resources.NotFoundException e) {
                bitmap = null;
            }
        }
        return bitmap;
    }
}
