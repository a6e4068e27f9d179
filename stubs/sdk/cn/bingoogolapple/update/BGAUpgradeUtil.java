// Stand-in for BGAUpdate-Android (cn.bingoogolapple.update, not served by any registry): downloads the new APK into
// the app's cache as <version>.apk, reporting progress, and starts its install.
package cn.bingoogolapple.update;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class BGAUpgradeUtil {

    private static final PublishSubject<BGADownloadProgressEvent> progress = PublishSubject.create();

    public static Observable<BGADownloadProgressEvent> getDownloadProgressEventObservable() {
        return progress.onBackpressureLatest().observeOn(AndroidSchedulers.mainThread());
    }

    /** a package downloaded before is installed at once: the caller only closes its progress bar */
    public static boolean isApkFileDownloaded(String newVersion) {
        if (apkFile(newVersion).exists()) {
            installApk(apkFile(newVersion));
            return true;
        }
        return false;
    }

    public static Observable<File> downloadApkFile(final String url, final String newVersion) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                URLConnection conn = new URL(url).openConnection();
                long total = conn.getContentLength();
                File part = new File(apkFile(newVersion).getPath() + ".part");
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(part);
                byte[] buf = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    progress.onNext(new BGADownloadProgressEvent(total, done));
                }
                out.close();
                in.close();
                File apk = apkFile(newVersion);
                part.renameTo(apk);
                return apk;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        app().startActivity(intent);
    }

    private static File apkFile(String version) {
        return new File(app().getCacheDir(), version + ".apk");
    }

    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
