/*
 * Callbacks the help-detail presenter uses to hand results to the screen. Each of the five
 * requests has two methods: one for success, which takes that request's bean, and one for errors,
 * which takes a message string. Message and loading display come from LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;

/**
 * For each request the presenter calls just one method of its pair, and only after hideLoading.
 */
interface HelpDetailView extends LoadingView {
    /**
     * 展示帮扶对象详情
     */
    void showHelpDetail(HelpDetailBean data);

    /***
     * 展示帮扶对象详情页错误信息
     */
    void showDetailError(String msg);

    /**
     * 展示评论发表结果
     */
    void showReleaseCommentResult(HelpDetailReleaseCommentBean data);

    /**
     * 展示评论发表错误信息
     */
    void showReleaseError(String msg);

    /**
     * 展示再次评论结果
     */
    void showAddCommentResult(HelpDetailAddCommentBean data);

    /**
     * 展示再次评论错误信息
     */
    void showAddCommentError(String msg);

    /**
     * 展示删除评论结果
     */
    void showDeleteCommentResult(HelpDetailDeleteCommentBean data);

    /**
     * 展示删除评论错误信息
     */
    void showDeleteCommentError(String msg);

    /**
     * 展示回复评论结果
     */
    void showReplyCommentResult(HelpDetailReplyCommentBean data);

    /**
     * 展示回复评论错误信息
     */
    void showReplyError(String msg);


}
