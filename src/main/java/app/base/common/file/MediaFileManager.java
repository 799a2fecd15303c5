/*
 * Handles media files shown to the user: deleting them from disk and from the MediaStore image or
 * video table, confirming deletes and renames through dialogs, rescanning files, and sharing them
 * through the system chooser. A single shared instance holds resultLiveData, and worker threads or
 * scanner callbacks post a path to it after deletes and renames so observers can refresh. Sharing
 * first runs MediaScannerConnection to obtain content URIs, then opens a chooser. On API 22 and
 * later the chooser reports the picked app through a broadcast caught by ShareCallbackReceiver,
 * which is registered for each share, records the platform and then unregisters itself.
 */
package app.base.common.file;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;

import com.pridelor.libbase.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import zallenor.ytdy.aatepdp.share.ShareTracker;
import app.core.base.util.AppInfoUtils;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.log.QLog;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import kotlin.Unit;

/**
 * @Desc 媒体文件管理类
 */
public class MediaFileManager {
    private static final String LOG_TAG = "aytya";
    private static final String SHARE_TAG = "share";
    /**
     * Eagerly created singleton; resultLiveData belongs to the instance, so observers must go
     * through getInstance to see the same stream.
     */
    private static final MediaFileManager instance = new MediaFileManager();
    /**
     * The receiver currently registered for share callbacks; it is replaced on each share.
     */
    private static ShareCallbackReceiver shareReceiver;
    /**
     * Carries the affected path after a delete or rename; set with postValue because every writer
     * runs off the main thread.
     */
    public MutableLiveData<String> resultLiveData = new MutableLiveData<>();

    public static MediaFileManager getInstance() {
        return instance;
    }

    public static boolean isImageFile(String path) {
        // Case-sensitive suffix test; anything else, including ".JPG", is handled as video by
        // delete.
        return path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")
                || path.endsWith(".gif") || path.endsWith(".svg") || path.endsWith(".psd")
                || path.endsWith(".raw") || path.endsWith(".webp") || path.endsWith(".bmp")
                || path.endsWith(".tiff") || path.endsWith(".tga") || path.endsWith(".wmf");
    }

    /**
     * @Desc 分享回调广播
     */
    public static class ShareCallbackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_CHOSEN_COMPONENT is filled in by the chooser through the IntentSender passed
            // to createChooser.
            ComponentName componentName = ((ComponentName) intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT));
            String packageName = componentName.getPackageName();
            String app = AppInfoUtils.getAppName(context, packageName);
            String platform;
            // getAppName may return null, in which case a fixed fallback label is reported.
            if (app != null) {
                platform = app;
            } else {
                platform = "未知";
            }
            // The result is logged and tracked, then the receiver unregisters itself, so each
            // registration handles one share.
            QLog.debug(getLogTag(), "分享到 : " + platform);
            //上报分享结果
            ShareTracker.getInstance().trackShare(context, platform);
            //注销广播
            unregisterShareReceiver(context, this);
        }
    }

    private static void registerShareReceiver(Context context) {
        if (context == null) {
            return;
        }
        // Registering on the application context keeps the receiver alive after the calling screen
        // is gone.
        Context appContext = context.getApplicationContext();
        // Drops the previous receiver first, so at most one is registered at a time.
        unregisterShareReceiver(appContext, shareReceiver);
        shareReceiver = new ShareCallbackReceiver();
        // The action is the package name followed by shareCallBack, the same string the share
        // methods put into the callback PendingIntent.
        appContext.registerReceiver(shareReceiver, new IntentFilter(context.getPackageName() + "shareCallBack"));
        QLog.debug(LOG_TAG, "注册分享回调广播");
    }

    public static void unregisterShareReceiver(Context context, ShareCallbackReceiver receiver) {
        if (context == null) {
            return;
        }
        if (receiver == null) {
            return;
        }
        // Unregistering a receiver that is not registered throws; this is caught and only logged,
        // so calling this twice does no harm.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            QLog.debug(LOG_TAG, "广播注销异常 : " + e.getMessage());
        }
    }

    /**
     * @Desc 执行删除
     */
    public void delete(Context context, String path) {
        // The MediaStore delete in finally runs even if the file delete throws, and a false result
        // from the file delete is ignored, so a path already gone from disk still loses its row.
        try {
            FileUtils.deleteFileByPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Rows are matched on the DATA column against the exact path; isImageFile picks the
            // images table, and everything else goes to the video table.
            if (isImageFile(path)) {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{path});
            } else {
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Video.Media.DATA + "=?", new String[]{path});
            }
        }
    }

    /**
     * @Desc 确认删除全部
     */
    public void confirmDeleteAll(Context context, List<String> paths) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(0, "确定要删除该文件？");
        dialog.message(0, "文件删除后，无法恢复哦", null);
        // The lambda receives the clicked dialog; deleteAllAfterConfirm dismisses the original
        // one.
        dialog.positiveButton(0, "删除", clickedDialog -> deleteAllAfterConfirm(dialog, paths, context, clickedDialog));
        dialog.negativeButton(0, "取消", null);
        dialog.show();
    }

    private Unit deleteAllAfterConfirm(MaterialDialog dialog, List paths, Context context, MaterialDialog dialog2) {
        dialog.dismiss();
        // Runs off the main thread; deletes in list order, then posts only the first path as the
        // change signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list ends the thread with nothing posted.
                if (paths == null || paths.isEmpty()) {
                    return;
                }
                for (String path : (List<String>) paths) {
                    delete(context, path);
                }
                //数据源变更，回调
                resultLiveData.postValue((String) paths.get(0));
            }
        }).start();
        // Returns null in place of Unit, as the Kotlin callback expects.
        return null;
    }

    /**
     * @Desc 全部删除
     */
    public void deleteAll(Context context, List<String> paths) {
        // Runs on the caller's thread and posts nothing to resultLiveData, unlike the dialog path.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        for (String path : paths) {
            delete(context, path);
        }
    }

    /**
     * @Desc 扫描新增文件
     */
    public void scanFiles(Context context, List<String> paths) {
        if (context == null) {
            return;
        }
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Scans only; the completion callback is empty, so callers get no signal when indexing
        // ends.
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), new String[]{"image/*", "video/*"}, (path, uri) -> {
        });
    }

    /**
     * @Desc 确认删除
     */
    public void confirmDelete(Context context, String path) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(0, "确定要删除该文件？");
        dialog.positiveButton(0, "删除", clickedDialog -> deleteAfterConfirm(context, path, dialog, clickedDialog));
        dialog.negativeButton(0, "取消", null);
        dialog.show();
    }

    private Unit deleteAfterConfirm(Context context, String path, MaterialDialog confirmDialog, MaterialDialog dialog) {
        // Deletes and posts from a worker thread; the dialog is dismissed on the calling thread
        // without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                delete(context, path);
                resultLiveData.postValue(path);
            }
        }).start();
        confirmDialog.dismiss();
        return null;
    }

    /**
     * @Desc 分享图片
     */
    public void shareImages(Context context, List<String> paths) {
        if (context == null) {
            return;
        }
        if (paths == null || paths.isEmpty()) {
            return;
        }
        List<Uri> uriList = new ArrayList<>();
        for (String path : paths) {
            // Each file is scanned separately, and callbacks arrive on a scanner thread, possibly
            // out of order; the lock keeps add and size consistent. Example: with three paths, the
            // third callback to finish sees count 3 and opens the chooser. A failed scan adds a
            // null URI but still counts.
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"}, (path1, uri) -> {
                int count;
                synchronized (uriList) {
                    uriList.add(uri);
                    count = uriList.size();
                }
                //待所有相册文件都扫描完成，分享
                if (count == paths.size()) {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) uriList);
                    intent.setType("image/png");

                    Intent shareIntent;
                    // From API 22 the chooser can report the chosen app through an IntentSender;
                    // the PendingIntent broadcast with FLAG_UPDATE_CURRENT reaches the receiver
                    // registered just before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        //注册分享回调广播
                        registerShareReceiver(context);
                        //分享回调
                        Intent callBackIntent = new Intent(context.getPackageName() + "shareCallBack");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        shareIntent = Intent.createChooser(intent, SHARE_TAG, pendingIntent.getIntentSender());
                    } else {
                        shareIntent = Intent.createChooser(intent, SHARE_TAG);
                    }
                    // No FLAG_ACTIVITY_NEW_TASK is set here, so the context must be able to start
                    // activities directly.
                    context.startActivity(shareIntent);
                }
            });
        }

    }

    /**
     * @Desc 扫描新文件后移除旧文件记录
     */
    public void shareVideo(Context context, String path, String path2) {
        // Used after a rename: scans the new path as video/mp4 and, once it is indexed, removes
        // the old path's file and MediaStore row and posts the old path.
        MediaScannerConnection.scanFile(context, new String[]{path2}, new String[]{"video/mp4"}, (path1, uri) -> {
            deleteAndPost(context, path, path1, uri);
        });
    }

    private void deleteAndPost(Context context, String path, String path1, Uri uri) {
        // After a successful rename the old file is already gone, so this mainly drops its stale
        // MediaStore row.
        delete(context, path);
        resultLiveData.postValue(path);
    }

    /**
     * @Desc 分享多个媒体文件
     */
    public void shareMedia(Context context, List<String> paths) {
        if (context == null) {
            return;
        }
        if (paths == null || paths.isEmpty()) {
            return;
        }
        List<Uri> uriList = new ArrayList<>();
        for (String path : paths) {
            // Same counting scheme as shareImages: the callback that brings the list to
            // paths.size() opens the chooser.
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4", "image/png"}, (path1, uri) -> {
                uriList.add(uri);
                //待所有相册文件都扫描完成，分享
                if (uriList.size() == paths.size()) {
                    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) uriList);
                    // The MIME type follows the file whose scan finished last, so a mixed list is
                    // labelled by that one file.
                    if (isImageFile(path1)) {
                        intent.setType("image/png");
                    } else {
                        intent.setType("video/mp4");
                    }

                    Intent shareIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        //注册分享回调广播
                        registerShareReceiver(context);
                        //分享回调
                        Intent callBackIntent = new Intent(context.getPackageName() + "shareCallBack");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        shareIntent = Intent.createChooser(intent, SHARE_TAG, pendingIntent.getIntentSender());
                    } else {
                        shareIntent = Intent.createChooser(intent, SHARE_TAG);
                    }
                    // NEW_TASK lets a non-activity context start the chooser.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                }
            });
        }

    }

    /**
     * @Desc 分享单个文件
     */
    public void shareSingle(Context context, String path) {
        if (context == null) {
            return;
        }
        // The callback runs once for the single path; the type is taken from the original path,
        // not from the scanned one.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4", "image/png"}, (path1, uri) -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            if (isImageFile(path)) {
                intent.setType("image/png");
            } else {
                intent.setType("video/mp4");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //注册分享回调广播
                registerShareReceiver(context);
                //分享回调
                Intent callBackIntent = new Intent(context.getPackageName() + "shareCallBack");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Intent shareIntent = Intent.createChooser(intent, SHARE_TAG, pendingIntent.getIntentSender());
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(shareIntent);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, SHARE_TAG));
            }
        });
    }

    /**
     * @Desc 重命名
     */
    @SuppressLint("CheckResult")
    public void rename(Context context, String path) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(0, "重命名");
        String nameRaw = FileUtils.getFileNameWithoutExtension(path);
        String name;
        // A hidden name like ".clip" is shown as "clip"; replaceFirst takes a regex, and "."
        // matches the leading dot here because the name starts with one. buildNewPath adds the dot
        // back.
        if (nameRaw.startsWith(".")) {
            name = nameRaw.replaceFirst(".", "");
        } else {
            name = nameRaw;
        }
        // The true and false arguments make the callback fire only on the positive button and
        // reject empty input, which is why positiveButton below gets no listener.
        DialogInputExtKt.input(dialog, "请输入文件名", null, name,
                null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, null,
                true, false, (inputDialog, input) -> applyRename(path, context, inputDialog, input));
        dialog.negativeButton(0, "取消", null);
        dialog.positiveButton(0, "重命名", null);
        dialog.show();
    }

    private Unit applyRename(String path, Context context, MaterialDialog dialog, CharSequence input) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; the target keeps the folder, the extension and any
                // leading dot of the old name.
                String toPath = buildNewPathFor(MediaFileManager.this, path, input.toString());
                //名称已存在
                if (FileUtils.fileExists(toPath)) {
                    ToastUtils.showShort(context, context.getString(R.string.text_name_has_use));
                } else {
                    // On success the new file is indexed and the old record removed; on failure
                    // the MediaStore row is dropped only if the source has vanished. The old path
                    // is posted afterwards in every case, including when the name was already
                    // taken.
                    if (FileUtils.renameFile(path, toPath)) {//成功回调
                        shareVideo(context, path, toPath);
                    } else {
                        if (!FileUtils.fileExists(path)) {//失败了，源文件被删除了，执行媒体数据库删除
                            delete(context, path);
                        }
                    }
                }
                //刷新
                resultLiveData.postValue(path);
            }
        }).start();
        return null;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Static bridge used from the anonymous Runnable; it delegates to the instance method.
     */
    public static String buildNewPathFor(MediaFileManager mediaFileManager, String path, String input) {
        return mediaFileManager.buildNewPath(path, input);
    }

    private String buildNewPath(String path, String input) {
        // Example: "/sdcard/v/.clip.mp4" with input "new" gives "/sdcard/v/.new.mp4"; a path
        // without an extension still gets a trailing dot, so "/a/b" becomes "/a/new.".
        String fileName = FileUtils.getFileName(path);
        String nameNew;
        if (fileName.startsWith(".")) {
            nameNew = "." + input;
        } else {
            nameNew = input;
        }
        return FileUtils.getParentPath(path) + File.separator + nameNew + "." + FileUtils.getFileExtension(path);
    }
}
