/*
 * Single-line text editor started for a result: callers pass a title, hint, starting text and
 * length limit as extras, and the save button sends the trimmed text back. Numeric mode switches
 * the keyboard to digits and applies only the length limit, while text mode applies the length
 * limit together with a character filter.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;

public class InputActivity extends TopBaseActivity {

    @BindView(R.id.etInput)
    EditText etInput;

    public static void startForResult(Activity self, int request, String title, String hint, String defaultInput) {
        // Plain text entry is capped at 50 characters, the same default onCreate uses when the
        // extra is missing.
        startWithMaxLength(self, request, title, hint, defaultInput, 50);
    }

    public static void startWithMaxLength(Activity self, int request, final String title, final String hint, String defaultInput, int maxLength) {
        self.startActivityForResult(new Intent(self, InputActivity.class)
                        .putExtra("title", title)
                        .putExtra("hint", hint)
                        .putExtra("content", defaultInput)
                        .putExtra("maxLength", maxLength)
                , request);
    }

    /**
     * Sets the num flag and a fixed limit of 11 digits; callers cannot pass another length through
     * this method.
     */
    public static void startNumeric(Activity self, int request, String title, String hint, String defaultInput) {
        self.startActivityForResult(new Intent(self, InputActivity.class)
                        .putExtra("num", true)
                        .putExtra("title", title)
                        .putExtra("hint", hint)
                        .putExtra("content", defaultInput)
                        .putExtra("maxLength", 11)
                , request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_input);

        boolean isNum = getIntent().getBooleanExtra("num", false);
        final String title = getIntent().getStringExtra("title");
        String hint = getIntent().getStringExtra("hint");
        String content = getIntent().getStringExtra("content");
        int maxLength = getIntent().getIntExtra("maxLength", 50);

        setTopTitle(title);
        enableBack();
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newInput = etInput.getText().toString().trim();
                // Input is trimmed before the check, so spaces alone count as empty; the screen
                // stays open and the toast names the field by its title.
                if (TextUtils.isEmpty(newInput)) {
                    ToastUtil.showToast("请输入" + title);
                    return;
                }
                // Reuses the launching intent, so the result carries the caller's own extras
                // (title, hint, content, maxLength) along with the new text extra.
                Intent intent = getIntent();
                intent.putExtra("text", newInput);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (isNum) {
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            ViewUtils.setMaxLength(etInput, maxLength);
        } else {
            ViewUtils.setMaxLengthAndCharFilter(etInput, maxLength);
        }
        etInput.setHint(hint);
        // The starting text is set only when it is non-empty, so a null or empty default leaves
        // the hint showing.
        if (!TextUtils.isEmpty(content)) {
            etInput.setText(content);
        }

    }


}
