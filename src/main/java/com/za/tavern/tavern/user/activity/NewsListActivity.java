package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.adapter.NewsListActivityAdapter;
import com.za.tavern.tavern.user.model.NewsCenterBean;
import com.za.tavern.tavern.user.presenter.NewsCenterPresent;

/**
 * Message center. A header holds six category rows, each with a count badge, and the list sits
 * below it. Counts come from NewsCenterPresent through newsCenterInfo.
 */
public class NewsListActivity extends BaseActivity<NewsCenterPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private TextView tvMsgFans, tvMsgFriend, tvMsgComment, tvMsgFabulous, tvMsgReward, tvMsgOrder;
    private NewsListActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.news_list_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("消息中心");
        initView();
        getNetData();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data (null list). Only the header is shown until items are
        // added.
        adapter = new NewsListActivityAdapter(R.layout.news_item_layout, null);
        recyclerView.setAdapter(adapter);
        // The header is inflated with no parent and added as an adapter header, so it scrolls with
        // the list. Its rows and badges must be looked up on this view, not on the activity.
        View view = View.inflate(context, R.layout.news_header_layout, null);
        adapter.addHeaderView(view);
        RelativeLayout rlNewsFans, rlNewsFriend, rlNewsComment, rlNewsFabulous, rlNewsReward, rlNewsOrder;
        rlNewsFans = view.findViewById(R.id.rl_news_fans);
        rlNewsFriend = view.findViewById(R.id.rl_news_friend);
        rlNewsComment = view.findViewById(R.id.rl_news_comment);
        rlNewsFabulous = view.findViewById(R.id.rl_news_fabulous);
        rlNewsReward = view.findViewById(R.id.rl_news_reward);
        rlNewsOrder = view.findViewById(R.id.rl_news_order);
        // The "type" value passed to NewsDetailActivity does not follow row order: fans 0, friend
        // 1, reward 2, order 3, comment 4, fabulous 5. Keep these numbers tied to the row, not to
        // its position.
        rlNewsFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(NewsListActivity.this).to(NewsDetailActivity.class).putInt("type", 0).launch();
            }
        });
        rlNewsFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(NewsListActivity.this).to(NewsDetailActivity.class).putInt("type", 1).launch();
            }
        });
        rlNewsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(NewsListActivity.this).to(NewsDetailActivity.class).putInt("type", 4).launch();
            }
        });
        rlNewsFabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(NewsListActivity.this).to(NewsDetailActivity.class).putInt("type", 5).launch();
            }
        });
        rlNewsReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(NewsListActivity.this).to(NewsDetailActivity.class).putInt("type", 2).launch();
            }
        });
        rlNewsOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(NewsListActivity.this).to(NewsDetailActivity.class).putInt("type", 3).launch();
            }
        });
        // Badges are assigned here, after the header exists. newsCenterInfo dereferences them, so
        // initView must run before any count result arrives.
        tvMsgFans = view.findViewById(R.id.tv_msg_fans);
        tvMsgFriend = view.findViewById(R.id.tv_msg_friend);
        tvMsgComment = view.findViewById(R.id.tv_msg_comment);
        tvMsgFabulous = view.findViewById(R.id.tv_msg_fabulous);
        tvMsgReward = view.findViewById(R.id.tv_msg_reward);
        tvMsgOrder = view.findViewById(R.id.tv_msg_order);
    }

    @Override
    public NewsCenterPresent newP() {
        return new NewsCenterPresent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume updates the badges after returning from NewsDetailActivity.
        getNetData();
    }

    @Override
    public void getNetData() {
        // The user id is read from UserManager at call time, so it is always the current user's
        // id.
        getP().getNewsCenterInfo(UserManager.getInstance().getUserId(), "0");

    }

    /**
     * A zero count hides the badge with INVISIBLE rather than GONE, so the row layout keeps its
     * space, and the text resets to "0". A non-zero count shows the number, e.g. 3 gives "3".
     */
    public void newsCenterInfo(NewsCenterBean bean) {
        if (bean.getData().getFans() == 0) {
            tvMsgFans.setVisibility(View.INVISIBLE);
            tvMsgFans.setText("0");
        } else {
            tvMsgFans.setVisibility(View.VISIBLE);
            tvMsgFans.setText(bean.getData().getFans() + "");
        }
        if (bean.getData().getFriend() == 0) {
            tvMsgFriend.setVisibility(View.INVISIBLE);
            tvMsgFriend.setText("0");
        } else {
            tvMsgFriend.setVisibility(View.VISIBLE);
            tvMsgFriend.setText(bean.getData().getFriend() + "");
        }
        if (bean.getData().getComment() == 0) {
            tvMsgComment.setVisibility(View.INVISIBLE);
            tvMsgComment.setText("0");
        } else {
            tvMsgComment.setVisibility(View.VISIBLE);
            tvMsgComment.setText(bean.getData().getComment() + "");
        }
        if (bean.getData().getFabulous() != 0) {
            tvMsgFabulous.setVisibility(View.VISIBLE);
            tvMsgFabulous.setText(bean.getData().getFabulous() + "");
        }
        if (bean.getData().getReward() == 0) {
            tvMsgReward.setVisibility(View.INVISIBLE);
            tvMsgReward.setText("0");
        } else {
            tvMsgReward.setVisibility(View.VISIBLE);
            tvMsgReward.setText(bean.getData().getReward() + "");
        }
        if (bean.getData().getOrder() == 0) {
            tvMsgOrder.setVisibility(View.INVISIBLE);
            tvMsgOrder.setText("0");
        } else {
            tvMsgOrder.setVisibility(View.VISIBLE);
            tvMsgOrder.setText(bean.getData().getOrder() + "");
        }
    }
}
