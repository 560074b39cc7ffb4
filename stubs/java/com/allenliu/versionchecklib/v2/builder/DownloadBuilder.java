// Stand-in for the version checker's mission: shows the app's dialogs, downloads the new package, hands it to the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "versionchecklib";

    private final UIData uiData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomDownloadFailedListener downloadFailedListener;
    private CustomVersionDialogListener versionDialogListener;
    private volatile boolean cancelled;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        this.downloadFailedListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    /** Shows the version dialog: commit downloads, cancelling declines the update. */
    public void executeMission(Context context) {
        // Here the version, downloading and failed dialog listeners must be set before their
        // dialogs are needed, whereas the library shows its own default dialogs when no custom
        // listener is given.
        Dialog dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        onClick(dialog, "versionchecklib_version_dialog_commit", v -> {
            dialog.dismiss();
            download(context);
        });
        onClick(dialog, "versionchecklib_version_dialog_cancel", v -> dialog.cancel());
        dialog.setOnCancelListener(d -> declined());
        dialog.show();
    }

    private void declined() {
        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
        if (onCancelListener != null) onCancelListener.onCancel();
    }

    private void download(Context context) {
        cancelled = false;
        Dialog dialog = downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        onClick(dialog, "versionchecklib_loading_dialog_cancel", v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            cancelled = true;
            declined();
        });
        dialog.show();
        downloadingDialogListener.updateUI(dialog, 0, uiData);
        // The package always goes to the app's cache directory, while the library lets the caller
        // choose a download path.
        File target = new File(new File(context.getCacheDir(), "versionchecklib"), fileName(uiData.getDownloadUrl()));
        // This runs on a bare thread and shows no notification, while the library by default also
        // reports download progress in a notification.
        new Thread(() -> {
            boolean ok = fetch(uiData.getDownloadUrl(), target, progress -> mainHandler.post(() -> {
                if (!cancelled) downloadingDialogListener.updateUI(dialog, progress, uiData);
            }));
            mainHandler.post(() -> {
                if (cancelled) return;
                dialog.dismiss();
                if (ok) install(context, target);
                else showFailed(context);
            });
        }).start();
    }

    private void showFailed(Context context) {
        Dialog dialog = downloadFailedListener.getCustomDownloadFailedDialog(context, uiData);
        onClick(dialog, "versionchecklib_failed_dialog_retry", v -> {
            dialog.dismiss();
            download(context);
        });
        onClick(dialog, "versionchecklib_failed_dialog_cancel", v -> dialog.cancel());
        dialog.setOnCancelListener(d -> declined());
        dialog.show();
    }

    private interface Progress {
        void onProgress(int percent);
    }

    private boolean fetch(String url, File target, Progress progress) {
        HttpURLConnection conn = null;
        try {
            target.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode());
            long total = conn.getContentLength();
            long done = 0;
            int shown = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) progress.onProgress(shown = percent);
                }
            }
            progress.onProgress(100);
            return true;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "download failed: " + url, e);
            target.delete();
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String fileName(String url) {
        String name = url == null ? "" : Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "update.apk" : name;
    }

    /** Hands the package to the system installer through the FileProvider "<package>.versionchecklib.fileprovider". */
    private static void install(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".versionchecklib.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the installer for " + file, e);
        }
    }

    private static void onClick(Dialog dialog, String idName, View.OnClickListener listener) {
        Context context = dialog.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : dialog.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }
}
