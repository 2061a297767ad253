/*
 * Home screen fragment: a header (banner, notice marquee, shortcut buttons, friend and fan counts,
 * login prompt) sits above a paged list of life-circle items, and the fragment also runs an in-app
 * update. initData builds the views, starts the spinner, asks the presenter for version info and
 * then refreshes. refresh and loadMore set the `refresh` flag and page counter, then getNetData
 * asks the presenter for banners, push registration and one list page. setLifeCircleList,
 * getBannerList, getFriendNum and updateVersion apply the loaded models. updateVersion leads to
 * start_single, which downloads the APK to mSinglePath and launches the installer only if its
 * signature matches the installed app.
 */
package com.za.tavern.tavern.user.mainfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.activity.MainActivity;
import com.za.tavern.tavern.user.activity.MyFansEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFansListActivity;
import com.za.tavern.tavern.user.activity.MyFriendsEmptyActivity;
import com.za.tavern.tavern.user.activity.MyFriendsListActivity;
import com.za.tavern.tavern.user.activity.OrderShopDetailActivity;
import com.za.tavern.tavern.user.activity.OrderYzActivity;
import com.za.tavern.tavern.user.activity.SearchListActivity;
import com.za.tavern.tavern.user.activity.StarsDetailActivity;
import com.za.tavern.tavern.user.activity.YzDetailActivity;
import com.za.tavern.tavern.user.activity.YzManageDetailActivity;
import com.za.tavern.tavern.user.adapter.HomeAdapter;
import com.za.tavern.tavern.user.model.BannerItem;
import com.za.tavern.tavern.user.model.FriendNumI;
import com.za.tavern.tavern.user.model.LifeCircleListItem;
import com.za.tavern.tavern.user.model.UpYzListInfoItem;
import com.za.tavern.tavern.user.model.VersionBean;
import com.za.tavern.tavern.user.presenter.HomePresent;
import com.za.tavern.tavern.utils.ApkUtil;
import com.za.tavern.tavern.utils.BarUtils;
import com.za.tavern.tavern.utils.Constants;
import com.za.tavern.tavern.utils.SpUtils;
import com.za.tavern.tavern.widget.AppUpdateProgressDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends BaseLazyFragment<HomePresent> {

    public static final int LOGIN_REQUEST_CODE = 30;
    public static final int LOGIN_RESULT_CODE = 31;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private HomeAdapter mAdapter;
    private List<String> bannerList;
    View header;
    TextView friendQuantity;
    TextView fansQuantity;
    /**
     * Must equal the page size "10" sent in getNetData, because setData treats any shorter page as
     * the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent with each list request. refresh resets it to 0 and setData adds
     * one per page received. After a refresh returns page 0 it is 1, so the next loadMore requests
     * page 1.
     */
    private int mNextRequestPage = 0;
    /**
     * True means the next list result replaces the adapter data; false means it is appended.
     */
    private boolean refresh = true;
    /**
     * Last banner model received; banner clicks index its data by position, so it must stay in the
     * same order as bannerList.
     */
    private BannerItem bannerItem;
    /**
     * Set in onViewCreated so setUserVisibleHint does not touch isLogin/noLogin before initData
     * has found them.
     */
    private boolean mInit = false;
    private LinearLayout isLogin;
    private RelativeLayout noLogin;
    /**
     * Null until counts arrive; until then the friend and fan shortcuts open the empty screens.
     */
    private FriendNumI numModel;
    private LifeCircleListItem lifeCircleListItem;

    private BGABanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must come first: initRefreshLayout and refresh use the adapter and header views
        // it creates, and updateVersion relies on mSinglePath and dialog set at its end.
        initView();
        initRefreshLayout();
        // The spinner shows at once and is cleared in setLifeCircleList when the first page
        // arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimaryDark);
        // The version check is requested once per initData, not on each pull-to-refresh.
        getP().getVersionBean();
        refresh();

    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; the first page fills it through setData.
        mAdapter = new HomeAdapter(R.layout.home_fragment_body_view_item, null);
        // Fires when the list is scrolled to its end and appends the next page through loadMore.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(mAdapter);

        header = View.inflate(context, R.layout.home_fragment_header, null);
        mAdapter.addHeaderView(header);
        friendQuantity = (TextView) header.findViewById(R.id.friendQuantity);
        fansQuantity = (TextView) header.findViewById(R.id.fansQuantity);
        RelativeLayout go_search = (RelativeLayout) header.findViewById(R.id.go_search);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) go_search.getLayoutParams();
        // Pushes the search bar down by the status bar height.
        layoutParams.topMargin = BarUtils.getStatusBarHeight(context);
        go_search.setLayoutParams(layoutParams);

        MarqueeView home_notification = (MarqueeView) header.findViewById(R.id.home_notification);
        List<String> info = new ArrayList<>();
        info.add("你的粉丝正在赶来的路上,快去迎接吧!");
        info.add("新版本即将发布,敬请期待!");
        // The two notices are fixed in code, not loaded.
        home_notification.startWithList(info);

        //轮播图
        bannerList = new ArrayList<>();
        banner = (BGABanner) header.findViewById(R.id.banner_home);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // The context is cast to Activity for Glide, so this fragment must be attached to
                // an Activity.
                Glide.with((Activity) context)
                        .load(model)
                        .into(itemView);
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The position indexes bannerItem's data directly, which works because
                // getBannerList built bannerList in the same order.
                BannerItem.DataEntity dataEntity = bannerItem.getData().get(position);

                // The type picks the destination: 0 YzDetailActivity with a search model, 1 goods
                // detail, 2 StarsDetailActivity, 3 an external URL, 4 YzManageDetailActivity; any
                // other value does nothing.
                switch (dataEntity.getType())//（0宿集 1商品 2栈集 3链接 4指集）
                {
                    case 0:
                        // Saved coordinates are used, with fixed defaults when none were stored.
                        String lon = (String) SpUtils.get(getContext(), Constants.Lon, "114.305392");//经度
                        String lat = (String) SpUtils.get(getContext(), Constants.Lat, "30.593098");//纬度
                        UpYzListInfoItem model2 = new UpYzListInfoItem();
                        model2.setCurrentLongitude(lon);
                        model2.setCurrentLatitude(lat);
                        model2.setLivePerson(1);
                        model2.setRoomTypeId(0L);
                        model2.setCustomStatus(0);
                        model2.setFirstNightStatus(0);
                        model2.setCityName((String) SpUtils.get(getContext(), Constants.Location, "武汉"));
                        // The stay runs from today to one day later, both formatted as yyyy-MM-dd.
                        Calendar cal = Calendar.getInstance();
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        model2.setStartDate(sdf1.format(cal.getTime()));
                        cal.add(Calendar.DATE, 1);
                        model2.setEndDate(sdf1.format(cal.getTime()));
                        // The user id is null when none is stored.
                        model2.setUserId(SpUtils.get(getContext(),Constants.UserId,null)!=null?(String) SpUtils.get(getContext(),Constants.UserId,null):null);
                        // The detail screen is given the first page with 10 items.
                        model2.setPage("0");
                        model2.setNum("10");
                        //宿集详情
                        Router.newIntent(getActivity())
                                .to(YzDetailActivity.class)
                                .putString("id", dataEntity.getBizId() + "")
                                .putSerializable("orderYzInfo",model2)
                                .launch();
                        break;
                    case 1:
                        //商品详情
                        Router.newIntent(context)
                                .to(OrderShopDetailActivity.class)
                                .putString("goodsId", dataEntity.getBizId() + "")
                                .launch();
                        break;
                    case 2:
                        //栈集详情
                        Router.newIntent(getActivity())

                                .to(StarsDetailActivity.class)
                                .putString("travelId", dataEntity.getBizId() + "")
                                .launch();
                        break;
                    case 3:
                        //链接

                        try {
                            // Any failure here, such as a null URL or no app able to view it,
                            // becomes a toast instead of a crash.
                            Uri uri = Uri.parse(dataEntity.getNetUrl());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        } catch (Exception e) {
                            getvDelegate().toastShort("链接异常");
                        }

                        break;
                    case 4:
                        //指集详情
                        Router.newIntent(getActivity())
                                .to(YzManageDetailActivity.class)
                                .putString("id", dataEntity.getBizId() + "")
                                .launch();
                        break;
                }
            }
        });

        header.findViewById(R.id.go_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索界面
                Router.newIntent(context).to(SearchListActivity.class).launch();

            }
        });
        //跳转宿集
        header.findViewById(R.id.go_yz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(OrderYzActivity.class).launch();

            }
        });
        //跳转home页shop
        header.findViewById(R.id.go_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).go2Shop();

            }
        });
        //跳转我的朋友
        header.findViewById(R.id.my_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen opens only when counts have loaded and the friend count is
                // positive; otherwise the empty screen opens.
                if (numModel != null&&numModel.getData().getFriendQuantity()>0) {
                    Router.newIntent(context).to(MyFriendsListActivity.class).launch();
                } else {
                    Router.newIntent(context).to(MyFriendsEmptyActivity.class).launch();
                }
            }
        });
        //跳转我的粉丝
        header.findViewById(R.id.my_fans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numModel != null&&numModel.getData().getFansQuantity()>0) {
                    Router.newIntent(context).to(MyFansListActivity.class).launch();
                } else {
                    Router.newIntent(context).to(MyFansEmptyActivity.class).launch();
                }
            }
        });
        //用户相关布局
        isLogin = (LinearLayout) header.findViewById(R.id.isLogin);
        noLogin = (RelativeLayout) header.findViewById(R.id.noLogin);
        // Initial state only; onResumeLazy and setUserVisibleHint set this visibility again later.
        if (!UserManager.getInstance().isLogin()) {
            //尚未登录
            isLogin.setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
        } else {
            isLogin.setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
        }
        //跳转登录
        noLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录界面
                Router.newIntent(getActivity())
                        .to(LoginActivity.class)
                        .launch();
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list; each item opens its travel detail
                // by travelsId.
                LifeCircleListItem.DataBean bean = (LifeCircleListItem.DataBean) adapter.getData().get(position);
                //分享详情
                Router.newIntent(getActivity())

                        .to(StarsDetailActivity.class)
                        .putString("travelId", bean.getTravelsId() + "")
                        .launch();
            }
        });
        if (UserManager.getInstance().isLogin()) {
            // Counts are requested only for a logged-in user and shown by getFriendNum.
            getP().getFriendNum(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
        }

        header.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转生活圈
                ((MainActivity) getActivity()).go2lifecircle();
            }
        });
        // The one download target shared by delete_single, start_single and the install step.
        mSinglePath = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "yizhan"+ File.separator + "update.apk";
        // One dialog instance is reused for every update attempt.
        dialog = new AppUpdateProgressDialog(getActivity());
    }

    @Override
    public HomePresent newP() {
        return new HomePresent();
    }

    @Override
    public void getNetData() {
        // getNetData runs on both refresh and loadMore, so banners and push registration are
        // requested again with every page.
        getP().getBannerList("0");
        if (UserManager.getInstance().isLogin()) {
            String token = (String) SpUtils.get(context, "Token", "");
            // Sends the push registration id together with the user id, only when logged in.
            getP().pushRegistrationId(JPushInterface.getRegistrationID(context), UserManager.getInstance().getUserId());
        }

        // Sends the stored user id (or an empty string), the current page index and page size
        // "10".
        getP().getLifeCircleList(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")),"3", mNextRequestPage + "", "10");
    }

    public void setLifeCircleList(LifeCircleListItem model) {
        this.lifeCircleListItem = model;
        // setData reads the flag set by refresh or loadMore to choose replace or append.
        setData(refresh, model.getData());
        // Turns load-more back on after refresh turned it off.
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void getFriendNum(FriendNumI model) {
        numModel = model;
        friendQuantity.setText(model.getData().getFriendQuantity() + "");
        fansQuantity.setText(model.getData().getFansQuantity() + "");
    }

    public void getBannerList(BannerItem model) {

        bannerItem = model;
        // Cleared first so repeated refreshes don't stack old images; setData gets null for the
        // second argument, so no tip texts are shown.
        bannerList.clear();
        for (int i = 0; i < model.getData().size(); i++) {
            bannerList.add(model.getData().get(i).getImgUrl());
        }
        // The banner redraws from these URLs, filled by fillBannerItem above.
        banner.setData(bannerList, null);
    }

    /***
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Pull-to-refresh reloads from page 0 through refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        //下拉刷新下关闭加载更多数据数据自动加载
        mAdapter.setEnableLoadMore(false);
        getNetData();

    }

    private void loadMore() {
        // The page index is kept as setData advanced it, so the next page is requested.
        refresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<LifeCircleListItem.DataBean> data) {
        // Advances even when the page is empty or null, which counts as size 0 (a null refresh
        // clears the list). Example: a refresh gets 10 items, so loadMoreComplete and page becomes
        // 1; a load-more then gets 4, which are appended, loadMoreEnd(false) shows the end footer,
        // and page becomes 2.
        mNextRequestPage += 1;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // A page shorter than PAGE_SIZE (10) is taken as the last one. On a refresh,
        // loadMoreEnd(true) hides the "no more data" footer.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            // A full page means more may follow, so load-more stays active.
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as built for setUserVisibleHint.
        mInit = true;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Checked on every resume so returning from LoginActivity updates the header and reloads
        // the counts.
        if (UserManager.getInstance().isLogin()) {
            //已经登录
            getP().getFriendNum(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
            isLogin.setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
        } else {
            isLogin.setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles tab visibility changes, but only after the view exists and only when becoming
        // visible.
        if (mInit && isVisibleToUser) {
            if (UserManager.getInstance().isLogin()) {
                //已经登录
                getP().getFriendNum(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
                isLogin.setVisibility(View.VISIBLE);
                noLogin.setVisibility(View.GONE);
            } else {
                isLogin.setVisibility(View.GONE);
                noLogin.setVisibility(View.VISIBLE);
            }
        }
    }
    /****************************************APK更新*********************************************/
    private AppUpdateProgressDialog dialog=null;
    public void updateVersion(final VersionBean model) {
        // 在线升级dialog
        if(ApkUtil.getVersionCode(context)<model.getData().getVersionNo()) {
            // Removes any earlier APK and its temp file so the download starts fresh.
            delete_single();
            // If storage permission is refused, nothing else happens and no dialog is shown.
            getRxPermissions().request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        dialog.show();
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // A back press with repeat count 0 is consumed and shows a toast,
                                // so back doesn't close the dialog; other keys pass through.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    Toast.makeText(getActivity(), "正在下载请稍后", Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                return false;
                            }
                        });
                        // The download starts only when the user confirms in the dialog.
                        dialog.setOnUpdateClickListener(new AppUpdateProgressDialog.OnUpdateClickListener() {
                            @Override
                            public void onSureClick() {
                                start_single(model.getData().getApkUrl());
                            }
                        });
                    }
                }
            });
        }
    }

    private String mSinglePath;
    public void start_single(String url) {
        // Keeps the task id. Passing false to setPath treats mSinglePath as a file, not a
        // directory; the other two settings limit how often progress is reported.
        singleTaskId = FileDownloader.getImpl().create(url)
                .setPath(mSinglePath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percent from bytes: 2,500,000 of 10,000,000 gives 0.25 × 100 = 25.
                        dialog.setProgress((int) ((soFarBytes*1.0/totalBytes)*100));
                    }
                    @Override
                    protected void completed(final BaseDownloadTask task) {
                        // Set to 100 because the last progress callback may have reported less.
                        dialog.setProgress(100);
                        //构建安装intent
                        File file = new File(mSinglePath);
                        // A package that fails the signature check is deleted and not installed;
                        // the dialog just closes.
                        if (!matchesInstalledSignature(file)) {
                            file.delete();
                            dialog.dismiss();
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri contentUri = FileProvider.getUriForFile(context,"com.za.tavern.tavern.fileprovider",file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }
                        // Opens the system installer for the downloaded package with request code
                        // 666, then closes the dialog.
                        startActivityForResult(intent, 666);
                        dialog.dismiss();
                    }
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failed download just closes the dialog; the user can try again on a
                        // later version check.
                        dialog.dismiss();
                    }
                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                }).start();
    }
    private int singleTaskId;

    /**
     * Returns true only if the archive can be parsed, has signatures, has this app's package name,
     * and its signature array equals the installed one element by element in order. A missing
     * installed package gives false.
     */
    private boolean matchesInstalledSignature(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Deletes the target APK and the downloader's temp file for that path; missing files are
     * ignored.
     */
    public void delete_single(){
        final File file = new File(mSinglePath);
        if (file.exists()) {
            file.delete();
        }
        new File(FileDownloadUtils.getTempPath(mSinglePath)).delete();
    }

}
