/* Stand-in for Baidu Map SDK's CoordType (coordinate system names). */
package com.baidu.mapapi;

public enum CoordType { BD09LL }
