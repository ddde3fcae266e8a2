/*
 * Builds a tab bar where each selectable tab pairs an icon-and-title view with a support Fragment
 * shown in a host container, and switches those fragments through the activity's support fragment
 * manager. Tabs are registered with addTab before the bar is attached. onAttachedToWindow then
 * hides any fragments the manager already holds under tab tags and selects either the tag given to
 * restoreState or the default tab. Each switch goes through switchTab, which hides the fragment
 * under currentTag, adds or shows the chosen one in one transaction, and repaints the old and new
 * tabs. A tab's title doubles as its fragment tag, and that tag is what saveState stores and
 * restoreState reads back.
 */
package com.torvelio.ournewcampus.mainnavigatetabbar.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mainnavigatetabbar.TabThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    /**
     * Position of the selected tab within tabHolders. It starts at 0 and changes only when
     * switchTab performs a real switch.
     */
    private int currentTabIndex;

    /**
     * Holds only tabs given both a normal and a selected icon. Other tabs are still added as views
     * but can never be selected.
     */
    private List<TabHolder> tabHolders;

    /**
     * Colour for unselected titles. It is also applied to every title as the title is added.
     */
    private ColorStateList tabTextColor;
    private float tabTextSize;

    private ColorStateList selectedTabTextColor;

    /**
     * Tag of the tab currently painted as selected and whose fragment is shown. It is null until
     * the first switch.
     */
    private String currentTag;
    /**
     * Set by restoreState, consumed once by onAttachedToWindow and then cleared.
     */
    private String savedTag;

    private AppCompatActivity activity;

    /**
     * the default selected tab
     */
    private int defaultTabIndex = 0;

    /**
     * Parent Fragment Layout Id
     */
    private int frameLayoutId;
    private TabSelectListener tabSelectListener;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styleable attributes by position: 0 is the container id, 1 the selected colour, 2
     * the normal colour and 3 the text size. A missing normal colour falls back to the black
     * colour resource. A missing selected colour falls back to the resource that the theme's
     * colorPrimary resolves to, after TabThemeUtils.checkTheme is called.
     */
    public MainNavigateTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar, 0, 0);
        ColorStateList textNormalColorStateList = a.getColorStateList(2);
        ColorStateList textSelectedColorStateList = a.getColorStateList(1);
        // Zero means no size attribute was given, and addTab then keeps the title view's own
        // size.
        tabTextSize = a.getDimensionPixelSize(3, 0);
        // Zero means no container was given in XML. setFrameLayoutId must then supply one before
        // attach, or onAttachedToWindow throws.
        frameLayoutId = a.getResourceId(0, 0);
        if (textNormalColorStateList == null) {
            tabTextColor = context.getResources().getColorStateList(R.color.black);
        } else {
            tabTextColor = textNormalColorStateList;
        }
        if (textSelectedColorStateList != null) {
            selectedTabTextColor = textSelectedColorStateList;
        } else {
            TabThemeUtils.checkTheme(context);
            final TypedValue mTypedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, mTypedValue, true);
            // Only the resolved attribute's resource id is used, so this relies on colorPrimary
            // referencing a colour resource.
            selectedTabTextColor = context.getResources().getColorStateList(mTypedValue.resourceId);
        }
        tabHolders = new ArrayList<>();

    }

    /**
     * @param index default is 0, init selected tab
     */
    public void setDefaultSelectedTab(int index) {
        // Checked against tabs already added, so call this after addTab. An out-of-range index is
        // silently ignored and the previous default stays.
        if (index >= 0 && index < tabHolders.size())
            this.defaultTabIndex = index;
    }

    /**
     * @return Selected TabPosition
     */
    public int getCurrentSelectedTab() {
        return currentTabIndex;
    }

    /***
     * set current Selected Tab
     *
     * @param index selected index
     */
    public void setCurrentSelectedTab(int index) {
        // Out-of-range indexes are ignored, and unlike a click this never notifies
        // tabSelectListener. activity is assigned only in onAttachedToWindow, so this must be
        // called after attach.
        if (index >= 0 && index < tabHolders.size()) {
            switchTab(tabHolders.get(index));
        }
    }

    /**
     * Must be set before the bar is attached, because fragments are added into this container id.
     */
    public void setFrameLayoutId(int id) {
        this.frameLayoutId = id;
    }

    /**
     * Affects titles added later and tabs deselected later. Titles already added keep their colour
     * until they are repainted.
     */
    public void setTabTextColor(ColorStateList colorStateList) {
        this.tabTextColor = colorStateList;
    }

    public void setTabTextColor(int color) {
        this.tabTextColor = ColorStateList.valueOf(color);
    }

    /**
     * Read only when a tab becomes selected, so a change shows on the next switch.
     */
    public void setSelectedTabTextColor(ColorStateList colorStateList) {
        this.selectedTabTextColor = colorStateList;
    }

    public void setSelectedTabTextColor(int color) {
        this.selectedTabTextColor = ColorStateList.valueOf(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These checks run on every attach, so the container id and at least one selectable tab
        // must be ready beforehand.
        if (frameLayoutId == 0)
            throw new RuntimeException("mFrameLayoutId Cannot be 0");
        if (tabHolders.size() == 0)
            throw new RuntimeException("mViewHolderList.size Cannot be 0, Please call addTab()");
        if (getContext() instanceof AppCompatActivity) {
            activity = ((AppCompatActivity) getContext());
            // Hides any fragments the manager already holds under tab tags, so only the chosen tab
            // ends up visible. This is committed as its own transaction before the one in
            // switchTab.
            hideAllFragments();
            TabHolder tabHolder = null;
            // A restored tag is matched against the current titles; if no registered tab has it,
            // the default tab is used. Clearing savedTag limits it to this attach.
            if (!TextUtils.isEmpty(savedTag)) {
                for (TabHolder holder : tabHolders) {
                    if (TextUtils.equals(savedTag, holder.tag)) {
                        tabHolder = holder;
                        savedTag = null;
                        break;
                    }
                }
            }
            if (tabHolder == null)
                tabHolder = tabHolders.get(defaultTabIndex);

            switchTab(tabHolder);
        } else
            throw new RuntimeException("parent activity must is extends AppCompatActivity");
    }

    /**
     * Returns the fragment passed to addTab for this tag, not one held by a fragment manager.
     */
    private Fragment findTabFragment(String tag) {
        for (TabHolder holder : tabHolders) {
            if (TextUtils.equals(tag, holder.tag)) {
                return holder.fragment;
            }
        }
        return null;
    }

    /**
     * hide all have Fragment
     */
    private void hideAllFragments() {
        if (tabHolders == null || tabHolders.size() == 0)
            return;
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (TabHolder holder : tabHolders) {
            // Looks up by tag in the manager rather than using holder.fragment, so whatever the
            // manager holds under a tab's title is hidden.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(holder.tag);
            if (fragment != null && !fragment.isHidden())
                transaction.hide(fragment);
        }
        transaction.commit();
    }

    /**
     * Switch Tab
     *
     * @param tabHolder which should be selected
     */
    private void switchTab(TabHolder tabHolder) {
        // A transaction is begun on every call but committed only when the tab actually changes.
        // Reselecting the current tab leaves it uncommitted.
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // True only when the tag equals currentTag, meaning the tab is already selected, so
        // nothing else happens.
        boolean hasExisteed = hideOtherFragment(transaction, tabHolder.tag);
        if (!hasExisteed) {
            setCurrSelectedTabByTag(tabHolder.tag);
            // When the manager holds nothing under this tag, the addTab fragment is passed with
            // the container id and tag; otherwise the existing one is reused.
            Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag(tabHolder.tag);
            if (currentFragment == null) {
                Fragment fragment = findTabFragment(tabHolder.tag);
                transaction.add(frameLayoutId, fragment, tabHolder.tag);
            } else
                transaction.show(currentFragment);
            transaction.commit();
            // Set right after commit. Commit is scheduled rather than run at once, so the index
            // can change before the fragment is visible.
            currentTabIndex = tabHolder.index;
        }
    }

    /**
     * hide other showing Fragment
     *
     * @param transaction hideing Fragment
     * @param tag         which should be selected
     * @return return currentTag tabViewHolder State
     */
    private boolean hideOtherFragment(android.support.v4.app.FragmentTransaction transaction, String tag) {
        boolean hasSelected = false;
        // Tags are never null after addTab. Before the first switch currentTag is null, so this
        // falls to the next branch, which finds nothing to hide.
        if (TextUtils.equals(tag, currentTag)) {
            hasSelected = true;
        } else if (!TextUtils.isEmpty(currentTag)) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(currentTag);
            if (fragment != null && !fragment.isHidden())
                transaction.hide(fragment);
        }
        return hasSelected;
    }

    /***
     * set current selected Item
     * @param tag which should be selected
     */
    private void setCurrSelectedTabByTag(String tag) {
        // Only the old and new tabs are repainted. The selected look is applied here and never in
        // addTab.
        if (!TextUtils.equals(this.currentTag, tag)) {
            // Example: going from tag A to tag B, A's holder gets its normal icon and
            // tabTextColor, and B's holder gets its selected icon and selectedTabTextColor.
            for (TabHolder holder : tabHolders) {
                if (TextUtils.equals(this.currentTag, holder.tag)) {
                    holder.iconView.setImageResource(holder.item.normalIconRes);
                    holder.titleView.setTextColor(tabTextColor);
                } else if (TextUtils.equals(tag, holder.tag)) {
                    holder.iconView.setImageResource(holder.item.selectedIconRes);
                    holder.titleView.setTextColor(selectedTabTextColor);
                }
            }
            this.currentTag = tag;
        }
    }

    /***
     * restore the saved current tag
     * @param state saved state
     */
    public void restoreState(Bundle state) {
        // Must run before the bar is attached for the tag to be used. A null bundle leaves any
        // earlier savedTag in place.
        if (state != null)
            savedTag = state.getString("com.example.template。currentTag");
    }

    /****
     * add currentTag child
     * @param fragment we used to switch
     * @param item    init currentTag attrs
     */
    public void addTab(Fragment fragment, TabItem item) {
        // A null or empty title is replaced by the textRes string, or by an empty string when
        // textRes is 0. The result becomes the tab's tag, so two tabs with equal titles share one
        // tag and lookups by tag resolve to the first.
        if (TextUtils.isEmpty(item.title))
            item.title = item.textRes == 0 ? "" : getContext().getString(item.textRes);
        // Inflated without a parent, so the item root's own layout params are dropped; the
        // weighted params passed to addView below apply instead.
        View mItemTabContainer = LayoutInflater.from(getContext()).inflate(R.layout.comui_tab_view, null);
        mItemTabContainer.setFocusable(true);
        TabHolder tabHolder = new TabHolder();
        // Counts registered tabs, not views. If the first tab lacks a selected icon it is not
        // registered, so the next tab also gets index 0 and becomes tabHolders.get(0).
        tabHolder.index = tabHolders.size();
        tabHolder.fragment = fragment;
        tabHolder.tag = item.title;
        tabHolder.item = item;
        tabHolder.iconView = (ImageView) mItemTabContainer.findViewById(R.id.tab_icon);
        tabHolder.titleView = (TextView) mItemTabContainer.findViewById(R.id.tab_title);

        if (TextUtils.isEmpty(item.title))
            tabHolder.titleView.setVisibility(View.GONE);
        else
            tabHolder.titleView.setText(item.title);

        // Applied in pixels because the attribute was read with getDimensionPixelSize.
        if (tabTextSize != 0)
            tabHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        if (tabTextColor != null) {
            tabHolder.titleView.setTextColor(tabTextColor);
        }
        // backgroundRes defaults to the platform white colour; setting it to 0 keeps the layout's
        // own background.
        if (item.backgroundRes > 0)
            mItemTabContainer.setBackgroundResource(item.backgroundRes);

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (item.normalIconRes > 0)
            tabHolder.iconView.setImageResource(item.normalIconRes);
        else
            tabHolder.iconView.setVisibility(View.INVISIBLE);

        // A tab needs both icons to become clickable and selectable. Otherwise its view is shown
        // without a listener or holder.
        if (item.normalIconRes > 0 && item.selectedIconRes > 0) {
            mItemTabContainer.setTag(tabHolder);
            mItemTabContainer.setOnClickListener(this);
            tabHolders.add(tabHolder);
        }

        // Every tab gets weight 1, so the tabs split the bar's space equally.
        addView(mItemTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only registered tab views carry a TabHolder tag, and this guard returns early for any
        // other view.
        if (tag == null || !(tag instanceof TabHolder))
            return;

        TabHolder tabHolder = (TabHolder) v.getTag();
        switchTab(tabHolder);
        // The listener fires on every click, including a click on the already selected tab, where
        // switchTab changes nothing.
        if (tabSelectListener != null)
            tabSelectListener.onTabSelected(tabHolder);
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public interface TabSelectListener {
        void onTabSelected(TabHolder holder);
    }

    /**
     * Links a tab's views, item and fragment. tag is the resolved title, and index is the tab's
     * position in tabHolders.
     */
    public static class TabHolder {
        public int index;
        public String tag;
        public ImageView iconView;
        public TextView titleView;
        public TabItem item;
        public Fragment fragment;
    }

    /**
     * For icons and background, a resource value of 0 or less means none.
     */
    public static class TabItem {

        public TabItem(int normalIconRes, int selectedIconRes, String title) {
            this.normalIconRes = normalIconRes;
            this.selectedIconRes = selectedIconRes;
            this.title = title;
        }

        public int normalIconRes; //图标
        public int selectedIconRes; //选中图标
        public String title; //标题
        public int backgroundRes = android.R.color.white; //背景色
        /**
         * String resource used for the title only when title is null or empty.
         */
        public int textRes;
    }

    public void saveState(Bundle outState) {
        // Stores currentTag, which is null if no tab has been selected yet. restoreState reads the
        // same key.
        outState.putString("com.example.template。currentTag", currentTag);
    }
}
