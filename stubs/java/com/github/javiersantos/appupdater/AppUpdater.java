/*
 * Stand-in for the AppUpdater library, which no registry here serves. The real one asks an app
 * store for a newer version; no store is rebuilt here, so start() finds no update and shows nothing.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;

/**
 * Ignores context and display, which the real library uses.
 */
public class AppUpdater {
    public AppUpdater(Context context) {
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater start() {
        return this;
    }
}
