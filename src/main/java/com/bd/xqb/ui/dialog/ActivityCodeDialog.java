/*
 * Asks for a code, posts it to the server and, when the request succeeds, opens the sports
 * activity screen for the stored activityId and closes. Empty input only shows a toast; a failed
 * request reveals the tvError label, and a later success hides it again.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ActivitySportsActivity;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * @work 口令验证
 */
public class ActivityCodeDialog extends Dialog {

    /**
     * Used only to start ActivitySportsActivity after a successful check; the request itself sends
     * just the code.
     */
    private String activityId;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvError)
    TextView tvError;

    public ActivityCodeDialog(Context context, String activityId) {
        super(context);
        this.activityId = activityId;
    }

    @OnClick(R.id.ivClose)
    public void close(){
        dismiss();
    }

    @OnClick(R.id.tvComplete)
    public void complete(){
        // Trimmed so input of only spaces counts as empty and never reaches the request.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入口令");
        } else {
            verifyCode(code);
        }
    }

    private void verifyCode(String code) {
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "activity/verifyActivityCode")
                .params("code", code)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                        tvError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        tvError.setVisibility(View.INVISIBLE);
                        ActivitySportsActivity.start(ActivityCodeDialog.this.getContext(), activityId);
                        ActivityCodeDialog.this.dismiss();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_activity_sports_code);
        // Binding after setContentView fills etCode and tvError and wires ivClose and tvComplete;
        // the click handler and the request callbacks rely on these fields.
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
