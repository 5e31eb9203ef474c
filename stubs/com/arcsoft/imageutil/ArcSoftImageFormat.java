/*
 * Stand-in for the ArcSoft image utility's ArcSoftImageFormat (the vendor SDK is served by no
 * registry): the pixel layouts ArcSoftImageUtil converts bitmaps to.
 */
package com.arcsoft.imageutil;

public enum ArcSoftImageFormat {
    /** Three bytes a pixel: blue, green, red. */
    BGR24
}
