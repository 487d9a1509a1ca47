/*
 * Calls the shop-details and hot-city presenters directly with a recording view, and drives the
 * scan screen through Robolectric's shadow intents. Each presenter is attached to an Answers
 * object before it is called; its callbacks append to one list, and tests wait on that list's size
 * and then read it by index. The hot-city test also watches the forms LocalServer records and the
 * OkHttp dispatcher to tell when a request has finished without any callback.
 */
package com.tb.m29.user.ui.scan;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.mvp.contract.CityContract;
import com.tb.m29.user.mvp.contract.SiteInfoContract;
import com.tb.m29.user.mvp.presenter.CityPresenter;
import com.tb.m29.user.mvp.presenter.SiteInfoPresenter;
import com.tb.m29.user.ui.home.bean.SiteInfoBean;
import com.tbdata.net.NetUtilsLib;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 111–113: a shop's details near the user, scanning a device's QR code, the hot cities. */
public class ScanAndShopJobsTest extends JobTest {

    /** What the presenters hand their view: a bean, or "code msg" of a failure. */
    private static final class Answers implements SiteInfoContract.View, CityContract.View {
        /**
         * Keeps the callbacks in arrival order, so index 0 is the first answer and index 1 the
         * second.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void getInfoSuccess(SiteInfoBean bean) {
            got.add(bean);
        }

        @Override
        public void getInfoFailure(String code, String msg) {
            got.add(code + " " + msg);
        }

        /**
         * The hot-city contract has only a failure callback here, so a successful answer adds
         * nothing to the list.
         */
        @Override
        public void selectHotCityFailure(String code, String msg) {
            got.add(code + " " + msg);
        }

        /**
         * Loading callbacks are ignored; tests check only answers.
         */
        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void hideLoading() {
        }
    }

    @Test
    public void aShopsDetailsComeWithItsDistanceAndAnUnknownShopIsRefused() throws Exception {
        Answers view = new Answers();
        SiteInfoPresenter presenter = new SiteInfoPresenter();
        presenter.attachView(view);
        // The store id, latitude and longitude go in as strings.
        presenter.getInfo("S002", "30.2080", "120.2200");
        LocalServer.waitFor(() -> !view.got.isEmpty());
        SiteInfoBean.RSPDATA shop = ((SiteInfoBean) view.got.get(0)).getRSPDATA();
        assertEquals("滨江店", shop.getSTORENAME());
        assertEquals("滨江区", shop.getDISTRICT());
        // The distance may be off by up to 2 from 962.
        assertEquals(962, shop.getJULI(), 2);

        presenter.getInfo("S999", "30.2080", "120.2200");
        LocalServer.waitFor(() -> view.got.size() == 2);
        // A failure arrives as its code and message joined by one space.
        assertEquals("100041 门店不存在", view.got.get(1));
    }

    @Test
    public void theHotCitiesAreAskedForAndOnlyAFailureReachesTheView() throws Exception {
        Answers view = new Answers();
        CityPresenter presenter = new CityPresenter();
        presenter.attachView(view);
        // Removing the recorded form lets the wait tell this request apart from any earlier one.
        LocalServer.FORMS.remove("m29user/app/gp/queryCustGp");
        presenter.selectHotCity();
        // The wait needs both the recorded form and no running OkHttp calls, so the answer has
        // been received before the view is checked.
        LocalServer.waitFor(() -> LocalServer.FORMS.containsKey("m29user/app/gp/queryCustGp")
                && NetUtilsLib.okHttpClient.dispatcher().runningCallsCount() == 0);
        // idle() runs the main looper so any callback posted after the answer has arrived before
        // the list is checked.
        idle();
        assertTrue(view.got.isEmpty());
        // answerStatus makes this endpoint answer HTTP 500, which reaches the view as a failure
        // whose code starts with "500".
        LocalServer.answerStatus("m29user/app/gp/queryCustGp", 500);
        presenter.selectHotCity();
        LocalServer.waitFor(() -> !view.got.isEmpty());
        assertEquals(1, view.got.size());
        assertTrue(view.got.get(0).toString().startsWith("500"));
    }

    @Test
    public void theScanScreenOpensZxingsScannerAndClosesWhenTheScanIsCancelled() {
        // Opening the screen starts zxing's CaptureActivity at once, with the scan action and a
        // prompt.
        ScanDeviceActivity scan = open(ScanDeviceActivity.class);
        Intent scanner = shadowOf(scan).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals(Intents.Scan.ACTION, scanner.getAction());
        assertEquals("请扫描二维码", scanner.getStringExtra(Intents.Scan.PROMPT_MESSAGE));

        Intent scanned = new Intent().putExtra(Intents.Scan.RESULT, "DEVICE-001");
        // A successful scan result keeps the screen open; only a cancelled scan finishes it.
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, scanned);
        assertFalse(scan.isFinishing());
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());
    }
}
