/*
 * Adds no fields to ErrorMessag; it only types this response.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class MineOrderOperationBean extends ErrorMessag {
}
