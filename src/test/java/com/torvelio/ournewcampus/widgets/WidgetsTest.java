package com.torvelio.ournewcampus.widgets;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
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

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mainnavigatetabbar.widget.MainNavigateTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;



/** The rules the app's widgets hold. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
