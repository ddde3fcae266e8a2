package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/**
 * 投诉建议
 */

public class MineComplaintsSuggestionsBean extends ErrorMessag {
}
