/*
 * Checks the map screens under Robolectric, granting location permissions before every test and
 * clearing the injected fix after it, so one test's location never carries into the next. standAt,
 * shared from AddressJobsTest, sets the fix the app sees. The tests then read their results from
 * the AMap objects the screens hold, the preferences the app writes, the forms LocalServer
 * recorded and the dialogs Robolectric tracks. polygons reads the map's private list by reflection
 * to count the delivery areas that were drawn.
 */
package com.tb.m29.user.ui.map;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.tool.AmapIntance;
import com.tb.m29.user.ui.home.HomeActivity;
import com.tb.m29.user.ui.order.GDMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.tb.m29.user.ui.adress.AddressJobsTest.clearFix;
import static com.tb.m29.user.ui.adress.AddressJobsTest.pickPlace;
import static com.tb.m29.user.ui.adress.AddressJobsTest.standAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 72–74: locating on the map, the delivery scope by city, the order and shop maps. */
public class MapJobsTest extends JobTest {

    @Before
    public void locationAllowed() {
        // Granted on the shadow application, so the screens' permission checks pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void noFix() {
        // Removes the fix set by standAt.
        clearFix();
    }

    private static AMap map(View screen, int id) {
        // Takes the MapView id, because the shop map uses map_view while the other screens use
        // mapview.
        return ((MapView) screen.findViewById(id)).getMap();
    }

    /** The delivery areas drawn on the map (the map stand-in keeps them undrawn). */
    private static List<?> polygons(AMap map) {
        try {
            // A renamed or missing private field surfaces below as an AssertionError, so the test
            // fails instead of silently skipping the count.
            Field polygons = AMap.class.getDeclaredField("polygons");
            polygons.setAccessible(true);
            return (List<?>) polygons.get(map);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The views of the dialog shown last that show text, once there are any. */
    private static ArrayList<View> awaitDialogText(String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText adds every view whose text contains the string, ignoring case, into
        // found; only the newest dialog is searched, and only while it shows, and the wait ends at
        // the first poll that matched anything.
        LocalServer.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        return found;
    }

    @Test
    public void aFixInsideTheAreasOpensHomeAndOneOutsideOffersTheDeliveryScope() throws Exception {
        // A fix inside the served areas starts Home and saves store id S001 and the place title.
        standAt("30.2719", "120.1640", "武林广场", "拱墅区");
        MapLocActivity inside = open(MapLocActivity.class);
        assertEquals(HomeActivity.class.getName(), awaitStarted(inside).getComponent().getClassName());
        assertEquals("S001", SharedPreferencesUtil.getInstance().getParam("STROE_ID", ""));
        assertEquals("武林广场", SharedPreferencesUtil.getInstance().getParam("title", ""));

        // A fix outside every area brings up the out-of-scope dialog, with both areas drawn on the
        // map behind it.
        standAt("30.2350", "120.4320", "萧山国际机场", "萧山区");
        MapLocActivity outside = open(MapLocActivity.class);
        awaitDialogText("超出配送范围");
        assertEquals(2, polygons(map(outside.getWindow().getDecorView(), R.id.mapview)).size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_see).performClick();
        // tv_see leads to the scope map.
        assertEquals(MapScopeActivity.class.getName(), shadowOf(outside).getNextStartedActivity().getComponent().getClassName());

        // a place picked by hand within the areas opens home too
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // tv_cancel starts the place search instead; its intent is kept so the picker's result can
        // be handed back to it.
        Intent search = shadowOf(outside).getNextStartedActivity();
        SearchMapActivity picked = pickPlace(search, "杭州东站");
        // The picker's result is only complete once it is finishing.
        LocalServer.waitFor(picked::isFinishing);
        // receiveResult delivers the picker's result code and intent to the outside screen's
        // onActivityResult, as the system does for a started-for-result activity.
        shadowOf(outside).receiveResult(search, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        assertEquals(HomeActivity.class.getName(), started(outside).getComponent().getClassName());
        assertEquals("S001", SharedPreferencesUtil.getInstance().getParam("STROE_ID", ""));
    }

    @Test
    public void theScopeMapShowsTheServersCitiesAndTheirStoresAreas() throws Exception {
        MapScopeActivity scope = open(MapScopeActivity.class, new Intent().putExtra("storeID", ""));
        AMap map = map(scope.getWindow().getDecorView(), R.id.mapview);
        // Waits until both areas are drawn.
        LocalServer.waitFor(() -> polygons(map).size() == 2);
        // The city label keeps a trailing space.
        assertEquals("杭州市 ", ((TextView) scope.findViewById(R.id.tv_city)).getText().toString());
        // FORMS holds the form LocalServer received on that path; the scope request carried the
        // province.
        assertEquals("浙江省", LocalServer.FORMS.get("m29/location/getDistributScope").get("PROVINCE"));
        CameraPosition camera = map.getCameraPosition();
        // A 1e-9 tolerance, so the camera must sit on 30.27, 120.165 almost exactly.
        assertEquals(30.27, camera.target.latitude, 1e-9);
        assertEquals(120.165, camera.target.longitude, 1e-9);

        tap(scope, R.id.tv_city);
        awaitDialogText("确定").get(0).performClick();
        assertEquals("杭州市", ((TextView) scope.findViewById(R.id.tv_right)).getText().toString());
        // Picking a city sends the scope request again, this time with CITY.
        assertEquals("杭州市", LocalServer.FORMS.get("m29/location/getDistributScope").get("CITY"));
    }

    @Test
    public void theShopMapShowsItsPointAndTheOwnMapFollowsTheFix() throws Exception {
        // The coordinates come in as strings; the camera shows them parsed, so "30.2080" becomes
        // 30.208.
        GDMapActivity shop = open(GDMapActivity.class,
                new Intent().putExtra("userLatitude", "30.2080").putExtra("userLongitude", "120.2120"));
        CameraPosition point = map(shop.getWindow().getDecorView(), R.id.map_view).getCameraPosition();
        assertEquals(30.208, point.target.latitude, 1e-9);
        assertEquals(120.212, point.target.longitude, 1e-9);

        // updatePrivacy is called on the shared AmapIntance before the locating map opens.
        AmapIntance.INSTANCE.updatePrivacy(RuntimeEnvironment.getApplication());
        standAt("30.2719", "120.1640", "武林广场", "拱墅区");
        GDMapActivity own = open(GDMapActivity.class, new Intent().putExtra("flag", "EnterFragment"));
        AMap ownMap = map(own.getWindow().getDecorView(), R.id.map_view);
        // An exact double compare: the camera must reach the fix's latitude 30.2719 itself.
        LocalServer.waitFor(() -> ownMap.getCameraPosition().target.latitude == 30.2719);
        assertEquals(17f, ownMap.getCameraPosition().zoom, 0f);
    }
}
