/*
 * Connects the game to the vivo account, ad and real-name services and to Umeng analytics through
 * static entry points. The three init_ methods use the application from Mapplication.getInstance()
 * and need no activity. onInit and onExit take the running activity and delegate to a lazily
 * created singleton. onInit registers the account callback before it starts login, so every login
 * result reaches that callback. A login leads to the real-name check, while a logout or a
 * cancelled login brings back a blocking dialog. Refusing login, a failed or unsupported real-name
 * check, or a confirmed exit closes the activity and ends the process.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qd.zygtn.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Platform {

    private static Platform instance;


    /**
     * Uses the application context, and the config object marks privacy consent as already passed.
     */
    public static  void init_game_core(){
        VivoConfigInfo configInfo  = new VivoConfigInfo();
        configInfo.setPassPrivacy(true);
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false,configInfo);

    }
    public static  void init_game_ad(){
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {
                // Each failure starts a fresh init call from inside the callback, so
                // initialization is retried until it succeeds.
                VOpenLog.e("SDKInit", "failed: " + vivoAdError.toString());
                // 初始化失败时重试
                init_game_ad();
            }
        });
        VOpenLog.setEnableLog(true);
    }

    /**
     * Order matters: preInit comes first, then consent is submitted as granted, then the full init
     * runs with the same key and the "vivo" channel string.
     */
    public static void init_um(){
        UMConfigure.preInit(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo");
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置页面自动收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    public static void onInit(Activity activity){
        // init_vivo initializes the union SDK again, this time without a config object.
        getInstance().init_vivo(activity);
        getInstance().setLoginListener(activity);
    }

    public static void onExit(Activity activity) {
        getInstance().close_yindao(activity);
    }

    public static void moreGame(Activity activity){
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static Platform getInstance() {
        if(instance == null) {
            instance = new Platform();

        }
        return instance;
    }

    private void init_vivo(Activity activity){
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_APP_ID", false);
    }

    /**
     * The callbacks capture mainActivity, so their dialogs, toasts and finish() act on the
     * activity given to onInit.
     */
    private void setLoginListener(Activity mainActivity) {
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String userName) {
                fillRealName(mainActivity);
                Log.d("test", "onVivoAccountLogin: "+openId+userName);
            }

            //账号退出登录回调
            @Override
            public void onVivoAccountLogout(int code) {
                Log.d("test", "onVivoAccountLogout: "+code);
                showLoginTips(mainActivity);
            }

            //账号登录取消
            @Override
            public void onVivoAccountLoginCancel() {
                showLoginTips(mainActivity);
            }
        });
        VivoUnionSDK.login(mainActivity);
    }


    /**
     * setCancelable(false) means back or an outside touch cannot dismiss the dialog, so the user
     * must choose a button. Confirm starts login again, and its result returns to the account
     * callbacks, which may show this dialog once more. Refuse finishes the activity and exits the
     * process.
     */
    private void showLoginTips(Activity mainActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setIcon(R.mipmap.ic_launcher).setTitle("提示").setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                            VivoUnionSDK.login(mainActivity);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mainActivity.finish();
                System.exit(0);
            }
        }).setCancelable(false);
        builder.create().show();
    }
    /**
     * Statuses 0 and 1 only show a toast and let play continue. Statuses 2 through 5 show a toast,
     * finish the activity and exit the process. Any other value does nothing.
     */
    public void fillRealName(Activity acti){
        VivoUnionSDK.fillRealNameInfo(acti, new FillRealNameCallback() {

            @Override

            public void onRealNameStatus(int status) {

                switch (status) {

                    case 0:

                        //已实名制

                        Toast.makeText(acti, "用户已实名制", Toast.LENGTH_SHORT).show();

                        break;

                    case 1:

                        //实名制成功

                        Toast.makeText(acti, "实名制成功", Toast.LENGTH_SHORT).show();

                        break;

                    case 2:

                        //实名制失败

                        Toast.makeText(acti, "实名制失败", Toast.LENGTH_SHORT).show();

                        acti.finish();

                        System.exit(0);

                        break;

                    case 3:

                        //实名状态未知

                        Toast.makeText(acti, "实名状态未知", Toast.LENGTH_SHORT).show();

                        acti.finish();

                        System.exit(0);

                        break;

                    case 4:

                        //插件版本过低

                        Toast.makeText(acti, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();

                        acti.finish();

                        System.exit(0);

                        break;

                    case 5:

                        //非vivo手机不支持实名制

                        Toast.makeText(acti, "非vivo手机不支持", Toast.LENGTH_SHORT).show();

                        acti.finish();

                        System.exit(0);

                        break;

                    default:

                        break;

                }

            }

        });

    }

    /**
     * Only a confirmed exit finishes the activity and ends the process. A cancelled exit does
     * nothing, so the game keeps running.
     */
    public void close_yindao(Activity acti){
        VivoUnionSDK.exit(acti, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }
            @Override
            public void onExitConfirm() {
                acti.finish();
                System.exit(0);
            }
        });
    }
}
