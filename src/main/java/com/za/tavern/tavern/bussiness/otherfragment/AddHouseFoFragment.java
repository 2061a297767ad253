/*
 * A house's photos are edited here as one cover image plus five category grids named ws, kt, cf,
 * wy and qt, and each grid is backed by its own list of paths. initView builds the header views
 * and wires the pickers, then calls getNetData so that the saved image model can arrive;
 * setImgsInfo spreads group 0 of that model into the cover and groups 1 to 5 into the five lists.
 * Picking a photo sets imgFlag to name the target grid, or clears it for the cover, and then asks
 * the presenter to upload the file; setImg1 and setImg add the returned path where imgFlag points.
 * setModel finally writes the cover and all five lists back into the shared
 * TApplication.houseImgsInfo, so the lists and imgFlag are the state every step shares.
 */
package com.za.tavern.tavern.bussiness.otherfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.za.tavern.tavern.R;
import com.za.tavern.tavern.TApplication;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.bussiness.adapter.AddHouseSActivityAdapter;
import com.za.tavern.tavern.bussiness.adapter.CfImagePublishAdapter;
import com.za.tavern.tavern.bussiness.adapter.KtImagePublishAdapter;
import com.za.tavern.tavern.bussiness.adapter.QtImagePublishAdapter;
import com.za.tavern.tavern.bussiness.adapter.WsImagePublishAdapter;
import com.za.tavern.tavern.bussiness.adapter.WyImagePublishAdapter;
import com.za.tavern.tavern.bussiness.model.HouseImgsItem;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.bussiness.presenter.AddHouseFoActivityPresent;
import com.za.tavern.tavern.multiphotopicker.ImageZoomActivity;
import com.za.tavern.tavern.photopicker.GalleryConfig;
import com.za.tavern.tavern.photopicker.GalleryPick;
import com.za.tavern.tavern.photopicker.GlideImageLoader;
import com.za.tavern.tavern.photopicker.IHandlerCallBack;
import com.za.tavern.tavern.user.adapter.YzListActivityAdapter;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.widget.NoScrollGridView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * newP supplies an AddHouseFoActivityPresent, and both the data fetch and every upload in this
 * class are sent through getP().
 */
public class AddHouseFoFragment extends BaseLazyFragment<AddHouseFoActivityPresent> {
    /**
     * Bound by ButterKnife from the layout of getLayoutId; initView dereferences it at once, so
     * binding must be done before initData runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private AddHouseSActivityAdapter addHouseSActivityAdapter;
    /**
     * List adapter whose header view hosts the cover image, the add-cover button and the five
     * category grids.
     */
    private YzListActivityAdapter adapter;
    private RelativeLayout addPic;
    /**
     * Each grid is paired with an adapter and a path list of the same prefix; the list is handed
     * to the adapter at construction, and every change to a list here is followed by
     * notifyDataSetChanged on that adapter.
     */
    private NoScrollGridView ws;
    private WsImagePublishAdapter wsImagePublishAdapter;
    private NoScrollGridView kt;
    private KtImagePublishAdapter ktImagePublishAdapter;
    /**
     * Cover picker setup, built once in initView and reused for every tap on addPic.
     */
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Latest cover selection; it is also passed as pathList to galleryConfig, and iHandlerCallBack
     * refills it on each success.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * Per-grid paths, mixing URLs loaded from the saved model with paths returned by uploads; each
     * list's size decides which grid position counts as the add cell, and setModel copies them
     * back in order.
     */
    private List<String> wsImgPath = new ArrayList<>();
    private List<String> ktImgPath = new ArrayList<>();
    private List<String> cfImgPath = new ArrayList<>();
    private List<String> wyImgPath = new ArrayList<>();
    private List<String> qtImgPath = new ArrayList<>();
    /**
     * Category picker configs, rebuilt on every granted add-cell click instead of once like
     * galleryConfig.
     */
    private GalleryConfig wsGalleryConfig;
    private GalleryConfig ktGalleryConfig;
    private GalleryConfig cfGalleryConfig;
    private GalleryConfig wyGalleryConfig;
    private GalleryConfig qtGalleryConfig;
    private IHandlerCallBack wsIHandlerCallBack;
    /**
     * Tags the upload in flight: "ws", "kt", "cf", "wy" or "qt" for a grid, null for the cover. It
     * is written just before uploadImg and read when the result reaches setImg1; as a single field
     * it only describes the most recent pick.
     */
    private String imgFlag;
    private IHandlerCallBack ktIHandlerCallBack;
    private IHandlerCallBack cfIHandlerCallBack;
    private IHandlerCallBack wyIHandlerCallBack;
    private IHandlerCallBack qtIHandlerCallBack;
    private NoScrollGridView cf;
    private CfImagePublishAdapter cfImagePublishAdapter;
    private NoScrollGridView wy;
    private WyImagePublishAdapter wyImagePublishAdapter;
    private NoScrollGridView qt;
    private QtImagePublishAdapter qtImagePublishAdapter;
    /**
     * Last model passed to setImgsInfo; the same object is also stored in
     * TApplication.houseImgsInfo.
     */
    private HouseImgsItem houseImgsItem;
    /**
     * Cover image view from the header, filled by setImgsInfo and setImg1.
     */
    ImageView projectImg;
    /**
     * Path of the cover image, assigned in setImgsInfo (the saved cover) and setImg1, and read by
     * setModel.
     */
    private String project_Img;
    /**
     * Cached by getContext each time it is called; it is null while the fragment has no activity.
     */
    private Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_house_fo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created with no rows; the photo UI added below lives entirely in the header.
        adapter = new YzListActivityAdapter(R.layout.b_room_setting_item_layout, null, false);
        recyclerView.setAdapter(adapter);

        // The grids and the cover view belong to this inflated header, not to the fragment layout,
        // so every lookup below goes through headerView.
        View headerView = View.inflate(context, R.layout.activity_add_house_fo_header, null);
        adapter.addHeaderView(headerView);

        ws = (NoScrollGridView) headerView.findViewById(R.id.ws);
        kt = (NoScrollGridView) headerView.findViewById(R.id.kt);
        cf = (NoScrollGridView) headerView.findViewById(R.id.cf);
        wy = (NoScrollGridView) headerView.findViewById(R.id.wy);
        qt = (NoScrollGridView) headerView.findViewById(R.id.qt);
        projectImg = (ImageView) headerView.findViewById(R.id.project_img);


        addPic = (RelativeLayout) headerView.findViewById(R.id.add_pic);
        // Tapping the add-cover area first asks for camera and both storage permissions; the
        // picker opens with galleryConfig only once they are granted.
        addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean grant) throws Exception {
                                // request emits one Boolean for the whole group of permissions, so
                                // a single denial lands in the else branch.
                                if (grant) {
                                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
                                } else {
                                    getRxPermissions();
                                    // Shows a toast asking the user to grant the permissions; the
                                    // picker is not opened.
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                }
                            }
                        });
            }

        });
        // Cover callback: only onSuccess acts, and the other four methods just pass a message to
        // L.i.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据");
                // Clearing before addAll keeps only the latest selection in imgPath, the list the
                // picker also received as pathList.
                imgPath.clear();
                imgPath.addAll(photoList);
                L.i(imgPath.get(0));
                // Only the first path is used, so this relies on the picker returning at least
                // one; sendImage clears imgFlag so that the upload result is treated as the cover.
                sendImage(new File(imgPath.get(0)));
            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");

            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };
        // Configured for a single photo through multiSelect(true, 1) and maxSize(1), with a camera
        // button, and saved under "/Gallery/Pictures".
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.za.tavern.tavern.fileprovider")
                .pathList(imgPath)
                .multiSelect(true)
                .multiSelect(true, 1) //配置是否多选的同时 配置多选数量
                .maxSize(1)
                .crop(true)// 快捷开启裁剪功能
                .crop(false, 1, 1, 1000, 500)// 配置裁剪功能的参数
                .isShowCamera(true)// 是否显示相机按钮
                .filePath("/Gallery/Pictures")//图片存放路径；
                .build();

        // Callback for the ws grid. Unlike the cover it keeps no local copy of the selection; the
        // path joins wsImgPath only after the upload returns through setImg1 and setImg.
        wsIHandlerCallBack=new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据1");
                // The flag has to be set before uploadImg, because setImg1 reads it when the
                // upload result arrives.
                imgFlag="ws";
                L.i(photoList.toString());
                L.i(photoList.get(0));
                // Uploads only the first picked photo; the result's path, not this local file, is
                // what ends up in the list.
                getP().uploadImg(new File(photoList.get(0)));
            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");

            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };
        // Same as the ws callback, but it tags the upload "kt" so the result lands in ktImgPath.
        ktIHandlerCallBack=new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据2");
                imgFlag="kt";
                getP().uploadImg(new File(photoList.get(0)));
            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");

            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };
        // Same as the ws callback, but it tags the upload "cf" so the result lands in cfImgPath.
        cfIHandlerCallBack=new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据3");
                imgFlag="cf";
                getP().uploadImg(new File(photoList.get(0)));
            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");

            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };
        // Same as the ws callback, but it tags the upload "wy" so the result lands in wyImgPath.
        wyIHandlerCallBack=new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据4");
                imgFlag="wy";
                getP().uploadImg(new File(photoList.get(0)));
            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");

            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };
        // Same as the ws callback, but it tags the upload "qt" so the result lands in qtImgPath.
        qtIHandlerCallBack=new IHandlerCallBack() {
            @Override
            public void onStart() {
                L.i("onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                L.i("onSuccess: 返回数据5");
                imgFlag="qt";
                getP().uploadImg(new File(photoList.get(0)));
            }

            @Override
            public void onCancel() {
                L.i("onCancel: 取消");
            }

            @Override
            public void onFinish() {
                L.i("onFinish: 结束");

            }

            @Override
            public void onError() {
                L.i("onError: 出错");
            }
        };
        // The transparent selector hides the default press highlight on grid cells.
        wsImagePublishAdapter = new WsImagePublishAdapter(getActivity(), wsImgPath);
        ws.setAdapter(wsImagePublishAdapter);
        ws.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ws.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell after the last photo, used as the
                // add cell; for example, with 3 paths, positions 0 to 2 open the viewer and
                // position 3 starts a pick.
                if (position == wsImgPath.size()) {
                    L.i("1");
                    getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if (grant) {
                                        // Rebuilt on each grant with wsIHandlerCallBack attached,
                                        // no cropping, one photo, and files stored under
                                        // "/Gallery/Pictures/ws".
                                        wsGalleryConfig = new GalleryConfig.Builder()
                                                .imageLoader(new GlideImageLoader())
                                                .iHandlerCallBack(wsIHandlerCallBack)
                                                .provider("com.za.tavern.tavern.fileprovider")
                                                .multiSelect(true)
                                                .multiSelect(true, 1) //配置是否多选的同时 配置多选数量
                                                .maxSize(1)
                                                .crop(false)// 快捷开启裁剪功能
                                                .crop(false, 1, 1, 500, 500)// 配置裁剪功能的参数
                                                .isShowCamera(true)// 是否显示相机按钮
                                                .filePath("/Gallery/Pictures" + "/ws")//图片存放路径；
                                                .build();
                                        GalleryPick.getInstance().setGalleryConfig(wsGalleryConfig).open(getActivity());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                    }
                                }
                            });
                } else {
                    // Any other position opens ImageZoomActivity on this grid's list, passed under
                    // both "imageList" and "imageSend", starting at the tapped index.
                    Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                    intent.putExtra("imageList", (Serializable) wsImgPath);
                    intent.putExtra("imageSend", (Serializable) wsImgPath);
                    intent.putExtra("current_position", position);
                    // Request code 14 is shared by all five grids, so a returned result cannot
                    // tell which grid opened the viewer.
                    startActivityForResult(intent, 14);

                }
            }
        });
        // kt grid, wired the same way as ws with its own list, config and callback.
        ktImagePublishAdapter = new KtImagePublishAdapter(getActivity(), ktImgPath);
        kt.setAdapter(ktImagePublishAdapter);
        kt.setSelector(new ColorDrawable(Color.TRANSPARENT));
        kt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == ktImgPath.size()) {
                    getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if (grant) {
                                        // Same settings as the ws config except for the callback
                                        // and the "/kt" storage folder.
                                        ktGalleryConfig = new GalleryConfig.Builder()
                                                .imageLoader(new GlideImageLoader())
                                                .iHandlerCallBack(ktIHandlerCallBack)
                                                .provider("com.za.tavern.tavern.fileprovider")
                                                .multiSelect(true)
                                                .multiSelect(true, 1) //配置是否多选的同时 配置多选数量
                                                .maxSize(1)
                                                .crop(false)// 快捷开启裁剪功能
                                                .crop(false, 1, 1, 500, 500)// 配置裁剪功能的参数
                                                .isShowCamera(true)// 是否显示相机按钮
                                                .filePath("/Gallery/Pictures" + "/kt")//图片存放路径；
                                                .build();
                                        GalleryPick.getInstance().setGalleryConfig(ktGalleryConfig).open(getActivity());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                    intent.putExtra("imageList", (Serializable) ktImgPath);
                    intent.putExtra("imageSend", (Serializable) ktImgPath);
                    intent.putExtra("current_position", position);
                    startActivityForResult(intent, 14);
                }
            }
        });
        // cf grid, wired the same way as ws with its own list, config and callback.
        cfImagePublishAdapter = new CfImagePublishAdapter(getActivity(), cfImgPath);
        cf.setAdapter(cfImagePublishAdapter);
        cf.setSelector(new ColorDrawable(Color.TRANSPARENT));
        cf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == cfImgPath.size()) {
                    L.i("3");
                    getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if (grant) {
                                        // Same settings as the ws config except for the callback
                                        // and the "/cf" storage folder.
                                        cfGalleryConfig = new GalleryConfig.Builder()
                                                .imageLoader(new GlideImageLoader())
                                                .iHandlerCallBack(cfIHandlerCallBack)
                                                .provider("com.za.tavern.tavern.fileprovider")
                                                .multiSelect(true)
                                                .multiSelect(true, 1) //配置是否多选的同时 配置多选数量
                                                .maxSize(1)
                                                .crop(false)// 快捷开启裁剪功能
                                                .crop(false, 1, 1, 500, 500)// 配置裁剪功能的参数
                                                .isShowCamera(true)// 是否显示相机按钮
                                                .filePath("/Gallery/Pictures" + "/cf")//图片存放路径；
                                                .build();
                                        GalleryPick.getInstance().setGalleryConfig(cfGalleryConfig).open(getActivity());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                    intent.putExtra("imageList", (Serializable) cfImgPath);
                    intent.putExtra("imageSend", (Serializable) cfImgPath);
                    intent.putExtra("current_position", position);
                    startActivityForResult(intent, 14);
                }
            }
        });
        // wy grid, wired the same way as ws with its own list, config and callback.
        wyImagePublishAdapter = new WyImagePublishAdapter(getActivity(), wyImgPath);
        wy.setAdapter(wyImagePublishAdapter);
        wy.setSelector(new ColorDrawable(Color.TRANSPARENT));
        wy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == wyImgPath.size()) {
                    L.i("4");
                    getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if (grant) {
                                        // Same settings as the ws config except for the callback
                                        // and the "/wy" storage folder.
                                        wyGalleryConfig = new GalleryConfig.Builder()
                                                .imageLoader(new GlideImageLoader())
                                                .iHandlerCallBack(wyIHandlerCallBack)
                                                .provider("com.za.tavern.tavern.fileprovider")
                                                .multiSelect(true)
                                                .multiSelect(true, 1) //配置是否多选的同时 配置多选数量
                                                .maxSize(1)
                                                .crop(false)// 快捷开启裁剪功能
                                                .crop(false, 1, 1, 500, 500)// 配置裁剪功能的参数
                                                .isShowCamera(true)// 是否显示相机按钮
                                                .filePath("/Gallery/Pictures" + "/wy")//图片存放路径；
                                                .build();
                                        GalleryPick.getInstance().setGalleryConfig(wyGalleryConfig).open(getActivity());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                    intent.putExtra("imageList", (Serializable) wyImgPath);
                    intent.putExtra("imageSend", (Serializable) wyImgPath);
                    intent.putExtra("current_position", position);
                    startActivityForResult(intent, 14);
                }
            }
        });
        // qt grid, wired the same way as ws with its own list, config and callback.
        qtImagePublishAdapter = new QtImagePublishAdapter(getActivity(), qtImgPath);
        qt.setAdapter(qtImagePublishAdapter);
        qt.setSelector(new ColorDrawable(Color.TRANSPARENT));
        qt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == qtImgPath.size()) {
                    L.i("5");
                    getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if (grant) {
                                        // Same settings as the ws config except for the callback
                                        // and the "/qt" storage folder.
                                        qtGalleryConfig = new GalleryConfig.Builder()
                                                .imageLoader(new GlideImageLoader())
                                                .iHandlerCallBack(qtIHandlerCallBack)
                                                .provider("com.za.tavern.tavern.fileprovider")
                                                .multiSelect(true)
                                                .multiSelect(true, 1) //配置是否多选的同时 配置多选数量
                                                .maxSize(1)
                                                .crop(false)// 快捷开启裁剪功能
                                                .crop(false, 1, 1, 500, 500)// 配置裁剪功能的参数
                                                .isShowCamera(true)// 是否显示相机按钮
                                                .filePath("/Gallery/Pictures" + "/qt")//图片存放路径；
                                                .build();
                                        GalleryPick.getInstance().setGalleryConfig(qtGalleryConfig).open(getActivity());
                                    } else {
                                        getRxPermissions();
                                        getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");

                                    }
                                }
                            });
                } else {
                    Intent intent = new Intent(getActivity(), ImageZoomActivity.class);
                    intent.putExtra("imageList", (Serializable) qtImgPath);
                    intent.putExtra("imageSend", (Serializable) qtImgPath);
                    intent.putExtra("current_position", position);
                    startActivityForResult(intent, 14);
                }
            }
        });

        // The fetch comes last so that all five adapters and projectImg exist before setImgsInfo
        // can fill and notify them.
        getNetData();


    }

    @Override
    public AddHouseFoActivityPresent newP() {
        return new AddHouseFoActivityPresent();
    }

    @Override
    public void getNetData() {
        // The house id is read from the static TApplication.HouseId at call time, so it must be
        // set before this fragment initialises.
        getP().getData(TApplication.HouseId);
    }

    /**
     * Expects six groups whenever imagesInfo is non-empty: group 0 is the cover, and groups 1 to 5
     * feed ws, kt, cf, wy and qt in that order. The lists are appended to, never cleared, so a
     * second call adds the same URLs again. The model is also published to
     * TApplication.houseImgsInfo, which setModel rewrites later.
     */
    public void setImgsInfo(HouseImgsItem houseImgsInfo) {
        houseImgsItem = houseImgsInfo;
        TApplication.houseImgsInfo=houseImgsInfo;
        // With an empty imagesInfo nothing is loaded, the grids stay empty and project_Img keeps
        // its previous value.
        if (houseImgsItem.getData().getImagesInfo().size()!=0) {
            // Every group 0 item loads into the same projectImg, so the last one is shown and
            // kept; with two items, for example, the second URL wins in both the view and
            // project_Img.
            for (int i = 0; i < houseImgsItem.getData().getImagesInfo().get(0).getImageItems().size(); i++) {
                // The saved cover is circle-cropped here, while setImg1 shows a freshly uploaded
                // cover without that transformation.
                RequestOptions options = RequestOptions.bitmapTransform(new CropCircleTransformation(getActivity()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_general)
                        .error(R.mipmap.image_general);
                Glide.with(getActivity()).load(houseImgsItem.getData().getImagesInfo().get(0).getImageItems().get(i).getUrl()).
                        transition(new DrawableTransitionOptions().crossFade()).apply(options).into(projectImg);
                project_Img = houseImgsItem.getData().getImagesInfo().get(0).getImageItems().get(i).getUrl();
            }
            // notifyDataSetChanged runs once per added URL, so the grid refreshes after each
            // append.
            for (int i = 0; i <houseImgsItem.getData().getImagesInfo().get(1).getImageItems().size() ; i++) {
                wsImgPath.add(houseImgsItem.getData().getImagesInfo().get(1).getImageItems().get(i).getUrl());
                L.i(wsImgPath.toString());
                wsImagePublishAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i <houseImgsItem.getData().getImagesInfo().get(2).getImageItems().size() ; i++) {
                ktImgPath.add(houseImgsItem.getData().getImagesInfo().get(2).getImageItems().get(i).getUrl());
                ktImagePublishAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i <houseImgsItem.getData().getImagesInfo().get(3).getImageItems().size() ; i++) {
                cfImgPath.add(houseImgsItem.getData().getImagesInfo().get(3).getImageItems().get(i).getUrl());
                cfImagePublishAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i <houseImgsItem.getData().getImagesInfo().get(4).getImageItems().size() ; i++) {
                wyImgPath.add(houseImgsItem.getData().getImagesInfo().get(4).getImageItems().get(i).getUrl());
                wyImagePublishAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i <houseImgsItem.getData().getImagesInfo().get(5).getImageItems().size() ; i++) {
                qtImgPath.add(houseImgsItem.getData().getImagesInfo().get(5).getImageItems().get(i).getUrl());
                qtImagePublishAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public Context getContext() {
        activity=getActivity();
        if (activity==null){
            return TApplication.getInstance();
        }else {
            return activity;
        }
    }

    /**
     * Sends an uploaded path to the grid named by imgFlag; an unknown flag adds nothing. imgFlag
     * must be non-null because equals is called on it, and setImg1 checks for that before calling
     * here.
     */
    public void setImg(Image info) {
        if (imgFlag.equals("ws")){
            wsImgPath.add(info.getData().getPath());
            wsImagePublishAdapter.notifyDataSetChanged();
        }else if (imgFlag.equals("kt")){
            ktImgPath.add(info.getData().getPath());
            ktImagePublishAdapter.notifyDataSetChanged();

        }else if (imgFlag.equals("cf")){
            cfImgPath.add(info.getData().getPath());
            cfImagePublishAdapter.notifyDataSetChanged();
        }else if (imgFlag.equals("wy")){
            wyImgPath.add(info.getData().getPath());
            wyImagePublishAdapter.notifyDataSetChanged();
        }else if (imgFlag.equals("qt")){
            qtImgPath.add(info.getData().getPath());
            qtImagePublishAdapter.notifyDataSetChanged();
        }

    }

    // Rebuilds the shared house image model from the cover image and the per-category lists
    public void setModel(){
        // All six groups are emptied before the rebuild, which requires TApplication.houseImgsInfo
        // to be set, as setImgsInfo does, and to hold at least six groups.
        TApplication.houseImgsInfo.getData().getImagesInfo().get(0).getImageItems().clear();
        TApplication.houseImgsInfo.getData().getImagesInfo().get(1).getImageItems().clear();
        TApplication.houseImgsInfo.getData().getImagesInfo().get(2).getImageItems().clear();
        TApplication.houseImgsInfo.getData().getImagesInfo().get(3).getImageItems().clear();
        TApplication.houseImgsInfo.getData().getImagesInfo().get(4).getImageItems().clear();
        TApplication.houseImgsInfo.getData().getImagesInfo().get(5).getImageItems().clear();
        // Group 0 always gets exactly one item carrying project_Img, even when no cover was ever
        // set; every rebuilt item uses type 0.
        HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean dataBean= new HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean();
        dataBean.setType(0);
        dataBean.setUrl(project_Img);
        TApplication.houseImgsInfo.getData().getImagesInfo().get(0).getImageItems().add(dataBean);
        // Items keep list order; for example, two ws paths become two items in group 1, in the
        // same order.
        for (int i = 0; i <wsImgPath.size() ; i++) {
            HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean dataBean1= new HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean();
            dataBean1.setType(0);
            dataBean1.setUrl(wsImgPath.get(i));
            TApplication.houseImgsInfo.getData().getImagesInfo().get(1).getImageItems().add(dataBean1);
        }
        for (int i = 0; i <ktImgPath.size() ; i++) {
            HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean dataBean1= new HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean();
            dataBean1.setType(0);
            dataBean1.setUrl(ktImgPath.get(i));
            TApplication.houseImgsInfo.getData().getImagesInfo().get(2).getImageItems().add(dataBean1);
        }
        for (int i = 0; i <cfImgPath.size() ; i++) {
            HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean dataBean1= new HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean();
            dataBean1.setType(0);
            dataBean1.setUrl(cfImgPath.get(i));
            TApplication.houseImgsInfo.getData().getImagesInfo().get(3).getImageItems().add(dataBean1);
        }
        for (int i = 0; i <wyImgPath.size() ; i++) {
            HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean dataBean1= new HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean();
            dataBean1.setType(0);
            dataBean1.setUrl(wyImgPath.get(i));
            TApplication.houseImgsInfo.getData().getImagesInfo().get(4).getImageItems().add(dataBean1);
        }
        for (int i = 0; i <qtImgPath.size() ; i++) {
            HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean dataBean1= new HouseImgsItem.DataBean.ImagesInfoBean.ImageItemsBean();
            dataBean1.setType(0);
            dataBean1.setUrl(qtImgPath.get(i));
            TApplication.houseImgsInfo.getData().getImagesInfo().get(5).getImageItems().add(dataBean1);
        }
    }
    /**
     * Uploads the cover image through the presenter. Unlike the category callbacks, this clears
     * imgFlag, so setImg1 keeps the result as the cover.
     */
    public void sendImage(File file) {
        imgFlag = null;
        getP().uploadImg(file);
    }

    /**
     * Shows the uploaded cover image and keeps its path in project_Img, which setModel writes into
     * group 0. The view is made visible first, so the image appears even if the view was hidden by
     * the layout. A photo picked for a category grid (imgFlag set) goes to setImg instead.
     */
    public void setImg1(Image info) {
        if (imgFlag != null) {
            setImg(info);
            return;
        }
        projectImg.setVisibility(View.VISIBLE);
        project_Img=info.getData().getPath();
        // No CropCircleTransformation is applied here, unlike the covers loaded in setImgsInfo.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_general).error(R.mipmap.image_general);
        Glide.with(getActivity()).load(info.getData().getPath()).transition(new DrawableTransitionOptions().crossFade()).apply(options).into(projectImg);

    }
}
