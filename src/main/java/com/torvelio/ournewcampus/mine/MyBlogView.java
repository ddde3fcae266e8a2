/*
 * Callbacks for MyBlogPresenter, with one success method and one error method per request: posts,
 * responses and comment deletion. The deletion result uses HelpDetailDeleteCommentBean from the
 * home package.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;

public interface MyBlogView extends LoadingView {
    void showMyBlogPosts(MyBlogMyPostDataBean bean);

    void showLoadError(String message);

    void showMyBlogResponse(MyResponseBean bean);

    void showResponseError(String message);

    void showDeleteComment(HelpDetailDeleteCommentBean bean);

    void showDeleteError(String message);
}
