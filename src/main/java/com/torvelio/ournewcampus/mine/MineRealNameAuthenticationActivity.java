/*
 * Collects a real name, an ID number and two ID card photos, and submits them through
 * RealNamePresenter, which answers through the RealNameView callbacks below. initData reads
 * "real_name_status" from the intent. When it is 1, requestRealNameInfo fetches the stored record
 * and showModifyResult fills the fields and photo previews. Tapping a photo view opens
 * PictureSelector with request code 888 or 999, and onActivityResult stores the compressed path in
 * imageMap under "img_one" or "img_two". The submit button validates the input and calls
 * submitAuth, which sends the text fields as params and imageMap separately. On success the cached
 * login bean is updated before the screen finishes.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.GlideImageView;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.RealNameAuthenticationBean;
import com.torvelio.ournewcampus.mine.bean.RealNameMoifyBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MineRealNameAuthenticationActivity extends BaseActivity<RealNamePresenter> implements RealNameView {


    @BindView(R.id.et_mine_real_name_zs_name)
    EditText et_mine_real_name_zs_name;
    @BindView(R.id.et_mine_real_name_idnumber)
    EditText et_mine_real_name_idnumber;
    @BindView(R.id.et_mine_real_name_phone)
    TextView et_mine_real_name_phone;

    @BindView(R.id.img_mine_real_name_idcard_zm)
    GlideImageView img_mine_real_name_idcard_zm;
    @BindView(R.id.img_mine_real_name_idcard_fm)
    GlideImageView img_mine_real_name_idcard_fm;

    @BindView(R.id.tv_mine_real_name_tj)
    TextView tv_mine_real_name_tj;

    /**
     * Assigned in initData; showAuthenticationResult reads and writes the cached login through it.
     */
    private LoginManager userStore;
    private int pickerStyle;
    /**
     * Replaced on each picker result; with maxSelectNum 1 it holds at most one item.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private int maxSelectNum = 1;

    /**
     * Keys are only "img_one" (front) and "img_two" (back). Picking the same side again overwrites
     * its key, so the map never holds more than two entries, and the submit check compares its
     * size with 2.
     */
    private AtomicReference<Map<String, String>> imageMap = new AtomicReference<>(new HashMap<String, String>());


    /**
     * 提交认证
     */

    private void submitAuth(String name, String idNum, AtomicReference<Map<String, String>> imageMap) {
        // Only non-empty values get a key; from the submit button both are already checked
        // non-empty, so both keys are sent there.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<String, String>());
        if (!StringUtils.isEmpty(name)) {//姓名
            params.get().put("realname", name);
        }

        if (!StringUtils.isEmpty(idNum)) {//身份证号
            params.get().put("id_number", idNum);
        }

        // The text params go through RequestBuilder.build with the "10015" code, while the image
        // paths are handed to the presenter as a separate map.
        presenter.authenticateRealName(RequestBuilder.build(this, "10015", params), imageMap);
    }

    /**
     * 开启图片选择器
     *
     * @param flag 1 身份证正面，2 身份证反面
     */
    private void openImagePicker(int flag) {
        // Any flag other than 1 or 2 leaves reqCode at 0, which onActivityResult does not handle.
        int reqCode = 0;
        switch (flag) {
            case 1:
                reqCode = 888;
                break;
            case 2:
                reqCode = 999;
                break;
        }
        // The image directory is created again on every launch, because createImageDir runs
        // while this chain is built. maxSelectNum of 1 allows one image per side.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(pickerStyle)
                .maxSelectNum(maxSelectNum)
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
                .compressSavePath(createImageDir())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(reqCode);
    }


    @Override
    public void showAuthenticationResult(RealNameAuthenticationBean result) {
        LoginBean lb = userStore.getLoginBean();
        ToastUtils.show(MineRealNameAuthenticationActivity.this, "提交申请成功");

        // The cached login bean's types is set to "2" and written back through refreshLogin, so
        // later reads from LoginManager see the new value.
        lb.getInfo().setTypes("2");
        userStore.refreshLogin(lb);
        finish();
        exitAnimation();
    }

    @Override
    public void showAuthenticationError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMessage(String message) {
        // Shown while a request runs; hideLoading dismisses the same promptDialog.
        promptDialog.showLoading(message, false);
    }


    /**
     * 修改申请的数据请求
     */

    private void requestRealNameInfo() {
        // Passes null params, so only the "10016" code is sent; the reply arrives in
        // showModifyResult or showModifyError.
        presenter.modifyRealName(RequestBuilder.build(this, "10016", null));
    }


    @Override
    public void showModifyResult(RealNameMoifyBean result) {
        String realname = result.getMember_info().getRealname();
        String id_number = result.getMember_info().getId_number();
        String front_url = "";
        String back_url = "";

        // Photos load only when the record has at least two images: index 0 is the front and index
        // 1 the back, each prefixed with the fixed attachment path. With zero or one image the
        // placeholders stay, but the name and ID number are still filled in.
        if (result.getMember_info().getImg().size() > 1) {
            front_url = "http://campus.example/data/attachment/id_card/" + result.getMember_info().getImg().get(0).getUrl();
            back_url = "http://campus.example/data/attachment/id_card/" + result.getMember_info().getImg().get(1).getUrl();

            img_mine_real_name_idcard_zm.loadImage(front_url, R.mipmap.id_card_add_zm);
            img_mine_real_name_idcard_fm.loadImage(back_url, R.mipmap.id_card_add_fm);
        }
        et_mine_real_name_zs_name.setText(realname);
        et_mine_real_name_idnumber.setText(id_number);
    }

    @Override
    public void showModifyError(String msg) {
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }


    /**
     * 创建图片存储目录并返回其路径
     */
    private String createImageDir() {
        // The path lies under the app's private files directory. mkdirs returns false when the directory
        // already exists, so the path is returned either way.
        String path = getFilesDir() + "/youyischool/image/";

        boolean flag = new File(path).mkdirs();

        return path;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_real_name_authentication;
    }

    @Override
    public void initView() {
        // The presenter is assigned here so that requestRealNameInfo and submitAuth have one to
        // call.
        presenter = new RealNamePresenter(this);
    }

    @Override
    public void initData() {

        // Shows the ID number as typed rather than masked.
        et_mine_real_name_idnumber.setTransformationMethod(HideReturnsTransformationMethod
                .getInstance());

        initToolbar("实名认证");
        // Set before any picker can be opened, because openImagePicker passes it to theme().
        pickerStyle = R.style.picture_default_style;
        // Stays 0 when the intent has no extras, which means the photo check applies at submit
        // time.
        int status = 0;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            status = bundle.getInt("real_name_status");
            if (status == 1) {
                requestRealNameInfo();
            }
        }

        // A final copy so that the anonymous click listener below can capture it.
        final int tempStatus = status;

        userStore = LoginManager.getInstance(this);
        LoginBean lb = userStore.getLoginBean();
        // Taken from the cached login and only displayed; it is not sent by submitAuth.
        et_mine_real_name_phone.setText(lb.getInfo().getMobile());
        tv_mine_real_name_tj.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                String name = et_mine_real_name_zs_name.getText().toString();
                String idNumber = et_mine_real_name_idnumber.getText().toString();

                // Checks run in order: name, then ID number, then photos. The photo check applies
                // only when status is not 1. For example, with status 0 and only the front picked,
                // the map size is 1 and the photo toast shows. With status 1 the request goes
                // ahead with whatever images were picked, even none.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.show(MineRealNameAuthenticationActivity.this, "名字不能为空");
                } else if (StringUtils.isEmpty(idNumber)) {
                    ToastUtils.show(MineRealNameAuthenticationActivity.this, "身份证号不能为空");
                } else if (imageMap.get().size() != 2 && tempStatus != 1) {
                    ToastUtils.show(MineRealNameAuthenticationActivity.this, "身份证照片不能为空");
                } else {
                    submitAuth(name, idNumber, imageMap);
                }
            }
        });


        img_mine_real_name_idcard_zm.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openImagePicker(1);
            }
        });

        img_mine_real_name_idcard_fm.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openImagePicker(2);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result code other than RESULT_OK, and that result is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 888:
                    // The loop writes each item's compressed path over the same key, so the last
                    // item wins; the preview then shows the local file.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("身份证正面图片-----》", media.getCompressPath());
                        imageMap.get().put("img_one", media.getCompressPath());

                        img_mine_real_name_idcard_zm.loadImage(media.getCompressPath(), R.mipmap.id_card_add_zm);
                    }

                    break;

                case 999:
                    // Same handling as the front side, but stored under "img_two" and previewed in
                    // the back image view.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("身份证反面图片-----》", media.getCompressPath());
                        imageMap.get().put("img_two", media.getCompressPath());
                        img_mine_real_name_idcard_fm.loadImage(media.getCompressPath(), R.mipmap.id_card_add_fm);
                    }

                    break;
            }
        }
    }
}
