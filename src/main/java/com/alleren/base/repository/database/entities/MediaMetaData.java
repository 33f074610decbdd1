/*
 * Holds measured facts about a local media file and reads them from files. getImageDimension
 * decodes only a photo's bounds; processVideoInfo and processAudioInfo query
 * MediaMetadataRetriever, release it on every path and fall back to empty results. ImageDimension
 * and VideoInfo can also be built from a stored row, where null reads as 0.
 */
package com.alleren.base.repository.database.entities;

/**
 * Row of table "mediametadatas", size and length of a downloaded media file; the server sends it in the same shape.
 */
public class MediaMetaData {

    private String localFileLocation;
    private String mimeType;
    /**
     * Boxed so that null can mean not measured; isNotEmpty and orZero both treat null like 0.
     */
    private Integer width;
    private Integer height;
    private Integer rotation;
    private Long duration;

    public MediaMetaData() {
    }

    public MediaMetaData(String localFileLocation, String mimeType, Integer width, Integer height, Integer rotation, Long duration) {
        this.localFileLocation = localFileLocation;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.duration = duration;
    }

    public String getLocalFileLocation() {
        return localFileLocation;
    }

    public void setLocalFileLocation(String localFileLocation) {
        this.localFileLocation = localFileLocation;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getRotation() {
        return rotation;
    }

    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /** True once a size or a length has been measured for the file. */
    public boolean isNotEmpty() {
        // Width null, height 0 and duration 1500 give true; all null, all 0, or only negative
        // values give false.
        return (width != null && width > 0) || (height != null && height > 0) || (duration != null && duration > 0);
    }

    public static com.alleren.base.repository.database.MediaMetaDataDao getDao() {
        return com.alleren.base.core.AllerenApp.getDaoManager().getDaoSession().getMediaMetaDataDao();
    }

    /** Width and height of a photo file, read from its header without decoding it. */
    public static ImageDimension getImageDimension(String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // bitmap, so no pixel memory is used.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        // BitmapFactory leaves -1 in the out fields when the file can't be decoded; Math.max turns
        // that into 0, so a missing file gives 0 by 0.
        return new ImageDimension(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    public static VideoInfo processVideoInfo(String path) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a path it can't open, which the
            // RuntimeException catch turns into an all-zero VideoInfo.
            retriever.setDataSource(path);
            // METADATA_KEY_DURATION is in milliseconds; number() returns an int, which is widened
            // to long here.
            return new VideoInfo(number(retriever, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    number(retriever, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                    number(retriever, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION),
                    (long) number(retriever, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return new VideoInfo();
        } finally {
            // release runs on success and on failure alike; it can itself throw, so that is
            // swallowed to keep the result already chosen.
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    public static AudioInfo processAudioInfo(String path) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The waveform array is empty, so the result's isEmpty() is true even when the
            // duration is, say, 30000 ms.
            return new AudioInfo(new float[0], number(retriever, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return new AudioInfo();
        } finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }
    }

    private static int number(android.media.MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        // A missing key gives 0, and so does text that isn't an integer: "90" gives 90, "12.5"
        // gives 0.
        try { return value == null ? 0 : Integer.parseInt(value); } catch (NumberFormatException e) { return 0; }
    }

    public static class ImageDimension {
        public int width;
        public int height;
        public ImageDimension() { }
        public ImageDimension(int width, int height) { this.width = width; this.height = height; }
        /**
         * data itself is dereferenced, so it must not be null; a null width or height becomes 0.
         */
        public ImageDimension(MediaMetaData data) { this(orZero(data.width), orZero(data.height)); }
    }

    /**
     * rotation is left out of isEmpty, so a result with only rotation 90 set still counts as
     * empty.
     */
    public static class VideoInfo {
        public int width;
        public int height;
        public int rotation;
        public long duration;
        /** No size or length known yet. */
        public boolean isEmpty() { return width == 0 && height == 0 && duration == 0; }
        public VideoInfo() { }
        public VideoInfo(int width, int height, int rotation, long duration) {
            this.width = width; this.height = height; this.rotation = rotation; this.duration = duration;
        }
        public VideoInfo(MediaMetaData data) {
            this(orZero(data.width), orZero(data.height), orZero(data.rotation), data.duration == null ? 0 : data.duration);
        }
    }

    /** Waveform samples and length in milliseconds of an audio clip; empty until the waveform is read. */
    public static class AudioInfo {
        public float[] data = new float[0];
        public int duration;
        public AudioInfo() { }
        public AudioInfo(float[] data, int duration) { this.data = data; this.duration = duration; }
        public boolean isEmpty() { return data == null || data.length == 0; }
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }
}
