/* Stand-in for Baidu Map SDK's PoiResult: the stand-in PoiSearch answers with an empty one (RESULT_NOT_FOUND). */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> poiList = new ArrayList<>();

    PoiResult(ERRORNO error) {
        this.error = error;
    }

    public List<PoiInfo> getAllPoi() {
        return poiList;
    }
}
