package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the picture selector library (the library can't be had from a registry here): picks
 * through the system picker, turns its answer into LocalMedia items with local file paths, and shows
 * media in the system viewer.
 */
public final class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The picked items of a picker answer (data.getData() or its ClipData), at most maxSelectNum.
     * Content is copied to a file in the cache so every item has a file path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        // The options come from a static field, so if the process is recreated between the pick
        // and the answer, maxSelectNum, isGif and compress no longer apply. The library reads its
        // picks from the result intent alone.
        PictureSelectionModel options = PictureSelectionModel.current;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = options == null ? Integer.MAX_VALUE : options.maxSelectNum;
        for (Uri uri : uris) {
            if (uri == null || result.size() >= max) {
                continue;
            }
            String type = typeOf(uri);
            if (options != null && !options.isGif && "image/gif".equals(type)) {
                continue;
            }
            String path = localPath(uri, type);
            if (path == null) {
                continue;
            }
            LocalMedia media = new LocalMedia(path, type);
            if (options != null && options.compress) {
                // No compressor exists here: the "compressed" file is the picked one.
                media.setCompressed(true);
                media.setCompressPath(path);
            }
            result.add(media);
        }
        return result;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Only the item at position is shown, in the system viewer, with no paging through the
        // rest. The library opens its own preview screen over the whole list, starting at
        // position.
        if (medias != null && position >= 0 && position < medias.size()) {
            LocalMedia media = medias.get(position);
            view(media.getPath(), media.getPictureType() != null ? media.getPictureType() : "image/*");
        }
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (path == null) {
            return;
        }
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // no viewer for this kind, or the file can't be shared: nothing is shown
        }
    }

    private static String typeOf(Uri uri) {
        String type = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                ? appContext.getContentResolver().getType(uri) : null;
        if (type == null) {
            String name = nameOf(uri);
            int dot = name == null ? -1 : name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type == null) {
                type = ext.matches("mp4|3gp|mkv|webm|mov|avi") ? "video/" + ext
                        : ext.matches("mp3|amr|aac|m4a|wav|ogg") ? "audio/" + ext : "image/" + (ext.equals("jpg") || ext.isEmpty() ? "jpeg" : ext);
            }
        }
        return type;
    }

    private static String nameOf(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor c = appContext.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && !c.isNull(0)) {
                    return c.getString(0);
                }
            } catch (RuntimeException e) {
                // the provider gives no name: fall back to the uri's last segment
            }
        }
        return uri.getLastPathSegment();
    }

    /** A file path for the item: the file itself, or a copy of the content in the cache. */
    private static String localPath(Uri uri, String type) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return uri.toString();
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        String name = nameOf(uri);
        if (name == null || name.contains("/") || !name.contains(".")) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "media" + (ext != null ? "." + ext : type.startsWith("image") ? ".jpg" : "");
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
