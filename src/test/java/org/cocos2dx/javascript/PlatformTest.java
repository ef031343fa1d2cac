/*
 * Robolectric checks of startup, login, real-name and exit handling: the vivo SDK classes record
 * what Platform hands them, and each test drives the recorded callbacks by hand. Results are read
 * from counters, toasts, dialogs and whether the activity is finishing, through Robolectric
 * shadows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.qd.zygtn.vivo.R;
import com.umeng.commonsdk.utils.UMUtils;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    // Platform ends the process with System.exit(0): a test sees it as a SecurityException.
    @Before
    public void trapExit() {
        // Every other permission check passes, so only System.exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
    }

    @After
    public void releaseExit() {
        // Removed after each test so the trap does not outlive it.
        System.setSecurityManager(null);
    }

    private static void press(AlertDialog dialog, int which, String label) {
        Button button = dialog.getButton(which);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // Idling the main looper runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppActivity launch() {
        // setup drives onCreate, so each launch runs Platform.onInit once more.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void startUpInitsEverySdkWithTheApplication() {
        // No activity is launched here, so these values come from application startup alone.
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, VivoUnionSDK.context);
        assertTrue(VivoUnionSDK.configInfo.passPrivacy);
        assertSame(app, VivoAdManager.getInstance().context);
        assertEquals("YOUR_UMENG_APP_KEY", UMUtils.getAppkey(app));
    }

    @Test
    public void adInitFailureIsLoggedAndInitStartsAgain() {
        VivoAdManager ads = VivoAdManager.getInstance();
        // Counts are read first and compared relatively, since nothing here resets the recorded
        // statics between tests.
        int inits = ads.initCount;
        ads.callback.suceess();
        assertEquals(inits, ads.initCount);
        // A failure must start exactly one new init (3 before becomes 4) and log the error text,
        // which VivoAdError.toString includes.
        ads.callback.failed(new VivoAdError(40001, "timeout"));
        assertEquals(inits + 1, ads.initCount);
        assertTrue(ShadowLog.getLogsForTag("SDKInit").get(1).msg.contains("timeout"));
    }

    @Test
    public void gameStartAsksForLoginWithTheCallbackRegistered() {
        int inits = VivoUnionSDK.initCount;
        int logins = VivoUnionSDK.loginCount;
        AppActivity activity = launch();
        assertEquals(inits + 1, VivoUnionSDK.initCount);
        assertEquals(logins + 1, VivoUnionSDK.loginCount);
        assertSame(activity, VivoUnionSDK.activity);
    }

    @Test
    public void realNameStatusDecidesWhetherPlayGoesOn() {
        AppActivity activity = launch();
        // The test relies on this login having registered the real-name callback read next.
        VivoUnionSDK.accountCallback.onVivoAccountLogin("openId", "token", "player");
        FillRealNameCallback realName = VivoUnionSDK.realNameCallback;
        realName.onRealNameStatus(0);
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Status 6 shows no toast and keeps the activity running; status 2 shows the failure toast
        // and exits.
        realName.onRealNameStatus(6);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        assertThrows(SecurityException.class, () -> realName.onRealNameStatus(2));
        assertEquals("实名制失败", ShadowToast.getTextOfLatestToast());
        // Finishing is true even though exit threw, so the activity is finished before System.exit
        // is reached.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutOrCancelledLoginRequiresLogin() {
        AppActivity activity = launch();
        int logins = VivoUnionSDK.loginCount;
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be cancelled, so the player has to choose a button.
        assertEquals("提示", shadowOf(tips).getTitle().toString());
        assertEquals(R.mipmap.ic_launcher, shadowOf(tips).getIconId());
        assertFalse(shadowOf(tips).isCancelable());
        press(tips, AlertDialog.BUTTON_POSITIVE, "确定");
        assertEquals(logins + 1, VivoUnionSDK.loginCount);
        assertFalse(activity.isFinishing());

        // A cancelled login shows the prompt again; its negative button ends the process instead.
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertThrows(SecurityException.class, () -> press(again, AlertDialog.BUTTON_NEGATIVE, "拒绝"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressAsksBeforeExit() {
        AppActivity activity = launch();
        activity.onBackPressed();
        // Back alone does not finish the activity; the outcome waits on the exit prompt's
        // callback.
        VivoExitCallback exit = VivoUnionSDK.exitCallback;
        exit.onExitCancel();
        assertFalse(activity.isFinishing());
        assertThrows(SecurityException.class, exit::onExitConfirm);
        assertTrue(activity.isFinishing());
    }
}
