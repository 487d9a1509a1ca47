/*
 * Exercises the address screens against LocalServer, passing results between activities by hand.
 * When a screen starts another, the test opens the started intent itself and waits for that screen
 * to finish. It then feeds the result code and intent back with receiveResult. The location source
 * is steered through amap.* system properties that standAt sets and clearFix removes after each
 * test. Assertions check what the screens show, what LocalServer.SHOP stored for the account, and
 * the store id kept in shared preferences.
 */
package com.tb.m29.user.ui.adress;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.entity.Constant;
import com.tb.m29.user.ui.fragment.bean.CardBean;
import com.tb.m29.user.ui.map.SearchMapActivity;
import com.tb.m29.user.ui.order.ShoppingOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 67–71: the address list, adding, editing and deleting addresses, choosing the delivery place. */
public class AddressJobsTest extends JobTest {

    @After
    public void noFix() {
        // Runs after every test, so a fix set by one test never reaches the next.
        clearFix();
    }

    /** The location stand-in without a fix again. */
    public static void clearFix() {
        // Removes the keys standAt sets, plus "address", which standAt never sets.
        for (String key : new String[]{"latitude", "longitude", "province", "city", "district", "address", "poiName"}) {
            System.clearProperty("amap." + key);
        }
    }

    /** Where the location stand-in reports the device to be: a place of its list. */
    public static void standAt(String latitude, String longitude, String poiName, String district) {
        System.setProperty("amap.latitude", latitude);
        System.setProperty("amap.longitude", longitude);
        // Province and city are fixed; only the coordinates, district and place name change from
        // call to call.
        System.setProperty("amap.province", "浙江省");
        System.setProperty("amap.city", "杭州市");
        System.setProperty("amap.district", district);
        System.setProperty("amap.poiName", poiName);
    }

    /** Opens the search map as intent asks, types the place's name and taps the place found. */
    public static SearchMapActivity pickPlace(Intent intent, String place) throws InterruptedException {
        SearchMapActivity map = open(SearchMapActivity.class, intent);
        // The wait passes only when the first result row shows exactly the typed name; that row is
        // then tapped.
        type(map, R.id.et_search, place);
        RecyclerView places = map.findViewById(R.id.rec_view);
        LocalServer.waitFor(() -> places.getChildCount() > 0
                && place.equals(((TextView) places.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        places.getChildAt(0).performClick();
        idle();
        return map;
    }

    /** The form's place picked on the search map, as the form asks for it with tapped. */
    private static void pickPlaceFor(Activity form, int tapped, String place) throws InterruptedException {
        tap(form, tapped);
        // Pops the intent the form started; it must ask the map for type INTENT_ADDRESS.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Constant.INTENT_ADDRESS, pick.getIntExtra("type", 0));
        SearchMapActivity map = pickPlace(pick, place);
        LocalServer.waitFor(map::isFinishing);
        // The result is read once the map is finishing and is handed to the form as if the map had
        // returned to it.
        shadowOf(form).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Adds an address on the form: the place from the search map, the fields typed, then each of taps. */
    private static void addAddress(String place, String house, String name, String phone, int... taps) throws InterruptedException {
        AddAddressActivity form = open(AddAddressActivity.class);
        // The place is picked first, then house, name and phone are typed. Taps follow, e.g.
        // rb_girl gives "女士" and tv_gs the "公司" tag in the list.
        pickPlaceFor(form, R.id.rel_xiaoqu, place);
        type(form, R.id.ev_adress, house);
        type(form, R.id.ev_name, name);
        type(form, R.id.ev_phone, phone);
        for (int id : taps) {
            tap(form, id);
        }
        tap(form, R.id.tv_add);
        LocalServer.waitFor(form::isFinishing);
        // Success is judged by the form finishing and the toast "添加成功！".
        assertEquals("添加成功！", toast());
    }

    /** The rows of a list once the server's answer has filled it with count rows. */
    private static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.rec_list);
        // Both the adapter's count and the number of laid-out children must reach count, so
        // getChildAt works for every index below it.
        LocalServer.waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    /** The address list as the mine page opens it. */
    private static AddressListActivity myAddresses() {
        return open(AddressListActivity.class, new Intent().putExtra("isSele", "1"));
    }

    @Test
    public void twoAddressesAddedWithPlacesFromTheSearchMapAreBothListed() throws Exception {
        login("13822000001");
        addAddress("武林广场", "3幢201", "张三", "13822000101");
        addAddress("滨江区政府", "A座1208", "李四", "13822000102", R.id.rb_girl, R.id.tv_gs);

        RecyclerView rows = rows(myAddresses(), 2);
        View first = rows.getChildAt(0);
        assertEquals("武林广场", text(first, R.id.tv_username));
        assertEquals("3幢201", text(first, R.id.tv_address));
        // Name, then title and phone separated by two spaces. Without rb_girl the title is 先生, and
        // without a tag tap the tag is 家.
        assertEquals("张三先生  13822000101", text(first, R.id.tv_phone));
        assertEquals("家", text(first, R.id.tv_tag));
        // The first address added is the default one; the second is not.
        assertTrue(first.findViewById(R.id.tv_def).isShown());
        View second = rows.getChildAt(1);
        assertEquals("滨江区政府", text(second, R.id.tv_username));
        assertEquals("李四女士  13822000102", text(second, R.id.tv_phone));
        assertEquals("公司", text(second, R.id.tv_tag));
        assertFalse(second.findViewById(R.id.tv_def).isShown());

        List<Map<String, String>> kept = LocalServer.SHOP.addresses.of(LocalServer.SHOP.accounts.byMobile("13822000001"));
        // Each place is stored with its store: 武林广场 at S001, 滨江区政府 at S002, with the latitude and
        // district of the second kept too.
        assertEquals("S001", kept.get(0).get("STORE_ID"));
        assertEquals("S002", kept.get(1).get("STORE_ID"));
        assertEquals("30.208", kept.get(1).get("LATITUDE"));
        assertEquals("滨江区", kept.get(1).get("SHIP_AREA_NAME"));
    }

    @Test
    public void anAddressPickedForTheOrderReturnsToTheOrderScreen() throws Exception {
        login("13822000002");
        addAddress("武林广场", "3幢201", "张三", "13822000201");
        addAddress("杭州东站", "2号门", "王芳", "13822000202", R.id.rb_girl, R.id.tv_xx);
        addAddress("滨江区政府", "A座1208", "李四", "13822000203");
        // With the current store set to S001, the order screen fills in 武林广场, the first address
        // added.
        TBApplication.App.INSTANCE.getApplication().getUser_2().setSTROE_ID("S001");
        ShoppingOrderActivity order = open(ShoppingOrderActivity.class, new Intent().putExtra("payBean",
                new Gson().fromJson("{\"RSPDATA\":{\"CARTACTLIST\":[]}}", CardBean.class)));
        TextView plot = order.findViewById(R.id.tv_address);
        LocalServer.waitFor(() -> "武林广场".equals(plot.getText().toString()));

        tap(order, R.id.ll_address);
        Intent pick = shadowOf(order).getNextStartedActivity();
        // The list is opened with the order's own intent, which carries nextFlag
        // "ShoppingOrderActivity"; tapping row 1 finishes the list at once.
        assertEquals("ShoppingOrderActivity", pick.getStringExtra("nextFlag"));
        AddressListActivity list = open(AddressListActivity.class, pick);
        rows(list, 3).getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        shadowOf(order).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("杭州东站", plot.getText().toString());
        assertEquals("2号门", ((TextView) order.findViewById(R.id.tv_address_number)).getText().toString());
        assertEquals("王芳女士", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13822000202", ((TextView) order.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("学校", ((TextView) order.findViewById(R.id.tv_address_type)).getText().toString());
        // The saved store stays S001, the store 杭州东站 belongs to.
        assertEquals("S001", SharedPreferencesUtil.getInstance().getParam("STROE_ID", ""));

        // an address of another store: the order keeps it, at that store
        tap(order, R.id.ll_address);
        Intent again = shadowOf(order).getNextStartedActivity();
        AddressListActivity other = open(AddressListActivity.class, again);
        RecyclerView places = rows(other, 3);
        // The row is found by its name rather than by position.
        for (int i = 0; i < places.getChildCount(); i++) {
            if (text(places.getChildAt(i), R.id.tv_username).equals("滨江区政府")) {
                places.getChildAt(i).performClick();
            }
        }
        assertTrue(other.isFinishing());
        shadowOf(order).receiveResult(again, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        settle();
        assertEquals("滨江区政府", plot.getText().toString());
        // Picking the other store's address starts no further screen, and the saved store switches
        // to S002.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals("S002", SharedPreferencesUtil.getInstance().getParam("STROE_ID", ""));
    }

    @Test
    public void editingAnAddressChangesItsPlaceAndFields() throws Exception {
        login("13822000003");
        addAddress("武林广场", "3幢201", "张三", "13822000301");

        AddressListActivity list = myAddresses();
        rows(list, 1).getChildAt(0).findViewById(R.id.iv_edit).performClick();
        // iv_edit starts the edit screen; the test opens that intent itself.
        UpdateAddressActivity edit = open(UpdateAddressActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("张三", ((EditText) edit.findViewById(R.id.ev_name)).getText().toString());
        type(edit, R.id.ev_adress, "5幢502");
        // The house number is typed before the place is picked, and both changes are kept after
        // the map's result arrives.
        pickPlaceFor(edit, R.id.tv_update, "杭州东站");
        tap(edit, R.id.tv_add);
        LocalServer.waitFor(edit::isFinishing);
        assertEquals("修改成功！", toast());

        View row = rows(myAddresses(), 1).getChildAt(0);
        assertEquals("杭州东站", text(row, R.id.tv_username));
        assertEquals("5幢502", text(row, R.id.tv_address));
        assertEquals("张三先生  13822000301", text(row, R.id.tv_phone));
    }

    @Test
    public void deletingAnAddressAsksFirstAndTheNextBecomesTheDefault() throws Exception {
        login("13822000004");
        addAddress("武林广场", "3幢201", "张三", "13822000401");
        addAddress("滨江区政府", "A座1208", "李四", "13822000402");

        AddressListActivity list = myAddresses();
        rows(list, 2).getChildAt(0).findViewById(R.id.iv_edit).performClick();
        UpdateAddressActivity edit = open(UpdateAddressActivity.class, shadowOf(list).getNextStartedActivity());
        tap(edit, R.id.tv_right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否要删除地址？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // Cancel closes the dialog and leaves the edit screen open; only submit deletes.
        confirm.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertFalse(edit.isFinishing());

        tap(edit, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        LocalServer.waitFor(edit::isFinishing);
        assertEquals("删除成功！", toast());

        View left = rows(myAddresses(), 1).getChildAt(0);
        assertEquals("滨江区政府", text(left, R.id.tv_username));
        // With the first address deleted, the one left shows the default mark.
        assertTrue(left.findViewById(R.id.tv_def).isShown());
    }

    @Test
    public void theFormShowsItsHintForEachMissingFieldAndTakesOnlyAServedPlace() throws Exception {
        login("13822000005");
        AddAddressActivity form = open(AddAddressActivity.class);
        // Each field typed in turn, as the hint before it asked.
        int[] fields = {R.id.ev_adress, R.id.ev_name, R.id.ev_phone, R.id.ev_phone};
        String[] typed = {"3幢201", "张三", "1382200050", "138 2200 0501"};
        String[] hints = {"请输入门牌号", "请输入联系人姓名", "请输入联系人手机号码", "请输入11位联系人手机号码", "请选择小区名称/写字楼"};
        // Five hints but four typed values. Each tap shows the hint for the first field still
        // missing or wrong, and typing then fills it. The 10-digit "1382200050" brings the
        // 11-digit hint; after "138 2200 0501" the only hint left asks for the place.
        for (int i = 0; i < hints.length; i++) {
            tap(form, R.id.tv_add);
            assertEquals(hints[i], toast());
            if (i < typed.length) {
                type(form, fields[i], typed[i]);
            }
        }

        // 西溪湿地 lies outside both stores' fences: the map keeps it from the form.
        tap(form, R.id.rel_xiaoqu);
        Intent pick = shadowOf(form).getNextStartedActivity();
        SearchMapActivity map = pickPlace(pick, "西溪湿地");
        awaitToast("该地址不在配送范围内");
        assertFalse(map.isFinishing());
        // No address was stored for the account.
        assertTrue(LocalServer.SHOP.addresses.of(LocalServer.SHOP.accounts.byMobile("13822000005")).isEmpty());
    }

    @Test
    public void aSessionEndedElsewhereKeepsTheFormOpenWithTheServersMessage() throws Exception {
        login("13822000006");
        AddAddressActivity form = open(AddAddressActivity.class);
        pickPlaceFor(form, R.id.rel_xiaoqu, "断桥残雪");
        type(form, R.id.ev_adress, "1号");
        type(form, R.id.ev_name, "张三");
        type(form, R.id.ev_phone, "13822000601");
        // Replacing the account's token on the server leaves the client's token stale, so the save
        // is refused with the server's message.
        LocalServer.SHOP.accounts.byMobile("13822000006").token = "signed-in-elsewhere";
        tap(form, R.id.tv_add);
        awaitToast("登录已失效，请重新登录");
        assertFalse(form.isFinishing());
    }

    @Test
    public void choosingTheDeliveryPlaceTellsWhetherTheFixIsServedAndASavedAddressSwitchesTheStore() throws Exception {
        // Both location permissions are granted so the screen reads the fix that standAt places at
        // 西溪湿地.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        standAt("30.2730", "120.0650", "西溪湿地", "西湖区");
        SelectAddressActivity located = open(SelectAddressActivity.class);
        TextView name = located.findViewById(R.id.tv_name);
        LocalServer.waitFor(() -> "当前用户定位不在服务范围".equals(name.getText().toString()));
        assertEquals("请点击重新定位", ((TextView) located.findViewById(R.id.tv_adress)).getText().toString());

        // Login marks location as denied, so the saved addresses are what is offered then.
        login("13822000007");
        addAddress("滨江区政府", "A座1208", "李四", "13822000701");
        SelectAddressActivity select = open(SelectAddressActivity.class);
        // Tapping the saved address finishes the screen, sets the user's store to S002 and saves
        // the place name as "title".
        rows(select, 1).getChildAt(0).performClick();
        assertTrue(select.isFinishing());
        assertEquals("S002", TBApplication.App.INSTANCE.getApplication().getUser_2().getSTROE_ID());
        assertEquals("滨江区政府", SharedPreferencesUtil.getInstance().getParam("title", ""));
    }

    @Test
    public void aPlaceFoundOnTheSearchMapBecomesTheDeliveryPlaceAndStore() throws Exception {
        SelectAddressActivity select = open(SelectAddressActivity.class);
        tap(select, R.id.lin_search);
        Intent search = shadowOf(select).getNextStartedActivity();
        assertEquals(Constant.INTENT_ADDRESSLOC, search.getIntExtra("type", 0));
        SearchMapActivity map = pickPlace(search, "杭州东站");
        LocalServer.waitFor(map::isFinishing);
        // No result intent is passed. The select screen still finishes, saves store S001 and the
        // title 杭州东站, and stores gpsLoc as JSON with latitude 30.2907.
        shadowOf(select).receiveResult(search, shadowOf(map).getResultCode(), null);

        assertTrue(select.isFinishing());
        assertEquals("S001", SharedPreferencesUtil.getInstance().getParam("STROE_ID", ""));
        assertEquals("杭州东站", TBApplication.App.INSTANCE.getApplication().getUser_2().getGpsBean().getTitle());
        assertTrue(SharedPreferencesUtil.getInstance().getParam("gpsLoc", "").toString().contains("\"latitude\":\"30.2907\""));
    }
}
