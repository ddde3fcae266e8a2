/*
 * Shows the signed-in user's profile and edits it: avatar, nickname, sex, birthday, school and
 * phone. initData fills the rows from the cached login bean in LoginManager and wires the nickname
 * and phone rows to other screens. The other rows open an image picker, a choice dialog, a date
 * picker or a school list, and each confirmed choice goes through updatePersonalData to the
 * presenter. Before a request is sent, pendingAction records which field it is for. The success
 * callback showPersonalData then copies that one value into the cached bean and the view and saves
 * the bean. EventBus login events refresh the shown phone number.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.GlideImageView;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.AccountPresenter;
import com.torvelio.ournewcampus.home.AccountView;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.SchoolListDataBean;
import com.torvelio.ournewcampus.home.bean.TypeListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.adapter.CustomDatePicker;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.network.LoginStatusEvent;
import com.torvelio.ournewcampus.widgets.dialog.SchoolSelectDialog;
import com.torvelio.ournewcampus.widgets.dialog.TypeSelectDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only the personal-data, school-list, message and loading callbacks of AccountView do anything
 * here; the rest have empty bodies.
 */
public class MinePersonalDataActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.ll_mine_personaldata_head)
    LinearLayout ll_mine_personaldata_head;
    @BindView(R.id.ll_mine_personaldata_head_circleimageview)
    GlideImageView ll_mine_personaldata_head_circleimageview;
    @BindView(R.id.ll_mine_personaldata_nickname)
    LinearLayout ll_mine_personaldata_nickname;
    @BindView(R.id.tv_mine_personaldata_nickname)
    TextView tv_mine_personaldata_nickname;
    @BindView(R.id.ll_mine_personaldata_sex)
    LinearLayout ll_mine_personaldata_sex;
    @BindView(R.id.tv_mine_personaldata_sex)
    TextView tv_mine_personaldata_sex;
    @BindView(R.id.ll_mine_personaldata_birthday)
    LinearLayout ll_mine_personaldata_birthday;
    @BindView(R.id.tv_mine_personaldata_birthday)
    TextView tv_mine_personaldata_birthday;
    @BindView(R.id.ll_mine_personaldata_school)
    LinearLayout ll_mine_personaldata_school;
    @BindView(R.id.tv_mine_personaldata_school)
    TextView tv_mine_personaldata_school;
    @BindView(R.id.ll_mine_personaldata_phone)
    LinearLayout ll_mine_personaldata_phone;
    @BindView(R.id.tv_mine_personaldata_mobile)
    TextView tv_mine_personaldata_mobile;

    private CustomDatePicker datePicker;
    private LoginManager userManager;

    private int pictureStyle;
    /**
     * Position in sexOptions, where -1 means no choice. The server value is this plus one, so
     * index 0 sends "1" and index 1 sends "2".
     */
    private int sexIndex = -1;
    //学校
    private String pendingSchoolName;
    // 性别
    private List<TypeListBean> sexOptions;
    //生日
    private String selectedBirthday;
    /**
     * Which field the latest update request changes: 1 school, 2 avatar, 3 sex, 4 birthday. Only
     * the most recent value is held, so the success and error callbacks act on whichever action
     * was started last.
     */
    private int pendingAction;

    // 记录图片参数
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Passed as the picker's maximum selection, so only one image can be chosen.
     */
    private int selectMode = 1;
    /**
     * Must stay a compile-time constant to serve as a switch case in onActivityResult, and must
     * differ from the picker's 188.
     */
    private final int  nicknameRequestCode = 111;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_personaldata;
    }
    @Override
    public void initView() {
        // Stored in the presenter field used by every request this screen sends.
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        // Every later read of profile values goes through this manager's cached login bean, which
        // showPersonalData also edits in place.
        userManager = LoginManager.getInstance(this);
        Log.e("img==", userManager.getLoginBean().getInfo().getAvatar());

        // Order matters: sexOptions[0] has id "1" and sexOptions[1] has id "2", so index plus one
        // equals the id that is sent and stored.
        sexOptions = new ArrayList<>();
        TypeListBean boy = new TypeListBean(); boy.setId("1"); boy.setName("男");
        TypeListBean girl = new TypeListBean(); girl.setId("2"); girl.setName("女");
        sexOptions.add(boy);
        sexOptions.add(girl);

        initToolbar("个人资料");

        pictureStyle = R.style.picture_default_style;

        initDatePicker();

        ll_mine_personaldata_head_circleimageview.setShapeType(2);
        // The avatar address is a fixed prefix plus the stored avatar name. showPersonalData
        // builds it the same way after an upload.
        ll_mine_personaldata_head_circleimageview.loadImage("http://school.example/data/attachment/avatar/"+ userManager.getLoginBean().getInfo().getAvatar(), R.mipmap.head_portrait);
        if(!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getNickname()))
            tv_mine_personaldata_nickname.setText(userManager.getLoginBean().getInfo().getNickname());
        else
            tv_mine_personaldata_nickname.setText("未设置昵称");
        if(!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getSex())){
            String sex = userManager.getLoginBean().getInfo().getSex();
            // Only "1" and "2" are recognised. Any other value shows the placeholder and leaves
            // sexIndex at -1, so the dialog opens with nothing chosen.
            if(sex.equals("1")){
                sexIndex = 0;
                tv_mine_personaldata_sex.setText("男");
            }
            else if (sex.equals("2")){
                tv_mine_personaldata_sex.setText("女");
                sexIndex = 1;
            }
            else{
                tv_mine_personaldata_sex.setText("未设置性别");
            }
        }
        else
            tv_mine_personaldata_sex.setText("未设置性别");
        if(!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getBirthday())){
            // A birthday stored as yyyy-MM-dd, for example "2001-05-09", splits into three parts
            // and shows as 2001年05月09日. Any other number of parts shows the placeholder.
            String[] birthday = userManager.getLoginBean().getInfo().getBirthday().split("-");
            if(birthday.length==3) {
                tv_mine_personaldata_birthday.setText(String.format("%s年%s月%s日", birthday[0], birthday[1], birthday[2]));
            }
            else{
                tv_mine_personaldata_birthday.setText("未设置生日");
            }
        }
        else
            tv_mine_personaldata_birthday.setText("未设置生日");
        if(!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getSchool_name())){
            tv_mine_personaldata_school.setText(userManager.getLoginBean().getInfo().getSchool_name());
        }
        else{
            tv_mine_personaldata_school.setText("未设置学校");
        }
        if(!StringUtils.isEmpty(userManager.getLoginBean().getInfo().getMobile())){
            tv_mine_personaldata_mobile.setText(userManager.getLoginBean().getInfo().getMobile());
        }
        else{
            tv_mine_personaldata_mobile.setText("未绑定手机号");
        }

        // The current nickname is passed to the edit screen, and its result comes back through
        // onActivityResult with nicknameRequestCode.
        ll_mine_personaldata_nickname.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mine_personal_update_name", userManager.getLoginBean().getInfo().getNickname());
                openActivityForResult(AmendNickNameActivity.class, bundle, nicknameRequestCode);
            }
        });

        ll_mine_personaldata_phone.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An is_mobile value of "1" opens the change-phone screen with the current number.
                // "0" or an empty value opens the bind screen. Any other value opens nothing.
                String isMobile = userManager.getLoginBean().getInfo().getIs_mobile();
                Bundle bundle = new Bundle();
                if(!StringUtils.isEmpty(isMobile)){
                    if(isMobile.equals("1")){
                        bundle.putString("mine_personal_bind_phone", userManager.getLoginBean().getInfo().getMobile());
                        openActivity(AmendPhoneActivity.class, bundle);
                    }
                    else if(isMobile.equals("0")){
                        openActivity(MineBindMobileActivity.class, bundle);
                    }
                }
                else{
                    openActivity(MineBindMobileActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 must match the request code passed at the end of the picker chain in
                // openImagePicker().
                case 188: // 更新头像，照片选择回调
                    // The picked list is kept, so the next openImagePicker call passes it back
                    // through selectionMedia as the preselection.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Each picked item writes the same "img" key, so with several items the last
                    // compressed path wins. This map goes as the image argument, not as a profile
                    // field.
                    AtomicReference<Map<String, String>> extraMap = new AtomicReference<>(new HashMap<>());
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片-----》", media.getCompressPath());
                        extraMap.get().put("img", media.getCompressPath());
                    }
                    // 上传头像
                    updatePersonalData("", "", "", "", "", "", extraMap);
                    break;
                case nicknameRequestCode: // 更新昵称
                    // Only the label changes here; this screen does not write the nickname into
                    // the login bean.
                    String nickname = data.getStringExtra("mine_personal_update_name");
                    tv_mine_personaldata_nickname.setText(nickname);
                    break;
            }
        }
    }

    /**
     * Handles the rows bound by annotation. The nickname and phone rows use the listeners set up
     * in initData instead.
     */
    @OnClick({R.id.ll_mine_personaldata_head, R.id.ll_mine_personaldata_sex, R.id.ll_mine_personaldata_birthday,
            R.id.ll_mine_personaldata_school, R.id.ll_mine_personaldata_head_circleimageview})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_mine_personaldata_head:
            case R.id.ll_mine_personaldata_head_circleimageview:
                // Both the head row and the image itself start an avatar change.
                pendingAction = 2;
                openImagePicker();
                break;

            case R.id.ll_mine_personaldata_sex:
                pendingAction = 3; // 更新性别
                // The dialog opens with the current sexIndex, which is -1 when nothing is known.
                TypeSelectDialog sexDialog = new TypeSelectDialog(this, sexOptions, sexIndex);
                sexDialog.setTitle("性别");
                sexDialog.setListener((s, i) -> {
                    // Stored before the request, because showPersonalData case 3 reads sexIndex to
                    // update the bean and label. Choosing index 1 sends sex "2".
                    sexIndex = i;
                    updatePersonalData("", "", String.valueOf(sexIndex+1), "", "", "", null);
                });
                sexDialog.show();
                break;

            case R.id.ll_mine_personaldata_birthday:
                pendingAction = 4; // 更新生日
                // The current date and time, in the same format as the picker's range bounds, is
                // the picker's starting value.
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
                datePicker.show(now);
                break;
            case R.id.ll_mine_personaldata_school:
                // No pendingAction is set yet; showSchoolPicker sets it once a school is actually
                // chosen from the returned list.
                presenter.loadSchoolList(RequestBuilder.build(this, "19999", null));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregistering in onDestroy, so login events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(LoginStatusEvent event) {
        // Events reporting a logged-out state are ignored. The number shown comes from the cached
        // login bean.
        if (event.getLoggedIn()) {
            tv_mine_personaldata_mobile.setText(userManager.getLoginBean().getInfo().getMobile());
        }
    }

    // 修改成功
    @Override
    public void showPersonalData(PersonalDataBean bean) {
        // The cached bean is changed in place below and then handed back to refreshLogin.
        LoginBean loginBean = userManager.getLoginBean();
        ToastUtils.show(this, "修改成功");

        // Only the field named by pendingAction is copied. With any other value, including the
        // initial 0, the toast and refreshLogin still run but nothing else changes.
        switch (pendingAction){
            case 1:
                loginBean.getInfo().setSchool_name(pendingSchoolName);
                tv_mine_personaldata_school.setText(pendingSchoolName);
                break;
            // The server's returned field becomes both the new avatar address suffix and the
            // stored avatar name.
            case 2:
                // 更新头像
                ll_mine_personaldata_head_circleimageview.loadImage("http://school.example/data/attachment/avatar/" + bean.getField(), R.mipmap.head_portrait);
                loginBean.getInfo().setAvatar(bean.getField());
                break;
            case 3:
                // For example, sexIndex 1 stores "2" and shows the name of sexOptions[1].
                loginBean.getInfo().setSex(String.valueOf(sexIndex+1));
                tv_mine_personaldata_sex.setText(sexOptions.get(sexIndex).getName());
                break;
            case 4:
                loginBean.getInfo().setBirthday(selectedBirthday);
                // selectedBirthday holds only the date part kept by the picker callback, so it
                // splits into year, month and day.
                String[] splits = selectedBirthday.split("-");
                tv_mine_personaldata_birthday.setText(String.format("%s年%s月%s日", splits[0], splits[1], splits[2]));
                break;
        }
        // Persists the changed bean so that later reads of getLoginBean see the update.
        userManager.refreshLogin(loginBean);
    }

    // 获取学校列表
    @Override
    public void showSchoolList(SchoolListBean bean) {
        // A null bean or an empty list shows a toast and no picker. Otherwise names and ids are
        // collected at matching indexes.
        if(bean != null && bean.getSchool_list().size() > 0){
            List<String> namesList = new ArrayList<>();
            List<String> idsList = new ArrayList<>();

            int size = bean.getSchool_list().size();
            for(int i = 0; i < size; i++) {
                SchoolListDataBean schoolListDataBean = bean.getSchool_list().get(i);
                namesList.add(schoolListDataBean.getName());
                idsList.add(schoolListDataBean.getId());
            }
            showSchoolPicker(namesList, idsList);
        }
        else{
            ToastUtils.show(this, "暂无学校");
        }
    }

    private void showSchoolPicker(List<String> namesList, List<String> idsList) {
        // The dialog receives name and id lists in the same order, and its listener gets back the
        // chosen name and its id.
        SchoolSelectDialog schoolDialog = new SchoolSelectDialog(this, namesList, idsList, "所在学校");
        schoolDialog.show();
        schoolDialog.setListener((s, s1) -> {
            // The name is cached because showPersonalData needs it to update the label and bean,
            // while only the id is sent.
            pendingAction = 1;
            pendingSchoolName = s; // 缓存选中的学校名字
            updatePersonalData(s1, "", "", "", "", "", null);
        });
    }

    /**
     * Each non-empty argument becomes one form entry, and callers pass "" for fields they are not
     * changing. A sex choice of index 1 yields the map {sex=2}. mImg is forwarded separately and
     * is null except for avatar uploads.
     */
    private void updatePersonalData(String school_id, String nickname, String sex, String birthday,
                                    String types, String service_label, AtomicReference<Map<String, String>> mImg){
        AtomicReference<Map<String, String>> extra = new AtomicReference<>(new HashMap<>());
        if(!StringUtils.isEmpty(school_id))
            extra.get().put("school_id", school_id);
        if(!StringUtils.isEmpty(nickname))
            extra.get().put("nickname", nickname);
        if(!StringUtils.isEmpty(sex))
            extra.get().put("sex", sex);
        if(!StringUtils.isEmpty(birthday))
            extra.get().put("birthday", birthday);
        if(!StringUtils.isEmpty(types))
            extra.get().put("types", types);
        if(!StringUtils.isEmpty(service_label))
            extra.get().put("service_label", service_label);
        presenter.updatePersonalData(RequestBuilder.build(this, "10004", extra), mImg);
    }

    /**
     * The request code 188 given to forResult is the one onActivityResult switches on. The picker
     * crops to a square, compresses the result into getImageSavePath, and allows selectMode
     * images.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(pictureStyle)
                .maxSelectNum(selectMode)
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

    // 图片保存目录，不存在时创建
    private String getImageSavePath(){
        // mkdirs creates any missing folders. Its boolean result changes nothing here, and the
        // same path is returned either way.
        String youyischool = Environment.getExternalStorageDirectory() + "/youyischool/image/";
        if (new File(youyischool).mkdirs()) {
        }
        return youyischool;
    }

    private void initDatePicker() {
        // Dates are offered from 1980-01-01 00:00 up to now. The callback's string is cut at the
        // first space, so "2001-05-09 00:00" becomes "2001-05-09", which is stored and sent.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        datePicker = new CustomDatePicker(this, timestamp -> {
            selectedBirthday = timestamp.split(" ")[0];
            Log.e("时间", timestamp.split(" ")[0]);
            updatePersonalData("", "", "", selectedBirthday, "", "", null);
        }, "1980-01-01 00:00", now);
        datePicker.showTime(false);
        datePicker.setLoop(false);
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as a loading prompt from BaseActivity's promptDialog, which
        // hideLoading dismisses.
        promptDialog.showLoading(message, false);
    }

    /**
     * This and the other empty callbacks belong to other account screens and do nothing here.
     */
    @Override
    public void showLogin(LoginBean bean) {}

    @Override
    public void onRegisterError(String message) {}

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {}

    @Override
    public void onVerifyCodeError(String message) {}

    @Override
    public void showBindPhone(BindPhoneBean bean) {}

    @Override
    public void showForgetPwd(ForgetPwdBean bean) {}

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {}

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {}

    @Override
    public void hideLoading() {
        promptDialog.dismissLoading();
    }

    @Override
    public void onPersonalDataError(String message) {
        ToastUtils.show(this, message);
        // Only a failed sex update is rolled back, by resetting sexIndex to -1. After other
        // failures the pending values stay as they were.
        switch (pendingAction){
            case 3:
                sexIndex = -1;
                break;
        }
    }

    @Override
    public void onSchoolListError(String message) {
        // A failed school list only shows the message; no dialog opens.
        ToastUtils.show(this, message);
    }

    @Override
    public void onBindPhoneError(String message) {}

    @Override
    public void onForgetPwdError(String message) {}

    @Override
    public void onSetPasswordError(String message) {}

    @Override
    public void onAmendPasswordError(String message) {}

}
