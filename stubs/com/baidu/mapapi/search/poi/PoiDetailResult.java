package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu map SDK's POI search result type (the SDK can't be had from a registry here; nothing reads it). */
public class PoiDetailResult {
}
