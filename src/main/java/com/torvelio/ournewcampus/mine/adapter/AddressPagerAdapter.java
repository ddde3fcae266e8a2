/*
 * Drives a cascading province, city and region picker inside a ViewPager, with one page per level
 * and each page holding a vertical RecyclerView list. setProvinces seeds the first level. Picking
 * an item on page n renames tab n and, if the pick changed, drops every later level. It then
 * builds the next level's items from the shared provinces tree and either appends a page and
 * scrolls to it, or, when there are no sub-items, reports the tab titles to the listener. titles
 * and itemLists are parallel per-level lists that must stay the same length, and setProvinces must
 * run before any page is created.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mine.bean.Item;
import com.torvelio.ournewcampus.mine.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPagerAdapter extends PagerAdapter {


    /**
     * Full province tree, read by the item callbacks to build the city and region lists; null
     * until setProvinces is given a non-null list.
     */
    private ArrayList<Province> provinces;
    /**
     * Tab title per level; its size is the page count, so each entry must have a matching entry in
     * itemLists at the same index.
     */
    private ArrayList<String> titles;
    private ArrayList<ArrayList<Item>> itemLists;
    private Context context;
    /**
     * Index picked at each level, with -1 meaning nothing picked yet; a new pick is compared
     * against these to decide whether deeper levels must be discarded.
     */
    private int selectedProvince = -1;
    private int selectedCity = -1;
    private int selectedRegion = -1;
    private ViewPager viewPager;
    private OnAddressChosenListener listener;

    public AddressPagerAdapter(Context context, ViewPager mViewPager) {
        this.context = context;
        titles = new ArrayList<>();
        itemLists = new ArrayList<>();
        viewPager = mViewPager;
        // The check runs after the fields are assigned, so a null pager still fails construction;
        // the pager is needed later for scrolling and for getItemPosition.
        if (viewPager == null) {
            throw new IllegalArgumentException("viewPager is null , please check");
        }
    }


    /**
     * 去掉fromIndex以后所有的下级分级数据
     */
    private void truncateFrom(int fromIndex) {
        // Does nothing when fromIndex is at or past the end; for example, with 3 levels and
        // fromIndex 1, only level 0 survives. Clearing a subList view removes those entries from
        // the backing list, and both lists are cut by the size of titles.
        if (titles.size() > fromIndex) {
            titles.subList(fromIndex, titles.size()).clear();
            itemLists.subList(fromIndex, itemLists.size()).clear();
        }
    }

    /**
     * 设置tab的title
     */
    private void setTitle(int index, String title) {
        // Replaces the title in place, keeping the index of every later tab; the index must
        // already exist or remove throws.
        titles.remove(index);
        titles.add(index, title);
    }

    /**
     * 展示下一级地址分级数据
     *
     * @param addNew   是否添加新的分级
     * @param items    当前分级下面的子分级数据
     * @param position 分级位置
     */
    private void showNextLevel(boolean addNew, ArrayList<Item> items, final int position) {
        // Non-empty items means a deeper level exists; when addNew is false the page is already
        // there and only the scroll below runs.
        if (!items.isEmpty()) {//如果子分级存在
            if (addNew) {
                // A new level starts with the same placeholder title setProvinces uses, until an
                // item on it is picked.
                titles.add("请选择");
                itemLists.add(items);
                notifyDataSetChanged();
            }
            //推迟显示到当前分级之下
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(position);
                }
            }, 100);
        } else {//不存在更多分级，已经是最小级
            // Still notifies with no new level so that the renamed tab and any truncated pages are
            // refreshed.
            notifyDataSetChanged();
            if (listener != null) {//完成选择，回调给外层
                String provinceStr = "";
                String cityStr = "";
                String regionStr = "";
                // Maps tab index to level; with only two levels, as for a city without regions,
                // regionStr stays empty. Re-picking the same region also reaches here and fires
                // the callback again.
                for (int i = 0; i < titles.size(); i++) {
                    String title = titles.get(i);
                    switch (i) {
                        case 0:
                            provinceStr = title;
                            break;
                        case 1:
                            cityStr = title;
                            break;
                        case 2:
                            regionStr = title;
                            break;
                    }
                }

                listener.onAddressChosen(provinceStr, cityStr, regionStr);
            }
        }
    }


    /**
     * The tag stores this page's level index, which getItemPosition reads back; adding the view to
     * the container is required because instantiateItem returns it as the page key.
     */
    public View createPage(ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.vp_item_address, null);
        view.setTag(position);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The page lists the itemLists entry for its own level, so the entry must exist before the
        // ViewPager asks for this position.
        AddressAdapter adapter = new AddressAdapter(context, itemLists.get(position));
        recyclerView.setAdapter(adapter);
        adapter.setItemSelectListener(new AddressAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(String itemName, int selectIndex) {
                // position is the captured level of this page, so the switch below knows which
                // selection index to compare and update.
                boolean addNew = false;//标志是否需要添加下一级地址数据分类
                setTitle(position, itemName);//设置当前分级的标题
                ArrayList<Item> subItems = new ArrayList<>();//声明子分级的数据
                switch (position) {
                    case 0:
                        // A different province invalidates the city and region choices and pages;
                        // the same province keeps them, and addNew stays false so the pager just
                        // scrolls forward.
                        if (selectIndex != selectedProvince) {
                            truncateFrom(position + 1);//发生分级变化，则去掉从其开始之后的所有的分级
                            selectedCity = -1;//重置选中的城市数据索引
                            selectedRegion = -1;
                            addNew = true;
                        }
                        selectedProvince = selectIndex;
                        // Uses the index of the pick just made, so the province must exist at
                        // selectIndex in the provinces tree.
                        List<Province.City> cities = provinces.get(selectedProvince).array;
                        for (Province.City c : cities) {
                            subItems.add(new Item(c.name));
                        }

                        break;
                    case 1:
                        if (selectIndex != selectedCity) {
                            truncateFrom(position + 1);
                            selectedRegion = -1;
                            addNew = true;
                        }
                        selectedCity = selectIndex;
                        // Depends on selectedProvince having been set by an earlier pick on page
                        // 0.
                        List<Province.Region> regions = provinces.get(selectedProvince).array.get(selectedCity).array;
                        for (Province.Region c : regions) {
                            subItems.add(new Item(c.name));
                        }

                        break;
                    // The region level never fills subItems, so showNextLevel always takes its
                    // completion branch from here.
                    case 2:
                        if (selectIndex != selectedRegion) {
                            truncateFrom(position + 1);
                            addNew = true;//如果发现下级的的选择索引不一致，则添加下级分级数据
                        }
                        selectedRegion = selectIndex;
                        break;

                }
                // Targets the page after this one: position + 1 is both the new level's index and
                // the page to scroll to.
                showNextLevel(addNew, subItems, position + 1);

            }
        });
        container.addView(view);
        return view;
    }


    public void setOnAddressChosenListener(OnAddressChosenListener listener) {
        this.listener = listener;
    }


    /**
     * A null list is ignored. Each non-null call appends one more level and placeholder title, so
     * it is meant to be called once on an empty adapter.
     */
    public void setProvinces(ArrayList<Province> list) {
        if (list != null) {
            provinces = list;
            ArrayList<Item> pItems = new ArrayList<Item>();
            for (Province p : list) {
                pItems.add(new Item(p.name));
            }
            itemLists.add(pItems);
            titles.add("请选择");
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages deeper than the current item report POSITION_NONE, so after notifyDataSetChanged
        // the ViewPager rebuilds them from the new itemLists; with current item 0, a page tagged 2
        // is rebuilt, while pages at or before the current item are kept.
        int tag = (int) ((View) object).getTag();
        return tag > viewPager.getCurrentItem() ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to createPage, which also adds the view to the container.
        View view = createPage(container, position);
        return view;
    }

    /**
     * 地址选择监听器
     */
    public interface OnAddressChosenListener {
        /**
         * 地址选择监听器
         *
         * @param province       省级名称
         * @param city           市级名称
         * @param regions        区级名称
         */
        void onAddressChosen(String province, String city, String regions);
    }
}
