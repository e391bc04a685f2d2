/*
 * Turns a province, city and region tree into parallel name and bean lists for a three-level
 * picker, and reports the chosen place as a joined name plus an id. The constructor first records
 * the names to preselect, then builds the lists while finding their indices, then creates the
 * picker and loads the lists. The selection callback turns the three indices back into beans
 * through the same lists. Index i in a name list always refers to the bean at index i in its
 * matching bean list.
 */
package com.bd.xqb.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bd.xqb.bean.CityDataBean;
import com.bd.xqb.bean.CityDataCityBean;
import com.bd.xqb.bean.CityDataRegionBean;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    // 省
    private List<String> provinceNames = new ArrayList<String>();
    /**
     * Parallel to provinceNames: the displayed name at index i belongs to provinceBeans.get(i),
     * which lets a picked index be turned back into a bean.
     */
    private List<CityDataBean> provinceBeans = new ArrayList<CityDataBean>();
    // 市
    private List<List<String>> cityNames = new ArrayList<>();
    private List<List<CityDataCityBean>> cityBeans = new ArrayList<>();
    // 区
    private List<List<List<String>>> regionNames = new ArrayList<>();
    private List<List<List<CityDataRegionBean>>> regionBeans = new ArrayList<>();

    private String provinceName;
    private String cityName;
    private String regionName;

    /**
     * -1 means no match was found; each index is set by the first match only.
     */
    private int selectedProvince = -1;
    private int selectedCity = -1;
    private int selectedRegion = -1;

    private com.bigkoo.pickerview.view.a picker;
    private List<CityDataBean> cityData;
    public interface OnCitySelectedListener {
        void onCitySelected(String s, int id);
    }

    public CityPicker(Activity activity, List<CityDataBean> cityData, String[] selected, OnCitySelectedListener listener) {
        // Must run before buildOptions, which compares each entry against these names while
        // building the lists.
        parseInitialSelection(selected);
        this.cityData = cityData;
        buildOptions();
        picker = new com.bigkoo.pickerview.b.a(activity, new com.bigkoo.pickerview.d.e() {
            @Override
            public void a(int options1, int options2, int options3, View v) {
                // A city with no regions yields "Province-City" with the city's id; otherwise the
                // region is appended and its id is used, e.g. "A-B-C" with C's id.
                String s = provinceNames.get(options1) + "-" + cityNames.get(options1).get(options2);
                List<String> regions = regionNames.get(options1).get(options2);
                int id;
                String region = null;
                // Every city has a region list, possibly empty, so this lookup by options2 is
                // valid for any city index.
                if (regions.isEmpty()) {
                    id = cityBeans.get(options1).get(options2).id;
                } else {
                    region = regions.get(options3);
                    id = regionBeans.get(options1).get(options2).get(options3).id;
                }
                if (!TextUtils.isEmpty(region)) s = s + "-" + region;
                listener.onCitySelected(s, id);
            }
        })
                .b("所在地区")
                .a("确认")
                .e(Color.parseColor("#333333"))
                .b(Color.parseColor("#8E8E93"))
                .a(Color.parseColor("#4D97FF"))
                .e(Color.BLACK)
                .d(20)
                .a();
        // With no provinces nothing is loaded; when a province matched, the city and region
        // indices may still be -1.
        if (!provinceNames.isEmpty()) {
            picker.a(provinceNames, cityNames, regionNames);
            if (selectedProvince >= 0) picker.a(selectedProvince, selectedCity, selectedRegion);
        }
    }

    /**
     * Missing trailing entries leave the later names null, and a null name matches no entry.
     */
    private void parseInitialSelection(String[] selected) {
        if (selected != null) {
            if (selected.length > 0) this.provinceName = selected[0];
            if (selected.length > 1) this.cityName = selected[1];
            if (selected.length > 2) this.regionName = selected[2];
        }
    }

    /**
     * A null cityData leaves every list empty, which the constructor handles by loading nothing.
     */
    private void buildOptions() {
        if (cityData == null) return;
        for (int i = 0, size = cityData.size(); i < size; i++) {
            CityDataBean content = cityData.get(i);
            // Matching uses the bare name, while the list shows name plus suffix, so preselect
            // names must not include the suffix.
            if (TextUtils.equals(content.name, provinceName)) {
                selectedProvince = i;
            }
            // Display text is name then suffix joined with no space.
            provinceNames.add(content.name + content.suffix);
            provinceBeans.add(content);

            List<CityDataCityBean> cityBeanEntries = new ArrayList<>();
            List<String> cityEntries = new ArrayList<>();
            List<List<String>> regionNameList = new ArrayList<>();
            List<List<CityDataRegionBean>> regionBeanList = new ArrayList<>();
            for (int x = 0, s = content.city.size(); x < s; x++) {
                CityDataCityBean cityContent = content.city.get(x);
                if (TextUtils.equals(cityContent.name, cityName)) {
                    // A city can match only after a province has matched; later cities with the
                    // same name, even in other provinces, do not replace the first match.
                    if (selectedProvince >= 0 && selectedCity == -1) {
                        selectedCity = x;
                    }
                }
                cityEntries.add(cityContent.name + cityContent.suffix);
                cityBeanEntries.add(cityContent);

                List<String> regions = new ArrayList<>();
                // This local shadows the regionBeans field only inside the city loop; the add
                // after that loop goes to the field.
                List<CityDataRegionBean> regionBeans = new ArrayList<>();
                // A null region list is kept as an empty list so indices stay aligned with the
                // cities.
                if (cityContent.region != null) {
                    for (int k = 0; k < cityContent.region.size(); k++) {
                        CityDataRegionBean regionContent = cityContent.region.get(k);
                        if (TextUtils.equals(regionContent.name, regionName)) {
                            if (selectedCity >= 0 && selectedRegion == -1) {
                                selectedRegion = k;
                            }
                        }
                        regions.add(regionContent.name + regionContent.suffix);
                        regionBeans.add(regionContent);
                    }
                }
                regionNameList.add(regions);
                regionBeanList.add(regionBeans);
            }
            cityNames.add(cityEntries);
            regionNames.add(regionNameList);
            cityBeans.add(cityBeanEntries);
            // One entry is added per province to every list, keeping all four outer lists the same
            // length as provinceNames.
            regionBeans.add(regionBeanList);
        }
    }

    public void show() {
        picker.d();
    }
}
