/*
 * Bundles the parts of the market page; each list is returned as stored rather than copied, and
 * may be null.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The second-hand market page: types, categories, news and the advert image. */
public class SecondHandSpareBean extends ErrorMessag {
    private List<SecondHandSpareCateListBean> cate_list;
    /**
     * News entries are bare strings, unlike the typed category and type lists.
     */
    private List<String> news_list;
    private List<SecondHandSpareTypeListBean> type_list;
    private String url;

    public List<SecondHandSpareCateListBean> getCate_list() {
        return cate_list;
    }

    public List<String> getNews_list() {
        return news_list;
    }

    public List<SecondHandSpareTypeListBean> getType_list() {
        return type_list;
    }

    public String getUrl() {
        return url;
    }
}
