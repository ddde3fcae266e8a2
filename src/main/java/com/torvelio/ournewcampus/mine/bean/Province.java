/*
 * Uses public fields and no accessors; a province's array holds City objects, each city's array
 * holds Region objects, and every level is named by name.
 */
package com.torvelio.ournewcampus.mine.bean;

import java.util.List;

/** One province of the address asset (Gson): its cities in array, each city's regions in its array. */
public class Province {
    public String name;
    public List<City> array;

    public static class City {
        public String name;
        public List<Region> array;
    }

    public static class Region {
        public String name;
    }
}
