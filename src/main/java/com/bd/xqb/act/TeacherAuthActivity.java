/*
 * Runs the teacher certification form. On creation the four text rows get a placeholder, then the
 * current application is fetched. If one exists, showAuthInfo fills the rows and images read-only,
 * and a status of 2 also opens TeacherAuthResultActivity. Its edit result (request 113) brings the
 * form back as editable. Taps on a row open InputActivity with request codes 106–109, and
 * onActivityResult writes the returned text into the matching row. apply checks the rows, images
 * and rule checkbox in a fixed order before posting the application.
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
import com.bd.xqb.base.PhotoActivity;
import com.bd.xqb.bean.TeacherAuthBean;
import com.bd.xqb.bean.TeacherBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class TeacherAuthActivity extends PhotoActivity {

    /**
     * Turns the placeholder set by onReset into an empty string. This lets apply's isEmpty checks
     * treat an unset row as missing, and keeps the placeholder from being prefilled into
     * InputActivity.
     */
    private String getLayoutValue(KeyValueLayout kvl) {
        String content = kvl.getValue();
        if (TextUtils.equals(content, "请设置")) {
            return "";
        } else {
            return content;
        }
    }

    @BindView(R.id.ivLicense) ImageView ivLicense;
    @BindView(R.id.ivIdCardFront) ImageView ivIdCardFront;
    @BindView(R.id.ivIdCardBack) ImageView ivIdCardBack;
    @BindView(R.id.tvUploadLicense) TextView tvUploadLicense;
    @BindView(R.id.tvUploadFront) TextView tvUploadFront;
    @BindView(R.id.tvUploadBack) TextView tvUploadBack;

    /**
     * These rows hold the only copy of the typed text; apply and the InputActivity launchers read
     * them back through getLayoutValue.
     */
    @BindView(R.id.vrOrgan) KeyValueLayout vrOrgan;
    @BindView(R.id.vrPeople) KeyValueLayout vrPeople;
    @BindView(R.id.vrPlace) KeyValueLayout vrPlace;
    @BindView(R.id.vrPhone) KeyValueLayout vrPhone;

    @BindView(R.id.ivCheckRule) ImageView ivCheckRule;
    @BindView(R.id.llCheckRule) LinearLayout llCheckRule;
    @BindView(R.id.tvApply) TextView tvApply;

    public static void start45(Context context) {
        context.startActivity(new Intent(context, TeacherAuthActivity.class));
    }

    /**
     * A status of -1 leaves the form as it is. With editable false, every row, image, upload hint
     * and the rule checkbox is locked and the button is greyed out; with true, all are unlocked
     * and the button reads as a resubmit. agreedRule is set and the tick shown, so a resubmission
     * passes apply's rule check without ticking again.
     */
    private void showAuthInfo(TeacherAuthBean authInfo, boolean editable) {
        if (authInfo.status != -1) {
            licenseUrl = authInfo.license;
            identityFrontUrl = authInfo.identity_positive;
            identityBackUrl = authInfo.identity_negative;
            Glide.with(self).load(authInfo.license).into(ivLicense);
            Glide.with(self).load(authInfo.identity_positive).into(ivIdCardFront);
            Glide.with(self).load(authInfo.identity_negative).into(ivIdCardBack);

            tvUploadLicense.setVisibility(editable ? View.VISIBLE : View.GONE);
            tvUploadFront.setVisibility(editable ? View.VISIBLE : View.GONE);
            tvUploadBack.setVisibility(editable ? View.VISIBLE : View.GONE);

            vrOrgan.setView("所属机构名称", authInfo.organization);
            vrPeople.setView("负责人", authInfo.supervisor);
            vrPlace.setView("详细地址", authInfo.address);
            vrPhone.setView("申请人联系方式", authInfo.phone_num);

            vrOrgan.setEnabled(editable);
            vrPeople.setEnabled(editable);
            vrPlace.setEnabled(editable);
            vrPhone.setEnabled(editable);
            ivLicense.setEnabled(editable);
            ivIdCardFront.setEnabled(editable);
            ivIdCardBack.setEnabled(editable);

            agreedRule = true;
            ivCheckRule.setImageResource(R.drawable.icon_check_small_p);
            llCheckRule.setEnabled(editable);

            tvApply.setText(editable ? "重新提交" : "已提交，待审核");
            tvApply.setEnabled(editable);
            tvApply.setBackgroundResource(editable ?
                    R.drawable.bg_rectangle_4d97ff_radius3 :
                    R.drawable.bg_rectangle_e5e5e5_radius3);
        }
    }

    /**
     * Null until the fetch returns non-null data; kept so the request-113 result can show the same
     * application again as editable.
     */
    private TeacherAuthBean authBean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_teacher_auth);

        setTopTitle("老师认证");
        enableBack();

        // Placeholders go in before the fetch, so the rows show text while the request is pending;
        // a non-null result overwrites them.
        onReset();
        pickPhoto();
    }

    private void onReset() {
        vrOrgan.setView("所属机构名称", "请设置");
        vrPeople.setView("负责人", "请设置");
        vrPlace.setView("详细地址", "请设置");
        vrPhone.setView("申请人联系方式", "请设置");
    }

    /**
     * Fetches the existing application. An error closes the screen. Null data leaves the blank,
     * editable form. A status of 2 also opens the review result screen for request 113, after
     * authBean is assigned, so case 113 below has data to show.
     */
    private void pickPhoto() {
        OkGo.<Result<TeacherAuthBean>>post(ApiUrl.apiRoot + "user/getTeacherAuthInfo")
                .execute(new JsonCallback<Result<TeacherAuthBean>>() {
                    @Override
                    public void onError(Response<Result<TeacherAuthBean>> response) {
                        super.onError(response);
                        finish();
                    }

                    @Override
                    public void onSuccess(Response<Result<TeacherAuthBean>> response) {
                        TeacherAuthBean authInfo = response.body().data;
                        if (authInfo != null) {
                            authBean = authInfo;
                            showAuthInfo(authBean, false);
                            if (authInfo.status == 2) {
                                TeacherAuthResultActivity.start46(self, authBean.review_description);
                            }
                        }
                    }
                });
    }

    /**
     * Filled from the server in showAuthInfo, then replaced in apply by getUploadedPath before
     * they are sent.
     */
    private String licenseUrl, identityFrontUrl, identityBackUrl;

    /**
     * Checks stop at the first failure with a toast, in this order: organization, supervisor,
     * address, phone, license, ID front, ID back, rule. For example, with the organization set but
     * the supervisor row still showing the placeholder, getLayoutValue returns "", the supervisor
     * toast shows and nothing is posted.
     */
    @OnClick(R.id.tvApply) public void apply() {
        if (TextUtils.isEmpty(getLayoutValue(vrOrgan))) {
            ToastUtil.showToast("请输入所属机构名称");
            return;
        }

        if (TextUtils.isEmpty(getLayoutValue(vrPeople))) {
            ToastUtil.showToast("请输入负责人");
            return;
        }

        if (TextUtils.isEmpty(getLayoutValue(vrPlace))) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(getLayoutValue(vrPhone))) {
            ToastUtil.showToast("请输入申请人联系方式");
            return;
        }

        // Each image path is read from its view at submit time; an empty path blocks submission.
        licenseUrl = getUploadedPath(ivLicense);
        if (TextUtils.isEmpty(licenseUrl)) {
            ToastUtil.showToast("请上传营业执照");
            return;
        }

        identityFrontUrl = getUploadedPath(ivIdCardFront);
        if (TextUtils.isEmpty(identityFrontUrl)) {
            ToastUtil.showToast("请上传身份证正面");
            return;
        }

        identityBackUrl = getUploadedPath(ivIdCardBack);
        if (TextUtils.isEmpty(identityBackUrl)) {
            ToastUtil.showToast("请上传身份证背面");
            return;
        }

        if (!agreedRule) {
            ToastUtil.showToast("请阅读平台规则");
            return;
        }

        // Sends the three image paths and the four row values. Null data in the response leaves
        // the screen open without a toast.
        OkGo.<Result<TeacherBean>>post(ApiUrl.apiRoot + "login/teacherauth")
                .params("license", licenseUrl)
                .params("identity_positive", identityFrontUrl)
                .params("identity_negative", identityBackUrl)
                .params("organization", getLayoutValue(vrOrgan))
                .params("supervisor", getLayoutValue(vrPeople))
                .params("address", getLayoutValue(vrPlace))
                .params("phone_num", getLayoutValue(vrPhone))
                .execute(new ProgressCallback<Result<TeacherBean>>(self) {
                    @Override
                    public void onSuccess(Response<Result<TeacherBean>> response) {
                        TeacherBean teacher = response.body().data;
                        if (teacher != null) {
                            ToastUtil.showToast("已提交申请");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<Result<TeacherBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * False until the user ticks the checkbox or showAuthInfo sets it.
     */
    private boolean agreedRule;

    @OnClick(R.id.llCheckRule)
    public void checkRule() {
        // Flag and icon are switched together so the tick shown always matches what apply checks.
        agreedRule = !agreedRule;
        ivCheckRule.setImageResource(agreedRule ? R.drawable.icon_check_small_p : R.drawable.icon_check_small_n);
    }

    @OnClick(R.id.tvRule) public void tvRule() {
        WebActivity.startWithTitle(self, "平台规则");
    }

    /**
     * The image view is passed as the chooser's target, which apply later reads with
     * getUploadedPath.
     */
    @OnClick(R.id.ivLicense) public void setLicense() {
        showImageChooser(ivLicense);
    }

    @OnClick(R.id.ivIdCardFront) public void setIdCardFront() {
        showImageChooser(ivIdCardFront);
    }

    @OnClick(R.id.ivIdCardBack) public void setIdCardBack() {
        showImageChooser(ivIdCardBack);
    }

    // The upload hints take their clicks without doing anything.
    @OnClick(R.id.tvUploadBack) public void uploadBack() {
    }

    @OnClick(R.id.tvUploadFront) public void uploadFront() {
    }

    @OnClick(R.id.tvUploadLicense) public void uploadLicense() {
    }

    /**
     * Request codes 106–109 must match the cases in onActivityResult. The current value is passed
     * through getLayoutValue so the editor opens empty rather than with the placeholder.
     */
    @OnClick(R.id.vrOrgan) public void vrOrgan() {
        InputActivity.startForResult(self, 106, "机构名称", "请输入所属机构名称", getLayoutValue(vrOrgan));
    }

    @OnClick(R.id.vrPeople) public void vrPeople() {
        // Supervisor input is capped at 25 characters.
        InputActivity.startWithMaxLength(self, 107, "负责人", "请输入负责人姓名", getLayoutValue(vrPeople), 25);
    }

    @OnClick(R.id.vrPlace) public void vrPlace() {
        InputActivity.startForResult(self, 108, "详细地址", "请输入详细地址", getLayoutValue(vrPlace));
    }

    @OnClick(R.id.vrPhone) public void vrPhone() {
        // The phone row opens a numeric editor.
        InputActivity.startNumeric(self, 109, "申请人联系方式", "请输入申请人联系方式电话", getLayoutValue(vrPhone));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are cancelled or carry no Intent are ignored. Cases 106–109 copy the "text"
        // extra into the row. Case 113 comes from TeacherAuthResultActivity.edit.
        if (resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("text");
            switch (requestCode) {
                case 106:
                    vrOrgan.setValue(content);
                    break;
                case 107:
                    vrPeople.setValue(content);
                    break;
                case 108:
                    vrPlace.setValue(content);
                    break;
                case 109:
                    vrPhone.setValue(content);
                    break;
                case 113:  // 从审核详情页修改结果
                    showAuthInfo(authBean, true);
                    break;
            }
        }
    }
}
