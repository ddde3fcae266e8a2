/*
 * Response type that adds no members of its own to ErrorMessag.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class CampusHeadlinesDetailAddBean extends ErrorMessag {
}
