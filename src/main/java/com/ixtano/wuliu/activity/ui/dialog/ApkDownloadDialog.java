/*
 * Fetches an apk through CommonUtil's service on a worker thread, writes it to update.apk under
 * the data path, and shows the percentage in a dialog that cannot be cancelled. Progress,
 * dismissal and errors reach the main thread through one Handler, because only that thread may
 * touch the views. On success the dialog closes and an install intent starts; on any exception it
 * closes and shows a toast. onCreate binds the views that showProgress writes, and it starts the
 * download only after that.
 */
package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Downloads the new apk from url into the data folder, showing the progress, and then hands it
 * to the system installer. It cannot be cancelled while the download runs.
 */
public class ApkDownloadDialog extends BaseDialog {

    private String url;
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Bound to the main looper, so runnables posted from the download thread run where the views
     * can be changed.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ApkDownloadDialog(Activity context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_apk_download);
        setContentView(view);
        setCancelable(false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        download();
    }

    private void download() {
        // FileOutputStream truncates the file, so each run overwrites the previous download.
        final File apk = new File(FileUtil.getDataPath() + "update.apk");
        // The body is streamed, so it is read off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For an error status Retrofit returns a null body; the exception thrown by
                    // its first use ends in the catch below.
                    ResponseBody body = CommonUtil.getService().downloadLatestFeature(url).execute().body();
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // The long arithmetic cannot overflow before the division: 500000 of
                        // 2000000 bytes gives 25. An unknown length (-1) shows 0 for the whole
                        // download.
                        showProgress(total > 0 ? (int) (done * 100 / total) : 0);
                    }
                    out.close();
                    in.close();
                    // Dismissal and install wait until both streams are closed, so the installer
                    // gets the complete file.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            install(apk);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            ToastUtil.showToast("下载失败");
                        }
                    });
                }
            }
        }).start();
    }

    private void showProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                tvProgress.setText(percent + "%");
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0, handing a file URI to another app can throw FileUriExposedException,
        // so a FileProvider content URI is used. The authority must match a declared provider, and
        // the file must lie inside that provider's configured paths.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(context, "com.ixtano.wuliu.activity.fileProvider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
