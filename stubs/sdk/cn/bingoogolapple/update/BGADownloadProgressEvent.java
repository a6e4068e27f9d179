// Stand-in for BGAUpdate-Android (cn.bingoogolapple.update, not served by any registry): download progress.
package cn.bingoogolapple.update;

public class BGADownloadProgressEvent {

    private final long total;
    private final long progress;

    public BGADownloadProgressEvent(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }
}
