/*
 * Stand-in for the ArcSoft image utility's ArcSoftImageUtilError (the vendor SDK is served by no
 * registry): the result codes of ArcSoftImageUtil.bitmapToImageData.
 */
package com.arcsoft.imageutil;

public class ArcSoftImageUtilError {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAM = 1;
    public static final int CODE_UNALIGNED_SIZE = 2;
}
