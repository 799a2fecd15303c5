/*
 * An activity whose only job is to ask for the record-audio permission: onCreate starts the
 * request, and either outcome ends it in AudioPermissionViewModel and finishes. A caller sets a
 * GrantedCallback before calling launch. On a grant it runs once and is cleared; a denial shows a
 * toast and leaves it set.
 */
package com.pridelor.voicechanger.ui.window;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pridelor.voicechanger.R;

import zallenor.ytdy.aatepdp.BaseActivity;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.module.ui.permission.model.AudioPermissionViewModel;

public class AudioRecordPermission extends BaseActivity {

  private AudioPermissionViewModel permissionViewModel;

  public interface GrantedCallback{
    void onGranted();
  }
  /**
   * Static, so it outlives the activity and is shared by every launch. Each setGrantedCallback
   * replaces the previous one.
   */
  private static GrantedCallback pendingCallback;
  private void requestPermission(){
    requestRecordAudio();
    permissionViewModel.onRequestStart();
  }
  /**
   * Any failure to start is printed and swallowed, so the caller gets no signal.
   */
  public static void launch(Context context) {
    try {
      sendLaunchIntent(context, AudioRecordPermission.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void setGrantedCallback(GrantedCallback pendingCallback) {
    AudioRecordPermission.pendingCallback = pendingCallback;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    permissionViewModel = createViewModelProvider().get(AudioPermissionViewModel.class);
    requestPermission();
  }
  @SuppressLint("WrongConstant")
  private static void sendLaunchIntent(Context context, Class<?> clz) throws Exception {
    PendingIntent.getActivity(context, 0, new Intent(context, clz)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), PendingIntent.FLAG_CANCEL_CURRENT).send();
  }

  @Override
  public void onPermissionsGranted(String... permissions) {
    super.onPermissionsGranted(permissions);
    permissionViewModel.onRequestEnd();
    if (pendingCallback != null) {
      pendingCallback.onGranted();
      pendingCallback = null;
    }
    finish();
  }
  @Override
  public void onPermissionsDenied(String... permissions) {
    super.onPermissionsDenied(permissions);
    permissionViewModel.onRequestEnd();
    ToastUtils.showLongResource(getApplicationContext(), R.string.toast_permission_need_tips);
    finish();
  }

}
