/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (the vendor SDK is served by no
 * registry): makes icons from drawable resources.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
