/*
 * Supplies banner pages to a ViewPager: each page inflates item_topimg, loads the banner's content
 * value as an image under the advert attachment URL, and passes the banner's parameter to an
 * optional click listener. An empty list still yields one page showing the placeholder image. Each
 * page's view is also its key object, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.torvelio.ournewcampus.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvelio.base.glide.ImageLoader;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.LunboBean;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<LunboBean> bannerList;
    private boolean loop = false;//循环标志;

    private OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<LunboBean> banners, boolean loop) {
        this.context = context;
        this.bannerList = banners;
        this.loop = loop;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener){
        this.listener=listener;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // An empty list reports one page so the pager shows the placeholder instead of nothing;
        // three banners report 3.
        if (bannerList.size() == 0)
            return 1;
        return bannerList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 网络加载图片
        View view = LayoutInflater.from(context).inflate(R.layout.item_topimg, null);
        ImageView img = (ImageView) view.findViewById(R.id.top_image);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bannerList.size() == 0) {
            img.setImageResource(R.mipmap.ic_bg_img_not);
        }else {
            // The URL is the fixed advert path with getContent appended; position indexes the list
            // directly, so page 0 shows the first banner.
            String url = "http://campus.example/data/attachment/advert/" + bannerList.get(position).getContent();
            ImageLoader.with(img)
                    .load(url, R.mipmap.ic_bg_img_not);
        }
        view.setOnClickListener(v -> {
            // The list is checked again at click time, so tapping the placeholder page does
            // nothing, and a missing listener is skipped.
            if (bannerList.size() != 0 && listener!=null) {
                listener.onBannerClick(bannerList.get(position).getParameter());
            }
        });
        container.addView(view);
        return view;
    }

    public interface OnBannerClickListener{
        void onBannerClick(String bannerId);
    }
}
