/*
 * Stand-in for the Baidu map SDK's Stroke (the vendor SDK is served by no registry): the outline
 * width (pixels) and colour of a circle or polygon overlay.
 */
package com.baidu.mapapi.map;

public class Stroke {

    public final int strokeWidth;
    public final int color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
