/*
 * Presenter for a city-picker page that loads all cities, groups them under index letters with a
 * hot-city group first, filters them by search text, and returns or opens a page with the chosen
 * city. loadCities must run first, because it fills cityList, hotCities and categories, which
 * filterCities and groupCities read. When hotCityMode is 1 the hot group comes from 14 fixed
 * adcodes; otherwise it comes from the adcodes kept in the hotcity preference, which selectCity
 * reorders with the most recent first.
 */
package com.amap.api.services.support;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.cityselect.page.SwitchCityNodePage;
import com.autonavi.common.Page.ResultType;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.map.switchcity.CityCategory;
import com.cynetia.solution.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import unnamed.CityInfoProvider;

public final class CitySwitchPresenter extends MultiStyleBasePresenter<SwitchCityNodePage> {
    /**
     * Slot 0 names the hot-city group and the rest are the letter groups. The array is static, so
     * a label set by loadCities stays for every later instance. There is no entry for I, O, U or
     * V, so cities with those initials join no letter group.
     */
    public static final String[] INDEX_LETTERS = {"", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N",
            "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    public CitySwitchPresenter(SwitchCityNodePage page) {
        super(page);
    }

    public ArrayList<CityCategory> categories = null;
    public ArrayList<CityInfo> cityList = null;
    public ArrayList<CityInfo> hotCities = new ArrayList<>();
    /**
     * A value of 1 selects the fixed hot list; 0 selects the stored list that selectCity updates.
     */
    public int hotCityMode = 0;
    public int switchFor = 0;

    public final void loadCities(PageBundle data) {
        this.switchFor = data.getInt("SWITCH_CITY_FOR", 0);
        if (data.containsKey("SWICH_CITY_HOTS_FROM")) {
            this.hotCityMode = data.getInt("SWICH_CITY_HOTS_FROM");
        }
        ArrayList<CityInfo> cityList2 = AMapServiceManager.getService(CityInfoProvider.class).getAllCityInfo();
        if (cityList2 != null) {
            try {
                int totalCity = cityList2.size();
                // Slots are indexed by position in the adcode list, so the hot group keeps that
                // list's order and not the order of the city list. Slots with no matching city
                // stay null and are removed below.
                CityInfo[] list = new CityInfo[(this.hotCityMode == 1 ? 14 : 4)];
                for (int i = 0; i < totalCity; i++) {
                    fillHotCity(cityList2.get(i), list);
                }
                // The result is copied into an ArrayList because the fixed-size Arrays.asList view
                // cannot remove the empty slots.
                this.hotCities = new ArrayList<>(Arrays.asList(list));
                Iterator<CityInfo> iterator = this.hotCities.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                // A failure is reported, and loading goes on with the cities already fetched.
                ErrorReporter.report(e);
            }
        }
        this.cityList = cityList2;
        if (this.cityList == null) {
            // Without a city list the page is closed and categories stay null.
            this.mPage.finish();
            return;
        }
        if (this.hotCityMode == 1) {
            INDEX_LETTERS[0] = AMapAppGlobal.getApplication().getString(R.string.popular_city);
        }
        this.categories = groupCities(this.cityList);
    }

    public final int getHotCityMode() {
        return this.hotCityMode;
    }

    public final ArrayList<CityCategory> groupCities(ArrayList<CityInfo> list) {
        ArrayList<CityCategory> cityCategoryList = new ArrayList<>();
        for (int i = 0; i < INDEX_LETTERS.length; i++) {
            CityCategory category = new CityCategory();
            category.categoryName = INDEX_LETTERS[i];
            category.mCityList = new ArrayList<>();
            cityCategoryList.add(category);
        }
        // The hot group is filled in its stored order and, unlike the letter groups, is never
        // sorted.
        cityCategoryList.get(0).mCityList.addAll(this.hotCities);
        for (int i2 = 0; i2 < list.size(); i2++) {
            CityInfo info = list.get(i2);
            String initial = info.getInitial();
            if (initial != null) {
                // A city whose initial starts with b goes to the B group, found by a
                // case-insensitive match over slots 1 onward. A null initial leaves the city out
                // of every letter group.
                String firstLatter = initial.substring(0, 1);
                for (int j = 1; j < INDEX_LETTERS.length; j++) {
                    if (INDEX_LETTERS[j].equalsIgnoreCase(firstLatter)) {
                        cityCategoryList.get(j).mCityList.add(info);
                    }
                }
            }
        }
        ArrayList<CityCategory> categoryList = new ArrayList<>();
        // Empty groups are dropped, so indexes in the result do not line up with INDEX_LETTERS.
        if (cityCategoryList.get(0).mCityList.size() > 0) {
            categoryList.add(cityCategoryList.get(0));
        }
        for (int i3 = 1; i3 < cityCategoryList.size(); i3++) {
            ArrayList<CityInfo> tempCity = cityCategoryList.get(i3).mCityList;
            Collections.sort(tempCity, new CityNameComparator());
            if (tempCity.size() > 0) {
                categoryList.add(cityCategoryList.get(i3));
            }
        }
        return categoryList;
    }

    /**
     * Compares the city's adcode, as a decimal string, against each hot id and stores the city at
     * that id's index in list. Both branches clear hotCities, and loadCities replaces it once
     * every city has been checked.
     */
    public final void fillHotCity(CityInfo curCity, CityInfo[] list) {
        if (this.hotCityMode == 1) {
            this.hotCities.clear();
            String[] hots_pinyin = {"110000", "310000", "440100", "440300", "330100", "510100", "320100", "350100", "420100", "120000", "500000", "430100", "410100", "610100"};
            for (int index = 0; index < 14; index++) {
                if (String.valueOf(curCity.adcode).equals(hots_pinyin[index])) {
                    list[index] = curCity;
                }
            }
            return;
        }
        this.hotCities.clear();
        // This default is used when nothing is stored; selectCity writes the preference back as
        // four comma-separated ids.
        String[] cityid = new MapSharePreference("SharedPreferences").sharedPrefs().getString("hotcity", "110000,310000,440100,440300").split(",");
        for (int index2 = 0; index2 < cityid.length; index2++) {
            if (String.valueOf(curCity.adcode).equals(cityid[index2])) {
                list[index2] = curCity;
            }
        }
    }

    public final synchronized void filterCities(String key) {
        boolean result = false;
        // An empty key restores the full grouping and passes false to the page, while a search
        // passes true.
        if (TextUtils.isEmpty(key)) {
            this.categories = groupCities(this.cityList);
        } else {
            ArrayList<CityInfo> cityList2 = new ArrayList<>();
            ArrayList<CityInfo> exactList = new ArrayList<>();
            ArrayList<CityInfo> bigList = new ArrayList<>();
            ArrayList<CityInfo> smallList = new ArrayList<>();
            for (int i = 0; i < this.cityList.size(); i++) {
                CityInfo city = this.cityList.get(i);
                // Each city goes only into the first bucket it matches: a name equal to the key or
                // starting with it, then the area name, then the pinyin.
                if (city.cityName.equalsIgnoreCase(key)) {
                    exactList.add(city);
                } else if (city.cityName.toLowerCase().indexOf(key) == 0) {
                    exactList.add(city);
                } else if (city.areaName.indexOf(key) == 0) {
                    bigList.add(city);
                } else if (city.pinyin.toLowerCase().indexOf(key) == 0) {
                    smallList.add(city);
                }
            }
            // Pinyin matches are listed first, then name matches, then area matches, all in one
            // unlabeled category from wrapCities.
            cityList2.addAll(smallList);
            cityList2.addAll(exactList);
            cityList2.addAll(bigList);
            this.categories = wrapCities(cityList2);
            result = true;
        }
        ((SwitchCityNodePage) this.mPage).refreshCityList(this.categories, result);
    }

    public final ArrayList<CityCategory> getCategories() {
        return this.categories;
    }

    public final void selectCity(CityInfo city) {
        if (this.hotCityMode == 0) {
            String curAdcode = String.valueOf(city.adcode);
            SharedPreferences sharedPrefs = SharedPrefsHelper.getSharedPreferences("SharedPreferences");
            ArrayList<String> cityId = new ArrayList<>(Arrays.asList(sharedPrefs.getString("hotcity", "110000,310000,440100,440300").split(",")));
            // nothing to store when the city already heads the hot list
            if (cityId.indexOf(curAdcode) != 0) {
                // Move-to-front: with stored ids A,B,C,D, choosing C gives C,A,B,D, and choosing a
                // new E drops D to give E,A,B,C.
                if (cityId.contains(curAdcode)) {
                    cityId.remove(curAdcode);
                    ArrayList<String> hots = new ArrayList<>();
                    hots.addAll(cityId);
                    cityId.clear();
                    cityId.add(0, curAdcode);
                    for (int i = 0; i < 3; i++) {
                        cityId.add(i + 1, hots.get(i));
                    }
                } else {
                    cityId.remove(3);
                    ArrayList<String> hots2 = new ArrayList<>();
                    hots2.addAll(cityId);
                    cityId.clear();
                    cityId.add(0, curAdcode);
                    for (int i2 = 0; i2 < 3; i2++) {
                        cityId.add(i2 + 1, hots2.get(i2));
                    }
                }
                String cityIdresult = cityId.get(0) + "," + cityId.get(1) + "," + cityId.get(2) + "," + cityId.get(3);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString("hotcity", cityIdresult);
                // From API 9 on, apply writes in the background; older releases use a blocking
                // commit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    editor.apply();
                } else {
                    editor.commit();
                }
            }
        }
        // The bundle carries the map centre, zoom level, area name, adcode and the CityInfo
        // itself.
        PageBundle pageBundle = new PageBundle();
        pageBundle.putString("key_action", "action_switch_city");
        pageBundle.putObject("key_map_center", new GeoPoint(city.lat, city.lon));
        pageBundle.putInt("key_map_level", city.level);
        pageBundle.putString("key_area_name", city.areaName);
        pageBundle.putString("key_city_adcode", String.valueOf(city.adcode));
        pageBundle.putObject("key_city", city);
        // A value of 0 sets an OK result and closes the page; any other value opens the default
        // page with the same bundle.
        if (this.switchFor == 0) {
            this.mPage.setResult(ResultType.OK, pageBundle);
            this.mPage.finish();
        } else if (this.switchFor == 1) {
            if (this.mPage != null) {
                ((SwitchCityNodePage) this.mPage).startPage("amap.basemap.action.default_page", pageBundle);
            }
        } else if (this.mPage != null) {
            ((SwitchCityNodePage) this.mPage).startPage("amap.basemap.action.default_page", pageBundle);
        }
    }

    /**
     * Puts all the cities, in order, into one category whose categoryName is not set here.
     */
    public static ArrayList wrapCities(ArrayList list) {
        ArrayList<CityCategory> categories2 = new ArrayList<>();
        CityCategory category = new CityCategory();
        category.mCityList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            category.mCityList.add((CityInfo) list.get(i));
        }
        categories2.add(category);
        return categories2;
    }
}
