/*
 * Form for adding a new student or editing the current one. It is built on BaseUserInfoActivity,
 * which supplies user, categoryAdapter and the avatar, region and birthday pickers. The "add"
 * extra sets the mode: editing pre-fills fields from user, while adding starts from placeholders.
 * Choices come back through dialog callbacks, a bus event for the school and an activity result
 * for the signature, and each writes into user and updates its row. complete checks user in a
 * fixed order, posts it to the add or update endpoint, and saves the returned user before
 * finishing.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseUserInfoActivity;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.dialog.ClassPickerDialog;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.ui.layout.QGridView;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.ImageLoader;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 编辑个人信息
 */
public class StudentInfoActivity extends BaseUserInfoActivity {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivMan)
    ImageView ivMan;
    @BindView(R.id.ivWoman)
    ImageView ivWoman;
    @BindView(R.id.gridview)
    QGridView gridView;

    @BindView(R.id.vrBirthday)
    KeyValueLayout vrBirthday;
    @BindView(R.id.vrRegion)
    KeyValueLayout vrRegion;
    @BindView(R.id.vrSchool)
    KeyValueLayout vrSchool;
    @BindView(R.id.vrClass)
    KeyValueLayout vrClass;
    @BindView(R.id.vrSign)
    KeyValueLayout vrSign;

    /**
     * Created on the first click on the class row and reused on later clicks rather than rebuilt.
     */
    private ClassPickerDialog gradeDialog;
    /**
     * addMode selects the title, the endpoint and the extra add-only checks; addUserReg is read
     * from the intent alongside it.
     */
    private boolean addMode, addUserReg;

    /**
     * Sets both flags to true; startEdit passes neither, so both read as false.
     */
    public static void startAdd(Context context) {
        Intent intent = new Intent(context, StudentInfoActivity.class);
        intent.putExtra("add", true);
        intent.putExtra("addUserReg", true);
        context.startActivity(intent);
    }

    public static void startEdit(Context context) {
        Intent intent = new Intent(context, StudentInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addMode = getIntent().getBooleanExtra("add", false);
        addUserReg = getIntent().getBooleanExtra("addUserReg", false);
        setContentView(R.layout.a_student_info);
        setTopTitle(addMode ? "新增学生" : "个人信息编辑");
        enableBack();

        loadRegions();
        initCategoryGrid();
    }

    /**
     * Every row starts with the placeholder text. In edit mode setUserPop then overwrites only the
     * rows whose user field has a value, so empty fields keep the prompt.
     */
    private void loadRegions() {
        vrBirthday.setView("生日", "点击设置");
        vrRegion.setView("地区", "点击设置");
        vrSchool.setView("学校", "点击设置");
        vrClass.setView("班级年级", "点击设置");
        vrSign.setView("个性签名", "点击设置");

        initUser(addMode);

        if (!addMode) {
            setUserPop();
        }
    }

    @Override
    protected QGridView getCategoryGrid() {
        return gridView;
    }

    /**
     * Fills the form from user. Sex 0 goes through man() and any other value through woman(), and
     * each also writes its own value back into user.sex.
     */
    private void setUserPop() {
        ImageLoader.getInstance().loadImage(self, user.getAvatar(), ivAvatar);
        etName.setText(user.nickname);
        if (user.sex == 0) {
            man();
        } else {
            woman();
        }

        if (!TextUtils.isEmpty(user.nickname)) etName.setText(user.nickname);
        ViewUtils.moveCursorToEnd(etName);

        if (!TextUtils.isEmpty(user.region.region_path)) vrRegion.setValue(user.region.region_path);
        if (!TextUtils.isEmpty(user.school.school_name)) vrSchool.setValue(user.school.school_name);
        if (!TextUtils.isEmpty(user.getGradeName())) vrClass.setValue(user.getGradeName());
        if (!TextUtils.isEmpty(user.signature)) vrSign.setValue(user.signature);
        // birthday is stored in seconds; multiplying by 1000 gives milliseconds for the yyyy-MM-dd
        // format. Zero or a negative value leaves the placeholder.
        if (user.birthday > 0) vrBirthday.setValue(DateUtils.formatTime(user.birthday * 1000, "yyyy-MM-dd"));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Request code 104 is the one SignatureActivity.start
        // uses, and "sign" carries the trimmed signature.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 104:
                user.signature = data.getStringExtra("sign");
                vrSign.setValue(user.signature);
                break;
        }
    }

    @Override
    protected void onBusEvent(BaseEvent event) {
        super.onBusEvent(event);
        switch (event.getType()) {
            // Event type 101 carries the chosen school as [name, id]. The id is cast to int, so
            // the sender must put an Integer in the second slot.
            case 101: {
                Object[] objects = event.getResult();
                String name = (String) objects[0];
                vrSchool.setValue(name);
                user.school.school_id = (int) objects[1];
                break;
            }
        }
    }

    @OnClick(2131296840)
    public void complete() {
        // Checks run in this order and stop at the first failure, each showing a toast: nickname,
        // region, school, signature, then at least one interest. In add mode, hasInvalidInput then
        // also requires an avatar, birthday, grade and class.
        user.nickname = etName.getText().toString().trim();
        if (TextUtils.isEmpty(user.nickname)) {
            ToastUtil.showToast("请输入昵称");
            return;
        }

        if (user.region.region_id == 0) {
            ToastUtil.showToast("请选择地区");
            return;
        }

        if (user.school.school_id == 0) {
            ToastUtil.showToast("请选择学校");
            return;
        }

        if (TextUtils.isEmpty(user.signature)) {
            ToastUtil.showToast("请输入个性签名");
            return;
        }

        if (TextUtils.isEmpty(categoryAdapter.getSelectedIds())) {
            ToastUtil.showToast("请选择至少一个兴趣");
            return;
        }

        // 新增学生时还需校验头像、生日和年级班级
        if (addMode && hasInvalidInput()) return;

        // The path is "login/addstudent" in add mode and "login/updatestudentinfo" otherwise; both
        // send the same parameter set.
        PostRequest<Result<UserBean>> request = OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "login/" + (addMode ? "addstudent" : "updatestudentinfo"))//
                .params("sex", user.sex)//
                .params("nickname", user.nickname)//
                .params("birthday", user.birthday)//
                .params("region", user.region.region_id)//
                .params("school", user.school.school_id)//
                .params("grade", user.grade.gradeId)//
                .params("classroom", user.grade.classId)//
                .params("hobby", categoryAdapter.getSelectedIds())//
                .params("signature", user.signature);//
        // The avatar is sent only when a new image was captured; otherwise no avatar parameter is
        // added.
        if (hasCaptureFile(ivAvatar)) {
            request.params("avatar", getUploadedPath(ivAvatar));//
        }
        request.execute(new ProgressCallback<Result<UserBean>>(self) {
            @Override
            public void onError(Response<Result<UserBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<UserBean>> response) {
                // If data is null, nothing is saved and the screen stays open.
                UserBean userBean = response.body().data;
                if (userBean != null) {
                    MyApp.getInstance().saveUser(userBean);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.ivAvatar)
    public void takePhoto() {
        showImageChooser(ivAvatar);
    }

    @OnClick(2131296988)
    public void vrBirthday(View view) {
        super.showBirthdayPicker(view);
    }

    @Override
    protected KeyValueLayout getRegionLayout() {
        return vrRegion;
    }

    @Override
    protected KeyValueLayout getBirthdayLayout() {
        return vrBirthday;
    }

    @OnClick(2131296990)
    public void vrClass(View view) {
        // Hides the keyboard first so it is not left up behind the picker.
        hideKeyboardFromFocus();

        if (gradeDialog == null) {
            gradeDialog = new ClassPickerDialog(self, new ClassPickerDialog.GradeSelectListener() {
                @Override
                public void onSelected(String gradeClass, int gradeId, int classId) {
                    // An empty gradeClass is ignored, so the row and user.grade keep their
                    // previous values.
                    if (!TextUtils.isEmpty(gradeClass)) {
                        vrClass.setValue(gradeClass);
                        user.grade.gradeId = gradeId;
                        user.grade.classId = classId;
                    }
                }
            });
        }
        gradeDialog.show(view);
    }

    /**
     * man and woman each set user.sex and then redraw both marks through loadCategories.
     */
    @OnClick(2131296585)
    public void man() {
        user.sex = 0;
        loadCategories();
    }

    @OnClick(2131296626)
    public void woman() {
        user.sex = 1;
        loadCategories();
    }

    private void loadCategories() {
        // The local flag is true when sex is 1: ivMan then gets icon_check_small_n and ivWoman
        // gets icon_check_small_p. For any other value the two drawables swap.
        boolean man = user.sex == 1;
        ivMan.setImageResource(man ? R.drawable.icon_check_small_n : R.drawable.icon_check_small_p);
        ivWoman.setImageResource(man ? R.drawable.icon_check_small_p : R.drawable.icon_check_small_n);
    }

    @OnClick(2131297001)
    public void vrLocation() {
        super.showRegionPicker();
    }

    @OnClick(2131297003)
    public void vrSchool() {
        hideKeyboardFromFocus();

        // Schools are opened for a given region id, so a region must be picked first; region_id 0
        // means none has been chosen.
        if (user.region.region_id == 0) {
            ToastUtil.showToast("请先选择地区");
            return;
        }
        SchoolChoiceActivity.start(self, user.region.region_id);
    }

    @OnClick(2131297005)
    public void vrSign() {
        super.openSignatureEditor();
    }

    /**
     * Requests a square 500 by 500 crop aspect for the avatar.
     */
    @Override
    protected int[] getCropAspect() {
        return new int[]{500, 500};
    }

    /**
     * A new region invalidates the chosen school: the row goes back to its placeholder, and
     * school_id 0 makes complete ask for a school again.
     */
    @Override
    protected void onRegionChanged() {
        vrSchool.setValue("点击设置");
        user.school.school_id = 0;
    }

    /**
     * Returns a fixed list of three names to the superclass.
     */
    @Override
    protected String[] getRegionNames() {
        return new String[]{"广东", "深圳", "龙华"};
    }

    /**
     * Returns true at the first failing check, after showing its toast. A gradeId of -1, a classId
     * of 0 and a birthday of 0 each count as not set.
     */
    private boolean hasInvalidInput() {
        if (!hasCaptureFile(ivAvatar)) {
            ToastUtil.showToast("请添加头像");
            return true;
        }

        if (user.birthday == 0) {
            ToastUtil.showToast("请选择出生日期");
            return true;
        }

        if (user.grade.gradeId == -1) {
            ToastUtil.showToast("请选择年级");
            return true;
        }

        if (user.grade.classId == 0) {
            ToastUtil.showToast("请选择班级");
            return true;
        }

        return false;
    }

}
