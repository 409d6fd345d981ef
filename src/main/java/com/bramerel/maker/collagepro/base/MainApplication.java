/*
 * Creates the app-open ad manager after the base onCreate has run and stores it in the inherited
 * adManager field.
 */
package com.bramerel.maker.collagepro.base;

import com.bramerel.adscontrol.AdsApplication;

/**
 * The application: AdsApplication with its app-open ad manager set, which the splash, the
 * activity tracking and the foreground hook use.
 */
public class MainApplication extends AdsApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new AppOpenAdManager();
    }
}
