/*
 * Holds only url as a string, which is null when the reply lacks it.
 */
package com.torvelio.ournewcampus.webview.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** The URL of a web page to show. */
public class SimpleWebBean extends ErrorMessag {
    private String url;

    public String getUrl() {
        return url;
    }
}
