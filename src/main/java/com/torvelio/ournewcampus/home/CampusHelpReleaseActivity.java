/*
 * Lets a signed-in user post a campus help request made of text, a help type and optional
 * pictures. On start it loads the list of help types through the presenter, and the reply fills
 * typeList for the type dialog. The picture grid opens the gallery picker, and its result replaces
 * the shared selectedMedia list and rebuilds imageFiles and mediaType. Tapping commit checks
 * login, content and the chosen type, then hands a parameter map, the files and mediaType to
 * presenter.uploadImages. The presenter reports back through showMessage, hideLoading and the
 * upload success or error callbacks.
 */
package com.torvelio.ournewcampus.home;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.adapter.ImageGridAdapter;
import com.torvelio.ournewcampus.home.bean.CampusHelpReleaseTypeBean;
import com.torvelio.ournewcampus.home.bean.TypeListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.FullyGridLayoutManager;
import com.torvelio.ournewcampus.widgets.dialog.TypeSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class CampusHelpReleaseActivity extends BaseActivity<CampusHelpReleasePresenter> implements CampusHelpReleaseView {

    @BindView(R.id.campus_help_release_ed_content)
    EditText mCampusHelpReleaseEdContent;
    @BindView(R.id.campus_help_release_recycler)
    RecyclerView mCampusHelpReleaseRecycler;
    @BindView(R.id.campus_help_release_tv_type)
    TextView mCampusHelpReleaseTvType;
    @BindView(R.id.campus_help_release_lr_type)
    LinearLayout mCampusHelpReleaseLrType;
    @BindView(R.id.campus_help_release_tv_commit)
    TextView campus_help_release_tv_commit;

    // 以下是选择图片的属性
    private int pictureStyle;
    /**
     * Shared by the picker (as its preselection), the grid adapter and the preview handler;
     * onActivityResult swaps in a new list, so code reads it through the field rather than keeping
     * a copy.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Used both as the picker's maximum and as the adapter's select limit, so the two stay at 9
     * together.
     */
    private int maxSelectCount = 9;
    private final int chooseMode = 1;
    private ImageGridAdapter picAdapter;
    private int mediaType = 0;// 用来表示选择的图片是视频还是图片，0表示图片，1表示视频
    /**
     * Files actually uploaded, rebuilt from scratch on every picker result; it may stay empty,
     * since pictures are optional.
     */
    private List<File> imageFiles = new ArrayList<>();

    /**
     * Position of the chosen type, handed back to the dialog so it opens with the previous choice
     * marked.
     */
    private int typeIndex;
    private List<TypeListBean> typeList;
    /**
     * Id of the chosen type, sent as cate_id; it stays null until the user picks a type, and while
     * null, commit is refused.
     */
    private String typeId;

    /**
     * Called from the grid's add cell. Opens the gallery for images only, with camera, a 1:1 crop
     * that can be reshaped freely, and compression into getImageSavePath. Passing selectedMedia
     * keeps earlier picks selected. The result comes back to onActivityResult under request code
     * 188.
     */
    private ImageGridAdapter.AddMediaListener addPicListener = new ImageGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            PictureSelector.create(CampusHelpReleaseActivity.this).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                    .theme(pictureStyle)
                    .maxSelectNum(maxSelectCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(true)
                    .compressSavePath(getImageSavePath())
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };

    @OnClick({R.id.campus_help_release_lr_type, R.id.campus_help_release_tv_commit})
    public void onClick(View view) {
        // The two checks are separate ifs on the view id, and each bound view matches just one.
        if (view.getId() == R.id.campus_help_release_lr_type) {
            // The dialog lists whatever showReleaseTypes last stored in typeList.
            TypeSelectDialog dialog = new TypeSelectDialog(this, typeList, typeIndex);
            dialog.setListener((text, i) -> {
                typeIndex = i;
                mCampusHelpReleaseTvType.setText(text);
                typeId = typeList.get(i).getId();

            });
            dialog.show();
        }
        if (view.getId() == R.id.campus_help_release_tv_commit) {
            // Login is checked before any input; a signed-out user is sent to the login screen and
            // nothing is validated or sent.
            if (!LoginManager.getInstance(this).isLoggedIn()) {
                openActivity(MemberLoginActivity.class);
            } else {
                String content = mCampusHelpReleaseEdContent.getText().toString();
                // Either empty field shows a toast and stops, so submitRelease is reached only
                // with both content and a type.
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show(this, "发布内容不能为空");
                    return;
                }
                if (StringUtils.isEmpty(typeId)) {
                    ToastUtils.show(this, "求助类型不能为空");
                    return;
                }
                submitRelease(content, typeId, imageFiles);
                // 提交求助
            }

        }
    }

    /**
     * Builds the request parameters and starts the upload; imgArr may be empty, in which case only
     * the text and the type are sent.
     */
    private void submitRelease(String content, String typeId, List<File> imgArr) {
        // RequestBuilder.build takes the map inside an AtomicReference, so the map is wrapped even
        // though it is used only here.
        AtomicReference<Map<String, String>> reference = new AtomicReference<>(new HashMap());
        if (!StringUtils.isEmpty(content)) {
            reference.get().put("content", content);
        }
        if (!StringUtils.isEmpty(typeId)) {
            reference.get().put("cate_id", typeId);
        }
        Log.e("XXXXXX", "XXXXXX" + imgArr.size());
        // The outcome arrives later through showUploadSuccess or showUploadError, with showMessage
        // and hideLoading framing the wait.
        presenter.uploadImages(RequestBuilder.build(this, "20039", reference), imgArr, mediaType);
    }

    /**
     * Asks the presenter for the help types; the reply arrives in showReleaseTypes.
     */
    private void requestReleaseTypes() {
        AtomicReference<Map<String, String>> reference = new AtomicReference<>(new HashMap());
        presenter.loadReleaseTypes(RequestBuilder.build(this, "20038", reference));
    }

    @Override
    public void showReleaseTypes(CampusHelpReleaseTypeBean bean) {
        typeList = new ArrayList<>();
        typeList = bean.getList();
    }

    @Override
    public void showLoadError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void showUploadSuccess(String msg) {
        ToastUtils.show(this, "上传成功");
        // RESULT_OK tells the launching screen that a request was posted.
        setResult(RESULT_OK);
        finish();
        exitAnimation();
    }

    @Override
    public void showUploadError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_campus_help_release;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData runs, because requestReleaseTypes calls it.
        presenter = new CampusHelpReleasePresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("校园求助");
        // pictureStyle must be set before the picker can open, since addPicListener reads it as
        // the picker theme.
        pictureStyle = R.style.picture_default_style;
        initPictureGrid();
        requestReleaseTypes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier selection, files and mediaType unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    //  多选图片回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Cleared because the picker returns the whole new selection, not just
                    // additions.
                    imageFiles.clear();
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片-----》", media.getPath());
                        int mimeType = com.luck.picture.lib.config.PictureMimeType.isPictureType(media.getPictureType());
                        // Kind 2 is treated as video and uploads media.getPath(); kind 1 is
                        // treated as image and uploads media.getCompressPath(). Other kinds appear
                        // in the grid but are not uploaded. mediaType ends up matching the last
                        // video or image in the list.
                        if (mimeType == 2) {
                            mediaType = 1;// 视频类型
                            imageFiles.add(new File(media.getPath()));
                        } else if (mimeType == 1) {
                            mediaType = 0;
                            imageFiles.add(new File(media.getCompressPath()));
                        }
                    }
                    // The adapter gets the new list object, because selectedMedia now refers to
                    // the picker's list.
                    picAdapter.setList(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void initPictureGrid() {
        // Four-column vertical grid for the picked media.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mCampusHelpReleaseRecycler.setLayoutManager(manager);
        picAdapter = new ImageGridAdapter(this, addPicListener, 1);
        picAdapter.setList(selectedMedia);
        // Gives the adapter the same limit that the picker uses.
        picAdapter.setSelectMax(maxSelectCount);
        mCampusHelpReleaseRecycler.setAdapter(picAdapter);
        // Opens a preview that matches the tapped item's kind: 1 shows the image gallery at that
        // position, 2 plays the video, 3 plays the audio, and other kinds do nothing. The size
        // check skips taps while nothing is selected.
        picAdapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                switch (com.luck.picture.lib.config.PictureMimeType.isPictureType(media.getPictureType())) {
                    case 1:
                        // 图片
                        PictureSelector.create(CampusHelpReleaseActivity.this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 视频
                        PictureSelector.create(CampusHelpReleaseActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 音频
                        PictureSelector.create(CampusHelpReleaseActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * 自定义压缩图片保存地址
     */
    private String getImageSavePath() {
        // Builds the path under external storage and tries to create the directories; the path is
        // returned whether or not mkdirs made anything, so an existing folder is reused.
        String path = Environment.getExternalStorageDirectory() + "/youyischool/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }
}
