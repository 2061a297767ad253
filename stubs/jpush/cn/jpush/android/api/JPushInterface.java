// Stand-in for the JPush SDK's JPushInterface. No push service runs here, so the device never gets a
// registration id: getRegistrationID answers "", as the SDK does before registration succeeds.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        return "";
    }
}
