// Stand-in for the Umeng social SDK's UMShareAPI. No WeChat/QQ/Weibo client or Umeng service exists
// here, so a sign-in request is reported to the listener as started and then failed (onError);
// it never reports a sign-in as done.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("第三方登录不可用：本机没有" + platform + "服务"));
        }
    }

    /** Nothing of this SDK runs in other activities, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
