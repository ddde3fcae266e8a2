/*
 * Reads an asset file into one string with the line breaks dropped, so lines "a" and "b" come back
 * as "ab"; on any failure it prints the error and returns whatever was read so far, which is empty
 * if the open failed.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {

    public static String readAssetFile(Context context, String fileName) {
        StringBuffer buffer = new StringBuffer();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

}
