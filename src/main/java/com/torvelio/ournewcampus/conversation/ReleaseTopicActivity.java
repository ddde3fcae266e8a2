/*
 * Lets the user write a topic post for one category, attach up to nine images through
 * PictureSelector, and publish it through TopicReleasePresenter. initView creates the presenter,
 * and initData reads the category id, sets up the toolbar publish button and builds the image
 * grid. Picked images come back in onActivityResult and replace selectedMedia; the publish button
 * turns that list into files of the compressed images. On success the activity returns RESULT_OK
 * and closes; on failure it shows the message and stays open.
 */
package com.torvelio.ournewcampus.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.conversation.bean.ReleaseTopicBean;
import com.torvelio.ournewcampus.home.adapter.ImageGridAdapter;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 类描述：发布话题
 */

public class ReleaseTopicActivity extends BaseActivity<TopicReleasePresenter> implements TopicReleaseView {

    @BindView(R.id.release_topic_recycler)
    RecyclerView release_topic_recycler;
    @BindView(R.id.et_release_topic)
    EditText et_release_topic;

    private ImageGridAdapter adapter;
    /**
     * selectedMedia is the list the grid shows, the current selection handed to the picker, and
     * the source of files when publishing; onActivityResult replaces it with a new list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * maxSelectCount limits both the picker and the grid adapter, so the two agree on nine.
     */
    private int maxSelectCount = 9;
    private final int selectionMode = 1;
    private int themeStyle;
    /**
     * cateId comes from the conversation_cate_id extra and is sent as is; with no extras it stays
     * null.
     */
    private String cateId;

    private void submitTopic(String content, List<File> files) {
        // 请求参数
        AtomicReference<Map<String, String>> stringStringMap = new AtomicReference<>(new HashMap<>());
        // The request holds cate_id and content, built with the fixed code "20008"; the image
        // files go to the presenter separately.
        stringStringMap.get().put("cate_id", cateId);
        stringStringMap.get().put("content", content);
        presenter.publishTopic(RequestBuilder.build(this, "20008", stringStringMap), files);
    }

    @Override
    public void showReleaseSuccess(ReleaseTopicBean t) {
        ToastUtils.show(this, "发布成功");
        // RESULT_OK is set before finish so the opening activity receives it as the outcome.
        setResult(RESULT_OK);
        finish();
        exitAnimation();
    }

    @Override
    public void showReleaseError(String msg) {
        // The screen stays open with the text and images kept, so the user can publish again.
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMessage(String msg) {
        // The presenter's progress message is shown in promptDialog until hideLoading dismisses
        // it.
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_release_topic;
    }

    @Override
    public void initView() {
        presenter = new TopicReleasePresenter(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cateId = bundle.getString("conversation_cate_id");
        }
        initToolbar("发布话题");
        // themeStyle is set here, before the picker can be opened, because addListener reads it on
        // each open.
        themeStyle = R.style.picture_default_style;
        tvRight.setText("发布");
        tvRight.setTextSize(14);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        tvRight.setOnClickListener(new DebounceClickListener() {

            @Override
            public void onSingleClick(View v) {
                String content = et_release_topic.getText().toString();
                // Empty text stops the publish with a toast; images alone are not enough.
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show(ReleaseTopicActivity.this, "说点你想说的~");
                } else {
                    List<File> files = new ArrayList<>();
                    // Each pick becomes a File built from localMedia.getCompressPath(), in
                    // selection order.
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        for (LocalMedia localMedia : selectedMedia) {
                            files.add(new File(localMedia.getCompressPath()));
                        }
                    }
                    submitTopic(content, files);
                }
            }

        });
        initPictureGrid();

    }

    private ImageGridAdapter.AddMediaListener addListener = new ImageGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            // Opens the gallery for images only, allowing one to nine picks, with square crop and
            // compression on. The current selectedMedia is passed in so earlier picks stay
            // selected, and the result returns under request code 188.
            PictureSelector.create(ReleaseTopicActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(themeStyle)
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
                    .selectionMedia(ReleaseTopicActivity.this.selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };

    private void initPictureGrid() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        release_topic_recycler.setLayoutManager(manager);
        adapter = new ImageGridAdapter(this, addListener,
                selectionMode);
        // The adapter gets the same list object as selectedMedia at setup; after a pick,
        // onActivityResult passes the new list in again.
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectCount);
        release_topic_recycler.setAdapter(adapter);

        adapter.setOnItemClickListener((position, v) -> {
            // position indexes selectedMedia directly, and the list is read only when it is
            // non-empty.
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                // Types other than 1, 2 and 3 open nothing.
                switch (PictureMimeType.isPictureType(media.getPictureType())) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });

    }

    /**
     * 图片存放目录
     */
    private String getImageSavePath() {
        // Files are stored in a fixed subfolder under the external storage root.
        String directory_path = Environment.getExternalStorageDirectory() + "/youyischool/image/";
        File file = new File(directory_path);
        // mkdirs returns false both when the directory already exists and when creation fails, and
        // the path is returned in every case.
        if (file.mkdirs()) {

        }
        return directory_path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectedMedia as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker returns the whole selection, earlier picks included, so the list
                    // is replaced rather than appended to; with two old images and one new pick it
                    // holds three.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Because selectedMedia now refers to the returned list, it is handed to the
                    // adapter again before the redraw.
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
