package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/**
 * 校园头条详情提交评论
 */

public class CampusHeadlinesDetailCommentDataBean extends ErrorMessag {
}
