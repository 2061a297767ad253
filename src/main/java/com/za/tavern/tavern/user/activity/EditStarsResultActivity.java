/*
 * Shows a result screen with the text passed in the "text" extra and the top bar hidden. One
 * button just closes the screen. The other opens StarsDetailActivity with the "travelId" extra and
 * then closes this one. The presenter is created, but getNetData requests nothing.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.EditStartResultPresent;

public class EditStarsResultActivity extends BaseActivity<EditStartResultPresent> {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_gg)
    Button btnGg;
    @BindView(R.id.btn_see_it)
    Button btnSeeIt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_stars_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        topBar.setTitle("");
        topBar.setVisibility(View.GONE);
        tvResult.setText(getIntent().getStringExtra("text"));
        getNetData();
    }

    @Override
    public EditStartResultPresent newP() {
        return new EditStartResultPresent();
    }

    @Override
    public void getNetData() {

    }

    @OnClick({R.id.btn_gg, R.id.btn_see_it})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gg:
                Router.pop(this);
                break;
            case R.id.btn_see_it:
                // The detail screen is started before this one is popped, so going back from the
                // details skips past this result screen.
                Router.newIntent(this).to(StarsDetailActivity.class).putString("travelId",getIntent().getStringExtra("travelId")).launch();
                Router.pop(this);
                break;
        }
    }
}
