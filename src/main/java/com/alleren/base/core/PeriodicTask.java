/*
 * A java.util.TimerTask: each time its Timer fires it, run calls the static
 * AllerenApp.runPeriodicTask with the context given at construction.
 */
package com.alleren.base.core;

import android.content.Context;

import java.util.TimerTask;

/**
 * Timer task that runs the application's periodic work.
 */
class PeriodicTask extends TimerTask {
    final AllerenApp app;
    final Context context;

    PeriodicTask(AllerenApp app, Context context) {
        this.app = app;
        this.context = context;
    }


    @Override
    public void run() {
        AllerenApp.runPeriodicTask(context);
    }
}
