/*
 * Fills in each loan form field by field and checks the results screen. click presses a button and
 * expects a given toast, so each missing field's message is checked before that field is filled
 * in. pick opens a row's bottom sheet and chooses an entry. results starts the results screen and
 * builds it from the started intent, and assertShown compares its five values. The screen field is
 * created once per test instance, so every test starts with an empty form.
 */
package com.daldavia.secondary.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.secondary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The loan calculator's three forms (their checks, term and rate choices) and the results,
 * checked against figures worked out by hand from the annuity and equal-principal formulas.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest {
    /**
     * JUnit creates a new instance for each test method, so this activity is fresh each time.
     */
    private final CalculateActivity screen = Robolectric.buildActivity(CalculateActivity.class).setup().get();

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the wanted text exactly;
        // returns null when nothing in the tree matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens a row's bottom sheet, checks how many choices it offers, and picks one. */
    private void pick(int row, int choices, String choice) {
        screen.findViewById(row).performClick();
        View picked = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        // The picked entry's siblings are the other entries of the sheet, so their count is the
        // number of choices offered.
        assertEquals(choices, ((ViewGroup) picked.getParent()).getChildCount());
        picked.performClick();
    }

    private void click(int id, String toast) {
        screen.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private CalculateResultsActivity results(int button) {
        screen.findViewById(button).performClick();
        return Robolectric.buildActivity(CalculateResultsActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** Loan, interest, total, first or monthly payment, and monthly decrease ("" when hidden). */
    private static void assertShown(Activity r, String... values) {
        int[] ids = {R.id.calculate_total_value, R.id.calculate_interest_value, R.id.calculate_hkze_value, R.id.calculate_value1_value, R.id.calculate_value2_value};
        for (int i = 0; i < ids.length; i++) {
            TextView tv = r.findViewById(ids[i]);
            // A hidden value is compared as "", so a value that is shown when it should be hidden
            // also fails.
            assertEquals(values[i], tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "");
        }
    }

    @Test
    public void commercialLoanInBothModes() {
        click(R.id.business_btn, "请输入贷款金额");
        ((EditText) screen.findViewById(R.id.business_dkze_et)).setText("100");
        click(R.id.business_btn, "请选择贷款年限");
        pick(R.id.business_dknx_ll, 30, "30年");
        click(R.id.business_btn, "请选择商贷利率");
        pick(R.id.business_dkll_ll, 11, "基准利率(4.9%)");
        CalculateResultsActivity r = results(R.id.business_btn);
        // 100万 over 360 months at 4.9%: i = 4.9/1200, monthly = p·i·(1+i)^n/((1+i)^n−1).
        assertShown(r, "100.00万", "91.06万", "191.06万", "5307.27元", "");
        r.findViewById(R.id.calculate_res_dbj_tv).performClick();
        // Equal principal: interest p·(n+1)·i/2, first month p/n + p·i, falling by (p/n)·i.
        assertShown(r, "100.00万", "73.70万", "173.70万", "6861.11元", "11.34元");
        assertEquals("首月还款金额：", ((TextView) r.findViewById(R.id.calculate_value1_key)).getText().toString());
    }

    @Test
    public void housingFundLoan() {
        screen.findViewById(R.id.calculate_gjj_tv).performClick();
        click(R.id.gjj_js_btn, "请输入公积金金额");
        ((EditText) screen.findViewById(R.id.gjj_je_et)).setText("50");
        click(R.id.gjj_js_btn, "请选择贷款年限");
        pick(R.id.gjj_nx_ll, 30, "20年");
        click(R.id.gjj_js_btn, "请选择公积金利率");
        pick(R.id.gjj_ll_ll, 6, "基准利率(3.25%)");
        // 50万 over 240 months at 3.25% gives i = 0.0027083 and about 2835.98 a month; 2835.98 ×
        // 240 ≈ 680,635, which is 68.06万 in total and 18.06万 in interest.
        assertShown(results(R.id.gjj_js_btn), "50.00万", "18.06万", "68.06万", "2835.98元", "");
    }

    @Test
    public void combinedLoanSumsBothParts() {
        screen.findViewById(R.id.calculate_zh_tv).performClick();
        click(R.id.zh_btn, "请输入商贷金额");
        ((EditText) screen.findViewById(R.id.zh_sd_et)).setText("100");
        click(R.id.zh_btn, "请选择商贷年限");
        pick(R.id.zh_sd_nx_ll, 30, "30年");
        click(R.id.zh_btn, "请选择商贷利率");
        pick(R.id.zh_sd_ll_ll, 11, "基准利率(4.9%)");
        click(R.id.zh_btn, "请输入公积金金额");
        ((EditText) screen.findViewById(R.id.zh_gjj_et)).setText("50");
        click(R.id.zh_btn, "请选择公积金年限");
        pick(R.id.zh_gjj_nx_ll, 30, "20年");
        click(R.id.zh_btn, "请选择公积金利率");
        pick(R.id.zh_gjj_ll_ll, 6, "基准利率(3.25%)");
        CalculateResultsActivity r = results(R.id.zh_btn);
        // 100万/30年/4.9% plus 50万/20年/3.25%, each part by its own term and rate.
        assertShown(r, "150.00万", "109.13万", "259.13万", "8143.25元", "");
        r.findViewById(R.id.calculate_res_dbj_tv).performClick();
        // Equal principal for each part: first months 6861.11 + 3437.50 (2083.33 + 1354.17) =
        // 10298.61, monthly decrease 11.34 + 5.64 = 16.98, interest 73.70万 + 16.32万 = 90.02万.
        assertShown(r, "150.00万", "90.02万", "240.02万", "10298.61元", "16.98元");
    }
}
