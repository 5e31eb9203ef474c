/*
 * Stand-in for the Baidu map SDK's CoordType (the vendor SDK is served by no registry): the
 * coordinate systems the map can be told its points are in.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
