/*
 * Lets the user choose a city and hands it back to the launching screen with result code 11.
 * initData finds the indexable list and keeps the launching intent, then asks the presenter for
 * hot cities. When that data reaches setHotCityList, it is copied into city, and the list and
 * header adapters and the item listener are built, in that order. The single header row shows a
 * grid of hot cities, a located city read from preferences and an "all" entry. Each choice writes
 * "city", and for header choices also "longitude" and "latitude", into the launching intent, then
 * sets the result and finishes.
 */
package com.za.tavern.tavern.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.CYBChangeCityGridViewAdapter;
import com.za.tavern.tavern.user.adapter.ContactAdapter;
import com.za.tavern.tavern.user.model.HotCityItem;
import com.za.tavern.tavern.user.model.UserEntity;
import com.za.tavern.tavern.user.presenter.CityPickerActivityPresent;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.utils.ToastUtil;
import com.za.tavern.tavern.widget.QGridView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class CityPickerActivity extends BaseActivity<CityPickerActivityPresent> {
    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;

    private IndexableLayout indexableLayout;
    private ContactAdapter mAdapter;
    private BannerHeaderAdapter mBannerHeaderAdapter;
    /**
     * Kept so the grid click handler can read coordinates from the same response by position.
     */
    private HotCityItem hotCityItem;
    /**
     * Each call to setHotCityList appends here, so entries from earlier calls stay in the list.
     */
    private List<HotCityItem.DataBean> city = new ArrayList<>();
    private CYBChangeCityGridViewAdapter cybChangeCityGridViewAdapter;
    /**
     * The launching intent, reused as the result data; every selection path writes its extras into
     * it before calling setResult.
     */
    private Intent intent;
    /**
     * Rebuilt from city each time the header row is bound; the grid adapter and its click handler
     * both read this copy.
     */
    private ArrayList<HotCityItem.DataBean> list;


    @Override
    public void initData(Bundle bundle) {
        topBar.setTitle("城市选择");
        // initview runs before the request so that indexableLayout and intent are set before
        // setHotCityList uses them.
        initview();
        getNetData();
    }

    @Override
    public void getNetData() {
        getP().getHotCityList();
    }

    @Override
    public CityPickerActivityPresent newP() {
        return new CityPickerActivityPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_contact;
    }

    /**
     * onlisten must follow initAdapter, because it attaches its listener to the mAdapter created
     * there.
     */
    public void setHotCityList(HotCityItem hotCityItem) {
        this.hotCityItem = hotCityItem;
        city.addAll(hotCityItem.getData());
        initAdapter();
        onlisten();
    }

    public void initAdapter() {
        mAdapter = new ContactAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        indexableLayout.setOverlayStyle_Center();
        // The indexed list gets no entries here, so the header row carries the selectable content.
        mAdapter.setDatas(null);
        indexableLayout.setCompareMode(0);
        List<String> headers = new ArrayList<>();
        // One empty string makes the header adapter produce exactly one header row; its value is
        // never shown.
        headers.add("");
        // "↑" is the index label for this header, and no index title is given.
        mBannerHeaderAdapter = new BannerHeaderAdapter("↑", null, headers);
        indexableLayout.addHeaderAdapter(mBannerHeaderAdapter);
    }

    public void initview() {
        this.intent = this.getIntent();
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onlisten() {
        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // A negative originalPosition is treated as a header or footer row, as the toast
                // in the else branch says; only real list items return a result.
                if (originalPosition >= 0) {
                    intent.putExtra("city", entity.getNick());
                    // All selection paths use result code 11, so the caller must check for 11 to
                    // read "city".
                    setResult(11, intent);
                    finish();

                } else {
                    ToastUtil.showShort(CityPickerActivity.this, "选中Header/Footer:" + entity.getNick() + "  当前位置:" + currentPosition);
                }
            }
        });
    }

    class BannerHeaderAdapter extends IndexableHeaderAdapter<String> {
        private static final int TYPE = 1;

        public BannerHeaderAdapter(String index, String indexTitle, List<String> datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityPickerActivity.this).inflate(R.layout.item_city_header, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {

            VH vh = (VH) holder;
            // The copy is taken at bind time, so it holds whatever city contains when the row is
            // bound or rebound.
            list = new ArrayList<HotCityItem.DataBean>();
            list.addAll(city);
            System.out.println("------------city" + list);
            cybChangeCityGridViewAdapter = new CYBChangeCityGridViewAdapter(CityPickerActivity.this, list);
            vh.head_home_change_city_gridview.setAdapter(cybChangeCityGridViewAdapter);
            // Shows the stored location name, or the fallback city name when nothing has been
            // saved under Constants.Location.
            vh.item_header_city_dw.setText((String) SpUtils.get(context, Constants.Location, "武汉"));
            vh.head_home_change_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The name comes from list, but the coordinates come from hotCityItem by the
                    // same index. The two line up only while city holds exactly the entries of
                    // that one response.
                    intent.putExtra("city", list.get(position).getSearchName());
                    intent.putExtra("longitude", hotCityItem.getData().get(position).getLongitude());
                    intent.putExtra("latitude", hotCityItem.getData().get(position).getLatitude());
                    setResult(11, intent);
                    finish();
                }
            });

            vh.item_header_city_dw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("city", vh.item_header_city_dw.getText().toString());
                    // Stored longitude and latitude are returned as strings, with fixed fallback
                    // coordinates when none are saved.
                    intent.putExtra("longitude", (String) SpUtils.get(context, Constants.Lon, "114.305392"));
                    intent.putExtra("latitude", (String) SpUtils.get(context, Constants.Lat, "30.593098"));
                    setResult(11, intent);
                    finish();
                }
            });
            vh.item_header_city_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("city", vh.item_header_city_all.getText().toString());
                    // The "all" entry returns empty coordinates, so the caller can tell it apart
                    // from a real city.
                    intent.putExtra("longitude", "");
                    intent.putExtra("latitude", "");
                    setResult(11, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        private class VH extends RecyclerView.ViewHolder {
            GridView head_home_change_city_gridview;
            TextView item_header_city_dw;
            TextView item_header_city_all;

            public VH(View itemView) {
                super(itemView);
                // The view found here is cast to QGridView, so the layout must use that widget or
                // the cast throws ClassCastException.
                head_home_change_city_gridview = (QGridView) itemView.findViewById(R.id.item_header_city_gridview);
                item_header_city_dw = (TextView) itemView.findViewById(R.id.item_header_city_dw);
                item_header_city_all = (TextView) itemView.findViewById(R.id.item_header_city_all);
            }
        }
    }
}
