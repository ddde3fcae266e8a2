package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Answer of saving the worker's service labels; only what ErrorMessag holds is read. */
public class MineDataModificationBean extends ErrorMessag {
}
