/*
 * Lets platform code reach the fragment-stack helper of whatever activity hosts its pages.
 */
package com.jaltalor.platform.sdk;

/**
 * An activity that hosts the platform's pages as a stack of fragments.
 */
public interface JaltalorActivity {
    JaltalorActivityHelper getJaltalorActivityHelper();
}
