/*
 * Shows a preview of the travel note named by the "travelId" intent extra and lets the user
 * publish it or keep it as a draft. initView builds a two-column list whose inflated header holds
 * the title, author, cover, avatar and a nested list of content blocks, plus a separate list for
 * secret items, then calls getNetData to request the basic info, the content blocks and the secret
 * list. setTravelNoteBisic, setTravelsNoteContent and getSecretList fill those views from the
 * loaded models. onClickBtn records in net_tag which action was sent, so
 * setPublicOrTrashTravelNote can pick the matching result screen or error toast.
 */
package com.za.tavern.tavern.user.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.PreviewSecretRvAdapter;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.TravelNoteSucessEvent;
import com.za.tavern.tavern.user.adapter.StarsDetailHeaderAdapter;
import com.za.tavern.tavern.user.adapter.StarsDetailItemAdapter;
import com.za.tavern.tavern.user.model.SetSecretItem;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.user.model.TravelNoteContentBasic;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.user.presenter.StarsPreviewPresent;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class StarsPreviewActivity extends BaseActivity<StarsPreviewPresent> {



    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private StarsDetailItemAdapter adapter;

    private StarsDetailHeaderAdapter headerAdapter;

    /**
     * Views inside the inflated list header, assigned in initView; setTravelNoteBisic writes to
     * them, so initView must have run first.
     */
    private ImageView coverImage, headImage;
    private TextView title, nickName;
    RecyclerView headerRecyclerView;
    /**
     * Tells which request is pending: 0 for publish, 1 for save. It is set in onClickBtn and read
     * when the result comes back.
     */
    int net_tag = 0;

    @BindView(R.id.tv_secret_title)
    TextView tvSecretTitle;
    @BindView(R.id.secret_recycler_view)
    RecyclerView secretRecyclerView;
    private PreviewSecretRvAdapter previewSecretRvAdapter;

    @Override
    public void getNetData() {
        // The same travelId extra keys all three requests; the secret list request also carries
        // the current user's id.
        getP().getTravelNoteBisic(getIntent().getStringExtra("travelId"));
        getP().getTravelsNoteContent(getIntent().getStringExtra("travelId"));
        getP().getSecretList(UserManager.getInstance().getUserId(),getIntent().getStringExtra("travelId"));
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    public void initView() {
        topBar.setTitle("游记预览");
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new StarsDetailItemAdapter(R.layout.stars_detail_item, null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        secretRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        secretRecyclerView.setNestedScrollingEnabled(false);
        previewSecretRvAdapter = new PreviewSecretRvAdapter(R.layout.preview_secret_rv_item, null);
        secretRecyclerView.setAdapter(previewSecretRvAdapter);
        // The header is inflated without a parent and attached to the grid adapter, so its views
        // are found through view1 rather than through the activity's bindings.
        View view1 = View.inflate(context, R.layout.stars_detail_header, null);
        adapter.addHeaderView(view1);
        // Two sections of the shared header layout, ll_tj and ll_add_friend, are hidden in this
        // preview.
        view1.findViewById(R.id.ll_tj).setVisibility(View.GONE);
        title = view1.findViewById(R.id.title);
        nickName = view1.findViewById(R.id.nickName);
        coverImage = view1.findViewById(R.id.coverImage);
        headImage = view1.findViewById(R.id.headImage);
        view1.findViewById(R.id.ll_add_friend).setVisibility(View.GONE);
        RecyclerView headerRecycler = view1.findViewById(R.id.header_recycler);
        headerRecycler.setLayoutManager(new LinearLayoutManager(context));
        headerAdapter = new StarsDetailHeaderAdapter(R.layout.stars_detail_header_item, null);
        headerRecycler.setAdapter(headerAdapter);
        // Only content blocks of type 2 react to child clicks: the block's text goes to
        // VideoActivity as the "url" extra and its image path as "image". Other types do nothing.
        headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TravelNoteContentItem.DataBean dataBean = (TravelNoteContentItem.DataBean) headerAdapter.getData().get(position);
                if (dataBean.getType() == 2) {
                    Router.newIntent(StarsPreviewActivity.this).putString("url", ((TravelNoteContentItem.DataBean) headerAdapter.getData().get(position)).getText())
                            .putString("image", ((TravelNoteContentItem.DataBean) headerAdapter.getData().get(position)).getImagePath()).to(VideoActivity.class).launch();
                }
            }
        });
        // Requests go out last, after every adapter and header view exists, so the setters have
        // targets when the data arrives.
        getNetData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stars_preview;
    }


    @Override
    public StarsPreviewPresent newP() {
        return new StarsPreviewPresent();
    }

    /**
     * Fills the header from the basic info. The cover loads with a cross-fade and the avatar is
     * cropped to a circle; both use the same placeholder and error image and cache all variants on
     * disk. The grid then scrolls back to its first position, where the header sits.
     */
    public void setTravelNoteBisic(TravelNoteContentBasic bean) {
        title.setText(bean.getData().getTitle());
        nickName.setText(bean.getData().getNickName());
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(this).load(bean.getData().getCoverImage())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(coverImage);
        RequestOptions options1 = new RequestOptions();
        // options is reassigned here, so the cover request above keeps its own settings while the
        // avatar gets the circle crop.
        options = RequestOptions.bitmapTransform(new CropCircleTransformation(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_general)
                .error(R.mipmap.image_general);
        Glide.with(this).load(bean.getData().getHeadImage())
                .apply(options)
                .into(headImage);
        recyclerView.smoothScrollToPosition(0);
    }

    public void setTravelsNoteContent(TravelNoteContentItem bean) {
        headerAdapter.setNewData(bean.getData());
    }

    @OnClick({R.id.btn_publish, R.id.btn_save})
    public void onClickBtn(View view) {
        switch (view.getId()) {
            // Status "2" is sent for publish and "1" for save. net_tag is set before the call so
            // the result handler can tell the two apart.
            case R.id.btn_publish://发表
                L.e("发表");
                showDialog();
                this.net_tag = 0;
                getP().setPublicOrTrashTravelNote(getIntent().getStringExtra("travelId"), "2");
                // The event is posted as soon as the request is dispatched, without waiting for
                // its result.
                EventBus.getDefault().post(new TravelNoteSucessEvent());

                break;
            case R.id.btn_save://保存
                L.e("保存为草稿");
                showDialog();
                this.net_tag = 1;
                getP().setPublicOrTrashTravelNote(getIntent().getStringExtra("travelId"), "1");
                EventBus.getDefault().post(new TravelNoteSucessEvent());
                break;
        }
    }

    /**
     * Closes the progress dialog first. On code 200 it opens EditStarsResultActivity with a
     * message chosen by net_tag and the same travelId, then removes this screen. Any other code
     * shows a long toast: the server's message appended to a publish or save failure text.
     */
    public void setPublicOrTrashTravelNote(SuccessModel bean) {
        hideDialog();
        if (bean.getCode() == 200) {
            switch (net_tag) {
                case 0:
                    Router.newIntent(this).to(EditStarsResultActivity.class).putString("text", "游记发表成功！")
                            .putString("travelId", getIntent().getStringExtra("travelId")).launch();
                    Router.pop(this);
                    break;
                case 1:
                    Router.newIntent(this).to(EditStarsResultActivity.class).putString("text", "游记保存成功！您可在我的-我的生活圈-草稿箱中继续编辑该游记")
                            .putString("travelId", getIntent().getStringExtra("travelId")).launch();
                    Router.pop(this);
                    break;
            }
        } else {
            switch (net_tag) {
                case 0:
                    ToastUtil.showLong(this, "游记发表失败" + bean.getMessage());
                    break;
                case 1:
                    ToastUtil.showLong(this, "草稿保存失败" + bean.getMessage());
                    break;
            }
        }
    }

    /**
     * Appends only entries whose flag is 1, and shows the section title as soon as one is found.
     * Items already in the adapter are kept, so a second call adds to them. Example: flags [1, 0,
     * 1] add two items and show the title; [0] adds none and leaves the title as it was.
     */
    public void getSecretList(SetSecretItem bean){
        if (bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                if (bean.getData().get(i).getFlag()==1){
                    tvSecretTitle.setVisibility(View.VISIBLE);
                    previewSecretRvAdapter.addData(bean.getData().get(i));
                }
            }
        }
        previewSecretRvAdapter.notifyDataSetChanged();
    }

}
