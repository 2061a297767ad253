/*
 * Loads, updates and uploads the signed-in user's profile data for EditInfoActivity. getUserInfo
 * reads the user id from UserManager and, on success, writes the returned data back into
 * UserManager before handing it to the activity. updateInfo sends a body built by the caller and
 * closes the screen on success. uploadIcon wraps a picked file as a multipart part and gives the
 * server's Image reply to the activity. All three use the same Retrofit and XApi chain bound to
 * the activity's lifecycle; the two profile calls share the 200, 201 and other handling, while the
 * upload only singles out 200.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.bussiness.model.Image;
import com.za.tavern.tavern.common.UserInfoWrapper;
import com.za.tavern.tavern.common.UserManager;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.user.activity.EditInfoActivity;
import com.za.tavern.tavern.user.activity.LoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;
import com.za.tavern.tavern.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditInfoPresent extends BasePresent<EditInfoActivity> {

    /**
     * Takes no argument because the id is read from UserManager when the request is built. The
     * profile arrives later in the callback, not as a return value.
     */
    public void getUserInfo(){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .getUserDetail(UserManager.getInstance().getUserId())
                .compose(XApi.<UserInfoWrapper>getScheduler())
                .compose(XApi.<UserInfoWrapper>getApiTransformer())
                .compose(getV().<UserInfoWrapper>bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoWrapper>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case 0:
                                //数据解析失败
                                L.TLong(getV(), "数据解析异常");
                                break;

                            case 1:
                                //网络连接失败
                                L.TLong(getV(),"网络连接异常");

                                break;
                            default:
                                L.TLong(getV(),error.getMessage());

                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(UserInfoWrapper userInfoWrapper) {
                        // Saving into UserManager comes first, so anything reading the stored
                        // profile already sees the new data when updateUserInof redraws the view.
                        if (userInfoWrapper.getCode() == 200){
                            //保存用户信息
                            UserManager.getInstance().setUserInfo(userInfoWrapper.getData());
                            getV().updateUserInof(userInfoWrapper.getData());

                        } else if (userInfoWrapper.getCode() == 201){
                            // A 201 takes the same path as in the emergency-contact presenters:
                            // show the message, log out, then open LoginActivity.
                            getV().showToast(userInfoWrapper.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            L.TLong(getV(), userInfoWrapper.getMessage());

                        }


                    }
                });
    }


    /**
     * Posts the edited profile as given. On 200 it toasts and finishes the activity without
     * fetching the profile again, so UserManager is not updated by this call.
     */
    public void updateInfo(RequestBody requestBody){
        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .updateUserInfo(requestBody)
                .compose(XApi.<SuccessModel>getScheduler())
                .compose(XApi.<SuccessModel>getApiTransformer())
                .compose(getV().<SuccessModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case 0:
                                //数据解析失败
                                L.TLong(getV(), "数据解析异常");
                                break;

                            case 1:
                                //网络连接失败
                                L.TLong(getV(),"网络连接异常");

                                break;
                            default:
                                L.TLong(getV(),error.getMessage());

                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(SuccessModel successModel) {
                        if (successModel.getCode() == 200){
                            ToastUtil.showShort(getV(), "修改成功");
                            getV().finish();
                        } else if (successModel.getCode() == 201){
                            getV().showToast(successModel.getMessage());
                            UserManager.getInstance().logout();
                            Router.newIntent(getV()).to(LoginActivity.class).launch();
                        } else {
                            // Unlike the other handlers in these presenters, an unknown code here
                            // uses a short toast instead of a long one.
                            L.TShort(getV(), successModel.getMessage());
                        }
                    }
                });
    }


    /**
     * Uploads the file as a single PNG part. hideDialog is called on failure and on a 200 reply.
     */
    public void uploadIcon(File file){

        Map<String,RequestBody> file1 = new HashMap<>();
        // The media type is fixed at image/png whatever the file actually contains.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The map key carries the filename inside the part name. If the key is written into a
        // quoted form-data name, the added quotes make the header read name="files";
        // filename="photo.jpg.png" for a file photo.jpg, because .png is always appended to the
        // full name.
        file1.put("files\"; filename=\"" + file.getName() + ".png", requestBody);
        RetrofitManager
                .getInstance()
                .getApiService("http://api.example")
                .uploadImage(file1)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        // The dialog is dismissed first, before the retry view and the toast.
                        getV().hideDialog();

                        //请求失败
                        getV().setRetryView(error);
                        switch (error.getType()){
                            case 0:
                                //数据解析失败
                                L.TLong(getV(), "数据解析异常");
                                break;

                            case 1:
                                //网络连接失败
                                L.TLong(getV(),"网络连接异常");

                                break;
                            default:
                                L.TLong(getV(),error.getMessage());

                                break;
                        }
                    }

                    @Override
                    protected void onSuccess(Image image) {
                        // Only 200 counts as success. There is no 201 branch here, so any other
                        // code, 201 included, just shows its message in a short toast.
                        if (image.getCode() == 200){
                            L.TShort(getV(), "选择头像成功");
                            L.i(JSON.toJSONString(image));
                            // setImg receives the whole Image reply, and only after that is the
                            // dialog hidden.
                            getV().setImg(image);
                            getV().hideDialog();
                        } else {
                            L.TShort(getV(), image.getMessage());
                        }

                    }
                });

    }
}
