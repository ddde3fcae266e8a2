package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Stand-in for the picture selector library's option chain (the library can't be had from a registry
 * here): forResult opens the system picker; the options the result needs are kept for
 * {@link PictureSelector#obtainMultipleResult(Intent)}.
 */
public class PictureSelectionModel {
    /** The options of the picker opened last, read back when its result comes in. */
    static PictureSelectionModel current;

    private Activity activity;
    final int mimeType;
    int maxSelectNum = 9;
    int selectionMode = PictureConfig.MULTIPLE;
    boolean compress;
    boolean isGif;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** No compressor exists here: a compressed item's compress path is its own path. */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    // The library's own gallery screen options (look, grid, preview, camera, crop, glide size,
    // sound, earlier selection, compress place and size): the system picker has none of them.
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    /**
     * No minimum is enforced here, while the library's own gallery won't confirm a selection
     * smaller than minSelectNum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) { return this; }
    public PictureSelectionModel imageSpanCount(int imageSpanCount) { return this; }
    public PictureSelectionModel previewImage(boolean enable) { return this; }
    public PictureSelectionModel previewVideo(boolean enable) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean isCamera) { return this; }
    public PictureSelectionModel isZoomAnim(boolean zoomAnim) { return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { return this; }
    public PictureSelectionModel synOrAsy(boolean synchronous) { return this; }
    public PictureSelectionModel compressSavePath(String path) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean hide) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel openClickSound(boolean openSound) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    /** Opens the system picker (ACTION_GET_CONTENT) for the chosen kind; the answer comes to onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // The system picker sets no upper count, so more than maxSelectNum items can be picked,
        // and obtainMultipleResult drops the extras. The library's gallery stops the selection at
        // maxSelectNum.
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Activity from = activity;
        activity = null; // only the options stay referenced until the answer comes
        current = this;
        from.startActivityForResult(intent, requestCode);
    }
}
