/*
 * Covers the category tab, a category's product lists, a home booth, product search and goods
 * search, driven against LocalServer's seeded catalogue. Screens are opened with the extras the
 * category tab would pass. Each test then waits on adapter contents, because every list fills from
 * an asynchronous answer. The helpers find shown text, click the enclosing list row, or send a
 * touch at a stepper's "+" end, and each ends by idling the looper where the click posts work.
 * Failures are forced with LocalServer.answerStatus, and the server computes sorting, filtering
 * and paging, which the tests check as exact name orders.
 */
package com.tb.m29.user.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivador.luch.tools.data.SharedPreferencesUtil;
import com.tb.m29.user.JobTest;
import com.tb.m29.user.LocalServer;
import com.tb.m29.user.R;
import com.tb.m29.user.TBApplication;
import com.tb.m29.user.mvp.model.ProductListBean;
import com.tb.m29.user.mvp.model.SearchProductBean;
import com.tb.m29.user.mvp.model.bean.SearchRecipeBean;
import com.tb.m29.user.ui.active.ActiveTypePayActivity;
import com.tb.m29.user.ui.fragment.HomeFragment;
import com.tb.m29.user.ui.fragment.TypeFragment;
import com.tb.m29.user.ui.login.LoginActivity;
import com.tb.m29.user.ui.product.bean.TypeOneBean;
import com.tb.m29.user.ui.recipe.SearchGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 26–30: the category tab, a category's product lists, product search and goods search. */
public class BrowseJobsTest extends JobTest {

    /** The category tab as Home shows it, hosted directly (Home's signature check stays in force). */
    private static TypeFragment typeTab() throws InterruptedException {
        // commitNow attaches the fragment at once, so requireView works on return. The wait ends
        // once the first category's sub-categories have filled the right-hand list.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TypeFragment tab = new TypeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        LocalServer.waitFor(() -> tab.adapterR.getItemCount() > 0);
        return tab;
    }

    /**
     * Turns category beans into their names so a whole list can be compared in order.
     */
    private static List<String> categories(List<TypeOneBean.RSPDATA.CATEGORYLIST> list) {
        return list.stream().map(TypeOneBean.RSPDATA.CATEGORYLIST::getCATEGORYNAME).collect(Collectors.toList());
    }

    private static View shownText(View root, String text) {
        // Matches only shown TextViews with exactly this text, so hidden copies elsewhere in the
        // tree are skipped.
        return find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    /** Taps the list row (a RecyclerView's child) that shows text, once it is laid out. */
    static void tapRow(View root, String text) throws InterruptedException {
        LocalServer.waitFor(() -> shownText(root, text) != null);
        View view = shownText(root, text);
        // Climbs from the text up to the item view, the RecyclerView's direct child, and clicks
        // that instead of the text inside it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** A tap on the "+" end of a cart stepper. */
    static void tapPlus(View button) {
        long now = SystemClock.uptimeMillis();
        // Dispatches only an ACTION_UP, 2 px inside the right edge and vertically centred. On a
        // 120 px wide button the touch lands at x 118.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, button.getWidth() - 2, button.getHeight() / 2f, 0));
        idle();
    }

    private static List<String> names(ThreeTypeProductActivity screen) {
        // Names in adapter order, so the server's sort order is visible.
        return screen.adapterR.getData().stream().map(ProductListBean.RSPDATA.PROLIST::getPRODUCTNAME).collect(Collectors.toList());
    }

    /** A category's product list opened as the category tab opens it, once its first page is in. */
    private static ThreeTypeProductActivity productsOf(String name, String id, String pid, String type, boolean all) throws InterruptedException {
        ThreeTypeProductActivity screen = open(ThreeTypeProductActivity.class, new Intent().putExtra("name", name)
                .putExtra("id", id).putExtra("pid", pid).putExtra("type", type).putExtra("all", all));
        LocalServer.waitFor(() -> screen.adapterR.getItemCount() > 0);
        return screen;
    }

    /** Waits for the list to answer the request just made and to show names. */
    private static void awaitNames(ThreeTypeProductActivity screen, List<String> names) throws InterruptedException {
        // The whole ordered list is compared, so a re-sort of the same items does not end the wait
        // early.
        LocalServer.waitFor(() -> names(screen).equals(names));
    }

    @Test
    public void theCategoryTabShowsBothLevelsAndOpensACategorysProducts() throws Exception {
        TypeFragment tab = typeTab();
        // The left list has the five top categories; the right list has the first category's
        // children plus its "all" entry.
        assertEquals(List.of("新鲜水果", "新鲜蔬菜", "肉禽蛋品", "水产海鲜", "粮油调味"), categories(tab.adapterL.getData()));
        assertEquals(List.of("国产水果", "进口水果", "全部新鲜水果"), categories(tab.adapterR.getData()));

        tapRow(tab.requireView(), "新鲜蔬菜");
        LocalServer.waitFor(() -> categories(tab.adapterR.getData()).equals(List.of("叶菜类", "根茎类", "菌菇类", "全部新鲜蔬菜")));
        tapRow(tab.requireView(), "根茎类");
        // A sub-category opens with its own id C0202, its parent C02 and type "02".
        Intent sub = started(tab.requireActivity());
        assertEquals(ThreeTypeProductActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("根茎类", sub.getStringExtra("name"));
        assertEquals("C0202", sub.getStringExtra("id"));
        assertEquals("C02", sub.getStringExtra("pid"));
        assertEquals("02", sub.getStringExtra("type"));
        tapRow(tab.requireView(), "全部新鲜蔬菜");
        Intent all = started(tab.requireActivity());
        // The "all" entry opens the parent itself: its name, id C02, type "01" and all=true.
        assertEquals("新鲜蔬菜", all.getStringExtra("name"));
        assertEquals("C02", all.getStringExtra("id"));
        assertEquals("01", all.getStringExtra("type"));
        assertTrue(all.getBooleanExtra("all", false));
    }

    @Test
    public void aCategoryWithAnActivityShowsItsAdvertWhichOpensIt() throws Exception {
        TypeFragment tab = typeTab();
        tapRow(tab.requireView(), "肉禽蛋品");
        // Only a category with an activity shows the advert, and tapping it opens
        // ActiveTypePayActivity with that activity's id.
        LocalServer.waitFor(() -> tab.requireView().findViewById(R.id.iv_adver).isShown());
        tab.requireView().findViewById(R.id.iv_adver).performClick();
        Intent act = started(tab.requireActivity());
        assertEquals(ActiveTypePayActivity.class.getName(), act.getComponent().getClassName());
        assertEquals("MJ001", act.getStringExtra("ACT_SUB_ID"));

        tapRow(tab.requireView(), "水产海鲜");
        // Switching to a category without an activity hides the advert again.
        LocalServer.waitFor(() -> !tab.requireView().findViewById(R.id.iv_adver).isShown());
    }

    @Test
    public void aCategorysProductsComeByLabelAndTheNextPageOnScroll() throws Exception {
        ThreeTypeProductActivity leaves = productsOf("叶菜类", "C0201", "C02", "02", false);
        assertEquals(List.of("上海青", "有机菠菜", "有机芦笋", "球生菜", "樱桃番茄", "小白菜"), names(leaves));
        TabLayout labels = leaves.findViewById(R.id.tab_layout);
        LocalServer.waitFor(() -> labels.getTabCount() == 3);
        // Selecting the third label asks the server again and narrows six products to two.
        labels.getTabAt(2).view.performClick();
        awaitNames(leaves, List.of("球生菜", "樱桃番茄"));

        // The parent-wide list uses pid "0" and all=true. Its first page holds 10 products.
        ThreeTypeProductActivity vegetables = productsOf("新鲜蔬菜", "C02", "0", "01", true);
        assertEquals(10, vegetables.adapterR.getItemCount());
        RecyclerView list = vegetables.findViewById(R.id.rec_view);
        list.scrollToPosition(9);
        // Scrolling to the last row loads the second page, adding 4 to give 14; the last two are
        // the mushrooms.
        LocalServer.waitFor(() -> vegetables.adapterR.getItemCount() == 14);
        assertEquals(List.of("干香菇", "白玉菇"), names(vegetables).subList(12, 14));
        // The recorded getProList form carries page "2".
        assertEquals("2", LocalServer.FORMS.get("m29user/pro/getProList").get("page"));
    }

    /** Opens the filter panel (the button also closes it, and a confirm leaves it marked open). */
    private static void openFilters(ThreeTypeProductActivity screen) throws InterruptedException {
        tap(screen, R.id.lin3);
        // A second tap is needed only when the first one closed a panel left marked open.
        if (!shown(screen, R.id.rel_sx)) {
            tap(screen, R.id.lin3);
        }
        LocalServer.waitFor(() -> shown(screen, R.id.rel_sx));
    }

    @Test
    public void sortAndFiltersChangeTheListAsTheServerComputesIt() throws Exception {
        ThreeTypeProductActivity screen = productsOf("叶菜类", "C0201", "C02", "02", false);
        tap(screen, R.id.lin1);
        // A second tap on lin1 reverses the order.
        awaitNames(screen, List.of("小白菜", "上海青", "球生菜", "有机菠菜", "樱桃番茄", "有机芦笋"));
        tap(screen, R.id.lin1);
        awaitNames(screen, List.of("有机芦笋", "樱桃番茄", "有机菠菜", "球生菜", "上海青", "小白菜"));
        // the discount is the retail over the original price
        tap(screen, R.id.lin2);
        // lin2 cycles through three states: discount ascending, then descending, then the default
        // order first seen.
        awaitNames(screen, List.of("樱桃番茄", "上海青", "有机菠菜", "小白菜", "有机芦笋", "球生菜"));
        tap(screen, R.id.lin2);
        awaitNames(screen, List.of("球生菜", "有机芦笋", "小白菜", "有机菠菜", "上海青", "樱桃番茄"));
        tap(screen, R.id.lin2);
        awaitNames(screen, List.of("上海青", "有机菠菜", "有机芦笋", "球生菜", "樱桃番茄", "小白菜"));
        tap(screen, R.id.lin0);
        // lin0 leaves five of the six products, dropping 有机芦笋.
        awaitNames(screen, List.of("上海青", "有机菠菜", "球生菜", "樱桃番茄", "小白菜"));

        openFilters(screen);
        tapRow(screen.findViewById(R.id.rec_sx), "崇明农场");
        tap(screen, R.id.tv_confrim);
        // One origin entry narrows the five to three.
        awaitNames(screen, List.of("上海青", "球生菜", "小白菜"));
        openFilters(screen);
        tapRow(screen.findViewById(R.id.rec_sx), "上海崇明");
        tapRow(screen.findViewById(R.id.rec_sx), "齐鲁菜园");
        tap(screen, R.id.tv_confrim);
        // Adding two more entries leaves no match, so the empty layout shows.
        LocalServer.waitFor(() -> shown(screen, R.id.empty_layout));
        openFilters(screen);
        tap(screen, R.id.tv_reset);
        // Reset clears the panel choices but keeps lin0, so the five-item list returns.
        awaitNames(screen, List.of("上海青", "有机菠菜", "球生菜", "樱桃番茄", "小白菜"));
    }

    private static View firstRow(ThreeTypeProductActivity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rec_view);
        // Waits until at least one row is attached, so getChildAt(0) is not null.
        LocalServer.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void addingFromAListUpdatesTheCartCount() throws Exception {
        ThreeTypeProductActivity guest = productsOf("根茎类", "C0202", "C02", "02", false);
        tapPlus(firstRow(guest).findViewById(R.id.addDelView));
        // A guest's "+" opens login instead of adding to the cart.
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        login("13855000001");
        ThreeTypeProductActivity screen = productsOf("根茎类", "C0202", "C02", "02", false);
        View row = firstRow(screen);
        tapPlus(row.findViewById(R.id.addDelView));
        // The cart badge tv_num counts the units, first 1 and then 2.
        LocalServer.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_num)).getText().toString().equals("1"));
        tapPlus(row.findViewById(R.id.addDelView));
        LocalServer.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_num)).getText().toString().equals("2"));
        // Before 10:00 the potato sells at the morning flash sale's 2.50.
        assertEquals(LocalTime.now().getHour() < 10 ? "5.00" : "7.80", ((TextView) screen.findViewById(R.id.tv_amt)).getText().toString());
        // The server's cart holds 2 of the first row's barcode.
        assertEquals(2, LocalServer.SHOP.cart.quantity(member("13855000001"), "6902000000034"));
    }

    @Test
    public void aListOrASearchThatFailsSaysSo() throws Exception {
        // Forcing a 500 on getProList yields the busy toast and an empty adapter.
        LocalServer.answerStatus("m29user/pro/getProList", 500);
        ThreeTypeProductActivity screen = open(ThreeTypeProductActivity.class, new Intent().putExtra("name", "叶菜类")
                .putExtra("id", "C0201").putExtra("pid", "C02").putExtra("type", "02").putExtra("all", false));
        awaitToast("系统繁忙，请稍后重试");
        assertEquals(0, screen.adapterR.getItemCount());

        LocalServer.answerStatus("m29user/store/searchPro", 500);
        SearchProductActivity search = open(SearchProductActivity.class);
        // Clears the list screen's toast so that only the search failure's toast is matched.
        ShadowToast.reset();
        search(search, "菇");
        awaitToast("系统繁忙，请稍后重试");
        assertTrue(shown(search, R.id.iv_nodata));
        // A failed search shows the no-data image and hides the results list.
        assertFalse(shown(search, R.id.rec_view));
    }

    @Test
    public void aHomeBoothListsItsSubCategoriesAndTheirProducts() throws Exception {
        login("13855000002");
        TypeProductActivity screen = open(TypeProductActivity.class, new Intent().putExtra("id", "C02").putExtra("title", "新鲜蔬菜"));
        // The booth for C02 loads six products on the right.
        LocalServer.waitFor(() -> screen.adapterR.getItemCount() == 6);
        RecyclerView products = screen.findViewById(R.id.rec_view);
        LocalServer.waitFor(() -> products.getChildCount() > 0);
        products.getChildAt(0).findViewById(R.id.iv_add).performClick();
        TextView badge = screen.findViewById(R.id.rel_car).findViewById(R.id.tv_num);
        // The add icon raises the badge inside rel_car to 1 once the server answers.
        LocalServer.waitFor(() -> badge.isShown() && badge.getText().toString().equals("1"));
        assertEquals("新鲜蔬菜", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The left list holds the booth's three sub-categories.
        assertEquals(3, screen.adapterL.getItemCount());
        tapRow(screen.findViewById(R.id.rec_left), "菌菇类");
        // Choosing a sub-category reloads the right list with only its products.
        LocalServer.waitFor(() -> screen.adapterR.getData().stream().map(ProductListBean.RSPDATA.PROLIST::getPRODUCTNAME)
                .collect(Collectors.toList()).equals(List.of("干香菇", "白玉菇")));
    }

    private static List<String> found(SearchProductActivity screen) {
        return screen.adapter.getData().stream().map(SearchProductBean.RSPDATA.PRODATA.LIST::getPRODUCTNAME).collect(Collectors.toList());
    }

    private static void search(SearchProductActivity screen, String word) {
        // Types the word into the box and then presses the search button.
        type(screen, R.id.et_search, word);
        tap(screen, R.id.tv_search);
    }

    @Test
    public void searchFindsByNameKeepsHistoryAndSuggestsWhenNothingIsFound() throws Exception {
        SearchProductActivity screen = open(SearchProductActivity.class);
        // Hot searches must be shown, including 车厘子, before the test searches.
        LocalServer.waitFor(() -> ((View) screen.findViewById(R.id.flow_rmss)).isShown()
                && find(screen.findViewById(R.id.flow_rmss), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("车厘子")) != null);
        search(screen, "菇");
        LocalServer.waitFor(() -> found(screen).equals(List.of("干香菇", "白玉菇")));
        search(screen, "榴莲");
        // No match shows the no-data view plus a suggestion list, which has items.
        LocalServer.waitFor(() -> shown(screen, R.id.lin_nodata) && shown(screen, R.id.lin_cnxh));
        assertFalse(shown(screen, R.id.rec_view));
        assertTrue(screen.adapterLike.getItemCount() > 0);

        tap(screen, R.id.lin_back);
        // Going back shows the history, now holding the last word, and its delete icon.
        assertTrue(shown(screen, R.id.iv_del));
        assertTrue(find(screen.findViewById(R.id.flow_lsjl), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("榴莲")) != null);
        tap(screen, R.id.iv_del);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling the dialog keeps the history.
        ask.findViewById(R.id.cancel).performClick();
        assertTrue(shown(screen, R.id.iv_del));
        tap(screen, R.id.iv_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        idle();
        assertTrue(shown(screen, R.id.tv_nodata));
        assertFalse(shown(screen, R.id.iv_del));
        // Confirming empties the history shown and stores "" under "record".
        assertEquals("", SharedPreferencesUtil.getInstance().getParam("record", "x"));
    }

    @Test
    public void aSearchIsSortedAndFilteredByTheServer() throws Exception {
        SearchProductActivity screen = open(SearchProductActivity.class);
        search(screen, "有机");
        LocalServer.waitFor(() -> found(screen).equals(List.of("有机菠菜", "有机芦笋")));
        tap(screen, R.id.lin0);
        // lin0 narrows the two organic results to one here as well.
        LocalServer.waitFor(() -> found(screen).equals(List.of("有机菠菜")));

        search(screen, "菇");
        LocalServer.waitFor(() -> found(screen).equals(List.of("干香菇", "白玉菇")));
        tap(screen, R.id.lin1);
        // lin1 puts the two mushrooms in reverse order.
        LocalServer.waitFor(() -> found(screen).equals(List.of("白玉菇", "干香菇")));
        tap(screen, R.id.lin3);
        // Here a single tap on lin3 opens the filter panel.
        assertTrue(shown(screen, R.id.rel_sx));
        tapRow(screen.findViewById(R.id.rec_sx), "庆元山珍");
        tap(screen, R.id.tv_confrim);
        LocalServer.waitFor(() -> found(screen).equals(List.of("干香菇")));
    }

    @Test
    public void anEmptySearchOpensTheProductHomeOffers() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        // HomeFragment loads the default product into the application's user; the wait lasts until
        // its id is set.
        LocalServer.waitFor(() -> !TBApplication.App.INSTANCE.getApplication().getUser().getDefaultProId().isEmpty());
        SearchProductActivity screen = open(SearchProductActivity.class);
        // The search box hints the default product's name.
        assertEquals("智利车厘子JJ级", ((TextView) screen.findViewById(R.id.et_search)).getHint().toString());
        tap(screen, R.id.tv_search);
        // Searching with an empty box opens that default product by its id.
        assertEquals("6901000000042", started(screen).getStringExtra("id"));
    }

    @Test
    public void goodsSearchListsWhatItFindsAndOpensIt() throws Exception {
        SearchGoodsActivity screen = open(SearchGoodsActivity.class);
        type(screen, R.id.et_search, "猪");
        tap(screen, R.id.tv_search);
        // Goods search shows the two matches in server order.
        LocalServer.waitFor(() -> screen.adapter.getData().stream().map(SearchRecipeBean.RSPDATA.PRODATA.LIST::getPRODUCTNAME)
                .collect(Collectors.toList()).equals(List.of("黑猪五花肉", "精品猪里脊")));
        tapRow(screen.findViewById(R.id.rec_view), "精品猪里脊");
        Intent product = started(screen);
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        // A tapped result opens ProductInfoActivity with the product's barcode as id.
        assertEquals("6903000000026", product.getStringExtra("id"));
    }
}
