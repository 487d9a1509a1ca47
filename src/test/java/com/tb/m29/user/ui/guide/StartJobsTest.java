/*
 * Drives the app's launch sequence under Robolectric: each test opens one screen, clicks its
 * controls and checks the Intent it starts next, that Intent's extras, and what the app stores or
 * reports back. splash() is the shared entry for the first two tests. It resolves the manifest's
 * launch intent, opens that activity with it and passes its decor view to Start.run. Started
 * activities are read from Robolectric's queue, where each getNextStartedActivity call takes the
 * oldest one, so the checks follow the order of the clicks.
 */
package com.tb.m29.user.ui.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.Start;
import com.tb.m29.user.entity.Constant;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.webview.PublicWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–5: the start page and its privacy consent, the guide, the splash advert, the privacy page. */
public class StartJobsTest extends JobTest {

    /** The launcher of the manifest, as Android starts the app, through its splash. */
    private static StartPageActivity splash() throws InterruptedException {
        // Asking the package manager for the launch intent, rather than building one, ties the
        // test to whatever the manifest declares as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Checks the launcher is the start page before it is opened with that intent, so a changed
        // manifest fails here and not in a later assertion.
        assertEquals(StartPageActivity.class.getName(), launch.getComponent().getClassName());
        StartPageActivity start = open(StartPageActivity.class, launch);
        Start.run(start.getWindow().getDecorView());
        return start;
    }

    @Test
    public void firstRunAsksForConsentThenOpensTheGuide() throws Exception {
        StartPageActivity start = splash();
        // On a first run the consent dialog is the most recent dialog shown, so it is taken from
        // ShadowDialog without knowing its class.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // Opening the agreement link leaves the dialog showing; the agree click below is made on
        // the same dialog.
        consent.findViewById(R.id.tv_fwxy).performClick();
        Intent agreement = shadowOf(start).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://files.mall.example/bpmposfile/xieyi/user_yh.html", agreement.getStringExtra("url"));

        // After agreeing, Start.run is called again before the guide is expected, and both stored
        // flags must then read false.
        consent.findViewById(R.id.tv_agree).performClick();
        Start.run(start.getWindow().getDecorView());
        assertEquals(GuideActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPreferencesUtil.getInstance().isFirst());
        assertFalse(SharedPreferencesUtil.getInstance().isPermissionDenied());
    }

    @Test
    public void aReturningUserHasTheStoredPositionCheckedThenSeesTheAdvert() throws Exception {
        // Clearing the first-run flag and storing a gpsLoc JSON makes this a returning user whose
        // stored position the start page sends for the scope check.
        SharedPreferencesUtil.getInstance().setFirst(false);
        SharedPreferencesUtil.getInstance().saveParam("gpsLoc",
                "{\"latitude\":\"30.2719\",\"longitude\":\"120.1640\",\"city\":\"杭州市\",\"province\":\"浙江省\"}");

        StartPageActivity start = splash();
        // The next screen is waited for rather than read at once, and it is only checked after the
        // scope request's form has been examined.
        Intent next = awaitStarted(start);

        // LocalServer records the last form posted to each endpoint; its LATITUDE, LONGITUDE and
        // CITY must equal the latitude, longitude and city stored in gpsLoc.
        Map<String, String> form = LocalServer.FORMS.get("m29/location/ifDistributScope");
        assertEquals("30.2719", form.get("LATITUDE"));
        assertEquals("120.1640", form.get("LONGITUDE"));
        assertEquals("杭州市", form.get("CITY"));
        assertEquals(AppAdvertisingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theLastGuidePageLeadsIntoTheAppAsForAReturningUser() {
        GuideActivity guide = open(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());

        // Index 2 is the last of the three pages; idle lets the pager settle before the page's own
        // view is clicked.
        pager.setCurrentItem(2);
        idle();
        guide.getViews().get(2).performClick();

        assertEquals(StartPageActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theSplashAdvertOpensItsLinkOrIsSkippedToHome() throws Exception {
        AppAdvertisingActivity advert = open(AppAdvertisingActivity.class);
        // Taps are made only once the advert's type has been filled in from the server, as an
        // empty type means its data has not arrived.
        LocalServer.waitFor(() -> !advert.getType().isEmpty());

        tap(advert, R.id.tupian);
        // A tap on the picture starts two activities: first the advert's web page, then Home, and
        // the queue is read in that order.
        Intent page = shadowOf(advert).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://files.mall.example/bpmposfile/h5/new_user.html", page.getStringExtra("url"));
        assertEquals(HomeActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // A fresh advert screen is used for the skip case; a second skip tap must start nothing
        // more.
        AppAdvertisingActivity skipped = open(AppAdvertisingActivity.class);
        tap(skipped, R.id.but_skip);
        assertEquals(HomeActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        tap(skipped, R.id.but_skip);
        assertEquals(null, started(skipped));
    }

    @Test
    public void thePrivacyPageOpensTheServersPolicyAndReportsConsent() throws Exception {
        PrivacyPermissionsActivity privacy = open(PrivacyPermissionsActivity.class);

        tap(privacy, R.id.tv_ysxy);
        // The policy address comes from the server, so the started page is waited for instead of
        // read at once.
        Intent policy = awaitStarted(privacy);
        assertEquals(PublicWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("隐私协议", policy.getStringExtra("title"));
        assertEquals("http://files.mall.example/bpmposfile/xieyi/user_ys.html", policy.getStringExtra("url"));

        tap(privacy, R.id.tv_confirm);
        // Casting to Activity selects the shadowOf overload that returns ShadowActivity, which
        // exposes the result code set before finishing.
        assertEquals(Constant.RESULT_PRICACY, shadowOf((Activity) privacy).getResultCode());
        assertTrue(privacy.isFinishing());
    }
}
