package com.example.healthycampus;

import android.app.Application;

/**
 * The app's Application class (android:name in the manifest); fragments reach it through
 * getApplication().
 */
public class MyApplication extends Application {
}
