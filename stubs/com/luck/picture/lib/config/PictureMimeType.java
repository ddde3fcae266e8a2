package com.luck.picture.lib.config;

import java.util.Locale;

/** Stand-in for the picture selector library's media kinds (the library can't be had from a registry here). */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** The kind of a mime type: TYPE_VIDEO, TYPE_AUDIO, else TYPE_IMAGE. */
    public static int isPictureType(String pictureType) {
        String t = pictureType == null ? "" : pictureType.toLowerCase(Locale.ROOT);
        return t.startsWith("video") ? PictureConfig.TYPE_VIDEO
                : t.startsWith("audio") ? PictureConfig.TYPE_AUDIO : PictureConfig.TYPE_IMAGE;
    }
}
