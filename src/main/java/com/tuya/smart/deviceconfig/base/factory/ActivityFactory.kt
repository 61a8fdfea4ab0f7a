/*
 * Starts an activity from any Context: subclasses build the Intent in getIntent, and both start
 * methods do nothing when the context is null. Outside an Activity, FLAG_ACTIVITY_NEW_TASK is
 * added, because Android needs a new task to start an activity from a context that is not an
 * Activity.
 */
package com.tuya.smart.deviceconfig.base.factory

import android.app.Activity
import android.content.Context
import android.content.Intent

abstract class ActivityFactory {
    abstract fun getIntent(context: Context): Intent
    fun start(context: Context?) {
        context?.let {
            when (context) {
                is Activity -> {
                    context.startActivity(getIntent(context))
                }
                else -> {
                    getIntent(context).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.let {
                        context.startActivity(it)
                    }
                }
            }

        }
    }

    /**
     * Uses the caller's Intent as given, so for a context that is not an Activity the flag is
     * added to that same object.
     */
    fun start(context: Context?, intent: Intent) {
        context?.let {
            when (context) {
                is Activity -> {
                    context.startActivity(intent)
                }
                else -> {
                    intent.apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.let {
                        context.startActivity(it)
                    }
                }
            }

        }
    }
}
