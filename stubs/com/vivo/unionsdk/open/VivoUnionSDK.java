// Stand-in for the vivo union (account) SDK: records what it is handed; a run calls the recorded callbacks.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

public class VivoUnionSDK {
    public static Context context;
    public static String appId;
    public static VivoConfigInfo configInfo;
    public static int initCount;
    public static Activity activity;
    public static VivoAccountCallback accountCallback;
    public static int loginCount;
    public static FillRealNameCallback realNameCallback;
    public static VivoExitCallback exitCallback;

    public static void initSdk(Context ctx, String id, boolean isDebug, VivoConfigInfo info) {
        context = ctx;
        appId = id;
        configInfo = info;
        initCount++;
    }

    public static void initSdk(Context ctx, String id, boolean isDebug) {
        initSdk(ctx, id, isDebug, null);
    }

    public static void registerAccountCallback(Activity act, VivoAccountCallback callback) {
        activity = act;
        accountCallback = callback;
    }

    /**
     * Only counts; shows no login and never calls back, unlike the vivo SDK.
     */
    public static void login(Activity act) {
        activity = act;
        loginCount++;
    }

    public static void fillRealNameInfo(Activity act, FillRealNameCallback callback) {
        activity = act;
        realNameCallback = callback;
    }

    /**
     * Shows no exit prompt and never calls back, unlike the vivo SDK.
     */
    public static void exit(Activity act, VivoExitCallback callback) {
        activity = act;
        exitCallback = callback;
    }
}
