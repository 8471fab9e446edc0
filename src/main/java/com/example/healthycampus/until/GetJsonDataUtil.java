/*
 * Reads a named asset file line by line into a single String.
 */
package com.example.healthycampus.until;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator between
                // them.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing asset or a read error, the trace is printed and whatever was read so
            // far is returned, possibly nothing.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
