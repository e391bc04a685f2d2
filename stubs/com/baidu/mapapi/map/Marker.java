/* Stand-in for Baidu Map SDK's Marker: an overlay carrying the extra info it was added with. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker extends Overlay {
    private final Bundle extraInfo;

    Marker(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
