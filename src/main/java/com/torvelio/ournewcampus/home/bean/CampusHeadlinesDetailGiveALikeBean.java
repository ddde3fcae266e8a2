package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/**
 * 校园头条详情点赞
 */

public class CampusHeadlinesDetailGiveALikeBean extends ErrorMessag {
}
