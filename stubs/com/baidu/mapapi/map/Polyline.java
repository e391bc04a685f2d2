/* Stand-in for Baidu Map SDK's Polyline overlay (never created by the app). */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
