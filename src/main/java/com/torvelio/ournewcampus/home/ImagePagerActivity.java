/*
 * Shows a list of image URLs as full-screen, zoomable pages. A caller passes the URLs, a start
 * index and an optional ImageSize through launch, and initData reads them back from the Intent
 * before building an ImagePagerAdapter. The adapter inflates one page per URL and loads it with a
 * progress ring. A tap on a page closes the activity, and a long press offers to save the shown
 * bitmap. tv_selectwhere shows a one-based page number that the pager's page-selected callback
 * keeps current, while tv_sum shows the list length.
 */
package com.torvelio.ournewcampus.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.progress.CircleProgressView;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.FixScaleBUGViewPager;
import com.torvelio.base.widgets.SaveBitmapTask;
import com.torvelio.ournewcampus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pager and the two counter views are filled by binding from the layout, so they are usable
 * only once the base class has bound the views before initData runs.
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * This is the zero-based index of the page to show first, and it defaults to 0 when the
     * "position" extra is absent.
     */
    private int position;
    private ArrayList<String> imageUrls;
    /**
     * This optional size is handed to the adapter. When it is null, the adapter adds no extra
     * centered ImageView to each page.
     */
    public ImageSize imageSize;
    @BindView(R.id.pager)
    FixScaleBUGViewPager viewPager;
    @BindView(R.id.guideGroup)
    LinearLayout guideGroup;
    private List<View> views = new ArrayList<>();
    /**
     * This is read from the "title" extra, which launch never puts, so it stays null unless the
     * Intent was built elsewhere.
     */
    private String title;
    @BindView(R.id.tv_selectwhere)
    TextView tv_selectwhere;
    @BindView(R.id.tv_sum)
    TextView tv_sum;

    /**
     * The extra keys written here ("imgurls", "position", "imagesize") must match the ones
     * readIntentExtras reads. The context must be an Activity, because it is cast to one for the
     * transition animation.
     */
    public static void launch(Context context, List<String> imageUrls, int position, ImagePagerActivity.ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type. A null imageUrls throws here.
        intent.putStringArrayListExtra("imgurls", new ArrayList<>(imageUrls));
        intent.putExtra("position", position);
        intent.putExtra("imagesize", imageSize);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
    }

    /**
     * This and the next two starters only forward to launch with the same arguments.
     */
    public static void start(Context c, List<String> urls, int position, ImageSize size) { launch(c, urls, position, size); }

    public static void startImagePager(Context c, List<String> urls, int position, ImageSize size) { launch(c, urls, position, size); }

    public static void startImagePagerActivity(Context c, List<String> urls, int position, ImageSize size) { launch(c, urls, position, size); }

    /**
     * This must run before anything reads imageUrls or position, which is why initData calls it
     * first.
     */
    private void readIntentExtras() {
        //接收打开此页面时传递过来的参数
        position = getIntent().getIntExtra("position", 0);
        imageUrls = getIntent().getStringArrayListExtra("imgurls");
        // The result is null when the caller passed a null size, so the adapter then adds no sized
        // overlay.
        imageSize = (ImagePagerActivity.ImageSize) getIntent().getSerializableExtra("imagesize");
        title = getIntent().getStringExtra("title");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_imagepager;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        readIntentExtras();
        initToolbar(title);
        // The stored index is zero-based and the display is one-based. For example, position 2
        // shows "3".
        tv_selectwhere.setText(String.format("%d", position + 1));
        // This throws if the "imgurls" extra was absent, because getStringArrayListExtra then
        // returns null.
        tv_sum.setText(String.format("%d", imageUrls.size()));

        ImagePagerActivity.ImagePagerAdapter mAdapter = new ImagePagerActivity.ImagePagerAdapter(this);
        mAdapter.setUrls(this.imageUrls);
        mAdapter.setImageSize(this.imageSize);
        // The adapter is set before setCurrentItem because the pager can only move to an index
        // among the pages its adapter reports.
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // The same one-based conversion is used here. Selecting page index 4 shows "5".
                tv_selectwhere.setText(i+1+"");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The jump comes after the listener is registered, so a start index above 0 fires
        // onPageSelected and refreshes the counter. For index 0 no page change happens, and the
        // text set earlier stands.
        viewPager.setCurrentItem(position);

    }

    /**
     * 图片ViewPager的Adapter
     */
    public static class ImagePagerAdapter extends PagerAdapter {

        /**
         * The list starts empty so getCount returns 0 before setUrls is called. setUrls ignores
         * null, so this field never becomes null through it.
         */
        private List<String> urls = new ArrayList<>();

        private LayoutInflater inflater;
        private Activity activity;

        /**
         * This holds only the most recently created overlay view, because each instantiateItem
         * call with a size overwrites it.
         */
        private ImageView imageView = null;
        private ImageSize imageSize;

        public void setImageSize(ImageSize imageSize) {
            this.imageSize = imageSize;
        }

        /**
         * The caller's list reference is kept, not copied, so later changes to that list change
         * what the pages show.
         */
        public void setUrls(List<String> urls) {
            if (urls != null) {
                this.urls = urls;
            }
        }

        public ImagePagerAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);

        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        /**
         * The page is inflated without attaching to the container, then added at child index 0.
         * The inflated root itself is returned as the page key, which isViewFromObject matches
         * with equals.
         */
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            if (imageLayout != null) {
                final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
                final CircleProgressView progressView = (CircleProgressView) imageLayout.findViewById(R.id.progressView1);
                // When a size is set, a plain ImageView of exactly that size is centered on the
                // page. The cast below requires the root of item_pager_image to be a FrameLayout.
                if (imageSize != null) {
                    this.imageView = new ImageView(activity);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize.getWidth(), imageSize.getHeight());
                    params.gravity = Gravity.CENTER;
                    this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.imageView.setLayoutParams(params);
                    ((FrameLayout) imageLayout).addView(this.imageView);
                }
                // Any single tap on the photo finishes the host activity.
                imageView.setOnPhotoTapListener((photoView, x, y) -> activity.finish());
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setItems(new String[]{activity.getResources().getString(R.string.save_picture)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The drawing cache is enabled so that getDrawingCache returns a
                                // bitmap of what the view currently draws. A null result means
                                // there is nothing to save, so no task is started.
                                imageView.setDrawingCacheEnabled(true);
                                Bitmap bmp = imageView.getDrawingCache();
                                if (bmp != null) {
                                    SaveBitmapTask saveBitmapTask = new SaveBitmapTask(activity, imageView);
                                    saveBitmapTask.execute(bmp);
                                }
                            }
                        });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        // The dialog is not shown once the activity is finishing, for example
                        // after a tap has already called finish.
                        if (!activity.isFinishing()) {
                            alertDialog.show();
                        }
                        // Returning true consumes the long press.
                        return true;
                    }
                });
                // The pager only asks for positions below getCount, so this index is in range of
                // urls.
                String url = urls.get(position);
                loadImage(url, imageView, progressView);
                view.addView(imageLayout, 0);
            }
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This relies on object being the View that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * No adapter state is saved, so after recreation the pages come only from the Intent
         * extras again.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * @param progressView 显示图片加载进度
         */
        private void loadImage(String url, final PhotoView imageView, final CircleProgressView progressView) {

            // A new loader is created for each page and bound to that page's PhotoView. The
            // listener is registered for the URL before load is called, so progress for this URL
            // reaches this page's progress ring.
            ImageLoader imageLoader = new ImageLoader(imageView);
            imageLoader.setOnImageLoadListener(url, new ImageLoader.OnImageLoadListener() {

                @Override
                public void onProgressUpdated(int loadedBytes, boolean isCompleted, GlideException e) {
                    // A toast appears only for an error that has a non-empty message, and the
                    // progress update below still runs in that case.
                    if (e!=null && !TextUtils.isEmpty(e.getMessage())){
                        ToastUtils.show(activity, "加载图片失败");
                    }
                    progressView.setProgress(loadedBytes);
                    // The ring stays visible while loading and is hidden once isCompleted is true.
                    progressView.setVisibility(isCompleted ? View.GONE : View.VISIBLE);
                }
            });
            // The same drawable serves as both placeholder and error image. Caching is disk-only
            // with the memory cache skipped, so a page that is revisited is read again from disk
            // or the network.
            imageLoader.load(url, new RequestOptions().placeholder(R.mipmap.ic_bg_img_not).error(R.mipmap.ic_bg_img_not).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)).into(imageView);
        }
    }

    /**
     * ImageSize is Serializable so it can travel as an Intent extra. Its values go unchecked into
     * FrameLayout.LayoutParams, where -1 and -2 act as MATCH_PARENT and WRAP_CONTENT.
     */
    public static class ImageSize implements Serializable {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }
}
