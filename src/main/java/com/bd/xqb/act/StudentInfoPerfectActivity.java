/*
 * Collects a student's avatar, name, sex, region, school and grade/class, then posts them to
 * create or complete a student and makes that student the current user. loadRegions seeds a blank
 * UserBean whose marker values (sex and gradeId -1, region and school ids 0) mean the field is
 * unset. Pickers, InputActivity results and bus events fill those fields in, and complete() checks
 * each one in a fixed order before sending. A successful save passes the returned id to
 * switchStudent, which replaces the app's user and moves on to the next screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseUserInfoActivity;
import com.bd.xqb.bean.GradeBean;
import com.bd.xqb.bean.RegionBean;
import com.bd.xqb.bean.SchoolBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.ClassPickerDialog;
import com.bd.xqb.ui.dialog.SexDialog;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.layout.QGridView;
import com.bd.xqb.util.PreferenceUtils;
import com.bd.xqb.util.ToastUtil;
import com.blankj.rxbus.RxBus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class StudentInfoPerfectActivity extends BaseUserInfoActivity {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.vrNick)
    KeyValueLayout vrNick;
    @BindView(R.id.vrSex)
    KeyValueLayout vrSex;
    @BindView(R.id.vrRegion)
    KeyValueLayout vrRegion;
    @BindView(R.id.vrSchool)
    KeyValueLayout vrSchool;
    @BindView(R.id.vrClass)
    KeyValueLayout vrClass;

    @BindView(R.id.gridview)
    QGridView gridView;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.llCheckRule)
    LinearLayout llCheckRule;
    @BindView(R.id.ivCheckRule)
    ImageView ivCheckRule;

    /**
     * Set by startAddStudent. It selects the addStudent endpoint and leaves out the type
     * parameter.
     */
    private boolean addStudent;
    /**
     * Identity type passed to start(). It is sent as "type" only when completing a student, not
     * when adding one.
     */
    private int identityType;
    /**
     * When true, the button reads "下一步" and a successful switch opens ParentInfoPerfectActivity
     * instead of MainActivity.
     */
    private boolean formActivity;
    /**
     * Created on the first class-row click and reused on later clicks.
     */
    private ClassPickerDialog gradeClassDialog;
    /**
     * Flipped by checkRule and reflected in ivCheckRule's icon.
     */
    private boolean ruleChecked;

    @Override
    protected int[] getCropAspect() {
        // Square 500 by 500 aspect handed to the base class's image cropping.
        return new int[]{500, 500};
    }

    /**
     * Opens the screen in add mode. identityType stays 0 and formActivity stays false because
     * those extras are absent.
     */
    public static void startAddStudent(Context context){
        context.startActivity(new Intent(context,StudentInfoPerfectActivity.class).putExtra("addStudent",true));
    }

    /**
     * Opens the screen in completion mode with the given identity type. formActivity decides where
     * to go after success.
     */
    public static void start(Context context, int type, boolean formActivity) {
        context.startActivity(new Intent(context, StudentInfoPerfectActivity.class)
                .putExtra("identityType", type)
                .putExtra("formActivity", formActivity));
    }

    @Override
    protected QGridView getCategoryGrid() {
        return gridView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_student_info_perfect);

        // Missing extras fall back to 0 and false, so a startAddStudent launch carries neither a
        // type nor the form flow.
        identityType = getIntent().getIntExtra("identityType", 0);
        formActivity = getIntent().getBooleanExtra("formActivity", false);
        addStudent = getIntent().getBooleanExtra("addStudent",false);

        setTopTitle(addStudent?"新增学生":"完善学生信息");
        enableBack();
        // loadRegions resets every row label and creates the blank user that validation depends
        // on, so it must run before any click handler touches user.
        loadRegions();
        initCategoryGrid();
    }

    private void loadRegions() {
        vrNick.setView("姓名", "点击设置");
        vrSex.setView("性别", "点击设置");
        vrRegion.setView("地区", "点击设置");
        vrSchool.setView("学校", "点击设置");
        vrClass.setView("年级班级", "点击设置");

        // The rule checkbox row is hidden on this screen.
        llCheckRule.setVisibility(View.GONE);
        tvComplete.setText(formActivity ? "下一步" : "完成");
        // Creating the nested beans up front lets the handlers write straight into user.region,
        // user.school and user.grade.
        user = new UserBean();
        user.region = new RegionBean();
        user.school = new SchoolBean();
        user.grade = new GradeBean();
        // -1 means unset for sex and grade, and complete() rejects it. Region and school use 0 as
        // unset instead.
        user.sex = -1;
        user.grade.gradeId = -1;
    }

    @OnClick(R.id.llCheckRule)
    public void checkRule() {
        ruleChecked = !ruleChecked;
        ivCheckRule.setImageResource(ruleChecked ? R.drawable.icon_check_small_p : R.drawable.icon_check_small_n);
    }

    @OnClick(R.id.tvRule)
    public void tvRule() {
        WebActivity.startHelpPage(self, "兴趣帮隐私政策");
    }

    @OnClick(R.id.ivAvatar)
    public void takePhoto() {
        showImageChooser(ivAvatar);
    }

    @OnClick(R.id.vrNick)
    public void vrNick() {
        // Request code 110 is matched in onActivityResult, which stores the returned text as the
        // nickname.
        InputActivity.startForResult(self, 110, "输入姓名", "请输入您的姓名", user.nickname);
    }

    @OnClick(R.id.vrSex)
    public void vrSex() {
        new SexDialog(self, new SexDialog.OnSexSelectedListener() {
            @Override
            public void onSexSelected(boolean isMale) {
                // Male maps to 0 and female to 1, so either choice clears the -1 marker.
                user.sex = isMale ? 0 : 1;
                vrSex.setValue(isMale ? "男孩" : "女孩");
            }
        }).show();
    }

    @OnClick(R.id.vrRegion)
    public void vrLocation() {
        super.showRegionPicker();
    }

    @Override
    protected void onRegionChanged() {
        // A new region invalidates the chosen school. Its id goes back to 0, so complete() will
        // ask for a school again.
        vrSchool.setValue("点击设置");
        user.school.school_id = 0;
    }

    @Override
    protected String[] getRegionNames() {
        // Fixed region names supplied to the base class.
        return new String[]{"广东", "深圳", "龙华"};
    }

    @Override
    protected KeyValueLayout getRegionLayout() {
        return vrRegion;
    }

    @OnClick(R.id.vrSchool)
    public void vrSchool() {
        hideKeyboardFromFocus();
        // The school list is opened for a region id, so a region must be picked first.
        if (user.region.region_id == 0) {
            ToastUtil.showToast("请先选择地区");
        } else {
            SchoolChoiceActivity.start(self, user.region.region_id);
        }
    }

    @OnClick(R.id.vrClass)
    public void vrClass(View view) {
        hideKeyboardFromFocus();
        if (gradeClassDialog == null) {
            gradeClassDialog = new ClassPickerDialog(self, new ClassPickerDialog.GradeSelectListener() {
                @Override
                public void onSelected(String gradeName, int grade, int classId) {
                    // An empty grade name leaves the previous selection untouched.
                    if (!TextUtils.isEmpty(gradeName)) {
                        vrClass.setValue(gradeName);
                        user.grade.gradeId = grade;
                        user.grade.classId = classId;
                    }
                }
            });
        }
        gradeClassDialog.show(view);
    }

    @OnClick(R.id.tvComplete)
    public void complete() {
        // Checks stop at the first failure, so only one toast appears. For example, with an avatar
        // and a name set but sex still -1, the user sees "请选择性别".
        if (!hasCaptureFile(ivAvatar)) {
            ToastUtil.showToast("请添加头像");
        } else if (TextUtils.isEmpty(user.nickname)) {
            ToastUtil.showToast("请输入昵称");
        } else if (user.sex == -1) {
            ToastUtil.showToast("请选择性别");
        } else if (user.region.region_id == 0) {
            ToastUtil.showToast("请选择地区");
        } else if (user.school.school_id == 0) {
            ToastUtil.showToast("请选择学校");
        } else if (user.grade.gradeId == -1) {
            ToastUtil.showToast("请选择年级");
        } else {
            // In add mode this posts to apiRoot + "login/addStudent"; otherwise it posts to
            // apiRoot + "login/completeStudent".
            PostRequest post = OkGo.post(ApiUrl.apiRoot+"login/"+(addStudent?"addStudent":"completeStudent"));
            post.params("sex", user.sex)
                    .params("nickname", user.nickname)
                    .params("region", user.region.region_id)
                    .params("school", user.school.school_id)
                    .params("grade", user.grade.gradeId)
                    .params("classroom", user.grade.classId);
            // The avatar is sent as the path from getUploadedPath, which is reached only after
            // hasCaptureFile returned true.
            post.params("avatar", getUploadedPath(ivAvatar));
           // type is added only in completion mode, because add-mode launches carry no identity
           // type.
           if(!addStudent){
               post.params("type",identityType);
           }
           post.execute(new ProgressCallback<Result<UserBean>>(self) {
               @Override
               public void onError(Response<Result<UserBean>> response) {
                   super.onError(response);
               }

               @Override
               public void onSuccess(Response<Result<UserBean>> response) {
                   // This local user shadows the field, and only its id is passed on. A null data
                   // skips the switch.
                   UserBean user = response.body().data;
                   if (user != null) {
                      switchStudent(user.id);
                   }
               }
           });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, so the current value stays.
        if (resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra("text");
            switch (requestCode) {
                case 110:
                    user.nickname = text;
                    vrNick.setValue(text);
                    break;

            }
        }
    }

    @Override
    protected KeyValueLayout getBirthdayLayout() {
        // No birthday row is bound on this screen, so null is returned.
        return null;


    }

    //施行切换
    private void  switchStudent(long id){
        // Posts the student id to login/switchstudent. The user in the reply becomes the app's
        // current user.
        PostRequest post = OkGo.post(ApiUrl.apiRoot + "login/switchstudent");
        post.params("student_id",id);
        post.execute(new ProgressCallback<Result<UserBean>>(self) {
            @Override
            public void onError(Response<Result<UserBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<UserBean>> response) {
                UserBean data = response.body().data;
                if(data!=null){
                    // On success, a broadcast and an RxBus event go out before the app user is
                    // cleared and replaced, and then the visitor-login flag is set to false.
                    sendBroadcast(new Intent("Broadcast_Notify_User_Switch"));
                    RxBus.getDefault().post(new BaseEvent(103));
                    MyApp.getInstance().clearUser();
                    MyApp.getInstance().setUser(data);
                    PreferenceUtils.putBoolean(self, "VISITOR_LOGIN", false);
                    // With formActivity set, the flow continues to the parent-info screen;
                    // otherwise the main screen opens. finish() closes this screen in both cases.
                    if (formActivity) {
                        ParentInfoPerfectActivity.start(self,formActivity);
                    } else {
                        MainActivity.start(self);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void onBusEvent(BaseEvent event) {
        super.onBusEvent(event);
        switch (event.getType()) {
            // Type 101 carries the school's name as a String in result[0] and its id as an int in
            // result[1].
            case  101:
                Object[] result = event.getResult();
                vrSchool.setValue((String) result[0]);
                user.school.school_id = (int) result[1];
                break;
        }
    }

}
