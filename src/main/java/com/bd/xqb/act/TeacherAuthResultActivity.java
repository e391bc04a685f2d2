/*
 * Shows the server's review comment for a returned application behind a label. Tapping edit
 * reports RESULT_OK to the caller, so TeacherAuthActivity reopens its form as editable.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.PhotoActivity;

public class TeacherAuthResultActivity extends PhotoActivity {

    /**
     * Request code 113 must match case 113 in TeacherAuthActivity.onActivityResult; content
     * carries the review description.
     */
    public static void start46(Activity activity, String content) {
        activity.startActivityForResult(new Intent(activity, TeacherAuthResultActivity.class)
                .putExtra("content", content), 113);
    }

    @BindView(R.id.tvContent) TextView tvContent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_teacher_auth_result);

        setTopTitle("审核结果");
        enableBack();

        String content = getIntent().getStringExtra("content");
        tvContent.setText("退回原因：" + content);
    }

    @OnClick(R.id.tvEdit) public void edit() {
        // An empty Intent is still needed, because the caller ignores results whose data is null.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
