/*
 * Shows one post picked by the "travelId" intent extra: a header with title, author, cover,
 * publish date and friend status, a vertical list of content blocks, and a two-column grid of
 * recommended posts under it. initData builds every view, shows the loading dialog and calls
 * getNetData, which asks the presenter for the basic record and for the content blocks.
 * setTravelNoteBisic stores the record in data and fills the header; setTravelsNoteContent fills
 * the block list. The like, collect, comment, share, report and shield handlers read data, so they
 * assume setTravelNoteBisic has already run. setLikeed, setCollectioned and addFriendResult take
 * action results and update the bottom bar and header.
 */
package com.za.tavern.tavern.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.common.CheckLogin;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.event.CommentSucEvent;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.user.adapter.StarsDetailHeaderAdapter;
import com.za.tavern.tavern.user.adapter.StarsDetailItemAdapter;
import com.za.tavern.tavern.user.model.StarsDetailItem;
import com.za.tavern.tavern.user.model.TravelNoteContentItem;
import com.za.tavern.tavern.user.presenter.StarsDetailPresent;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.DateUtil;
import com.za.tavern.tavern.utils.StringUtils;
import com.za.tavern.tavern.wdialog.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.Subscribe;

public class StarsDetailActivity extends BaseActivity<StarsDetailPresent> {

    /**
     * Read once when the activity instance is created, so a later login or logout does not change
     * this value.
     */
    public final String userId = UserManager.getInstance().getUserId();
    private StarsDetailHeaderAdapter headerAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private StarsDetailItemAdapter mAdapter;
    private ImageView headImage;
    private ImageView coverImage;
    private TextView title;
    private TextView nickName;
    private TextView publicDate;
    private TextView tvAddFriend;
    private TextView tvFriend;
    private LinearLayout llAddFriend;
    private TextView tvShield;
    @BindView(R.id.ll_reported)
    LinearLayout llReported;
    /**
     * Null until setTravelNoteBisic stores the loaded record; the click handlers, the comment
     * event handler and the result setters all read it.
     */
    private StarsDetailItem data;
    private ShareDialog shareDialog;
    @BindView(R.id.rl_star_detail_title)
    RelativeLayout rlStarDetailTitle;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_zan_num)
    TextView mTvZanNum;
    @BindView(R.id.tv_collection_num)
    TextView mTvCollectionNum;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    /**
     * Copied from data in setTravelNoteBisic; go2Collect sends it as the target of a new
     * collection.
     */
    private long id;
    /**
     * Author id taken from the loaded record; addFriend sends it as the request target.
     */
    private long friendId;

    @CheckLogin
    private void addFriend() {
        // The id is sent as a string, so a friendId of 42 is sent as "42".
        getP().addFriend("" + friendId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        QMUIStatusBarHelper.translucent(this);//状态栏透明

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        //标题栏下移状态栏高度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlStarDetailTitle.getLayoutParams();
        // The status bar is made translucent in onCreate, so the custom title bar is pushed down
        // by the status bar height to avoid drawing under it.
        layoutParams.topMargin = BarUtils.getStatusBarHeight(context);
        rlStarDetailTitle.setLayoutParams(layoutParams);
        // The base top bar is hidden because this screen uses its own title bar,
        // rlStarDetailTitle.
        topBar.setVisibility(View.GONE);
        //添加头部 recyclerView
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        mAdapter = new StarsDetailItemAdapter(R.layout.stars_detail_item, null);
        recyclerView.setAdapter(mAdapter);
        // The header layout is inflated without a parent and added as the adapter header, so its
        // views are found through this view instead of through bound fields.
        View view = View.inflate(context, R.layout.stars_detail_header, null);
        mAdapter.addHeaderView(view);
        title = (TextView) view.findViewById(R.id.title);
        nickName = (TextView) view.findViewById(R.id.nickName);
        coverImage = (ImageView) view.findViewById(R.id.coverImage);
        headImage = (ImageView) view.findViewById(R.id.headImage);
        publicDate = (TextView) view.findViewById(R.id.publicDate);
        tvAddFriend = view.findViewById(R.id.add_friend);
        tvAddFriend = view.findViewById(R.id.add_friend);
        tvFriend = view.findViewById(R.id.tv_friend);
        llAddFriend = view.findViewById(R.id.ll_add_friend);
        tvShield = view.findViewById(R.id.tv_shield);
        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFriend();
            }
        });
        //图片放大
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> arrayList = new ArrayList<>();
                // The viewer gets a one-item list with the cover URL at position 0, and request
                // code 14 is the same one the content-image clicks use.
                arrayList.add(data.getCoverImage());
                Intent intent = new Intent(context, ImageZoomActivity.class);
                intent.putExtra("imageList", arrayList);
                intent.putExtra("imageSend", arrayList);
                intent.putExtra("current_position", 0);
                StarsDetailActivity.this.startActivityForResult(intent, 14);
            }
        });
        //举报
        llReported.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report needs a login; it passes the shown nickname, which may already be masked,
                // and the whole record.
                if (!checkLogin()) return;
                Router.newIntent(context)
                        .to(ReportActivity.class)
                        .putString("name", nickName.getText().toString().trim())
                        .putSerializable("data", data)
                        .launch();
            }
        });
        //屏蔽
        tvShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) return;
                new AlertDialog.Builder(StarsDetailActivity.this)
                        .setTitle("提示")
                        .setMessage("确定要屏蔽" + nickName.getText().toString().trim() + ",以后不再向你展示此人的生活圈信息？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("userId", UserManager.getInstance().getUserId());
                                // The post id comes from the intent extra, while the user to
                                // shield comes from the loaded record.
                                hashMap.put("travelsId", getIntent().getStringExtra("travelId"));
                                hashMap.put("screenUserId", data.getUserId() + "");
                                getP().screenTravels(ToJsonFactory.toJson(hashMap));
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create()
                        .show();
            }
        });
        RecyclerView headerRecycler = (RecyclerView) view.findViewById(R.id.header_recycler);
        headerRecycler.setLayoutManager(new LinearLayoutManager(context));
        headerAdapter = new StarsDetailHeaderAdapter(R.layout.stars_detail_header_item, null);
        headerRecycler.setAdapter(headerAdapter);
        headerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A block of type 0 opens the zoom viewer, type 2 opens the video screen, and any
                // other type ignores the click.
                if (headerAdapter.getData().get(position).getType() == 0) {
                    ArrayList<String> pictureList = new ArrayList<>();
                    int pictureType = 0;
                    // Collects the text of every type-0 block in list order, so the viewer can
                    // page through all images of the post.
                    for (int i = 0; i < headerAdapter.getData().size(); i++) {
                        if (headerAdapter.getData().get(i).getType() == 0) {
                            pictureList.add(headerAdapter.getData().get(i).getText());
                        }
                    }
                    // Finds where the clicked block falls among the images by matching text, and
                    // the first equal entry wins. Example: with block types [1,0,0,2,0], a click
                    // at position 4 gives a three-image list and a start index of 2.
                    for (int i = 0; i < pictureList.size(); i++) {
                        if (pictureList.get(i).equals(headerAdapter.getData().get(position).getText())) {
                            pictureType = i;
                            break;
                        }
                    }
                    Intent intent = new Intent(context, ImageZoomActivity.class);
                    intent.putExtra("imageList", pictureList);
                    intent.putExtra("imageSend", pictureList);
                    intent.putExtra("current_position", pictureType);
                    StarsDetailActivity.this.startActivityForResult(intent, 14);
                } else if (headerAdapter.getData().get(position).getType() == 2) {
                    Router.newIntent(StarsDetailActivity.this)
                            .putString("url", headerAdapter.getData().get(position).getText())
                            .putString("image", headerAdapter.getData().get(position).getImagePath())
                            .to(VideoActivity.class)
                            .launch();
                }
            }
        });

        //分享
        shareDialog = new ShareDialog(context);
        // After a share succeeds, a share record is sent with the current user, type "0" and the
        // URL returned by the dialog.
        shareDialog.setShareSuccessListener(new ShareDialog.ShareSuccessListener() {
            @Override
            public void onSuccessListener(String downloadUrl) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("userId", UserManager.getInstance().getUserId());
                hashMap.put("type", "0");
                hashMap.put("shareUrl", downloadUrl);
                getP().getShareRecord(ToJsonFactory.toJson(hashMap));
            }
        });
        //查询朋友圈详细信息
        showDialog();
        getNetData();
    }

    @Override
    public StarsDetailPresent newP() {
        return new StarsDetailPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stars_detail;
    }


    public void addFriendResult() {
        // Leaves the header in the same pending state that friendStatus 4 shows.
        llAddFriend.setVisibility(View.GONE);
        tvFriend.setVisibility(View.VISIBLE);
        tvFriend.setText("等待确认");
    }

    @Override
    public void getNetData() {
        // Two separate requests keyed by the same travelId: one for the basic record (header,
        // counts, recommendations) and one for the content blocks.
        getP().getTravelNoteBisic(getIntent().getStringExtra("travelId"), UserManager.getInstance().getUserId());
        getP().getTravelsNoteContent(getIntent().getStringExtra("travelId"));
    }

    public void screenSuccess() {

    }

    public void setTravelNoteBisic(StarsDetailItem data) {
        // Stores the record first, because addChecked and every later line read it from this.data.
        hideDialog();
        this.data = data;
        // Sends the current user id and the post id to the presenter's checked call; it must run
        // after data is assigned.
        addChecked();
        friendId = this.data.getUserId();
        this.id = this.data.getId();
        title.setText(this.data.getTitle());
        nickName.setText(this.data.getNickName());
        // A nickname that passes the mobile-number check is masked, keeping the first 3 and last 4
        // digits: "12345678901" becomes "123****8901".
        if (!TextUtils.isEmpty(this.data.getNickName()) && StringUtils.isMobileNO(this.data.getNickName())) {
            String num = this.data.getNickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            nickName.setText(num);
        } else {
            nickName.setText(this.data.getNickName());
        }
        publicDate.setText(DateUtil.timestamp2Date(this.data.getPublishDate()) + " 发表");
        this.data.setCollection(mTvCollectionNum);
        this.data.setLike(mTvZanNum);
        this.data.setComment(mTvCommentNum);
        mIvCollection.setSelected(this.data.isCollected());
        mIvLike.setSelected(this.data.isLiked());
        RequestOptions options = new RequestOptions();
        // The cover gets corners of radius 6 with no margin, is cached on disk, and shows the
        // general placeholder while loading or on error.
        options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(this, 6, 0, RoundedCornersTransformation.CornerType.ALL)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(this).load(this.data.getCoverImage()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(coverImage);
        // The avatar is cropped to a circle, and the not-logged-in image is used as placeholder
        // and error image.
        options = RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.notlogin).error(R.mipmap.notlogin);
        Glide.with(this).load(this.data.getHeadImage()).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(headImage);
        mAdapter.setNewData(this.data.getRemmondTravelsList());   //添加推荐朋友圈数据
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A recommended item opens a new instance of this screen for that item's
                // travelsId, turned into a string.
                Router.newIntent(StarsDetailActivity.this).to(StarsDetailActivity.class).putString("travelId", StarsDetailActivity.this.data.getRemmondTravelsList().get(position).getTravelsId() + "").launch();
            }
        });
        // friendStatus sets the relation controls: 0 labels the author as a fan, 1 as a friend, 2
        // shows the add-friend button, 3 hides the relation, shield and report controls, and 4
        // shows the pending label. Any other value leaves the views as inflated.
        switch (this.data.getFriendStatus()) {
            case 0:
                llAddFriend.setVisibility(View.GONE);
                tvFriend.setVisibility(View.VISIBLE);
                tvFriend.setText("粉丝");
                break;
            case 1:
                llAddFriend.setVisibility(View.GONE);
                tvFriend.setVisibility(View.VISIBLE);
                tvFriend.setText("好友");
                break;
            case 2:
                llAddFriend.setVisibility(View.VISIBLE);
                tvFriend.setVisibility(View.GONE);
                break;
            case 3:
                llAddFriend.setVisibility(View.GONE);
                tvFriend.setVisibility(View.GONE);
                tvShield.setVisibility(View.GONE);
                llReported.setVisibility(View.GONE);
                break;
            case 4:
                llAddFriend.setVisibility(View.GONE);
                tvFriend.setVisibility(View.VISIBLE);
                tvFriend.setText("等待确认");

        }
    }

    private void addChecked() {
        getP().checked(UserManager.getInstance().getUserId(), data.getId() + "");

    }

    public void setTravelsNoteContent(TravelNoteContentItem data) {
        // Replaces the block list in full; the share action later reads its first block.
        headerAdapter.setNewData(data.getData());
    }

    @OnClick({R.id.iv_share, R.id.iv_back, R.id.ll_like, R.id.ll_commment, R.id.ll_collect})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                // Sharing needs a title. The description is the text of the first content block,
                // whatever its type, or null when no blocks have loaded.
                if (TextUtils.isEmpty(data.getTitle())) {
                    getvDelegate().toastShort("分享内容不能为空");
                    return;
                }
                String text = null;
                // Guards the first-block read, so an empty block list still shares with a null
                // description.
                if (headerAdapter.getData().size() > 0) {
                    text = headerAdapter.getData().get(0).getText();
                }
                shareDialog.show(
                        data.getTitle(),
                        text,
                        data.getCoverImage(),
                        data.getShareUrl(),
                        data.getId() + "",
                        UserManager.getInstance().getUserId() + "");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_like:
                go2like();

                break;
            case R.id.ll_commment:
                go2Comment();
                break;
            case R.id.ll_collect:
                go2Collect();
                break;
        }
    }

    @CheckLogin
    private void go2like() {
        // A like request is only sent when the post is not yet liked; this screen has no unlike
        // request.
        if (!data.isLiked()) {
            getP().addLike(UserManager.getInstance().getUserId(), data.getId() + "");
        }
    }

    @Subscribe
    public void onCommentSuc(CommentSucEvent event) {
        // The comment count is raised by one locally, then passed back to the model together with
        // the count view.
        data.setCommentNumber(data.getCommentNumber() + 1);
        data.setComment(mTvCommentNum);
    }

    @CheckLogin
    private void go2Comment() {
        // The comment screen gets the post id, the author id and the current friend status as
        // extras.
        Router.newIntent(this).to(TravelCommentActivity.class)
                .putString("travelId", data.getId() + "")
                .putString("userId", data.getUserId() + "")
                .putInt("friendStatus", data.getFriendStatus())
                .launch();
    }

    @CheckLogin
    private void go2Collect() {
        // Toggles by the stored state: an uncollected post is collected with operation "1" and the
        // post id, and a collected one is removed by its userCollectionId.
        if (!data.isCollected()) {
            getP().operateDetail("1", id + "");
        } else {
            getP().uncollect(data.getUserCollectionId() + "");
        }
    }

    /**
     * 更新收藏状态
     */
    public void setCollectioned(boolean isAdd, long userCollectionId) {
        // The count moves by one and the label is rebuilt from it: with 5 collections, adding
        // gives "收藏 6" and removing gives "收藏 4". The userCollectionId passed in is kept for a
        // later uncollect.
        mIvCollection.setSelected(isAdd);
        data.setUserCollectionId(userCollectionId);
        if (isAdd) {
            data.setCollectionStatus(1);     //已经收藏
            data.setCollectionNumber(data.getCollectionNumber() + 1);  //收藏数 +1
        } else {
            data.setCollectionNumber(data.getCollectionNumber() - 1);  //收藏数 -1
            data.setCollectionStatus(0);     //没有收藏
        }
        mTvCollectionNum.setText(String.format("收藏 %d", data.getCollectionNumber()));
    }

    public void setLikeed(boolean isAdd) {
        // Only an added like changes the count; passing false clears the like status but keeps the
        // count, so the label still shows the earlier number.
        mIvLike.setSelected(isAdd);
        if (isAdd) {
            data.setLikeStatus(1);     //已经点赞
            data.setLikeNumber(data.getLikeNumber() + 1);  //点赞数 +1
        } else {
            data.setLikeStatus(0);     //没有点赞
        }
        mTvZanNum.setText(String.format("点赞 %d", data.getLikeNumber()));
    }
}
