/*
 * Screen for posting a second-hand item or editing a saved one. The user writes a description,
 * picks photos or a video, enters prices, an address, a type and a category, then submits them
 * with the media files through IdleGoodsPresenter. Each request method only builds a parameter
 * map, and the matching IdleGoodsView callback here updates the UI. Edit mode is on when idleId is
 * non-empty: the saved item is loaded into the form, and deleting one of its media items sends a
 * delete request. State shared across callbacks includes selectedMedia (the grid's list),
 * uploadFiles (new files to send), mediaType, cateId, classificationId and pickMode, which tells
 * showIdleInfo which picker the last fetch was for.
 */
package com.torvelio.ournewcampus.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.glide.progress.CircleProgressView;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.adapter.ImageGridAdapter;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.home.bean.TypeListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;
import com.torvelio.ournewcampus.videocompressor.VideoCompressor;
import com.torvelio.ournewcampus.widgets.DecimalInputFilter;
import com.torvelio.ournewcampus.widgets.FullyGridLayoutManager;
import com.torvelio.ournewcampus.widgets.dialog.SchoolSelectDialog;
import com.torvelio.ournewcampus.widgets.dialog.TypeSelectDialog;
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
 * 发布闲置
 */
public class ReleaseIdleActivity extends BaseActivity<IdleGoodsPresenter> implements IdleGoodsView {


    @BindView(R.id.release_idle_lr_top)
    LinearLayout release_idle_lr_top;
    @BindView(R.id.release_idle_ed_content)
    EditText mReleaseIdleEdContent;
    @BindView(R.id.release_idle_recycler)
    RecyclerView mReleaseIdleRecycler;
    @BindView(R.id.release_idle_select_address_img)
    ImageView mReleaseIdleSelectAddressImg;
    @BindView(R.id.release_idle_lr_price)
    LinearLayout release_idle_lr_price;
    @BindView(R.id.release_idle_select_address_tv)
    TextView mReleaseIdleSelectAddressTv;
    @BindView(R.id.release_idle_lr_select_address)
    LinearLayout mReleaseIdleLrSelectAddress;
    @BindView(R.id.release_idle_ed_original_price)
    EditText mReleaseIdleEdOriginalPrice;
    @BindView(R.id.release_idle_ed_sell_price)
    EditText mReleaseIdleEdSellPrice;
    @BindView(R.id.release_idle_tv_type)
    TextView mReleaseIdleTvType;
    @BindView(R.id.release_idle_lr_type)
    LinearLayout mReleaseIdleLrType;
    @BindView(R.id.release_idle_tv_classification)
    TextView mReleaseIdleTvClassification;
    @BindView(R.id.release_idle_lr_classification)
    LinearLayout mReleaseIdleLrClassification;
    @BindView(R.id.release_idle_tv_commit)
    TextView mReleaseIdleTvCommit;
    @BindView(R.id.release_idle_progress)
    CircleProgressView release_idle_progress;
    @BindView(R.id.release_idle_lr_precent)
    LinearLayout release_idle_lr_precent;
    private ImageGridAdapter mediaAdapter;
    // 已选媒体列表
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    // 可添加的媒体最大数量
    private int maxSelectCount = 9;
    private final int gridColumns = 2;
    /**
     * 媒体类型，1，图片，2，视频
     */
    private int mediaType = 1;

    /**
     * Category id, set by the category picker's listener or loaded from a saved item. It is sent
     * as cate_id and must be non-empty before submit.
     */
    private String cateId;

    /**
     * New local files to send. Compressed images are added as soon as the picker returns, but a
     * compressed video is added only when compression succeeds. Saved server media are never put
     * here.
     */
    private List<File> uploadFiles = new ArrayList<>();
    /**
     * Type options from the last type fetch; the type dialog's position indexes into this list.
     */
    private List<TypeListBean> typeList;
    /**
     * Position of the last chosen type, passed to TypeSelectDialog each time it opens; stays -1
     * until a type is picked.
     */
    private int selectedTypeIndex = -1;
    /**
     * 1.type选择弹窗
     * 2.classification选择弹窗
     */
    private int pickMode = 0;

    /**
     * Id of the chosen type, set by the type dialog rather than the category dialog. It is sent as
     * classification and must be non-empty before submit.
     */
    private String classificationId;
    //选择器
    private int pictureRequestMode = PictureMimeType.ofAll();
    /**
     * Picker theme; initData sets it before the grid can open the picker.
     */
    private int pictureStyle;
    //闲置商品化的id
    private String idleId = "";

    //上传闲置商品
    private void submitIdle(String type, String idle, String content, String cate, String classification, String address, String original_price, String selling_price, List<File> files) {
        // Only non-empty values become keys. A new post (idleId empty) therefore sends no idle_id,
        // and empty price fields from a hidden price row send no prices.
        AtomicReference<Map<String, Object>> atomicReference = new AtomicReference<>(new HashMap<String, Object>());
        if (!StringUtils.isEmpty(type)) {
            atomicReference.get().put("type", type);
        }
        if (!StringUtils.isEmpty(idle)) {
            atomicReference.get().put("idle_id", idle);
        }
        if (!StringUtils.isEmpty(content)) {
            atomicReference.get().put("content", content);
        }
        if (!StringUtils.isEmpty(cate)) {
            atomicReference.get().put("cate_id", cate);
        }
        if (!StringUtils.isEmpty(classification)) {
            atomicReference.get().put("classification", classification);
        }
        if (!StringUtils.isEmpty(address)) {
            atomicReference.get().put("address", address);
        }
        if (!StringUtils.isEmpty(original_price)) {
            atomicReference.get().put("original_price", original_price);
        }
        if (!StringUtils.isEmpty(selling_price)) {
            atomicReference.get().put("selling_price", selling_price);
        }
        // The built request, the file list and mediaType go together to uploadImages. The file
        // list can be empty when an edit keeps only saved media.
        presenter.uploadImages(RequestBuilder.build(this, "10032", atomicReference), files, mediaType);
    }


    /**
     * Names and ids arrive in matching order. The listener stores the chosen id in cateId and
     * shows its text on the classification row, so this choice is what is sent as cate_id.
     */
    private void showCategoryPicker(List<String> options1Items, List<String> selectedPosition, String str) {
        SchoolSelectDialog tvThreeLevelDialog = new SchoolSelectDialog(this, options1Items, selectedPosition, str);
        tvThreeLevelDialog.show();
        tvThreeLevelDialog.setListener((s, id) -> {
            cateId = id;
            mReleaseIdleTvClassification.setText(s);
        });
    }

    //闲置商品详情
    private void loadIdleDetail(String id) {
        // Only sends the request; nothing in the form changes in this method. With an empty id, no
        // idle_id key is added.
        AtomicReference<Map<String, Object>> atomicReference = new AtomicReference<>(new HashMap<String, Object>());
        if (!StringUtils.isEmpty(id)) {
            atomicReference.get().put("idle_id", id);
        }
        presenter.modifyIdle(RequestBuilder.build(this, "10035", atomicReference));
    }

    /**
     * 打开图片选择器
     */
    private ImageGridAdapter.AddMediaListener addMediaListener = new ImageGridAdapter.AddMediaListener() {
        @Override
        public void onAddMedia() {
            PictureSelector.create(ReleaseIdleActivity.this)
                    .openGallery(pictureRequestMode)
                    .theme(pictureStyle)
                    .maxSelectNum(maxSelectCount)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .previewImage(true)
                    .previewVideo(true)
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
                    .selectionMedia(selectedMedia)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };

    //图片选择配置
    private void initMediaGrid() {
        // Four columns per row, the same count as imageSpanCount in the picker.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mReleaseIdleRecycler.setLayoutManager(manager);
        // The adapter is given the selectedMedia list and maxSelectCount as its limit.
        mediaAdapter = new ImageGridAdapter(this, addMediaListener, 2);
        mediaAdapter.setData(selectedMedia);
        mediaAdapter.setSelectMax(maxSelectCount);
        mReleaseIdleRecycler.setAdapter(mediaAdapter);
        // A server delete is sent only in edit mode, using the server id of the item at that
        // position in selectedMedia. For a new post, deleting sends nothing.
        mediaAdapter.setOnDeleteListener(position -> {
            if (!StringUtils.isEmpty(idleId)) {
                //修改
                if (selectedMedia.size() > 0) {
                    //删除
                    deleteIdleUrl(selectedMedia.get(position).getId());
                }
            }
        });
        // The preview depends on the item's kind: isPictureType gives 1 for an image, 2 for a
        // video and 3 for audio. The local mediaType shadows the field and leaves it unchanged.
        mediaAdapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                int mediaType = PictureMimeType.isPictureType(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(ReleaseIdleActivity.this).externalPicturePreview(position, selectedMedia);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(ReleaseIdleActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(ReleaseIdleActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
    }

    /**
     * 删除闲置商品的图片或视频
     */
    private void deleteIdleUrl(String url_id) {
        // Same pattern as the other requests: with an empty id, no url_id key is sent.
        AtomicReference<Map<String, Object>> atomicReference = new AtomicReference<>(new HashMap<String, Object>());
        if (!StringUtils.isEmpty(url_id)) {
            atomicReference.get().put("url_id", url_id);
        }
        presenter.queryOrderState(RequestBuilder.build(this, "10033", atomicReference));
    }


    /**
     * 创建并返回图片存放目录
     */
    private String getImageSavePath() {
        // Directory under external storage for compressed images. mkdirs also returns false when
        // the directory already exists, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/youyischool/image/";
        File stackFile = new File(path);
        boolean dd = stackFile.mkdirs();
        return path;
    }

    /**
     * These view callbacks, and the other empty ones below, do nothing on this screen.
     */
    @Override
    public void showDefaultAddress(InfoAddressMessage bean) {

    }

    @Override
    public void showOrderCommitted(GoDownOrderCommitBean bean) {

    }

    @Override
    public void showOrderPaid(GoDownOrderPayBean bean) {

    }

    /**
     * 闲置商品信息
     *
     * @param bean
     */
    @Override
    public void showIdleInfo(IdleInfoBean bean) {
        // One fetch serves both pickers, and pickMode, set in onClick just before the fetch,
        // decides which dialog opens. typeList is rebuilt on every reply, so a null bean or an
        // empty type list opens the dialog with no options.
        if (pickMode == 1) {
            typeList = new ArrayList<>();
            if (bean != null && bean.getType_list().size() > 0) {
                typeList.addAll(bean.getType_list());
            }
            TypeSelectDialog typeSelectDialog = new TypeSelectDialog(this, typeList, selectedTypeIndex);
            typeSelectDialog.setListener((s, position) -> {
                // The chosen type's id goes into classificationId, which is sent as
                // classification.
                classificationId = typeList.get(position).getId();
                mReleaseIdleTvType.setText(s);
                // Choosing the video type while images are selected (mediaType 1) clears both the
                // grid and uploadFiles and limits the picker to video. Any other type allows all
                // media again.
                if (mReleaseIdleTvType.getText().toString().equals("视频好货")) {
                    if (mediaType == 1) {
                        selectedMedia.clear();
                        uploadFiles.clear();
                        mediaAdapter.setData(selectedMedia);
                        mediaAdapter.notifyDataSetChanged();
                    }
                    pictureRequestMode = PictureMimeType.ofVideo();
                } else {
                    pictureRequestMode = PictureMimeType.ofAll();
                }
                selectedTypeIndex = position;
                // For "求购" the price row is hidden. The commit checks skip both price fields
                // while it is hidden.
                if (typeList.get(position).getName().equals("求购")) {
                    release_idle_lr_price.setVisibility(View.GONE);
                } else {
                    release_idle_lr_price.setVisibility(View.VISIBLE);
                }
            });
            typeSelectDialog.show();
        } else if (pickMode == 2) {
            // The local list named cateId shadows the field; the field is set only in the picker's
            // listener. A null bean or an empty category list shows a toast instead of a dialog.
            if (bean != null && bean.getCate_list().size() > 0) {
                List<String> cateName = new ArrayList<>();
                List<String> cateId = new ArrayList<>();
                for (int i = 0; i < bean.getCate_list().size(); i++) {
                    cateName.add(bean.getCate_list().get(i).getName());
                    cateId.add(bean.getCate_list().get(i).getId());
                }
                showCategoryPicker(cateName, cateId, "分类");
            } else {
                ToastUtils.show(this, "暂无分类");
            }
        }
    }

    @Override
    public void showIdleModified(ModifyIdleBean bean) {
        //闲置商品描述
        mReleaseIdleEdContent.setText(bean.getList().getContent());
        mReleaseIdleSelectAddressTv.setText(bean.getList().getAddress());
        mReleaseIdleEdOriginalPrice.setText(bean.getList().getOriginal_price());
        mReleaseIdleEdSellPrice.setText(bean.getList().getSelling_price());
        mReleaseIdleTvType.setText(bean.getList().getType_name());
        mReleaseIdleTvClassification.setText(bean.getList().getCate_name());
        cateId = bean.getList().getCate_id();
        classificationId = bean.getList().getClassification();
        // Integer.parseInt throws NumberFormatException if url_type is not a number. For example,
        // "2" puts the screen in video mode.
        mediaType = Integer.parseInt(bean.getList().getUrl_type());
        // Server media are added to selectedMedia only, never to uploadFiles. The commit check
        // accepts them as existing media for an edit. Each item keeps its
        // server id for deletion; a reload replaces the server items shown before.
        selectedMedia.removeIf(media -> media.getId() != null);
        for (int i = 0; i < bean.getList().getUrl().size(); ++i) {
            LocalMedia media = new LocalMedia();
            // Each path is the returned file name appended to a fixed attachment base, so previews
            // load from the server.
            media.setPath("http://campus.example/data/attachment/idle_file/" + bean.getList().getUrl().get(i).getUrl());
            media.setId(bean.getList().getUrl().get(i).getId());
            selectedMedia.add(media);
        }
        mediaAdapter.setData(selectedMedia);
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceMoney(ServiceMoneyBean bean) {

    }

    @Override
    public void showCommitError(String msg) {

    }

    @Override
    public void showMessage(String s) {
        promptDialog.showLoading(s, false);
    }

    @Override
    public void showAddressError(String msg) {

    }

    @Override
    public void showServiceMoneyError(String error) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showUploadSuccess(String msg) {
        // On success the screen closes. On error it stays open with the form unchanged.
        ToastUtils.show(this, "发布成功");
        finish();
    }

    @Override
    public void showUploadError(String msg) {
        ToastUtils.show(this, "发布失败");
    }

    /**
     * 状态栏设置
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public void showIdleInfoError(String msg) {
        ToastUtils.show(this, "加载失败");
    }

    @Override
    public void showPayError(String msg) {

    }

    @Override
    public void showModifyError(String msg) {
        ToastUtils.show(this, "加载失败");
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_release_idle;
    }

    @Override
    public void showQueryStatusSuccess(String status) {
        ToastUtils.show(this, "删除成功");
    }

    @Override
    public void initView() {
        // The presenter is created here, and every request method in this class uses it.
        this.presenter = new IdleGoodsPresenter(this);
    }

    @Override
    public void showQueryStatusError(String error) {
        // After a failed delete in edit mode, the saved item is reloaded, and showIdleModified
        // rebuilds the grid's server items from the reply.
        ToastUtils.show(this, "删除失败");
        //刷新数据
        if (!StringUtils.isEmpty(idleId)) {
            loadIdleDetail(idleId);
        }
    }

    @Override
    public void initData() {
        // initMediaGrid must run before loadIdleDetail so the adapter exists when the saved media
        // arrive.
        initToolbar("发布闲置");
        pictureStyle = R.style.picture_default_style;
        initMediaGrid();
        // Each price field gets its own DecimalInputFilter instance.
        InputFilter[] filters = {new DecimalInputFilter()};
        mReleaseIdleEdOriginalPrice.setFilters(filters);
        InputFilter[] filters2 = {new DecimalInputFilter()};
        mReleaseIdleEdSellPrice.setFilters(filters2);
        //闲置商品itemId
        Bundle bundle = getIntent().getExtras();
        // Any extras turn on edit mode, with the item id taken from bundle_key_idle_item_id.
        if (bundle != null) {
            idleId = bundle.getString("bundle_key_idle_item_id");
            loadIdleDetail(idleId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result uses request 100 with result code 200, not RESULT_OK, and carries
        // school_address.
        if (requestCode == 100) {
            if (resultCode == 200) {
                String selectAddress = data.getStringExtra("school_address");
                mReleaseIdleSelectAddressTv.setText(selectAddress);
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    uploadFiles.clear();
                    for (LocalMedia m : selectedMedia) {
                        Log.i("图片-----》", m.getPath());
                        int mediaType1 = PictureMimeType.isPictureType(m.getPictureType());
                        // Videos are not added here, because compressVideo adds the compressed
                        // file on success. Images use the compressed path the picker produced.
                        if (mediaType1 == 2) {
                            mediaType = mediaType1;
                            ToastUtils.show(ReleaseIdleActivity.this, "正在压缩视频,请稍后");
                            compressVideo(m.getPath());
                        } else if (mediaType1 == 1) {
                            mediaType = mediaType1;
                            uploadFiles.add(new File(m.getCompressPath()));
                        }
                    }
                    mediaAdapter.setData(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 视频压缩
     */
    private void compressVideo(String videoUrl) {
        // Progress starts at 1. The output file goes in the external storage root, named by the
        // current time in milliseconds.
        release_idle_progress.setProgress(1);
        String outFile = Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".mp4";
        VideoCompressor.compress(videoUrl, outFile, new VideoCompressor.CompressListener() {
            @Override
            public void onStart() {
                release_idle_lr_precent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(float percent) {
                // The cast truncates the percentage; for example, 42.7 shows as 42.
                release_idle_progress.setProgress((int) percent);
            }

            @Override
            public void onSuccess() {
                release_idle_lr_precent.setVisibility(View.GONE);
                // Only a successful compression adds the video to uploadFiles. On failure nothing
                // is added, so the commit check may still find no media.
                uploadFiles.add(new File(outFile));
                ToastUtils.show(ReleaseIdleActivity.this, "视频压缩成功");
            }

            @Override
            public void onFailure() {
                release_idle_lr_precent.setVisibility(View.GONE);
                ToastUtils.show(ReleaseIdleActivity.this, "视频格式有误");
            }
        });

    }


    @OnClick({R.id.release_idle_lr_select_address,
            R.id.release_idle_lr_type,
            R.id.release_idle_lr_classification,
            R.id.release_idle_tv_commit
    })
    public void onClick(View v) {
        // The type and category rows send the same 19994 request. pickMode records which picker to
        // open when showIdleInfo gets the reply.
        int id = v.getId();
        switch (id) {
            case R.id.release_idle_lr_select_address:
                openActivityForResult(SelectAddressActivity.class, 100);
                break;
            case R.id.release_idle_lr_type:
                pickMode = 1;
                presenter.fetchIdleInfo(RequestBuilder.build(this, "19994", null));
                break;

            case R.id.release_idle_lr_classification:
                pickMode = 2;
                presenter.fetchIdleInfo(RequestBuilder.build(this, "19994", null));
                break;

            case R.id.release_idle_tv_commit:
                String desc = mReleaseIdleEdContent.getText().toString();
                String original_price = mReleaseIdleEdOriginalPrice.getText().toString();
                String selling_price = mReleaseIdleEdSellPrice.getText().toString();
                String address = mReleaseIdleSelectAddressTv.getText().toString();
                // The checks run in this order and stop at the first failure: description, media,
                // both prices (only while the price row is visible), category id, type id.
                if (StringUtils.isEmpty(desc)) {
                    ToastUtils.show(this, "描述内容不能为空");
                    return;
                }
                // Either new files or any saved server item (one with a non-null id) meets the
                // media rule.
                if (uploadFiles.size() <= 0 && selectedMedia.stream().noneMatch(media -> media.getId() != null)) {
                    ToastUtils.show(this, "图片或者视频不能为空");
                    return;
                }
                if (release_idle_lr_price.getVisibility() == View.VISIBLE && StringUtils.isEmpty(original_price)) {
                    ToastUtils.show(this, "原价不能为空");
                    return;
                }
                if (release_idle_lr_price.getVisibility() == View.VISIBLE && StringUtils.isEmpty(selling_price)) {
                    ToastUtils.show(this, "卖出价不能为空");
                    return;
                }
                if (StringUtils.isEmpty(cateId)) {
                    ToastUtils.show(this, "分类不能为空");
                    return;
                }
                if (StringUtils.isEmpty(classificationId)) {
                    ToastUtils.show(this, "发布类型不正确");
                    return;
                }
                // mediaType is sent as text; for example, 1 becomes "1". An empty idleId means a
                // new post.
                submitIdle(mediaType + "", idleId, desc, cateId, classificationId, address, original_price, selling_price, uploadFiles);
                break;
        }
    }
}
