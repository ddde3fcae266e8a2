package com.torvelio.ournewcampus.widgets;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.flowlayout.FlowLayout;
import com.torvelio.ournewcampus.flowlayout.TagAdapter;
import com.torvelio.ournewcampus.flowlayout.TagFlowLayout;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mainnavigatetabbar.widget.MainNavigateTabBar;
import com.torvelio.ournewcampus.server.BackendStub;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/** The rules the app's widgets and the SDK stand-ins hold. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tagFlowKeepsOneSelectionAtATimeWhenLimitedToOne() {
        TagFlowLayout flow = new TagFlowLayout(context);
        List<Set<Integer>> selections = new ArrayList<>();
        flow.setMaxSelectCount(1);
        flow.setOnSelectListener(selections::add);
        flow.setAdapter(new TagAdapter<String>(Arrays.asList("文具", "零食", "饮料")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(context);
                tv.setText(s);
                return tv;
            }
        });
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        assertEquals("[0]", selections.get(0).toString());
        assertEquals("[2]", selections.get(1).toString());
        assertTrue(flow.getChildAt(2).isSelected());
        assertFalse(flow.getChildAt(0).isSelected());
        flow.getChildAt(2).performClick();
        assertEquals("[]", selections.get(2).toString());
    }

    @Test
    public void loadingLayoutSwitchesStatesAndRetriesFromTheErrorView() {
        LoadingLayout layout = new LoadingLayout(context);
        TextView content = new TextView(context);
        layout.addView(content);
        int[] retries = {0};
        layout.setRetryListener(v -> retries[0]++);
        layout.setEmptyText("暂无订单");
        layout.showEmpty();
        assertEquals(View.GONE, content.getVisibility());
        assertTrue(shown(layout, "暂无订单"));
        layout.showError();
        assertFalse(shown(layout, "暂无订单"));
        ((View) find(layout, "加载失败，点击重试").getParent()).performClick();
        assertEquals(1, retries[0]);
        layout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertFalse(shown(layout, "加载失败，点击重试"));
    }

    private static TextView find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
            if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) return find((ViewGroup) v, text);
        }
        return null;
    }

    private static boolean shown(ViewGroup group, String text) {
        TextView tv = find(group, text);
        for (View v = tv; v != group; v = (View) v.getParent()) if (v.getVisibility() != View.VISIBLE) return false;
        return true;
    }

    @Test
    public void decimalFilterKeepsTwoDecimalsButLetsDigitsInBeforeTheDot() {
        EditText money = new EditText(context);
        money.setFilters(new InputFilter[]{new DecimalInputFilter()});
        for (char c : "12.345".toCharArray()) money.getText().append(String.valueOf(c));
        assertEquals("12.34", money.getText().toString());
        money.getText().insert(0, "5");
        assertEquals("512.34", money.getText().toString());
        money.getText().append(".");
        assertEquals("512.34", money.getText().toString());
    }

    @Test
    public void pickerResultBecomesLocalMediaWithPathTypeAndCompressedPath() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(9).compress(true).forResult(188);
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());

        File photo = new File(context.getCacheDir(), "campus.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent answer = new Intent();
        answer.setClipData(ClipData.newRawUri("picked", Uri.fromFile(photo)));
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(answer);
        assertEquals(1, media.size());
        assertEquals(photo.getPath(), media.get(0).getPath());
        assertEquals("image/jpeg", media.get(0).getPictureType());
        assertEquals(photo.getPath(), media.get(0).getCompressPath());
    }

    @Test
    public void okHttpUtilsPostsToTheServerAndAnswersOnTheMainThread() throws Exception {
        BackendStub server = TestSupport.startServer();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", "13500000005");
            String[] body = {null};
            boolean[] onMain = {false};
            OkHttpUtils.post().url(server.url() + "app.php?m=App&c=api&a=processing")
                    .addParams("requestData", RequestBuilder.build(context, "10003", new AtomicReference<>(params)))
                    .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            body[0] = "error " + e;
                        }

                        @Override
                        public void onResponse(Call call, Object response) {
                            onMain[0] = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
                            body[0] = (String) response;
                        }
                    });
            idleUntil(() -> body[0] != null);
            assertTrue(body[0], body[0].contains("\"code\":\"000\""));
            assertTrue(onMain[0]);
            assertTrue(server.state.smsCodes.containsKey("13500000005"));
        } finally {
            server.stop();
        }
    }

    /** A screen hosting the bottom tab bar over a fragment container, as MainActivity does. */
    public static class TabsActivity extends AppCompatActivity {
        MainNavigateTabBar bar;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.iv_right);
            root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
            bar = new MainNavigateTabBar(this);
            bar.setFrameLayoutId(R.id.iv_right);
            bar.addTab2(new Page(), new MainNavigateTabBar.TabItem(R.mipmap.abouts_logo, R.mipmap.ic_bg_img_not, "首页"));
            bar.addTab2(null, new MainNavigateTabBar.TabItem(0, 0, ""));
            bar.addTab2(new Page(), new MainNavigateTabBar.TabItem(R.mipmap.abouts_logo, R.mipmap.ic_bg_img_not, "订单"));
            root.addView(bar);
            setContentView(root);
        }
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getContext());
        }
    }

    @Test
    public void tabBarShowsOneFragmentPerTabAndSkipsTheEmptySlot() throws Exception {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        idleUntil(() -> true);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("首页");
        assertTrue(home.isVisible());
        activity.bar.getChildAt(2).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment orders = activity.getSupportFragmentManager().findFragmentByTag("订单");
        assertTrue(orders.isVisible());
        assertTrue(home.isHidden());
        assertEquals(1, activity.bar.getCurrentSelectedTab());
    }
}
