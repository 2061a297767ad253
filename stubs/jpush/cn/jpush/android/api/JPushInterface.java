// Stand-in for the JPush SDK's JPushInterface. No push service runs here, so the device never gets a
// registration id: getRegistrationID answers "", as the SDK does before registration succeeds.
// stopPush and resumePush keep the stopped state in the app's preferences, as the SDK keeps it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String STOPPED = "push_stopped";

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(STOPPED, false);
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(STOPPED, stopped).apply();
    }
}
