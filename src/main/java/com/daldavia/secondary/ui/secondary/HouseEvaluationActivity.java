/*
 * Edits a free-text house assessment and returns it to the caller. The title comes from the
 * "title" extra or a default, and the field is prefilled from "evaluation", or shows the "hint"
 * extra when no evaluation is given. Commit returns the text under "evaluation_commit" and
 * finishes.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

public class HouseEvaluationActivity extends BaseActivity {

    EditText evaluationEt;
    Button evaluationCommit;

    @Override
    public int getLayout() {
        return R.layout.activity_house_evaluation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitleText(TextUtils.isEmpty(title) ? "房屋自评" : title);

        evaluationEt = findViewById(R.id.evaluation_et);
        evaluationCommit = findViewById(R.id.evaluation_commit);

        findViewById(R.id.evaluation_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 10020 is used instead of RESULT_OK, so the caller must test for this
                // value.
                setResult(10020, new Intent().putExtra("evaluation_commit", evaluationEt.getText().toString()));
                finish();
            }
        });

        String tempStr = getIntent().getStringExtra("hint");
        String evaluation = getIntent().getStringExtra("evaluation");

        // The hint is used only when there is no prior evaluation and the hint is non-empty; in
        // every other case the evaluation is set as text.
        if (TextUtils.isEmpty(evaluation) && !TextUtils.isEmpty(tempStr)) {
            evaluationEt.setHint(tempStr);
        } else {
            evaluationEt.setText(evaluation);
            // Moves the cursor to the end of the restored text. A null evaluation gives index 0.
            evaluationEt.setSelection(evaluation == null ? 0 : evaluation.length());
        }
    }
}
