/*
 * Declares, for Retrofit, every request the app sends to one server script,
 * app.php?m=App&c=api&a=processing, which is resolved against the Retrofit base URL. Most calls
 * are form-encoded POSTs that carry a single requestData field. Some send requestData as a GET
 * query parameter instead, and others upload data as multipart parts or as a prebuilt
 * MultipartBody. Every method returns an RxJava 1 Observable of BaseBean, typed with the payload
 * that call expects. Because the path never changes, the server action is chosen only by the
 * contents of requestData. The declared return type decides only how the reply is parsed on the
 * client.
 */
package com.torvelio.ournewcampus.api;

import com.torvelio.base.baserx.bean.BaseBean;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.conversation.bean.ReleaseTopicBean;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageFollowBean;
import com.torvelio.ournewcampus.home.HomeEntryInfo;
import com.torvelio.ournewcampus.home.InfoAddressMessage;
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
    Observable<BaseBean<SimpleWebBean>> getSimpleWeb(@Field("requestData") String requestData);

    /**
     * At the HTTP level this request is identical to commitGoDownOrder. Both use the same
     * path, the same single requestData form field and the same GoDownOrderCommitBean result type.
     * Which server action runs therefore depends only on the requestData string the caller builds.
     * Any change to how either request is parsed affects both.
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderCommitBean>> commitOrder(@Field("requestData") String requestData);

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
    Observable<BaseBean<SchoolTaskDetailsBean>> getSchoolTaskDetails(@Field("requestData") String requestData);

    /**
     * 专业化服务填写page1
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialServiceFillInBean>> getSpecialServiceFillIn(@Field("requestData") String requestData);

    /**
     * 专业化服务提交订单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialServiceFillInCommitBean>> commitSpecialServiceFillIn(@Field("requestData") String requestData);

    /**
     * 进入提现页获取余额和默认银行卡（20046）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineCashWithdrawalBean>> getCashWithdrawalInfo(@Field("requestData") String requestData);

    /**
     * 校园头条
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesBean>> getCampusHeadlines(@Field("requestData") String requestData);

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
    Observable<BaseBean<HomePageDataBean>> getHomePageData(@Field("requestData") String requestData);

    /**
     * 校园达人任务
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusMissionBean>> getCampusMission(@Field("requestData") String requestData);

    /**
     * 删除地址
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> deleteAddress(@Field("requestData") String requestData);

    /**
     * 地图确认接任务
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SchoolRobbingSucBean>> robSchoolTask(@Field("requestData") String requestData);

    /**
     * app.php?m=App&c=api&a=processing 收藏二手信息
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CollectIdleBean>> getCollectIdle(@Query("requestData") String requestData);


    /**
     * 任务订单操作：1取消 2删除 3接单 4拒绝（10023）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ErrorMessag>> operateMissionOrder(@Field("requestData") String requestData);

    /**
     * 设置默认地址
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> setDefaultAddress(@Field("requestData") String requestData);

    /** 默认地址 */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<InfoAddressMessage>> getDefaultAddress(@Field("requestData") String requestData);

    /**
     * 真实姓名修改
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<RealNameMoifyBean>> modifyRealName(@Field("requestData") String requestData);

    /**
     * 提交下单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderCommitBean>> commitGoDownOrder(@Field("requestData") String requestData);

    /**
     * 删除已发布闲置商品的一张图片或视频（10033）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> queryOrderState(@Field("requestData") String requestData);

    /**
     * 顺路服务的服务类型及服务费（19996）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ServiceMoneyBean>> getServiceMoney(@Field("requestData") String requestData);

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
    Observable<BaseBean<CampusHeadlinesDetailBean>> getCampusHeadlinesDetail(@Field("requestData") String requestData);


    /**
     * 下单支付
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderPayBean>> payGoDownOrder(@Field("requestData") String requestData);

    /**
     * 开始认证
     * @param body
     * @return
     */
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<RealNameAuthenticationBean>> submitRealNameAuthentication(@Body MultipartBody body);

    /**
     * 解绑银行卡（20002）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBankCardBean>> unbindBankCard(@Field("requestData") String requestData);

    /**
     * 校园互助列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHelpBean>> getCampusHelpList(@Field("requestData") String requestData);

    /**
     * 校园互助发布类型
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHelpReleaseTypeBean>> getCampusHelpReleaseType(@Field("requestData") String requestData);

    /**
     * 校园互助详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHelpDetailBean>> getCampusHelpDetail(@Field("requestData") String requestData);

    /**
     * 上传图片
     * @param file
     * @param file1
     * @param fileMap
     * @return
     */
    @Multipart
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> uploadImages(@Part MultipartBody.Part file, @Part("file") String file1, @PartMap Map<String, RequestBody> fileMap);

    /**
     * 上传文件
     * @param file
     * @param file1
     * @param fileMap
     * @return
     */
    @Multipart
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<String>> uploadFiles(@Part MultipartBody.Part file, @Part("file") String file1, @PartMap Map<String, RequestBody> fileMap);
    /**
     * 校园互助评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReleaseCommentBean>> releaseHelpComment(@Field("requestData") String requestData);

    /**
     * 校园互助评论发表回复（20025）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailAddCommentBean>> addHelpComment(@Field("requestData") String requestData);

    /**
     * 校园互助评论删除
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> deleteHelpComment(@Field("requestData") String requestData);
    /**
     * 校园互助评论回复
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReplyCommentBean>> replyHelpComment(@Field("requestData") String requestData);

    /**
     * 闲置商品评论回复，type=1（10037）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailAddCommentBean>> addVideoGoodComment(@Field("requestData") String requestData);

    /**
     * 闲置商品评论删除，type=2（10037）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> deleteVideoGoodComment(@Field("requestData") String requestData);

    /**
     * 闲置商品收藏/取消收藏（10039）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> removeVideoGoodComment(@Field("requestData") String requestData);

    /**
     * 闲置商品发表评论（10038）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReleaseCommentBean>> releaseVideoGoodComment(@Field("requestData") String requestData);

    /**
     * 找回密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ForgetPwdBean>> forgetPassword(@Field("requestData") String requestData);

    /**
     * 修改登录密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineAmendLoginPassWordBean>> amendLoginPassword(@Field("requestData") String requestData);


    /**
     * 校园头条点赞
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailGiveALikeBean>> giveCampusHeadlinesLike(@Field("requestData") String requestData);

    /**
     * 验证码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<VerifyingCodeBean>> getVerifyingCode(@Field("requestData") String requestData);


    /**
     * 校园头条评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailCommentDataBean>> getCampusHeadlinesCommentData(@Field("requestData") String requestData);


    /**
     * 校园头条评论
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailAddBean>> addCampusHeadlinesDetail(@Field("requestData") String requestData);

    /**
     * 校园头条评论回复
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<CampusHeadlinesDetailReplyBean>> getCampusHeadlinesReply(@Field("requestData") String requestData);

    /**
     * 地址列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GetAddressListBean>> getAddressList(@Field("requestData") String requestData);

    /**
     * 地址添加
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<AddAddressBean>> addAddress(@Field("requestData") String requestData);

    /**
     * 搜索
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SendHandIdleSearchBean>> getSendHandIdleSearch(@Query("requestData") String requestData);


    /**
     * 校园互助详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailBean>> getHelpDetail(@Field("requestData") String requestData);

    /**
     * 帖子详情发表评论（20009）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReleaseCommentBean>> releaseComment(@Field("requestData") String requestData);

    /**
     * 帖子详情评论发表回复（20010）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailAddCommentBean>> addComment(@Field("requestData") String requestData);

    /**
     * 帖子详情评论删除（20013）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailDeleteCommentBean>> deleteComment(@Field("requestData") String requestData);

    /**
     * 帖子详情评论的回复列表（20011）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<HelpDetailReplyCommentBean>> replyComment(@Field("requestData") String requestData);

    /**
     * 热门搜索
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SendHandHotSearchBean>> getSendHandHotSearch(@Query("requestData") String requestData);

    /**
     * 首页专业购物
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialBuyBean>> getSpecialBuy(@Field("requestData") String requestData);

    /**
     * 校园增值专业
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SpecialServiceBean>> getSpecialService(@Field("requestData") String requestData);

    /**
     * 视频商品详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<VideoGoodDetailsBean>> getVideoGoodDetails(@Field("requestData") String requestData);

    /**
     * 新品上架
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<FreshShelvesBean>> getFreshShelves(@Field("requestData") String requestData);
    /**
     * 快速发布列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ReleaseTypeBean>> getReleaseTypes(@Field("requestData") String requestData);

    /**
     * 二手闲置
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SecondHandSpareBean>> getSecondHandSpare(@Field("requestData") String requestData);

    /**
     * 发布的闲置信息修改
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ModifyIdleBean>> modifyIdle(@Field("requestData") String requestData);

    /**
     * 闲置信息
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<IdleInfoBean>> getIdleInfo(@Field("requestData") String requestData);

    /**
     * 银行卡列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBankCardBean>> getMyBankCard(@Field("requestData") String requestData);

    /**
     * 添加银行卡（20001）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBankCardBean>> addBankCard(@Field("requestData") String requestData);

    /**
     * 我的发布的闲置信息列表
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<PublishIdleListBean>> getPublishIdleList(@Query("requestData") String requestData);

    /**
     * 删除我发布的闲置信息（10034）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<PublishIdleListBean>> deletePublishIdle(@Field("requestData") String requestData);

    /**
     * 个人资料修改
     * @param body
     * @return
     */
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<PersonalDataBean>> updatePersonalData(@Body MultipartBody body);

    /**
     * 个人中心
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MinePersonalHomePageBean>> minePersonalHomePage(@Field("requestData") String requestData);

    /**
     * 登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<LoginBean>> login(@Field("requestData") String requestData);

    /**
     * 选择学校
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SelectSchoolBean>> getSelectSchool(@Field("requestData") String requestData);

    /**
     * 学校列表
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SchoolListBean>> getSchoolList(@Field("requestData") String requestData);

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
    Observable<BaseBean<MineAccountRechargeBean>> accountRecharge(@Field("requestData") String requestData);


    /**
     * 设置登录密码
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineSetLoginPassWordBean>> setLoginPassword(@Field("requestData") String requestData);

    /**
     * 更多  已经登录 未登录
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineSettingBean>> getMineSetting(@Field("requestData") String requestData);

    /**
     * 绑定手机号
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<BindPhoneBean>> bindPhone(@Field("requestData") String requestData);

    /**
     * 我的订单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineOrderBean>> mineOrder(@Field("requestData") String requestData);

    /**
     * 申请服务
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineApplyServiceBean>> applyService(@Field("requestData") String requestData);

    /**
     * 提交服务申请（10017）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineApplyServiceLableBean>> getApplyServiceLabels(@Field("requestData") String requestData);

    /**
     * 我的服务入口
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineServiceEntranceBean>> getMineServiceEntrance(@Field("requestData") String requestData);

    /**
     * 确认开通 立即开通
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OpenServiceBean>> getOpenService(@Field("requestData") String requestData);

    /**
     * 我的服务入口设置之前
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ServiceEntranceSetBeforeBean>> serviceEntranceSetBefore(@Field("requestData") String requestData);

    /**
     * 资料修改
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineDataModificationBean>> dataModification(@Field("requestData") String requestData);

    /**
     * 服务人员信息
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ServicePersonnelInfoBean>> getServicePersonnelInfo(@Field("requestData") String requestData);

    /**
     * 下单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<GoDownOrderBean>> getGoDownOrder(@Field("requestData") String requestData);

    /**
     * 订单操作
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineOrderOperationBean>> mineOrderOperation(@Field("requestData") String requestData);

    /**
     * 校园资讯
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<NewsBean>> news(@Query("requestData") String requestData);

    /**
     * 反馈列表
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ErrorMessag>> newsMessage(@Query("requestData") String requestData);

    /**
     * 系统信息列表
     * @param requestData
     * @return
     */
    @GET("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<SystemMessageBean>> getSystemMessage(@Query("requestData") String requestData);

    /**
     * 删除系统消息：type=1 单条，type=2 全部（20044）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<ErrorMessag>> operateSystemMessage(@Field("requestData") String requestData);

    /**
     * 提现
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineCashWithdrawalBean>> submitCashWithdrawal(@Field("requestData") String requestData);

    /**
     * 余额明细单条详情（20035）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineBalanceDetailsBean>> getBalanceDetails(@Field("requestData") String requestData);

    /**
     * 余额明细列表（20031）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineBalanceDetailBean>> getBalanceDetail(@Field("requestData") String requestData);

    /**
     * 设置交易密码（10007，type=2）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<TradePassWordBean>> getTradePassWord(@Field("requestData") String requestData);

    /**
     * 投诉与建议
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MineComplaintsSuggestionsBean>> complaintsSuggestions(@Field("requestData") String requestData);

    /**
     * 我的话题--》我的发布
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBlogMyPostDataBean>> getMyBlogPosts(@Field("requestData") String requestData);

    /**
     * 我的求助--》我的评论（20022，type=2）
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyResponseBean>> getMyResponse(@Field("requestData") String requestData);

    /**
     * 我的话题--》我的回应--》我的
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<MyBlogMyResponseDataBean>> getMyBlogResponses(@Field("requestData") String requestData);

    /**
     * 全部订单
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OrderAllBean>> orderList(@Field("requestData") String requestData);

    /**
     * 订单详情
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OrderDetailsBean>> orderDetails(@Field("requestData") String requestData);

    /**
     * 订单操作
     * @param requestData
     * @return
     */
    @FormUrlEncoded
    @POST("app.php?m=App&c=api&a=processing")
    Observable<BaseBean<OrderOperationBean>> orderOperation(@Field("requestData") String requestData);
}
