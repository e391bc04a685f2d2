/* Stand-in for Baidu Location SDK's Poi (a nearby place of a fix; the stand-in reports none). */
package com.baidu.location;

public class Poi {
    private String name;

    public String getName() {
        return name;
    }
}
