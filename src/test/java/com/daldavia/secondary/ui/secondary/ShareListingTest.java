/*
 * Opens second-hand, rental and new-house detail pages with Robolectric, makes client apps look
 * installed through the shadow PackageManager, then reads and picks from the share board, an
 * AlertDialog list. Each share is checked through its toast and through `ShareAction.lastShare`,
 * which holds the platform, link, title and text of the last share. For WeChat shares by a
 * logged-in member, the profile saved to shared preferences is checked too. Which platforms the
 * board offers, and in what order, depends on the installed packages and on the page.
 */
package com.daldavia.secondary.ui.secondary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.ApiServer;
import backend.Members;

/**
 * The share icon of a details page opens the share board with the installed clients; the
 * platform chosen gets a WeChat mini-program card or a web link, and the result is toasted.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListingTest {
    /** Makes the WeChat and/or QQ client look installed. */
    private static void install(String... packages) {
        // Both `PackageInfo` and its `ApplicationInfo` carry the package name, so lookups by
        // either one find the package.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String id) {
        // Every details page reads its listing id from a single string extra whose key differs per
        // page.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra(key, id)).setup().get();
        TestApp.settle();
        return activity;
    }

    /** Taps the share icon and returns the board's platform names. */
    private static List<String> board(Activity details, int shareIcon) {
        details.findViewById(shareIcon).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> names = new ArrayList<>();
        // `String.valueOf` turns each item into its name (e.g. WEIXIN), so boards compare as plain
        // string lists.
        for (int i = 0; i < list.getCount(); i++) names.add(String.valueOf(list.getItemAtPosition(i)));
        return names;
    }

    /** Chooses a platform on the open board and returns the toast that reports the share. */
    private static String choose(String platform) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The toast is reset first, so an earlier share's toast cannot pass for this one.
        ShadowToast.reset();
        for (int i = 0; i < list.getCount(); i++)
            if (platform.equals(list.getItemAtPosition(i))) list.performItemClick(list.getChildAt(i), i, i);
        // Settling lets the share callback, and any profile fetch it waits on, run before the
        // toast is read.
        TestApp.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void secondHandListingSharesToWeChatAndOtherPlatforms() {
        // With both WeChat and QQ present, the second-hand board offers five platforms: the WeChat
        // pair, Weibo, then the QQ pair.
        install("com.tencent.mm", "com.tencent.mobileqq");
        // A fresh member carries exactly the tag and photo set here, so the saved profile can only
        // have come from this member.
        String tel = Members.add();
        Members.set(tel, "member_tag", "tag", "member_photo", "http://127.0.0.1/a.png");
        TestApp.logIn(tel, Members.PASSWORD);
        SecondaryDetailsActivity details = open(SecondaryDetailsActivity.class, "roomId", "1");
        assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ", "QZONE"), board(details, R.id.secondary_title_share));
        // WeChat: a logged-in user's profile is fetched for the mini-program card first.
        assertEquals("WEIXIN 分享成功啦", choose("WEIXIN"));
        // The link is the server base plus `oss/share/room/1`, and the title joins (个人房源), estate,
        // area in ㎡ and price in 万.
        assertEquals(Arrays.asList("WEIXIN", ApiServer.start() + "oss/share/room/1", "(个人房源)星海湾壹号 128.0㎡ 320.0万", "买卖双方直接对话\n没有中介费"),
                ShareAction.lastShare);
        // The fetched profile keeps the member's tag and avatar apart.
        assertEquals("tag", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TYPE", ""));
        // Tag and photo go to separate preference keys, each checked against the value set at 311.
        assertEquals("http://127.0.0.1/a.png", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_PHOTO", ""));
    }

    @Test
    public void rentalAndNewHouseShareFromTheirPages() {
        // Only WeChat is installed here, and the rental board lists Weibo before the WeChat pair,
        // unlike the second-hand board.
        install("com.tencent.mm");
        RentalDetailsActivity rental = open(RentalDetailsActivity.class, "rentalId", "1");
        assertEquals(Arrays.asList("SINA", "WEIXIN", "WEIXIN_CIRCLE"), board(rental, R.id.rental_title_share));
        assertEquals("WEIXIN_CIRCLE 分享成功啦", choose("WEIXIN_CIRCLE"));
        // The rental card links to `oss/share/lease/1` and gives the rent as 0.45万.
        assertEquals(Arrays.asList("WEIXIN_CIRCLE", ApiServer.start() + "oss/share/lease/1", "(个人房源)星海湾壹号 89.0㎡ 0.45万", "买卖双方直接对话\n没有中介费"),
                ShareAction.lastShare);

        // The new-house check logs in a fresh member so that the WeChat share saves this member's
        // tag.
        String tel = Members.add();
        Members.set(tel, "member_tag", "tag");
        TestApp.logIn(tel, Members.PASSWORD);
        NewHouseDetailsActivity house = open(NewHouseDetailsActivity.class, "houseId", "1");
        // The returned names are ignored; the call only opens the board for `choose`.
        board(house, R.id.house_title_share);
        assertEquals("WEIXIN 分享成功啦", choose("WEIXIN"));
        assertEquals("tag", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TYPE", ""));
    }

    @Test
    public void onlyListingsOnTheShelfAreSharedAndOnlyToInstalledClients() {
        // With no client installed only Weibo is offered.
        SecondaryDetailsActivity onShelf = open(SecondaryDetailsActivity.class, "roomId", "3");
        assertEquals(Arrays.asList("SINA"), board(onShelf, R.id.secondary_title_share));
        // A Weibo share also ends in a success toast naming the platform.
        assertEquals("SINA 分享成功啦", choose("SINA"));

        // Seeded listing 11 is off the shelf: no board opens.
        SecondaryDetailsActivity offShelf = open(SecondaryDetailsActivity.class, "roomId", "11");
        // Counting the shown dialogs before the tap lets the test prove no new board opened, even
        // though the earlier board is still in the list.
        int dialogs = ShadowDialog.getShownDialogs().size();
        offShelf.findViewById(R.id.secondary_title_share).performClick();
        // The toast is not reset, but the earlier Weibo toast has different text, so a match
        // proves a new toast.
        assertEquals("该房源还未上架", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
