/*
 * Declares no members, so an instance carries just the ErrorMessag fields.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class HelpDetailAddCommentBean extends ErrorMessag{
//添加评论
}
