/*
 * Robolectric tests of SearchActivity, using tap and texts from SearchResultActivityTest to find
 * views by their visible text. start and type each settle after acting, so suggestion requests and
 * list updates arrive before the assertions. Search history is read directly from
 * SharedPreferences: HISTORY for second-hand searches and HISTORY + "_NEW" for new houses. Screens
 * that other screens open are built from the intent the caller started. Results going back to a
 * caller are passed in with receiveResult, since Robolectric launches nothing on its own.
 */
package com.daldavia.secondary.ui.constant;

import static com.daldavia.secondary.ui.constant.SearchResultActivityTest.tap;
import static com.daldavia.secondary.ui.constant.SearchResultActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * Searching from the home page (hot words, suggestions, tabbed results), the history kept per
 * type, empty keywords, and a search made for a list screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchActivityTest {
    /**
     * Preference key of the second-hand history, stored as a JSON array of keywords. The new-house
     * history uses this key plus "_NEW".
     */
    private static final String HISTORY = "com.daldavia.secondary.constant.SEARCH_HISTORY";

    private static SearchActivity start(Intent i) {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
        TestApp.settle();
        return s;
    }

    private static void type(SearchActivity s, String text) {
        ((EditText) s.findViewById(R.id.search_et)).setText(text);
        TestApp.settle();
    }

    private static Intent fromHome() {
        // isFromHome lets the user switch search type. In the last test, opened as a list screen
        // opens it, the type name is hidden.
        return new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("isFromHome", true);
    }

    @Test
    public void searchFromHomeShowsSuggestionsAndTabbedResults() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.settle();
        main.findViewById(R.id.home_title_search).performClick();
        SearchActivity s = start(Shadows.shadowOf(main).getNextStartedActivity());
        // Once settled, the hot words from the server fill search_rm_flex.
        assertTrue(texts(s.findViewById(R.id.search_rm_flex)).contains("星海湾壹号"));

        type(s, "星海");
        ListView lv = s.findViewById(R.id.search_key_lv);
        // Typing 星海 gives three suggestion rows. Row 1 is the 星海湾壹号 community, with its district
        // and the number on sale.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("小区|星海湾壹号|沙河口区星海广场东侧|2套在售|", texts(lv.getChildAt(1)));
        tap(lv, "星海湾壹号");
        Intent next = Shadows.shadowOf(s).getNextStartedActivity();
        // Picking a suggestion starts the result screen with the chosen QueryBean, and 星海湾壹号 is
        // expected to have village id 1.
        assertEquals(1, ((SearchKeyRes.QueryBean) next.getSerializableExtra("bean")).getVillageId());
        // History stores the picked suggestion's name, not the typed 星海.
        assertEquals("[\"星海湾壹号\"]", SharedPreferencesUtil.getPrefString(HISTORY, ""));

        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        TestApp.settle();
        String list = texts(r.findViewById(R.id.all_rv));
        assertTrue(list.contains("星海湾壹号 两室"));
        assertFalse(list.contains("泉水家园"));
        ((ViewPager) r.findViewById(R.id.search_result_vp)).setCurrentItem(1);
        TestApp.settle();
        list = texts(r.findViewById(R.id.rental_list_lv));
        assertTrue(list.contains("星海湾壹号 整租两室"));
        assertFalse(list.contains("泉水家园"));

        // Tapping the keyword goes back to edit it, on the tab's type.
        r.findViewById(R.id.search_result_top_tv).performClick();
        ShadowActivity back = Shadows.shadowOf(r);
        // The result code and intent set by the result screen are delivered to the search screen
        // by hand, under the request's intent.
        Shadows.shadowOf(s).receiveResult(next, back.getResultCode(), back.getResultIntent());
        TestApp.settle();
        // Returning from the rental tab sets the type to 出租房 and puts the keyword back in the
        // field. The suggestion list then holds one row.
        assertEquals("出租房", ((TextView) s.findViewById(R.id.search_type_name)).getText().toString());
        assertEquals("星海湾壹号", ((EditText) s.findViewById(R.id.search_et)).getText().toString());
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void historyKeepsSixDistinctEntriesPerTypeUntilCleared() {
        SearchActivity s = start(fromHome());
        // Trace: a, b and c fill three places, and the repeated b is not added again. d, e and f
        // bring the count to six. "g h" is stored as gh and pushes out the oldest, a, leaving b c
        // d e f gh in that order.
        for (String k : new String[]{"a", "b", "c", "b", "d", "e", "f", "g h"}) {
            type(s, k);
            s.findViewById(R.id.search_iv).performClick();
        }
        assertEquals("[\"b\",\"c\",\"d\",\"e\",\"f\",\"gh\"]", SharedPreferencesUtil.getPrefString(HISTORY, ""));
        // A new screen reads the stored history, so six chips show.
        s = start(fromHome());
        ViewGroup chips = s.findViewById(R.id.search_ls_flex);
        assertEquals(6, chips.getChildCount());

        // New houses keep their own history and hot words; a picked project opens its details.
        s.findViewById(R.id.search_type_name).performClick();
        // The type menu is a popup window, and tapping 新房 in it switches the type.
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "新房");
        // The new-house history is empty, so the same chip group is cleared.
        assertEquals(0, chips.getChildCount());
        assertTrue(texts(s.findViewById(R.id.search_rm_flex)).contains("海湾壹号院"));
        type(s, "海湾");
        tap(s.findViewById(R.id.search_key_lv), "海湾壹号院");
        Intent details = Shadows.shadowOf(s).getNextStartedActivity();
        // A new-house suggestion opens NewHouseDetailsActivity with houseId "1" rather than the
        // result screen.
        assertEquals(NewHouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("houseId"));
        assertEquals("[\"海湾壹号院\"]", SharedPreferencesUtil.getPrefString(HISTORY + "_NEW", ""));

        s.findViewById(R.id.search_type_name).performClick();
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "二手房");
        // Switching back reloads the six second-hand chips.
        assertEquals(6, chips.getChildCount());
        s.findViewById(R.id.search_ls_delete_tv).performClick();
        // Clearing asks first, and only the hint dialog's confirm button clears.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_confirm).performClick();
        assertEquals(0, chips.getChildCount());
        assertEquals(View.GONE, s.findViewById(R.id.search_ls_tv).getVisibility());
        // Only the second-hand key is emptied; the new-house history stays.
        assertEquals("", SharedPreferencesUtil.getPrefString(HISTORY, ""));
        assertEquals("[\"海湾壹号院\"]", SharedPreferencesUtil.getPrefString(HISTORY + "_NEW", ""));
    }

    @Test
    public void aListScreenGetsTheKeywordOrSuggestionBackAndEmptyKeywordsDoNothing() {
        // As SecondaryActivity opens it: type fixed, current keyword passed in.
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchType", 1).putExtra("searchValue", "");
        SearchActivity s = start(fromList);
        assertEquals(View.GONE, s.findViewById(R.id.search_type_name).getVisibility());
        EditText et = s.findViewById(R.id.search_et);
        // A whitespace-only keyword from the search icon and an empty field from the keyboard's
        // search action are both ignored. The screen stays open, the result layout stays hidden
        // and history stays empty.
        type(s, "   ");
        s.findViewById(R.id.search_iv).performClick();
        type(s, "");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(s.isFinishing());
        assertEquals(View.GONE, s.findViewById(R.id.search_refresh_layout).getVisibility());
        assertEquals("", SharedPreferencesUtil.getPrefString(HISTORY, ""));

        type(s, "西安 路");
        s.findViewById(R.id.search_iv).performClick();
        // For a list screen the keyword is returned with its spaces removed, so "西安 路" becomes
        // "西安路". It comes back under RESULT_CODE, and no new screen starts.
        assertTrue(s.isFinishing());
        assertEquals(SearchActivity.RESULT_CODE, Shadows.shadowOf(s).getResultCode());
        assertEquals("西安路", Shadows.shadowOf(s).getResultIntent().getStringExtra("keyword"));
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());

        s = start(fromList);
        type(s, "泉水");
        tap(s.findViewById(R.id.search_key_lv), "泉水家园");
        // A picked suggestion also finishes the screen and returns its QueryBean, here village 4
        // for 泉水家园.
        assertTrue(s.isFinishing());
        SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) Shadows.shadowOf(s).getResultIntent().getSerializableExtra("bean");
        assertEquals(4, bean.getVillageId());
    }
}
