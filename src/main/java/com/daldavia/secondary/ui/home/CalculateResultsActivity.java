/*
 * Computes mortgage repayment figures for either a single loan or a loan made of two parts, and
 * shows them on one screen. goThis or goThisZH packs the inputs as string extras, and init parses
 * them into fields and first shows the equal-installment result. The two tabs handled by onClick
 * then recompute from those stored fields, using either the equal-installment or the
 * equal-principal method. Totals are in 万, and monthly figures are scaled by 10000 and shown in 元;
 * every calculation writes the same views and passes the total repayment and the total interest to
 * ringView.
 */
package com.daldavia.secondary.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.widget.view.RingView;

import java.text.DecimalFormat;

public class CalculateResultsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chooses between the single-loan pair of methods and the ZH pair; it is set once in init from
     * the "isZH" extra, which counts as false when absent.
     */
    private boolean isZH;

    private double principal;// 本金(万)
    private int year;// 年数
    private double rate;// 年利率(%)
    /**
     * The s- and g-suffixed fields hold the two parts of a combined loan, read from the extras
     * that goThisZH documents as commercial and provident-fund loans; they are filled only when
     * isZH is true.
     */
    private double principals;
    private int years;
    private double rates;
    private double principalg;
    private int yearg;
    private double rateg;

    private RingView ringView;
    private TextView dkzeTv;
    private TextView llzeTv;
    private TextView hkzeTv;
    private TextView value1Key;
    private TextView value2Key;
    private TextView value1ValueTv;
    private TextView value2ValueTv;

    private TextView bxTv;
    private TextView bjTv;
    private View line1;
    private View line2;

    /**
     * Tab label colors: the clicked tab gets testColorSelected and the other gets testColorNormal.
     */
    private int testColorNormal;
    private int testColorSelected;

    @Override
    public void init(Bundle bundle) {

        setTitleText("贷款计算器");
        ringView = findViewById(R.id.calculate_ring_view);
        bxTv = findViewById(R.id.calculate_res_dbx_tv);
        bjTv = findViewById(R.id.calculate_res_dbj_tv);
        line2 = findViewById(R.id.calculate_res_dbj_line);
        line1 = findViewById(R.id.calculate_res_dbx_line);
        dkzeTv = findViewById(R.id.calculate_total_value);
        llzeTv = findViewById(R.id.calculate_interest_value);
        hkzeTv = findViewById(R.id.calculate_hkze_value);
        value1Key = findViewById(R.id.calculate_value1_key);
        value2Key = findViewById(R.id.calculate_value2_key);
        value1ValueTv = findViewById(R.id.calculate_value1_value);
        value2ValueTv = findViewById(R.id.calculate_value2_value);

        bxTv.setOnClickListener(this);
        bjTv.setOnClickListener(this);

        testColorNormal = Color.parseColor("#FF101D37");
        testColorSelected = ContextCompat.getColor(this, R.color.color_dd_blue);

        // The first result shown is equal installment, the same one the bx tab produces; years are
        // multiplied by 12 so every calculation works in months.
        isZH = getIntent().getBooleanExtra("isZH", false);
        if (isZH) {
            principals = MyTools.stringToDouble(getIntent().getStringExtra("principals"));
            years = MyTools.stringToInt(getIntent().getStringExtra("years"));
            rates = MyTools.stringToDouble(getIntent().getStringExtra("rates"));
            principalg = MyTools.stringToDouble(getIntent().getStringExtra("principalg"));
            yearg = MyTools.stringToInt(getIntent().getStringExtra("yearg"));
            rateg = MyTools.stringToDouble(getIntent().getStringExtra("rateg"));
            calculateEqualPrincipalAndInterestZH(principals, years * 12, rates, principalg, yearg * 12, rateg);

        } else {
            principal = MyTools.stringToDouble(getIntent().getStringExtra("principal"));
            year = MyTools.stringToInt(getIntent().getStringExtra("year"));
            rate = MyTools.stringToDouble(getIntent().getStringExtra("rate"));
            calculateEqualPrincipalAndInterest(principal, year * 12, rate);
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_calculate_results;
    }

    @Override
    public void onClick(View v) {
        // Each tab click restyles both labels, swaps which underline is visible and recalculates
        // from the stored fields, so the intent is not read again.
        switch (v.getId()) {
            case R.id.calculate_res_dbx_tv:
                bxTv.setTextColor(testColorSelected);
                bjTv.setTextColor(testColorNormal);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                if (isZH) {
                    calculateEqualPrincipalAndInterestZH(principals, years * 12, rates, principalg, yearg * 12, rateg);
                } else {
                    calculateEqualPrincipalAndInterest(principal, year * 12, rate);
                }
                break;
            case R.id.calculate_res_dbj_tv:
                bxTv.setTextColor(testColorNormal);
                bjTv.setTextColor(testColorSelected);
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                if (isZH) {
                    calculateEqualPrincipalZH(principals, years * 12, rates, principalg, yearg * 12, rateg);
                } else {
                    calculateEqualPrincipal(principal, year * 12, rate);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 贷款计算器
     *
     * @param context
     * @param principal 贷款金额
     * @param year      贷款年份
     * @param rate      贷款利率
     **/
    public static void goThis(Context context, String principal, String year, String rate) {
        // Values travel as raw strings; init turns them into numbers through MyTools.
        Intent intent = new Intent(context, CalculateResultsActivity.class);
        intent.putExtra("principal", principal);
        intent.putExtra("year", year);
        intent.putExtra("rate", rate);
        intent.putExtra("isZH", false);
        context.startActivity(intent);
    }

    /**
     * 组合贷款计算器
     *
     * @param context
     * @param principals 商业贷款本金
     * @param years      商业贷款年限
     * @param rates      商业贷款利率
     * @param principalg 公积金贷款本金
     * @param yearg      公积金贷款年限
     * @param rateg      公积金贷款利率
     */
    public static void goThisZH(Context context, String principals, String years, String rates, String principalg, String yearg, String rateg) {
        // Sets isZH to true so that init reads the six combined-loan extras instead of the
        // single-loan ones.
        Intent intent = new Intent(context, CalculateResultsActivity.class);
        intent.putExtra("principals", principals);
        intent.putExtra("years", years);
        intent.putExtra("rates", rates);
        intent.putExtra("principalg", principalg);
        intent.putExtra("yearg", yearg);
        intent.putExtra("rateg", rateg);
        intent.putExtra("isZH", true);
        context.startActivity(intent);
    }

/*********************************************************单笔贷款计算--start******************************************************************/

    /**
     * 1、等额本息
     *
     * @param p 本金(万)
     * @param n 月数
     * @param r 年利率(%)
     **/
    private void calculateEqualPrincipalAndInterest(double p, int n, double r) {
        DecimalFormat df2 = new DecimalFormat("0.00");
        // Converts the annual percentage to a monthly fraction: 4.9 / 1200 ≈ 0.0040833.
        double a1 = r / 1200;// 月利率
        // Annuity payment p·i·(1+i)^n / ((1+i)^n − 1), in 万 per month. For example, p = 100, n =
        // 360 and r = 4.9 give about 0.53073, shown as about 5307.27元. A zero rate makes both the
        // numerator and the denominator zero, so the result is NaN.
        double a2 = a1 * p * Math.pow(1 + a1, n) / (Math.pow(1 + a1, n) - 1);
        // Every month pays the same amount, so the total is payment × months: about 191.06万 in the
        // example, which leaves about 91.06万 of interest.
        double dqhk = a2 * n;// 还款总额
        double llze = dqhk - p;// 利息总额
        dkzeTv.setText(df2.format(p) + "万");
        llzeTv.setText(df2.format(llze) + "万");
        hkzeTv.setText(df2.format(dqhk) + "万");
        value1Key.setText("每月还款金额：");
        value1ValueTv.setText(df2.format(a2 * 10000) + "元");
        // Equal installment has no monthly change, so the second row is hidden; the
        // equal-principal methods show it again.
        value2Key.setVisibility(View.GONE);
        value2ValueTv.setVisibility(View.GONE);
        ringView.setValue(dqhk, llze);
    }

    /**
     * 2、等额本金
     *
     * @param p 本金(万)
     * @param n 月数
     * @param r 年利率(%)
     **/
    private void calculateEqualPrincipal(double p, int n, double r) {
        DecimalFormat df2 = new DecimalFormat("0.00");
        // Principal is repaid in equal slices, so the balance that bears interest falls by this
        // amount each month.
        double a1 = p / n;// 每月的本金
        double a2 = r / 1200;// 每月利率
        // Summing interest on the balances p, p − p/n, …, p/n gives p·i·(n+1)/2. For example, 100
        // × 361 × 0.0040833 / 2 ≈ 73.70万.
        double llze = p * (n + 1) * a2 / 2;// 利息总额
        double dqhk = p + llze;// 还款总额
        dkzeTv.setText(df2.format(p) + "万");
        llzeTv.setText(df2.format(llze) + "万");
        hkzeTv.setText(df2.format(dqhk) + "万");
        value1Key.setText("首月还款金额：");
        // The first month pays one slice plus interest on the full principal: 0.27778 + 0.40833 =
        // 0.68611万, shown as 6861.11元.
        value1ValueTv.setText(df2.format((a1 + p * a2) * 10000) + "元");
        value2Key.setVisibility(View.VISIBLE);
        value2ValueTv.setVisibility(View.VISIBLE);
        // The balance drops by one slice each month, so the payment falls by slice × monthly rate:
        // 0.27778 × 0.0040833 × 10000 ≈ 11.34元 in the example.
        value2ValueTv.setText(df2.format(a1 * a2 * 10000) + "元");
        ringView.setValue(dqhk, llze);
    }


/*********************************************************单笔贷款计算--end********************************************************************/


/*********************************************************组合贷款计算--start******************************************************************/

    /**
     * 1、等额本息
     */
    private void calculateEqualPrincipalAndInterestZH(double p1, int n1, double r1, double p2, int n2, double r2) {
        // Applies the single-loan annuity formula separately to each part, with its own rate and
        // month count, then adds up the payments, totals and interest.
        DecimalFormat df2 = new DecimalFormat("0.00");
        //商业贷款的月利率
        double dr1 = r1 / 1200;
        //商业贷款的每月的还款金额
        double dp1 = dr1 * p1 * Math.pow(1 + dr1, n1) / (Math.pow(1 + dr1, n1) - 1);
        //商业贷款的还款总额
        double dt1 = dp1 * n1;
        //公积金贷款的月利率
        double dr2 = r2 / 1200;
        //公积金贷款的每月的还款金额
        double dp2 = dr2 * p2 * Math.pow(1 + dr2, n2) / (Math.pow(1 + dr2, n2) - 1);
        //公积金贷款的还款总额
        double dt2 = dp2 * n2;
        // 还款总额
        double dqhk = dt1 + dt2;
        // 利息总额
        double llze = dt1 - p1 + (dt2 - p2);
        dkzeTv.setText(df2.format(p1 + p2) + "万");
        llzeTv.setText(df2.format(llze) + "万");
        hkzeTv.setText(df2.format(dqhk) + "万");
        value1Key.setText("每月还款金额：");
        value1ValueTv.setText(df2.format((dp1 + dp2) * 10000) + "元");
        value2Key.setVisibility(View.GONE);
        value2ValueTv.setVisibility(View.GONE);
        ringView.setValue(dqhk, llze);
    }


    /**
     * 2、等额本金
     */
    private void calculateEqualPrincipalZH(double p1, int n1, double r1, double p2, int n2, double r2) {

        // Each part gets its own slice, first-month payment and interest total from the same
        // formulas as calculateEqualPrincipal, and the displayed figures are their sums.
        DecimalFormat df2 = new DecimalFormat("0.00");
        //商业贷款的月利率
        double dr1 = r1 / 1200;
        //商业贷款的每月的本金
        double dp1 = p1 / n1;
        //商业贷款首月还款金额
        double dfirst1 = p1 * dr1 + dp1;
        //商业贷款的利息总额
        double dt1 = p1 * (n1 + 1) * dr1 / 2;
        //公积金贷款的月利率
        double dr2 = r2 / 1200;
        //公积金贷款的每月的本金
        double dp2 = p2 / n2;
        //公积金贷款首月还款金额
        double dfirst2 = p2 * dr2 + dp2;
        //公积金贷款的利息总额
        double dt2 = p2 * (n2 + 1) * dr2 / 2;

        // 利息总额
        double llze = dt1 + dt2;// 利息总额
        double dqhk = p1 + dt1 + (p2 + dt2);// 还款总额
        dkzeTv.setText(df2.format(p1 + p2) + "万");
        llzeTv.setText(df2.format(llze) + "万");
        hkzeTv.setText(df2.format(dqhk) + "万");
        value1Key.setText("首月还款金额：");
        value1ValueTv.setText(df2.format((dfirst1 + dfirst2) * 10000) + "元");
        value2Key.setVisibility(View.VISIBLE);
        value2ValueTv.setVisibility(View.VISIBLE);
        // The combined monthly decrease is each part's slice × its own monthly rate, added
        // together and scaled to 元.
        value2ValueTv.setText(df2.format((dp1 * dr1 + dp2 * dr2) * 10000) + "元");
        ringView.setValue(dqhk, llze);
    }

/*********************************************************组合贷款计算--end********************************************************************/

}
