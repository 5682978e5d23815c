/*
 * Stand-in for the AppUpdater library's enum (see AppUpdater): how an update would be shown.
 */
package com.github.javiersantos.appupdater.enums;

/**
 * Only DIALOG here, unlike the library's enum.
 */
public enum Display {
    DIALOG
}
