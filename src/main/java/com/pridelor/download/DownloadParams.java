package com.pridelor.download;

/**
 * What DownloadTool.startDownload fetches: the file's URL and the full path it is saved to.
 */
public class DownloadParams {
    private final String downloadUrl;
    private final String savePath;

    public DownloadParams(String downloadUrl, String savePath) {
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }
}
