/*
 * Edits a free-text signature and returns it to the caller. start opens the screen for result with
 * request code 104 and the current text under "sign". onCreate fills the field with that text and
 * caps input at 100 characters. It also adds a "save" action to the title bar, which checks the
 * trimmed text and returns it.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;

/**
 * 个性签名
 */
public class SignatureActivity extends TopBaseActivity {

    @BindView(R.id.etSign)
    EditText etSign;

    public static void start(Activity activity, String sign) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        intent.putExtra("sign", sign);
        activity.startActivityForResult(intent, 104);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sign);
        String str = getIntent().getStringExtra("sign");
        etSign.setText(str);
        ViewUtils.setMaxLength(etSign, 100);
        setTopTitle("个性签名");
        enableBack();
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty, so it is
                // rejected with a toast and the screen stays open.
                String str = etSign.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showToast("请输入您的个性签名");
                } else {
                    // The launching intent is reused as the result, with "sign" replaced by the
                    // trimmed text.
                    Intent intent = getIntent();
                    intent.putExtra("sign", str);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
