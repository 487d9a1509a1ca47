/*
 * Starts every activity the manifest declares under Robolectric and gathers each failure instead
 * of stopping at the first. The activity list comes from the package manager. For each class,
 * withCallersExtras builds an intent carrying the extras its callers would send. The screen is
 * then driven through its lifecycle, the main looper is drained, and the screen is stopped and
 * destroyed. Any throwable becomes the screen's name plus the head of its stack trace, and one
 * assertion reports all of them together.
 */
package com.tb.m29.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.ui.fragment.bean.CardBean;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.order.bean.CommodityListBean;
import com.tb.m29.user.ui.order.bean.OrderDetailsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's screens as Android starts them: every activity of the manifest. */
public class ScreensTest extends JobTest {

    @Test
    public void everyActivityOfTheManifestIsCreated() throws Exception {
        // GET_ACTIVITIES is needed for the activities array to be filled in; activity aliases are
        // listed in it as well.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        // The payment screens ask for the order's state when they open; it is still unpaid.
        LocalServer.answer("m29user/order/queryorder", "000000", "成功", "{\"PAY_STATE\":\"01\"}");
        for (ActivityInfo info : activities) {
            // An activity-alias has targetActivity set and its name is not a class to load; its
            // target is started through its own entry.
            if (info.targetActivity != null) {
                continue;
            }
            // This runs outside the try, so an entry that is not an Activity subclass throws here
            // and ends the whole test instead of being added to failed.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = withCallersExtras(new Intent(RuntimeEnvironment.getApplication(), type));
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
            try {
                // HomeActivity is only created and started. Every other screen is fully set up
                // (created, started, resumed, made visible) and then paused before the common stop
                // and destroy.
                if (type == HomeActivity.class) {
                    screen.create().start();
                } else {
                    screen.setup().pause();
                }
                // Draining the main looper runs work posted during start-up, so an exception
                // thrown from a posted callback is also caught by this try.
                shadowOf(Looper.getMainLooper()).idle();
                // closed as Android closes it, so that no event it listens for reaches a later test's screens
                screen.stop().destroy();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Only the first 12 trace lines are kept. reduce starts from an empty string and
                // puts a newline before each line, so an entry reads "com.x.A: " followed by a
                // line break and the exception line.
                failed.add(info.name + ": " + trace.toString().lines().limit(12).reduce("", (a, b) -> a + "\n" + b));
            }
        }
        // The failures, separated by blank lines, form the assertion message, so one run names
        // every screen that failed.
        assertTrue(String.join("\n\n", failed), failed.isEmpty());
    }

    /** The extras that the screens which open an activity put into its intent. */
    private static Intent withCallersExtras(Intent intent) {
        Gson gson = new Gson();
        // The greedy regex removes everything up to the last dot. Both ".ui.order.PayActivity" and
        // "com.tb.m29.user.ui.order.PayActivity" therefore become "PayActivity", whether the
        // component's short name is relative or fully qualified.
        switch (intent.getComponent().getShortClassName().replaceAll(".*\\.", "")) {
            case "PersonalMessageActivity": // no caller: the extra it reads
            // Cases with no return fall through to the next one, so PersonalMessageActivity gets
            // the same "id" extra.
            case "PersonalMessageInfoActivity":
                return intent.putExtra("id", "01");
            case "FlashTimeActivity":
            case "ShopkeeperRecommendActivity":
            case "TimeKillActiveActivity":
            case "FullcutSheetActivity":
                return intent.putExtra("ACT_SUB_ID", "A100");
            case "BindPhoneActivity":
                return intent.putExtra("NICKNAME", "微信用户").putExtra("IMGURL", "").putExtra("OPPENID", "oid-1");
            case "NoticeListActivty":
                return intent.putExtra("type", "01");
            case "CommodityListActivity":
                // An empty list of CommodityListBean is sent, so the screen opens with no
                // commodity rows.
                return intent.putExtra("commdityList", new ArrayList<CommodityListBean>());
            case "EvaluationActivity":
                return intent.putExtra("orderId", "O100").putExtra("commdityList", new ArrayList<CommodityListBean>());
            case "OrderDetailsActivity":
                return intent.putExtra("ORDER_ID", "O100").putExtra("TYPE", "01");
            case "OrderUseCompleteActivity":
                return intent.putExtra("orderId", "O100");
            case "PayActivity":
                // The bean is built by Gson from the JSON. Only the five listed fields are set;
                // every other field keeps its default.
                return intent.putExtra("intentBean", gson.fromJson("{\"ORDER_ID\":\"O100\",\"ORDER_AMT\":\"1250\","
                        + "\"USE_TIME\":\"3600\",\"LENDING_TIME\":\"1700000000000\",\"RETURN_TIME\":\"1700003600000\"}",
                        OrderDetailsBean.RSPDATABean.class));
            case "PayResultActivity":
                return intent.putExtra("result", "999999").putExtra("ORDER_ID", "O100");
            case "ShoppingOrderActivity":
                // A CardBean whose CARTACTLIST is empty, so the order screen starts with no cart
                // activity lines.
                return intent.putExtra("payBean", gson.fromJson("{\"RSPDATA\":{\"CARTACTLIST\":[]}}", CardBean.class));
            case "FullCutActActivity":
                return intent.putExtra("actMjId", "MJ1");
            case "FullCutUsedActivity":
                return intent.putExtra("actCutId", "C1").putExtra("actCutName", "满减").putExtra("actFullMoney", "5000")
                        .putExtra("actCutMoney", "500");
            case "ProductInfoActivity":
                return intent.putExtra("id", "6901").putExtra("type", "00");
            case "ThreeTypeProductActivity":
                return intent.putExtra("name", "水果").putExtra("id", "C1").putExtra("pid", "C0").putExtra("type", "01");
            case "TypeProductActivity":
                return intent.putExtra("title", "水果").putExtra("id", "C1").putExtra("pid", "C0");
            case "TradingDetailsActivity":
                return intent.putExtra("money", "1250").putExtra("state", "支付成功").putExtra("orderState", "01")
                        .putExtra("time", "3600").putExtra("payType", "O100").putExtra("type", "微信")
                        .putExtra("tradingTime", "2026-12-17 10:00:00").putExtra("order", "O100");
            case "WalletRechargeActivity":
                return intent.putExtra("balance", "12.50");
            case "PublicWebViewActivity":
                return intent.putExtra("title", "用户协议").putExtra("url", "about:blank");
            case "GDMapActivity": // no caller: the extras it reads
                return intent.putExtra("userLatitude", "30.2719").putExtra("userLongitude", "120.1640");
            // Any activity not named above gets the bare intent with no extras.
            default:
                return intent;
        }
    }
}
