/*
 * Holds one video's path, thumbnail, name, size, resolution, duration and last-modified time as
 * public mutable fields with accessors. Its natural order puts the newest lastModified first.
 * Fields other than duration stay null or 0 until set.
 */
package app.video.common.media.bean;

public class VideoBean implements Comparable<VideoBean>{
    public String path;
    public String thumbUrl;
    public String name;
    public long size;
    public String resolution;
    /**
     * Starts at 0 and changes only through setDuration or a direct field write.
     */
    public long duration = 0;

    public long lastModified;

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
    public String getName(){
        return name;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution(){
        return resolution;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int compareTo(VideoBean videoBean) {
        // 降序
        long l = this.getLastModified() - videoBean.getLastModified();
        // A positive l means this bean is newer: 200 against 100 gives 100, so -1 puts this one
        // first. Equal timestamps give 0 whatever the path or name, so a stable sort keeps their
        // input order.
        if (l > 0) {
            return -1;

        } else if (l == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public String toString() {
        return "VideoBean{" +
                "path='" + path + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", name='" + name + '\'' +
                ", size=" + size +
                ", resolution='" + resolution + '\'' +
                ", duration=" + duration +
                ", lastModified=" + lastModified +
                '}';
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public long getDuration() {
        return duration;
    }
    public long getSize(){
        return size;
    }
}
