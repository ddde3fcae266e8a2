package com.weigan.loopview;

/** Stand-in for the wheel picker library's listener (the library can't be had from a registry here). */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
