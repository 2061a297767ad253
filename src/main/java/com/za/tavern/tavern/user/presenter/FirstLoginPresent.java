/*
 * Sends the two values entered on FirstLoginActivity as a JSON body and, on code 200, logs the
 * reply and passes it to setFirstLoginInfo; the server message is toasted for every reply.
 */
package com.za.tavern.tavern.user.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.za.tavern.tavern.base.BasePresent;
import com.za.tavern.tavern.http.RetrofitManager;
import com.za.tavern.tavern.http.ToJsonFactory;
import com.za.tavern.tavern.user.activity.FirstLoginActivity;
import com.za.tavern.tavern.user.model.SuccessModel;
import com.za.tavern.tavern.utils.L;

import java.util.HashMap;

public class FirstLoginPresent extends BasePresent<FirstLoginActivity> {

	/**
	 * logincode is sent under the key userId and invitationcode under the key password. The dialog
	 * shown here is hidden in both callbacks.
	 */
	public void firstLogin(String logincode, String invitationcode) {
		getV().showDialog();
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", logincode);
		map.put("password", invitationcode);
		RetrofitManager.getInstance().getApiService("http://server.example").firstLogin(ToJsonFactory.toJson(map))
				.compose(XApi.<SuccessModel>getScheduler()).compose(XApi.<SuccessModel>getApiTransformer())
				.compose(getV().<SuccessModel>bindToLifecycle()).subscribe(new ApiSubscriber<SuccessModel>() {
					@Override
					protected void onFail(NetError error) {
						L.i(error + "error");
						getV().hideDialog();
						getV().setRetryView(error);
						// Error types 1 and 0 show fixed messages; any other type shows the
						// error's own message.
						switch (error.getType()) {
						case 1:
							L.TLong(getV(), "网络连接异常");
							break;
						case 0:
							L.TLong(getV(), "数据解析异常");
							break;
						default:
							L.TLong(getV(), error.getMessage());
						}
					}

					@Override
					protected void onSuccess(SuccessModel successModel) {
						getV().hideDialog();
						// Only a 200 reply is logged and forwarded, and there is no separate 201
						// branch here.
						if (successModel.getCode() == 200) {
							L.i(JSON.toJSONString(successModel));
							getV().setFirstLoginInfo(successModel);
						}
						// Runs for every reply code, including 200, so the message is toasted even
						// after setFirstLoginInfo.
						L.TShort(getV(), successModel.getMessage());
					}
				});
	}
}
