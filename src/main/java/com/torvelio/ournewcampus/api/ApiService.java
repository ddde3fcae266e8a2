package com.torvelio.ournewcampus.api;

import com.torvelio.base.baserx.bean.BaseBean;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.conversation.bean.ReleaseTopicBean;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageFollowBean;
import com.torvelio.ournewcampus.home.HomeEntryInfo;
import com.torvelio.ournewcampus.home.bean.AppUpdateBean;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailAddBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailCommentDataBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailGiveALikeBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyBean;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHelpReleaseTypeBean;
import com.torvelio.ournewcampus.home.bean.CampusMissionBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.FreshShelvesBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;
import com.torvelio.ournewcampus.home.bean.HomePageDataBean;
import com.torvelio.ournewcampus.home.bean.IdleInfoBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.ModifyIdleBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.SchoolRobbingSucBean;
import com.torvelio.ournewcampus.home.bean.SchoolTaskDetailsBean;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareBean;
import com.torvelio.ournewcampus.home.bean.SelectSchoolBean;
import com.torvelio.ournewcampus.home.bean.SendHandHotSearchBean;
import com.torvelio.ournewcampus.home.bean.SendHandIdleSearchBean;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;
import com.torvelio.ournewcampus.home.bean.SpecialBuyBean;
import com.torvelio.ournewcampus.home.bean.SpecialServiceBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsBean;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.CollectIdleBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;
import com.torvelio.ournewcampus.mine.bean.MineAccountRechargeBean;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailsBean;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;
import com.torvelio.ournewcampus.mine.bean.MineComplaintsSuggestionsBean;
import com.torvelio.ournewcampus.mine.bean.MineDataModificationBean;
import com.torvelio.ournewcampus.mine.bean.MineOrderBean;
import com.torvelio.ournewcampus.mine.bean.MineOrderOperationBean;
import com.torvelio.ournewcampus.mine.bean.MinePersonalHomePageBean;
import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;
import com.torvelio.ournewcampus.mine.bean.MineSettingBean;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyResponseDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;
import com.torvelio.ournewcampus.mine.bean.NewsBean;
import com.torvelio.ournewcampus.mine.bean.OpenServiceBean;
import com.torvelio.ournewcampus.mine.bean.PublishIdleListBean;
import com.torvelio.ournewcampus.mine.bean.RealNameAuthenticationBean;
import com.torvelio.ournewcampus.mine.bean.RealNameMoifyBean;
import com.torvelio.ournewcampus.mine.bean.ServiceEntranceSetBeforeBean;
import com.torvelio.ournewcampus.mine.bean.ServiceMoneyBean;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;
import com.torvelio.ournewcampus.mine.bean.TradePassWordBean;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInBean;
import com.torvelio.ournewcampus.specialservice.bean.SpecialServiceFillInCommitBean;
import com.torvelio.ournewcampus.webview.bean.SimpleWebBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {


    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SimpleWebBean>> requestSimpleWeb(@Field("requestData") String requestData);

    /**
     * At the HTTP level this request is identical to requestGoDownOrderCommit. Both use the same
     * path, the same single requestData form field and the same GoDownOrderCommitBean result type.
     * Which server action runs therefore depends only on the requestData string the caller builds.
     * Any change to how either request is parsed affects both.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderCommitBean>> requestCommitGoDownOrder(@Field("requestData") String requestData);

    /**
     * 获取退出二次登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<LoginBean>> requestSecondaryLogin(@Field("requestData") String requestData);

    /**
     * 地图任务详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SchoolTaskDetailsBean>> requestSchoolTaskDetails(@Field("requestData") String requestData);

    /**
     * 专业化服务填写page1
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialServiceFillInBean>> requestSpecialServiceFillIn(@Field("requestData") String requestData);

    /**
     * 专业化服务提交订单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialServiceFillInCommitBean>> requestSpecialServiceFillInCommit(@Field("requestData") String requestData);

    /**
     * 查询提现状态
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineCashWithdrawalBean>> requestCashWithdrawalStatus(@Field("requestData") String requestData);

    /**
     * 校园头条
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesBean>> requestCampusHeadlines(@Field("requestData") String requestData);

    /**
     * 版本更新
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<AppUpdateBean>> requestAppUpdate(@Field("requestData") String requestData);

    /**
     * 主页数据
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HomePageDataBean>> requestHomePageData(@Field("requestData") String requestData);

    /**
     * 校园达人任务
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusMissionBean>> requestCampusMission(@Field("requestData") String requestData);

    /**
     * 退出登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> requestStringOne(@Field("requestData") String requestData);

    /**
     * 地图确认接任务
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SchoolRobbingSucBean>> requestSchoolRobbingSuccess(@Field("requestData") String requestData);

    /**
     * app.php?m=App&c=api&a=processing 收藏二手信息
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CollectIdleBean>> requestCollectIdle(@Query("requestData") String requestData);


    /**
     * 记录故障反馈内容
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ErrorMessag>> requestErrorNotice(@Field("requestData") String requestData);

    /**
     * 退出登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> requestStringTwo(@Field("requestData") String requestData);

    /**
     * 真实姓名修改
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<RealNameMoifyBean>> requestRealNameModify(@Field("requestData") String requestData);

    /**
     * 提交下单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderCommitBean>> requestGoDownOrderCommit(@Field("requestData") String requestData);

    /**
     * 推出修改闲置信息
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> requestStringThree(@Field("requestData") String requestData);

    /**
     * 商家服务费余额查询
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ServiceMoneyBean>> requestServiceMoney(@Field("requestData") String requestData);

    /**
     * 首页入口信息
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HomeEntryInfo>> requestHomeEntry(@Field("requestData") String requestData);

    /**
     * 校园头条详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailBean>> requestCampusHeadlinesDetail(@Field("requestData") String requestData);


    /**
     * 下单支付
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderPayBean>> requestGoDownOrderPay(@Field("requestData") String requestData);

    /**
     * 开始认证
     * @param body
     * @return
     */
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<RealNameAuthenticationBean>> uploadRealNameAuthentication(@Body MultipartBody body);

    /**
     * 手机号银行卡
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBankCardBean>> requestBankCard(@Field("requestData") String requestData);

    /**
     * 校园互助列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHelpBean>> requestCampusHelp(@Field("requestData") String requestData);

    /**
     * 校园互助发布类型
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHelpReleaseTypeBean>> requestCampusHelpReleaseType(@Field("requestData") String requestData);

    /**
     * 校园互助详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHelpDetailBean>> requestCampusHelpDetail(@Field("requestData") String requestData);

    /**
     * 上传图片
     * @param file
     * @param file1
     * @param fileMap
     * @return
     */
    @Multipart
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> uploadImage(@Part MultipartBody.Part file, @Part("file") String file1, @PartMap Map<String, RequestBody> fileMap);

    /**
     * 上传文件
     * @param file
     * @param file1
     * @param fileMap
     * @return
     */
    @Multipart
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> uploadFile(@Part MultipartBody.Part file, @Part("file") String file1, @PartMap Map<String, RequestBody> fileMap);
    /**
     * 校园互助评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReleaseCommentBean>> requestHelpReleaseComment(@Field("requestData") String requestData);

    /**
     * 校园互助评论点赞
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailAddCommentBean>> requestHelpAddComment(@Field("requestData") String requestData);

    /**
     * 校园互助评论删除
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> requestHelpDeleteComment(@Field("requestData") String requestData);
    /**
     * 校园互助评论回复
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReplyCommentBean>> requestHelpReplyComment(@Field("requestData") String requestData);

    /**
     * 校园互助二级评论点赞
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailAddCommentBean>> requestHelpAddCommentSecond(@Field("requestData") String requestData);

    /**
     * 校园互助二级评论删除
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> requestHelpDeleteCommentSecond(@Field("requestData") String requestData);

    /**
     * 校园互助三级评论删除
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> requestHelpDeleteCommentThird(@Field("requestData") String requestData);

    /**
     * 校园互助二级评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReleaseCommentBean>> requestHelpReleaseCommentSecond(@Field("requestData") String requestData);

    /**
     * 找回密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ForgetPwdBean>> requestForgetPwd(@Field("requestData") String requestData);

    /**
     * 修改登录密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineAmendLoginPassWordBean>> requestAmendLoginPassword(@Field("requestData") String requestData);


    /**
     * 校园头条点赞
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailGiveALikeBean>> requestCampusHeadlinesLike(@Field("requestData") String requestData);

    /**
     * 验证码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<VerifyingCodeBean>> requestVerifyingCode(@Field("requestData") String requestData);


    /**
     * 校园头条评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailCommentDataBean>> requestCampusHeadlinesComments(@Field("requestData") String requestData);


    /**
     * 校园头条评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailAddBean>> requestCampusHeadlinesAdd(@Field("requestData") String requestData);

    /**
     * 校园头条评论回复
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailReplyBean>> requestCampusHeadlinesReply(@Field("requestData") String requestData);

    /**
     * 地址列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GetAddressListBean>> requestAddressList(@Field("requestData") String requestData);

    /**
     * 地址添加
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<AddAddressBean>> requestAddAddress(@Field("requestData") String requestData);

    /**
     * 搜索
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SendHandIdleSearchBean>> requestIdleSearch(@Query("requestData") String requestData);


    /**
     * 校园互助详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailBean>> requestHelpDetail(@Field("requestData") String requestData);

    /**
     * 校园平日点赞评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReleaseCommentBean>> requestReleaseComment(@Field("requestData") String requestData);

    /**
     * 校园平日点赞添加
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailAddCommentBean>> requestAddComment(@Field("requestData") String requestData);

    /**
     * 校园平日点赞删除
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> requestDeleteComment(@Field("requestData") String requestData);

    /**
     * 校园平日点赞回复
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReplyCommentBean>> requestReplyComment(@Field("requestData") String requestData);

    /**
     * 热门搜索
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SendHandHotSearchBean>> requestHotSearch(@Query("requestData") String requestData);

    /**
     * 首页专业购物
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialBuyBean>> requestSpecialBuy(@Field("requestData") String requestData);

    /**
     * 校园增值专业
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialServiceBean>> requestSpecialService(@Field("requestData") String requestData);

    /**
     * 视频商品详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<VideoGoodDetailsBean>> requestVideoGoodDetails(@Field("requestData") String requestData);

    /**
     * 新品上架
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<FreshShelvesBean>> requestFreshShelves(@Field("requestData") String requestData);
    /**
     * 快速发布列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ReleaseTypeBean>> requestReleaseType(@Field("requestData") String requestData);

    /**
     * 二手闲置
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SecondHandSpareBean>> requestSecondHandSpare(@Field("requestData") String requestData);

    /**
     * 发布的闲置信息修改
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ModifyIdleBean>> requestModifyIdle(@Field("requestData") String requestData);

    /**
     * 闲置信息
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<IdleInfoBean>> requestIdleInfo(@Field("requestData") String requestData);

    /**
     * 银行卡列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBankCardBean>> requestBankCardList(@Field("requestData") String requestData);

    /**
     * 银行卡详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBankCardBean>> requestBankCardDetail(@Field("requestData") String requestData);

    /**
     * 我的发布的闲置信息列表
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<PublishIdleListBean>> queryPublishIdleList(@Query("requestData") String requestData);

    /**
     * POST form counterpart of queryPublishIdleList, with the same path and the same
     * PublishIdleListBean result. Here requestData travels in the request body instead of the
     * query string, so URL length limits on long payloads do not apply.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<PublishIdleListBean>> requestPublishIdleList(@Field("requestData") String requestData);

    /**
     * 个人资料修改
     * @param body
     * @return
     */
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<PersonalDataBean>> uploadPersonalData(@Body MultipartBody body);

    /**
     * 个人中心
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MinePersonalHomePageBean>> requestPersonalHomePage(@Field("requestData") String requestData);

    /**
     * 登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<LoginBean>> requestLogin(@Field("requestData") String requestData);

    /**
     * 选择学校
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SelectSchoolBean>> requestSelectSchool(@Field("requestData") String requestData);

    /**
     * 学校列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SchoolListBean>> requestSchoolList(@Field("requestData") String requestData);

    /**
     * 发布话题
     * @param file
     * @param topic
     * @param requestData
     * @return
     */
    @Multipart
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ReleaseTopicBean>> uploadTopic(@Part MultipartBody.Part file, @Part("topic") String topic, @PartMap Map<String, RequestBody> requestData);

    /**
     * 话题首页
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<TopicHomePageBean>> requestTopicHomePage(@Field("requestData") String requestData);

    /**
     * 话题首页关注
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<TopicHomePageFollowBean>> requestTopicHomePageFollow(@Field("requestData") String requestData);

    /**
     * 话题会话详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<TopicConversationBean>> requestTopicConversation(@Field("requestData") String requestData);

    /**
     * 账户充值
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineAccountRechargeBean>> requestAccountRecharge(@Field("requestData") String requestData);


    /**
     * 设置登录密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineSetLoginPassWordBean>> requestSetLoginPassword(@Field("requestData") String requestData);

    /**
     * 更多  已经登录 未登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineSettingBean>> requestSetting(@Field("requestData") String requestData);

    /**
     * 绑定手机号
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<BindPhoneBean>> requestBindPhone(@Field("requestData") String requestData);

    /**
     * 我的订单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineOrderBean>> requestOrder(@Field("requestData") String requestData);

    /**
     * 申请服务
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineApplyServiceBean>> requestApplyService(@Field("requestData") String requestData);

    /**
     * 申请服务标签
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineApplyServiceLableBean>> requestApplyServiceLabel(@Field("requestData") String requestData);

    /**
     * 我的服务入口
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineServiceEntranceBean>> requestServiceEntrance(@Field("requestData") String requestData);

    /**
     * 确认开通 立即开通
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OpenServiceBean>> requestOpenService(@Field("requestData") String requestData);

    /**
     * 我的服务入口设置之前
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ServiceEntranceSetBeforeBean>> requestServiceEntranceSetBefore(@Field("requestData") String requestData);

    /**
     * 资料修改
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineDataModificationBean>> requestDataModification(@Field("requestData") String requestData);

    /**
     * 服务人员信息
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ServicePersonnelInfoBean>> requestServicePersonnelInfo(@Field("requestData") String requestData);

    /**
     * 下单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderBean>> requestGoDownOrder(@Field("requestData") String requestData);

    /**
     * 订单操作
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineOrderOperationBean>> requestOrderOperation(@Field("requestData") String requestData);

    /**
     * 校园资讯
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<NewsBean>> queryNews(@Query("requestData") String requestData);

    /**
     * 反馈列表
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ErrorMessag>> queryErrorMessage(@Query("requestData") String requestData);

    /**
     * 系统信息列表
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SystemMessageBean>> querySystemMessage(@Query("requestData") String requestData);

    /**
     * 反馈回复
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ErrorMessag>> requestErrorMessage(@Field("requestData") String requestData);

    /**
     * 提现
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineCashWithdrawalBean>> requestCashWithdrawal(@Field("requestData") String requestData);

    /**
     * 余额明细
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineBalanceDetailsBean>> requestBalanceDetails(@Field("requestData") String requestData);

    /**
     * 余额明细详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineBalanceDetailBean>> requestBalanceDetail(@Field("requestData") String requestData);

    /**
     * 查询提现实际交易密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<TradePassWordBean>> requestTradePassword(@Field("requestData") String requestData);

    /**
     * 投诉与建议
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineComplaintsSuggestionsBean>> requestComplaintsSuggestions(@Field("requestData") String requestData);

    /**
     * 我的话题--》我的发布
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBlogMyPostDataBean>> requestMyBlogPosts(@Field("requestData") String requestData);

    /**
     * 我的话题--》我的回应
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyResponseBean>> requestMyResponses(@Field("requestData") String requestData);

    /**
     * 我的话题--》我的回应--》我的
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBlogMyResponseDataBean>> requestMyBlogResponses(@Field("requestData") String requestData);

    /**
     * 全部订单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OrderAllBean>> requestAllOrders(@Field("requestData") String requestData);

    /**
     * 订单详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OrderDetailsBean>> requestOrderDetails(@Field("requestData") String requestData);

    /**
     * 订单操作
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OrderOperationBean>> requestOrderAction(@Field("requestData") String requestData);
}
