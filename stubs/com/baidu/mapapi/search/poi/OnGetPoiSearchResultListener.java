package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's POI search listener (the SDK can't be had from a registry here);
 * the app only implements it, no search is started anywhere.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
