/*
 * Robolectric tests that open SearchResultActivity for the keyword 区 on each tab and check that
 * each filter dropdown changes the list shown. texts flattens a view tree into its visible text so
 * assertions can look for listing titles. find and tap locate a view by its exact text and click
 * it as a user would. The filters read their options from a dictionary in preferences, which
 * seedDictionary writes from the bundled default.json. The new-house test shows the more filter
 * refusing to open without that dictionary.
 */
package com.daldavia.secondary.ui.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Search results: each filter dropdown of the second-hand, rental and new-house tabs narrows the list
 * the backend returns for the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchResultActivityTest {
    /** The visible texts under v, each followed by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A hidden view adds nothing, and neither do its children, so closed dropdowns leave no
        // text behind.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        // Children are walked in order, depth first, so the string follows the view tree; two
        // visible labels a and b give "a|b|".
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static TextView find(View v, String text) {
        // Depth-first search for the first visible TextView whose text equals the argument
        // exactly. Invisible branches are skipped, and null means there was no match.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the visible text under root: its own click listener, else its row in a list or grid. */
    static void tap(View root, String text) {
        // Settling first lets pending layout finish, so list rows exist before the search.
        TestApp.settle();
        View v = find(root, text);
        // A view with its own listener is clicked directly. Otherwise the loop climbs to the
        // direct child of the nearest AdapterView and performs an item click at that child's
        // position. This needs the text to be found and to sit under an AdapterView.
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
        TestApp.settle();
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        TestApp.settle();
    }

    /** Stores the bundled filter dictionary the way the splash does. */
    static void seedDictionary() {
        // The key and content match what the splash stores, so the dropdowns find their options.
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.SYS_DB", MyTools.getJson("default.json", RuntimeEnvironment.getApplication()));
    }

    /** The result screen as SearchActivity opens it for a typed keyword. */
    private static SearchResultActivity open(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchType", type).putExtra("keyword", "区");
        SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        TestApp.settle();
        // The pager opens on tab searchType - 1: type 1 shows page 0 and type 3 shows page 2.
        assertEquals(type - 1, ((ViewPager) a.findViewById(R.id.search_result_vp)).getCurrentItem());
        return a;
    }

    @Test
    public void secondHandDropdownsNarrowTheList() {
        seedDictionary();
        SearchResultActivity a = open(1);
        View fl = a.findViewById(R.id.all_fl), rv = a.findViewById(R.id.all_rv);
        String s = texts(rv);
        // The default order lists 海景三室 before 四室 大平层. Sorting by total price from high to low
        // reverses them.
        assertTrue(s.indexOf("海景三室") < s.indexOf("四室 大平层"));
        click(a, R.id.all_px_iv);
        tap(fl, "总价从高到低");
        s = texts(rv);
        assertTrue(s.indexOf("四室 大平层") < s.indexOf("海景三室"));

        click(a, R.id.all_qu_ll);
        tap(fl, "甘井子区");
        // Choosing 甘井子区 and then 全部 in the area column keeps the whole district.
        tap(a.findViewById(R.id.view_select_qy_area), "全部");
        assertTrue(texts(rv).contains("泉水家园 两室"));
        assertFalse(texts(rv).contains("星海湾壹号 两室"));

        click(a, R.id.all_jg_ll);
        tap(fl, "80-120万");
        // Price and room choices apply only after 确定, and the price label then shows the chosen
        // range.
        tap(fl, "确定");
        assertEquals("80-120万", ((TextView) a.findViewById(R.id.all_jg_tv)).getText().toString());
        assertFalse(texts(rv).contains("红旗新城 三室"));

        click(a, R.id.all_fx_ll);
        tap(fl, "三室");
        tap(fl, "确定");
        assertTrue(texts(rv).contains("泉水家园 三室"));
        assertFalse(texts(rv).contains("泉水家园 两室"));

        click(a, R.id.all_more_ll);
        ((ListView) a.findViewById(R.id.sec_more_dropdown)).setSelection(2);
        tap(fl, "南");
        tap(fl, "确定");
        // With the orientation filter added nothing matches, and the empty-state text shows.
        assertTrue(texts(rv).contains("暂无符合条件的房源"));
        assertFalse(texts(rv).contains("泉水家园 三室"));
    }

    @Test
    public void rentalDropdownsNarrowTheList() {
        seedDictionary();
        SearchResultActivity a = open(2);
        View fl = a.findViewById(R.id.rental_list_fl), lv = a.findViewById(R.id.rental_list_lv);
        assertTrue(texts(lv).contains("整租三室"));
        click(a, R.id.rental_list_fs_ll);
        // Only the dropdown's second child is searched, so 一室 is tapped there. The test expects
        // the mode label to read 合租 afterwards.
        tap(((ViewGroup) a.findViewById(R.id.rental_fx_dropdown)).getChildAt(1), "一室");
        tap(fl, "确定");
        assertEquals("合租", ((TextView) a.findViewById(R.id.rental_list_fs_tv)).getText().toString());
        assertTrue(texts(lv).contains("合租次卧"));
        assertFalse(texts(lv).contains("整租"));

        click(a, R.id.rental_list_zj_ll);
        ((EditText) a.findViewById(R.id.select_cz_d)).setText("1000");
        ((EditText) a.findViewById(R.id.select_cz_g)).setText("2000");
        tap(fl, "确定");
        assertTrue(texts(lv).contains("合租主卧"));
        assertFalse(texts(lv).contains("合租次卧"));
    }

    @Test
    public void newHouseDropdownsNeedTheDictionaryAndNarrowTheList() {
        SearchResultActivity a = open(3);
        click(a, R.id.new_house_list_more_ll);
        // Without the seeded dictionary, the more dropdown shows the toast 无数据 instead of opening.
        assertEquals("无数据", ShadowToast.getTextOfLatestToast());

        seedDictionary();
        // A new screen is built so it reads the dictionary after seeding.
        a = open(3);
        View rv = a.findViewById(R.id.new_house_rv);
        assertTrue(texts(rv).contains("西岗学府"));
        click(a, R.id.new_house_list_more_ll);
        View fl = a.findViewById(R.id.new_house_list_line_fl);
        tap(fl, "待售");
        tap(fl, "确定");
        assertTrue(texts(rv).contains("中山印象"));
        assertFalse(texts(rv).contains("西岗学府"));
    }
}
