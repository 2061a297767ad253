/*
 * Shows the user's promotion plan as a list of recommended members below a header that holds the
 * plan period, the member count and the bonus totals. initData sets the title, builds the list and
 * header through initView, then asks the presenter to load. The presenter is expected to call
 * updateList with the response, which fills the header and hands the member list to the adapter.
 * initView has to run before updateList, because the header TextViews are assigned there rather
 * than bound.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.adapter.MyPartnerPlanActivityAdapter;
import com.za.tavern.tavern.user.model.MyPartnerPlanBean;
import com.za.tavern.tavern.user.presenter.MyPartnerPlanPresent;
import com.za.tavern.tavern.utils.GsonUtil;

import java.util.List;

/**
 * @Description: 我的推广
 */


public class MyPartnerPlanActivity extends BaseActivity<MyPartnerPlanPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MyPartnerPlanActivityAdapter mAdapter;
    TextView tvPartnerTime;
    TextView tvPartnerVipNumber;
    TextView tvPartnerPlanBonus;
    TextView tvPartnerOnwBonus;
    /**
     * Section of the header that is hidden when the response has no recommended members.
     */
    private RelativeLayout llRe;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("我的推广");
        initView();
        getNetData();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyPartnerPlanActivityAdapter(R.layout.my_partner_item_layout);
        recyclerView.setAdapter(mAdapter);


        // Inflated with a null parent and attached as the adapter's header, so it scrolls with the
        // list above the member rows.
        View header = View.inflate(context, R.layout.my_partner_header_layout, null);

        tvPartnerTime = header.findViewById(R.id.tv_partner_time);

        tvPartnerVipNumber = header.findViewById(R.id.tv_partner_vip_number);

        tvPartnerPlanBonus = header.findViewById(R.id.tv_partner_plan_bonus);

        tvPartnerOnwBonus = header.findViewById(R.id.tv_partner_onw_bonus);

        llRe = header.findViewById(R.id.ll_re);
        mAdapter.addHeaderView(header);


    }

    @Override
    public MyPartnerPlanPresent newP() {
        return new MyPartnerPlanPresent();
    }


    @Override
    public void getNetData() {
        getP().getPartnerPlanResult();
    }

    public void updateList(MyPartnerPlanBean bean) {
        // Only a code of 200 updates the screen; any other code leaves the header and list as they
        // were.
        if (bean.getCode() == 200) {

            // bean.getData() is written back to JSON and parsed again as DataEntity, which turns
            // whatever object Gson produced for the data field into the typed entity.
            MyPartnerPlanBean.DataEntity entity =
                    GsonUtil.fromJson(GsonUtil.toJson(bean.getData()),
                            MyPartnerPlanBean.DataEntity.class);

            // append adds to the text the layout already holds in each header TextView rather than
            // replacing it.
            tvPartnerTime.append(entity.getStartDate() + "至" + entity.getEndDate());
            // Shows recommended members so far over the target, e.g. 3 members and a total of 10
            // give "3/10".
            tvPartnerVipNumber.append(entity.getRecommendMemberList().size() + "/" + entity.getTotalRecommendNumber());
            // A missing reward is shown as 0 instead of the text "null" that string concatenation
            // would produce.
            if (entity.getRecommendReward() == null) {
                tvPartnerOnwBonus.append("0");
            } else {
                tvPartnerOnwBonus.append(entity.getRecommendReward() + "");
            }
            tvPartnerPlanBonus.append(entity.getTotalBonus() + "");
            List<MyPartnerPlanBean.DataEntity.RecommendMemberListEntity>
                    mRecommendMemberList = entity.getRecommendMemberList();
            mAdapter.setNewData(mRecommendMemberList);

            // With no members the whole header section is hidden, not just left empty.
            if (mRecommendMemberList.size() == 0) {
                llRe.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mypartner_plan_activity;
    }
}
