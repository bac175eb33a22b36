package com.daldavia.secondary.ui.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.NewHouseWebActivity;
import com.daldavia.secondary.ui.home.ConsultantDetailsActivity;
import com.daldavia.secondary.ui.launcher.LauncherActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * J20 new-house home and list (and the consultant list), J21 a project's details, album, VR and
 * more info, J23 the full-screen preference page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseTest {
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        TestApp.settle();
        return a;
    }

    static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a list row's view, the row as the adapter draws it. */
    static String rowText(RecyclerView rv, int position, int id) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void browseProjectsFromTheNewHouseHome() {
        NewHouseMainActivity main = start(NewHouseMainActivity.class, null);
        AdapterView<?> lv = main.findViewById(R.id.new_house_main_lv);
        assertEquals(1 + 4, lv.getAdapter().getCount()); // header and the city's 4 projects
        lv.performItemClick(null, 1, 0);
        assertEquals("1", next(main).getStringExtra("houseId"));
        main.findViewById(R.id.new_house_main_sale).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.new_house_main_help).performClick();
        assertEquals(NewFindHouse1Activity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.new_house_main_ask).performClick();
        NewHouseConsultantListActivity ask = start(NewHouseConsultantListActivity.class, next(main));
        AdapterView<?> consultants = ask.findViewById(R.id.consultant_lv);
        assertEquals(2, consultants.getAdapter().getCount());
        consultants.performItemClick(null, 0, 0);
        assertEquals(ConsultantDetailsActivity.class.getName(), next(ask).getComponent().getClassName());

        // 全部楼盘: fewer than 10 results are followed by the recommended projects.
        main.findViewById(R.id.new_house_main_all).performClick();
        NewHouseListActivity all = start(NewHouseListActivity.class, next(main));
        RecyclerView rv = all.findViewById(R.id.new_house_rv);
        assertEquals(4 + 1 + 2, rv.getAdapter().getItemCount());
        // A keyword from the search screen that matches nothing: a no-data row, then recommendations.
        all.findViewById(R.id.new_house_list_et).performClick();
        Shadows.shadowOf(all).receiveResult(next(all), 123, new Intent().putExtra("keyword", "无此楼盘"));
        TestApp.settle();
        assertEquals(1 + 1 + 2, rv.getAdapter().getItemCount());
        assertEquals("海湾壹号院", rowText(rv, 2, R.id.item_new_house_title));
    }

    @Test
    public void projectDetailsWithMoreInfoVrAlbumAndCall() {
        NewHouseDetailsActivity d = start(NewHouseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailsActivity.class).putExtra("houseId", "1"));
        assertEquals("海湾壹号院", text(d, R.id.house_details_name));
        assertEquals("26000元/㎡", text(d, R.id.house_details_price));
        assertEquals("户型介绍（2）", text(d, R.id.new_house_hx_hint));
        d.findViewById(R.id.house_details_more_tv).performClick();
        NewHouseMessageActivity more = start(NewHouseMessageActivity.class, next(d));
        assertEquals("在售", text(more, R.id.house_message_state));
        assertEquals("35.00%", text(more, R.id.house_message_green_ratio));
        assertEquals("暂无数据", text(more, R.id.house_message_investment));

        d.onBannerClick(0); // the VR page comes first
        Intent vr = next(d);
        assertEquals(AgreementActivity.class.getName(), vr.getComponent().getClassName());
        assertTrue(vr.getStringExtra("url").endsWith("/oss/page/vr1.html"));
        d.onBannerClick(1);
        NewHousePhotoActivity album = start(NewHousePhotoActivity.class, next(d));
        RecyclerView rv = album.findViewById(R.id.photo_recycler_view);
        // 效果图 x2, 样板间, 实景图, 户型图, 配套图: a title before each group.
        assertEquals(5 + 6, rv.getAdapter().getItemCount());
        assertEquals("效果图", rowText(rv, 0, R.id.item_photo_tv));
        album.onPhotoViewClick(1);
        Intent page = next(album);
        assertEquals(12, page.getIntExtra("state", 0));
        assertEquals("图片详情", page.getStringExtra("title"));
        start(NewHouseWebActivity.class, page);

        d.findViewById(R.id.house_call_phone).performClick();
        assertEquals("tel:13600136003", next(d).getDataString());
        // A project whose city has no consultant has no number to call.
        NewHouseDetailsActivity other = start(NewHouseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHouseDetailsActivity.class).putExtra("houseId", "5"));
        other.findViewById(R.id.house_details_call_slc).performClick();
        assertEquals("暂且无法联系，非常抱歉~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preferencePageNeedsLoginThenFiltersTheList() {
        start(LauncherActivity.class, null); // the splash caches the filter dictionary
        FindHouseActivity page = start(FindHouseActivity.class, null);
        page.findViewById(R.id.find_house_btn).performClick();
        assertEquals(AccountLoginActivity.class.getName(), next(page).getComponent().getClassName());
        TestApp.logIn();
        tap(page, R.id.find_house_qu_gv, 2); // 沙河口区
        tap(page, R.id.find_house_fx_gv, 2); // 三室
        tap(page, R.id.find_house_zt_gv, 1); // 在售
        page.findViewById(R.id.find_house_btn).performClick();
        NewHouseListActivity list = start(NewHouseListActivity.class, next(page));
        RecyclerView rv = list.findViewById(R.id.new_house_rv);
        assertEquals(1 + 1 + 2, rv.getAdapter().getItemCount());
        assertEquals("海湾壹号院", rowText(rv, 0, R.id.item_new_house_title));
    }

    private static void tap(Activity a, int grid, int position) {
        AdapterView<?> g = a.findViewById(grid);
        g.getAdapter().getView(position, null, g).findViewById(R.id.find_house_item_tv).performClick();
    }
}
