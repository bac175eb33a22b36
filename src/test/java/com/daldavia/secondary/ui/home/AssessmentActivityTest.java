/*
 * Runs the valuation form through a result round trip. The form starts the estate picker for a
 * result, and the test builds that picker from the same intent and picks a search hit. The test
 * then passes the picker's result code and intent back to the form by hand through receiveResult.
 * The filled form then starts the results screen, which is built from the started intent.
 */
package com.daldavia.secondary.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.TestApp;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * The valuation form picks its estate through the estate search (a029) and opens the static
 * results page, which closes from its top area.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentActivityTest {
    @Test
    public void pickEstateThenValuate() {
        AssessmentActivity screen = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        screen.findViewById(R.id.assessment_name_ll).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectEstateActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker searches within the city id passed in this intent.
        assertEquals("10", pick.intent.getStringExtra("cityId"));

        SelectEstateActivity estates = Robolectric.buildActivity(SelectEstateActivity.class, pick.intent).setup().get();
        ((EditText) estates.findViewById(R.id.select_estate_et)).setText("星海湾");
        // The list of search hits is read only after settle.
        TestApp.settle();
        ListView found = estates.findViewById(R.id.select_estate_ss_lv);
        Shadows.shadowOf(found).performItemClick(0);
        assertEquals(198801, Shadows.shadowOf(estates).getResultCode());
        // The same result code goes back to the form, which then shows the full estate name from
        // the picked row.
        Shadows.shadowOf(screen).receiveResult(pick.intent, 198801, Shadows.shadowOf(estates).getResultIntent());
        assertEquals("星海湾壹号", ((TextView) screen.findViewById(R.id.assessment_name_tv)).getText().toString());

        ((EditText) screen.findViewById(R.id.assessment_mj_et)).setText("89");
        // Besides the estate, the area is the only field filled in before the valuation starts.
        screen.findViewById(R.id.assessment_btn).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AssessmentResultsActivity.class.getName(), next.getComponent().getClassName());
        AssessmentResultsActivity results = Robolectric.buildActivity(AssessmentResultsActivity.class, next).setup().get();
        results.findViewById(R.id.results_top_bg).performClick();
        assertTrue(results.isFinishing());
    }
}
