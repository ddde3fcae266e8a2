/*
 * Shows a paged list of campus help posts, with pull-to-refresh and load-more. Pages are requested
 * through CampusHelpPresenter, and results come back through the CampusHelpView callbacks
 * showCampusHelp and showError. pageNum and the isRefreshing and isLoadingMore flags are shared
 * between the gesture listeners and those callbacks. The handler closes the refresh layout's
 * animations and clears the flags afterwards. Each row shows the author, type, time, a two-line
 * content preview, a comment count and at most three image thumbnails that open a full-image
 * pager. Returning RESULT_OK from the release screen reloads the list from page 1.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;
import com.torvelio.ournewcampus.home.bean.CampusHelpListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.MinePersonalHomePageActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class CampusHelpActivity extends BaseActivity<CampusHelpPresenter> implements
    OnLoadMoreListener, OnRefreshListener, CampusHelpView {

  @BindView(R.id.special_service_list)
  ListView mSpecialServiceList;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.special_service_img_release)
  ShapeImageView special_service_img_release;
  @BindView(R.id.special_service_loading)
  LoadingLayout special_service_loading;

  /**
   * Built in initHelpList over the same list object as dataList. setData is always passed dataList
   * itself, so the adapter and the activity share one backing list.
   */
  private CommonAdapter<CampusHelpListBean> listAdapter;
  private List<CampusHelpListBean> dataList;
  /**
   * Set only by onRefresh and onLoadMore, read by the result callbacks, and cleared only in the
   * handler. This tells the callbacks which gesture animation needs finishing.
   */
  private boolean isRefreshing;
  private boolean isLoadingMore;
  /**
   * 1-based page index. It goes up in onLoadMore and back down when a load-more fails. It is reset
   * to 1 by refresh, by retry and by a successful release.
   */
  private int pageNum = 1;
  /**
   * Sent unchanged as the "pagesize" request parameter.
   */
  private final AtomicInteger pageSize = new AtomicInteger(10);
  /**
   * Passed to openActivityForResult for the release screen, and matched by the case 111 branch in
   * onActivityResult.
   */
  private final int requestCode = 111;

  // what == 1: request succeeded, what == 2: request failed
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Message 1 finishes the running animation as a success and message 2 as a failure. With no
      // delay, the layout settles as soon as the message is handled.
      switch (msg.what) {
        case 1:
          if (isRefreshing) {
            mRefreshLayout.finishRefresh(0, true);
          }
          if (isLoadingMore) {
            mRefreshLayout.finishLoadMore(0, true);
          }
          break;
        case 2:
          if (isRefreshing) {
            mRefreshLayout.finishRefresh(0, false);
          }
          if (isLoadingMore) {
            mRefreshLayout.finishLoadMore(0, false);
          }
          break;
        default:
          break;
      }
      // Both flags are cleared after every message, including unknown what values, so the next
      // gesture starts from a clean state.
      isRefreshing = false;
      isLoadingMore = false;
    }
  };

  /**
   * list holds attachment file names and is read with size(), so it must not be null. image
   * collects the URL of every file for the pager, while imageList keeps only the first three for
   * the grid. For example, 5 names give 5 pager URLs and 3 cells, and the third cell shows a total
   * of 5.
   */
  private void loadGridImages(final List<String> list, ScrollGridView gridView) {
    // at most three thumbnails are shown, the pager gets all images
    final List<String> imageList = new ArrayList<>();
    final List<String> image = new ArrayList<>();
    // When list has more than three names, all of them go to the pager but only indices 0 to 2 go
    // to the grid.
    if (list.size() > 3) {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        image.add("http://campus.example/data/attachment/help/" + list.get(i));
        if (i < 3) {
          imageList.add("http://campus.example/data/attachment/help/" + list.get(i));
        }
      }
    } else {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        image.add("http://campus.example/data/attachment/help/" + list.get(i));
        imageList.add("http://campus.example/data/attachment/help/" + list.get(i));
      }
    }
    gridView.setAdapter(new CommonAdapter<String>(this, imageList, R.layout.item_home_page_bt_grid) {
      @Override
      public void convert(ViewHolder viewHolder, String item) {
        ShapeImageView imageView = (ShapeImageView) viewHolder.findView(R.id.item_home_bt_grid_img);
        // Each cell is square, a third of the screen width minus 10dp. For example, on a
        // 1080px-wide screen at density 3, that is 360 - 30 = 330px per side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ScreenUtils.getScreenWidth(CampusHelpActivity.this) / 3 - DensityUtils
                        .dp2px(CampusHelpActivity.this, 10.0F),
                ScreenUtils.getScreenWidth(CampusHelpActivity.this) / 3 - DensityUtils
                        .dp2px(CampusHelpActivity.this, 10.0F));
        imageView.setLayoutParams(layoutParams);
        final TextView textView = (TextView) viewHolder.findView(R.id.item_home_bt_grid_tv_sum);
        // Position 2 is the last visible cell when there are more than three images, so the
        // total-count label sits there.
        if (list.size() > 3 && viewHolder.getPosition() == 2) {
          textView.setVisibility(View.VISIBLE);
          textView.setText("共" + list.size() + "张");
        }
        imageView.setRadius(5);
        imageView.setShapeType(1);
        ImageLoader.with(imageView).load(item, R.mipmap.ic_bg_img_not);
        // The grid's first three URLs match the pager's first three, so the tapped position opens
        // the pager on the same image.
        imageView.setOnClickListener(v -> {
          ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
          ImagePagerActivity.launch(CampusHelpActivity.this, image, viewHolder.getPosition(), imageSize);
        });
      }
    });
  }

  /**
   * Must run before the first request, because showCampusHelp adds into dataList and calls
   * listAdapter.
   */
  private void initHelpList() {
    dataList = new ArrayList<>();
    listAdapter = new CommonAdapter<CampusHelpListBean>(this, dataList, R.layout.item_campus_help_list) {
      @Override
      public void convert(ViewHolder viewHolder, CampusHelpListBean item) {
        LinearLayout linearLayout = (LinearLayout) viewHolder.findView(R.id.item_campus_help_list_lr_top);
        CircleImageView imageView = (CircleImageView) viewHolder.findView(R.id.item_campus_help_list_img_header);
        TextView tv_name = (TextView) viewHolder.findView(R.id.item_campus_help_list_name);
        TextView tv_status = (TextView) viewHolder.findView(R.id.item_campus_help_list_tv_sign);
        TextView tv_time = (TextView) viewHolder.findView(R.id.item_campus_help_list_tv_timer);
        TextView tv_content = (TextView) viewHolder.findView(R.id.item_campus_help_list_tv_content);
        ScrollGridView scrollGridView = (ScrollGridView) viewHolder.findView(R.id.item_campus_help_list_grid);
        // The grid gets a new adapter every time a row is bound, so reused rows show the current
        // item's images.
        loadGridImages(item.getUrls(), scrollGridView);
        TextView tv_comment = (TextView) viewHolder.findView(R.id.item_campus_help_list_tv_comment);
        // Limits the preview to two lines ending in an ellipsis. The detail screen opened from the
        // top area receives the full content as its title.
        tv_content.setLines(2);
        tv_content.setEllipsize(TextUtils.TruncateAt.END);
        // Opens the detail screen with the post's id and content under the bundle keys that
        // CampusHelpDetailActivity reads, plus a marker for where it was opened from.
        linearLayout.setOnClickListener(new DebounceClickListener() {
          @Override
          public void onSingleClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("release_forhelp_details", "from_campus_help");
            bundle.putString("topic_detail_title", item.getContent());
            bundle.putString("topic_detail_id", item.getId());
            openActivity(CampusHelpDetailActivity.class, bundle);
          }
        });
        tv_status.setBackgroundResource(R.drawable.campus_shape_help);
        tv_status.setText(item.getType());
        tv_status.setTextColor(ContextCompat.getColor(CampusHelpActivity.this, R.color.theme_color));
        tv_name.setText(item.getNickname());
        tv_content.setText(item.getContent());
        tv_comment.setText(item.getNums());
        tv_time.setText(StringUtils.formatTime(item.getCreate_time()));
        // Tapping the avatar requires a login. A logged-out user is sent to the login screen
        // instead of the author's home page.
        imageView.setOnClickListener(new DebounceClickListener() {
          @Override
          public void onSingleClick(View v) {
            if (!LoginManager.getInstance(CampusHelpActivity.this).isLoggedIn()){
              openActivity(MemberLoginActivity.class);
            }else {
              Bundle bundle = new Bundle();
              bundle.putString("mine_personal_user_id", item.getUid());
              openActivity(MinePersonalHomePageActivity.class, bundle);
            }
          }
        });
        ImageLoader.with(imageView).load("http://campus.example/data/attachment/avatar/" + item.getAvatar(), R.mipmap.head_portrait);
      }
    };
    mSpecialServiceList.setAdapter(listAdapter);
  }

  /**
   * Builds a fresh parameter map holding the current pageNum and pageSize for each call. It hands
   * the map, wrapped in an AtomicReference, to RequestBuilder with request code "20026", then
   * passes the built request to the presenter.
   */
  private void requestHelpList() {
    AtomicReference<Map<String, String>> paramsRef = new AtomicReference<>(new HashMap<>());
    paramsRef.get().put("page", String.valueOf(pageNum));
    paramsRef.get().put("pagesize", String.valueOf(pageSize.get()));
    presenter.loadHelpList(RequestBuilder.build(this, "20026", paramsRef));
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    isLoadingMore = true;
    // The page number goes up before the request. showError steps it back if this page fails.
    pageNum++;
    requestHelpList();
  }

  @Override
  public void showCampusHelp(CampusHelpBean campusHelpBean) {
    // During a refresh the old rows are dropped before the new page is added, so page 1 replaces
    // the list instead of being appended.
    if (isRefreshing) {
      dataList.clear();
      listAdapter.setData(dataList);
    }
    if (campusHelpBean.getList() != null && campusHelpBean.getList().size() > 0) {
      special_service_loading.showContent();
      dataList.addAll(campusHelpBean.getList());
      listAdapter.setData(dataList);
    } else {
      // An empty page shows the empty state only when nothing is listed. An empty load-more page
      // keeps the existing rows and only shows a toast.
      if (dataList.size() == 0) {
        special_service_loading.setEmptyText(getString(R.string.empty_tv));
        special_service_loading.setEmptyImage(R.mipmap.ic_state_empty);
        special_service_loading.showEmpty();
      }
      if (isLoadingMore) {
        ToastUtils.showToast(this, "没有更多");
      }
    }
    // Only a running gesture needs its animation finished. The first load from initData sets
    // neither flag, so no message is sent.
    if (isRefreshing || isLoadingMore) {
      handler.sendEmptyMessage(1);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    isRefreshing = true;
    pageNum = 1;
    requestHelpList();
  }

  @Override
  public void showError(String msg) {
    // The full-screen error with a retry button appears only when no rows are shown. Its retry
    // restarts from page 1 with a cleared list.
    if (dataList.size() == 0) {
      special_service_loading.setErrorText(getString(R.string.net_error));
      special_service_loading.setErrorImage(R.mipmap.ic_state_no_network);
      special_service_loading.showError();
      special_service_loading.setRetryListener(v -> {
        pageNum = 1;
        dataList.clear();
        requestHelpList();
      });
    }
    // Undoes the increment from onLoadMore. For example, if page 3 fails, pageNum returns to 2 and
    // the next load-more asks for page 3 again.
    if (isLoadingMore) {
      pageNum--;
    }
    if (isRefreshing || isLoadingMore) {
      handler.sendEmptyMessage(2);
    }
    ToastUtils.showToast(this, msg);
  }

  @Override
  public void showMessage(String msg) {
    promptDialog.show(msg, false);
  }

  @Override
  public void hideLoading() {
    promptDialog.dismiss();
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_special_service;
  }

  @Override
  public void initView() {
    // The presenter is created here and used by requestHelpList in initData.
    presenter = new CampusHelpPresenter(this);
  }

  @Override
  public void initData() {
    special_service_img_release.setVisibility(View.VISIBLE);
    special_service_img_release.setShapeType(2);
    initToolbar("校园求助");
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadMoreListener(this);
    initHelpList();
    // Posting requires a login. Logged-in users open the release screen for a result, so a
    // successful post can trigger the reload in onActivityResult.
    special_service_img_release.setOnClickListener(new DebounceClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (!LoginManager.getInstance(CampusHelpActivity.this).isLoggedIn()){
          openActivity(MemberLoginActivity.class);
        }else {
          openActivityForResult(CampusHelpReleaseActivity.class, requestCode);
        }
      }
    });
    // Runs after initHelpList, because showCampusHelp writes into dataList and the adapter.
    requestHelpList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from the release screen reloads the list.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 111:
          // isRefreshing is not set here, so showCampusHelp appends the new page 1 to the list
          // that was just cleared and sends no handler message.
          pageNum = 1;
          dataList.clear();
          listAdapter.setData(dataList);
          requestHelpList();
          break;
        default:
          break;
      }
    }
  }
}
