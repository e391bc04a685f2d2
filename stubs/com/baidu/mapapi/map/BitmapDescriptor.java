/* Stand-in for Baidu Map SDK's BitmapDescriptor (a marker icon; the stand-in map draws none). */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
