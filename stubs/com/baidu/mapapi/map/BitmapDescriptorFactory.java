/* Stand-in for Baidu Map SDK's BitmapDescriptorFactory: icons are not loaded, since nothing is drawn. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor();
    }
}
