/*
 * Assigns the PermissionHelper into VideoRecorder's protected permissionManager field for
 * dependency injection.
 */
package com.alleren.base.number.messaging.videorecorder;

import dagger.MembersInjector;

import app.permission.PermissionHelper;

public abstract class VideoRecorderInjector implements MembersInjector<VideoRecorder> {
  public static void setPermissionManager(VideoRecorder instance, PermissionHelper permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
