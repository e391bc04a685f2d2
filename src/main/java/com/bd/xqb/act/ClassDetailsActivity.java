/*
 * Shows one course's details, loaded by id from user/courseIndex. Its bottom buttons switch
 * between owner mode (edit, see bookings) and visitor mode (sign up, or cancel and view a
 * booking). A successful detail load fills classBean, showClassInfo draws it and calls
 * loadReservation, and that answer sets reservation and re-runs updateButtons. The current
 * classBean goes back with RESULT_OK on every exit.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.bean.ReservationBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.ui.RichTextHelper;
import com.bd.xqb.ui.dialog.CancelReservationDialog;
import com.bd.xqb.ui.dialog.ReservationDialog;
import com.bd.xqb.ui.pop.SharePop;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 课程详情
 */
public class ClassDetailsActivity extends BaseActivity {

  @BindView(R.id.llBack) LinearLayout llBack;
  @BindView(R.id.llShare) LinearLayout llShare;
  @BindView(R.id.rlCover) RelativeLayout rlCover;
  @BindView(R.id.ivCover) ImageView ivCover;
  @BindView(R.id.tvEdit) TextView tvEdit;
  @BindView(R.id.tvOrder) TextView tvOrder;
  @BindView(R.id.tvName) TextView tvName;
  @BindView(R.id.tvBm) TextView tvBm;
  @BindView(R.id.tvTimeBm) TextView tvTimeBm;
  @BindView(R.id.tvTimeSk) TextView tvTimeSk;
  @BindView(R.id.tvDuration) TextView tvDuration;
  @BindView(R.id.tvLocation) TextView tvLocation;
  @BindView(R.id.tvSurplus) TextView tvSurplus;
  @BindView(R.id.tvTeacher) TextView tvTeacher;
  @BindView(R.id.tvDescription) TextView tvDescription;

  /**
   * Null until the detail request succeeds; replaced wholesale when the edit screen returns a new
   * bean.
   */
  private ClassBean classBean;
  private long classId;
  private boolean myClass;
  /**
   * First booking returned for this course, or null when none is known; it decides whether a
   * visitor sees the sign-up button or the cancel/view pair.
   */
  private ReservationBean reservation;

  /**
   * 启动
   */
  public static void startForResult(Activity activity, long classId, boolean isMyClass) {
    // Zero is also the default onCreate reads, so no screen is launched for it.
    if (classId == 0) {
      return;
    }
    Intent i = new Intent(activity, ClassDetailsActivity.class);
    i.putExtra("classId", classId);
    i.putExtra("isMyClass", isMyClass);
    // 10502 is the code ClassListActivity matches to take the "bean" extra that finish returns.
    activity.startActivityForResult(i, 10502);
  }

  /**
   * 启动
   */
  public static void start(Context context, long classId, long userId) {
    if (classId == 0) {
      return;
    }
    Intent i = new Intent(context, ClassDetailsActivity.class);
    i.putExtra("classId", classId);
    // Owner mode comes from comparing the course owner with the logged-in user, not from the
    // caller.
    i.putExtra("isMyClass", DeviceUtils.isCurrentUser(userId));
    context.startActivity(i);
  }

  private void onReset() {
    // The status bar is translucent (set in onCreate), so the back and share buttons are pushed
    // down by its height.
    int sH = DeviceUtils.getStatusBarHeight(self);
    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) llBack.getLayoutParams();
    p.setMargins(0, sH, 0, 0);
    p = (RelativeLayout.LayoutParams) llShare.getLayoutParams();
    p.setMargins(0, sH, 0, 0);

    // 封面图
    LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) rlCover.getLayoutParams();
    p2.width = DeviceUtils.getScreenWidth(self);
    // The cover keeps a 0.56 height-to-width ratio: on a 1080-pixel-wide screen, 1080 × 0.56 =
    // 604.8, cast down to 604.
    p2.height = (int) (DeviceUtils.getScreenWidth(self) * 0.56f);
  }

  /**
   * 更新按钮
   */
  private void updateButtons() {
    boolean isMy;
    // Owner mode ignores end state and booking: the edit and booking-list buttons show and sign-up
    // hides.
    if (myClass) {
      isMy = true;
      tvEdit.setText("课程编辑");
      tvOrder.setText("预约情况");
    } else {
      isMy = false;
      // An ended course outranks an existing booking, so that visitor sees only the greyed "报名结束"
      // button.
      if (classBean.isEnd()) {
        tvBm.setText("报名结束");
        tvBm.setTextColor(Color.parseColor("#8E8E93"));
        tvBm.setBackgroundResource(R.drawable.bg_rectangle_e5e5ea_radius20);
      } else if (reservation == null) {
        tvBm.setText("马上报名");
      } else {
        // 显示取消预约
        tvEdit.setText("取消预约");
        tvOrder.setText("查看报名");
        isMy = true;
      }
    }

    tvBm.setVisibility(isMy ? View.GONE : View.VISIBLE);
    tvEdit.setVisibility(isMy ? View.VISIBLE : View.GONE);
    tvOrder.setVisibility(isMy ? View.VISIBLE : View.GONE);
    llShare.setVisibility(classBean.isEnd() ? View.GONE : View.VISIBLE);
  }

  /**
   * 显示课程信息
   */
  private void showClassInfo() {
    ImageLoader.getInstance().loadVideoImage(self, classBean.getThumb(), ivCover);
    tvName.setText(classBean.name);
    tvTimeBm.setText(classBean.getBmTimeD());
    tvTimeSk.setText(classBean.getSkTimeD());
    tvDuration.setText(classBean.course_duration + "分钟");
    tvLocation.setText(classBean.course_location);
    // Seats read as successful bookings over capacity, e.g. 3 of 20 gives "3/20".
    tvSurplus.setText(classBean.reserveSuccess + "/" + classBean.students);
    tvTeacher.setText(classBean.teacher);

    //解析文字
    new RichTextHelper(self, classBean.description, tvDescription).showText();

    // 请求预约情况
    loadReservation();

    // 更新UI
    updateButtons();
  }

  /**
   * 请求课程详情
   */
  private void loadClassDetail() {
    String url = ApiUrl.apiRoot + "user/courseIndex";
    OkGo.<Result<ClassBean>>post(url)
        .params("course_id", classId)
        .execute(new JsonCallback<Result<ClassBean>>() {
          @Override public void onError(Response<Result<ClassBean>> response) {
            super.onError(response);
          }

          @Override public void onSuccess(Response<Result<ClassBean>> response) {
            // Null data leaves classBean unset and nothing is drawn; the error path only runs the
            // base callback.
            ClassBean data = response.body().data;
            if (data != null) {
              classBean = data;
              showClassInfo();
            }
          }
        });
  }

  /**
   * 请求预约情况
   */
  private void loadReservation() {
    // Owners have no booking to show, so no request is made; classBean must already be set because
    // its id is sent.
    if (myClass) return;
    String url = ApiUrl.apiRoot + "user/viewReservationInfo";
    OkGo.<Result<List<ReservationBean>>>post(url)
        .params("course_id", classBean.id)
        .execute(new JsonCallback<Result<List<ReservationBean>>>() {
          @Override public void onError(Response<Result<List<ReservationBean>>> response) {
            super.onError(response);
          }

          @Override public void onSuccess(Response<Result<List<ReservationBean>>> response) {
            List<ReservationBean> data = response.body().data;
            // Only the first entry is used; an empty or null list leaves reservation as it was and
            // does not redraw.
            if (data != null && !data.isEmpty()) {
              reservation = data.get(0);
              updateButtons();
            }
          }
        });
  }

  @Override public void finish() {
    Intent i = new Intent();
    // The back key and back button both route here; classBean is still null if details never
    // loaded.
    i.putExtra("bean", classBean);
    setResult(RESULT_OK, i);
    super.finish();
  }

  @OnClick(R.id.llBack) public void ivBack() {
    finish();
  }

  @OnClick(R.id.llShare) public void ivShare() {
    new SharePop(self, classBean).show();
  }

  @Override protected boolean supportsWeiboShare() {
    return true;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTranslucentStatus();
    myClass = getIntent().getBooleanExtra("isMyClass", false);
    classId = getIntent().getLongExtra("classId", 0);
    setContentView(R.layout.a_class_details);
    onReset();
    loadClassDetail();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only 10501 is handled: the returned bean replaces classBean, and showClassInfo redraws every
    // field and requests the booking again.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 10501: {
          // 课程编辑
          classBean = (ClassBean) data.getSerializableExtra("bean");
          showClassInfo();
          break;
        }
      }
    }
  }

  @Override public void onBackPressed() {
    finish();
  }

  @OnClick(R.id.tvEdit) public void tvEdit() {
    // In visitor mode this button is visible only while a booking exists, so its else branch is
    // the cancel action.
    if (myClass) {
      ClassAddEditActivity.start(self, classBean);
    } else {
      // 取消预约
      new CancelReservationDialog(self, classBean.id, new CancelReservationDialog.OnCancelReservationListener() {
        @Override public void onCancelled() {
          // Clearing the booking makes updateButtons bring back "马上报名" unless the course has
          // ended.
          reservation = null;
          updateButtons();
        }
      }).show();
    }
  }

  @OnClick(R.id.tvOrder) public void tvOrder() {
    if (myClass) {
      OrderTeacherActivity.start(self, classBean.id);
    } else {
      // Shows the stored booking, which is non-null here because the button is hidden otherwise.
      new ReservationDialog(self, reservation).show();
    }
  }

  @OnClick(R.id.tvBm) public void tvBm() {
    if (!classBean.isEnd()) {
      new ReservationDialog(self, classBean.id, new ReservationDialog.OnReservationListener() {
        @Override public void onReserved() {
          // The booking is fetched again, and its arrival switches the buttons to cancel/view.
          loadReservation();
        }
      }).show();
    }
  }
}
