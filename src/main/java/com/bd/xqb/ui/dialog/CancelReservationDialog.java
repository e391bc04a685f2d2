/*
 * A dialog that asks for a reason before cancelling the user's sign-up for one course and posts it
 * to the user/cancelReservation endpoint. onCreate sizes the window and wires two buttons: one
 * only dismisses, the other reads the trimmed reason and calls submitCancel. submitCancel refuses
 * an empty reason with a toast and sends no request; a reply with non-null data closes the dialog
 * and then notifies the listener.
 */
package com.bd.xqb.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CancelReservationDialog extends Dialog {

    /**
     * Sent as course_id with the request; fixed for the life of the dialog.
     */
    private long courseId;
    /**
     * Called only after a successful cancel, so callers can refresh their state there.
     */
    private OnCancelReservationListener listener;

    public interface OnCancelReservationListener{
        void onCancelled();
    }
    public CancelReservationDialog(Activity context,long courseId,OnCancelReservationListener listener) {
        super(context);
        this.courseId=courseId;
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_reservation_cancel);
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is 95% of the screen width, truncated to an int, e.g. 1080 px gives 1026 px.
        layoutParams.width = (int) (screenWidth *.95);
        getWindow().setAttributes(layoutParams);

        EditText etInput = (EditText) findViewById(R.id.etInput);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
        TextView tvComplete = (TextView) findViewById(R.id.tvComplete);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces counts as empty and is rejected by
                // submitCancel.
                String reason = etInput.getText().toString().trim();
                submitCancel(reason);
            }
        });
    }

    private void submitCancel(String reason) {
        if(TextUtils.isEmpty(reason)){
            ToastUtil.showToast("请输入取消报名原因");
            return;
        }
        OkGo.<Result<String>>post(ApiUrl.apiRoot+"user/cancelReservation")
                .params("course_id",courseId)
                .params("cancel_reason",reason)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        // Success is judged only by data being non-null; when it is null the
                        // dialog stays open and no toast is shown.
                        String data=response.body().data;
                        if(data!=null){
                            ToastUtil.showToast("取消报名成功");
                            dismiss();
                            // The listener runs after dismiss, so its work never races the open
                            // dialog.
                            listener.onCancelled();
                        }
                    }
                });
    }


}
