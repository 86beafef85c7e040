/*
 * Serializable holder for one video's name, full path, duration, date taken and size text, with
 * plain getters and setters. Being Serializable, it can be passed inside an Intent extra or a
 * Bundle.
 */
package ir.syroza.galleryvideo.model;

import java.io.Serializable;

public class VideoData implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1797860026700764929L;
    public String videoName;
    public String videoFullPath;
    public long videoDuration;
    public long dateTaken;
    /**
     * The size is stored as text, not as a number, so it cannot be sorted or summed without
     * parsing.
     */
    public String videoSize;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public String getVideoFullPath() {
        return videoFullPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFullPath(String videoFullPath) {
        this.videoFullPath = videoFullPath;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }


}
