/*
 * Runs as a started service. createIntent stores the action name as a string extra, and
 * onStartCommand compares that extra with DELETE_FILES. On a match, the cache folder is emptied on
 * a new thread and the service then stops for that start id. Any other intent, or a null one,
 * stops it at once.
 */
package com.alleren.base.core.platform.jobServices;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import dagger.android.AndroidInjection;

/**
 * Clears the app's cached files (the device settings' "Cached data", whose size
 * FileTypeFormatter.getCacheSize reads from the cache folder) off the main thread, then stops.
 */
public class FileDeletionService extends Service {
    private static final String EXTRA_ACTION = "action";

    public enum Action {
        DELETE_FILES
    }

    public static Intent createIntent(Context context, Action action) {
        return new Intent(context, FileDeletionService.class).putExtra(EXTRA_ACTION, action.name());
    }

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Action.DELETE_FILES.name().equals(intent.getStringExtra(EXTRA_ACTION))) {
            // Deleting a whole folder tree is disk I/O, so it runs off the main thread, which
            // onStartCommand is called on.
            new Thread(() -> {
                deleteContents(getCacheDir());
                // stopSelf(startId) stops the service only if no later start arrived, so a second
                // request is not cut short.
                stopSelf(startId);
            }).start();
        } else {
            stopSelf(startId);
        }
        // If the process dies mid-deletion the service is not restarted, and the next request
        // starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Works depth-first because File.delete fails on a folder that is not empty. listFiles returns
     * null for a plain file, which ends the recursion, and the top folder itself is kept.
     */
    private static void deleteContents(File folder) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
