/*
 * A dialog that either signs the user up for a course, or shows an existing sign-up read-only,
 * depending on which constructor built it. In sign-up mode the button checks that name and phone
 * are present and posts them to user/attendCourse; a reply with a non-null bean closes the dialog
 * and notifies the listener. In view mode the fields are filled and locked, and the button only
 * dismisses.
 */
package com.bd.xqb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ReservationBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ReservationDialog extends Dialog {

    private long courseId;
    private OnReservationListener listener;
    /**
     * Non-null selects the read-only view mode; courseId and listener are then unused.
     */
    private ReservationBean reservation;

    public ReservationDialog(Context context,long courseId,OnReservationListener listener) {
        super(context);
        this.courseId=courseId;
        this.listener=listener;
    }
    /**
     * View-only mode: no listener is set, which is why the click handler returns before any
     * submit.
     */
    public ReservationDialog(Context context,ReservationBean reservationBean) {
        super(context);
        this.reservation=reservationBean;
    }

    public interface OnReservationListener{
        void onReserved();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_reservation);

        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 85% of the screen width, e.g. 1080 px gives 918 px.
        layoutParams.width = (int) (screenWidth *.85);
        getWindow().setAttributes(layoutParams);

        EditText nameText=(EditText)findViewById(R.id.etName);
        EditText phoneText=(EditText)findViewById(R.id.etPhone);
        TextView tvBm=(TextView) findViewById(R.id.tvBm);
        tvBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view mode the button only closes the dialog and never sends a request.
                if(reservation!=null){
                    dismiss();
                    return;
                }
                String name=nameText.getText().toString().trim();
                String phone=phoneText.getText().toString().trim();
                submitReservation(name,phone);
            }
        });
        // Runs after setContentView, so the views exist before they are filled and disabled.
        if(reservation!=null){
            tvBm.setText("确定");
            nameText.setText(reservation.student_name);
            phoneText.setText(reservation.student_mobile);
            nameText.setEnabled(false);
            phoneText.setEnabled(false);
        }
    }

    /**
     * Name is checked before mobile, so only the first missing field is reported.
     */
    private void submitReservation(String name,String mobile) {
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(mobile)){
            ToastUtil.showToast("请输入联系方式");
            return;
        }
        OkGo.<Result<ReservationBean>>post(ApiUrl.apiRoot+"user/attendCourse")
                .params("course_id",courseId)
                .params("name",name)
                .params("mobile",mobile)
                .execute(new JsonCallback<Result<ReservationBean>>() {
                    @Override
                    public void onError(Response<Result<ReservationBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<ReservationBean>> response) {
                        // Failure here is a null bean: no toast is shown and the dialog stays
                        // open.
                        ReservationBean bean=response.body().data;
                        if(bean!=null){
                            ToastUtil.showToast("报名成功");
                            dismiss();
                            // listener is set only by the first constructor, which is the only
                            // mode that reaches this call.
                            listener.onReserved();
                        }
                    }
                });
    }
}
