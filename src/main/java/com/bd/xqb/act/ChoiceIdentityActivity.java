/*
 * Lets the user choose between a parent and a student identity and hands that choice to
 * StudentInfoPerfectActivity when the next button is tapped. The two booleans passed to start
 * travel as intent extras and are read back in onCreate. fromActivity is forwarded to the next
 * screen. fromRegister decides whether backing out returns to LoginActivity. A bus event of type
 * 103 closes this screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.event.BaseEvent;

public class ChoiceIdentityActivity extends TopBaseActivity {

    @BindView(R.id.ivParentCheck)
    ImageView ivParentCheck;
    @BindView(R.id.ivStudentCheck)
    ImageView ivStudentCheck;
    /**
     * 1 means parent and 0 means student; selectIdentity sets it, and it is the value passed to
     * StudentInfoPerfectActivity.start.
     */
    private int selectedIdentity;
    private boolean fromRegister;
    private boolean fromActivity;

    /**
     * The extra keys written here must match the ones read in onCreate, or both flags silently
     * fall back to false.
     */
    public static void start(Context context, boolean fromRegister, boolean fromActivity) {
        context.startActivity(new Intent(context, ChoiceIdentityActivity.class)
                .putExtra("formRegisterAct", fromRegister).putExtra("formActivity", fromActivity));
    }

    /**
     * Gives the chosen option the red check icon and the other the grey one, so exactly one option
     * appears checked and it agrees with selectedIdentity.
     */
    private void selectIdentity(boolean isParent) {
        this.selectedIdentity = isParent ? 1 : 0;
        ivParentCheck.setImageResource(isParent ? R.drawable.icon_check_p_red_small : R.drawable.icon_check_p_gary);
        ivStudentCheck.setImageResource(!isParent ? R.drawable.icon_check_p_red_small : R.drawable.icon_check_p_gary);
    }

    @OnClick({R.id.ivStudent, R.id.ivStudentCheck, R.id.tvStudentCheck, R.id.ivParent, R.id.ivParentCheck, R.id.tvParentCheck, R.id.tvNext})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvNext:
                // Sends whatever is currently selected, which is student unless the user tapped a
                // parent view, because onCreate selects student first.
                StudentInfoPerfectActivity.start(self, selectedIdentity, fromActivity);
                break;
            case R.id.ivParent:
            case R.id.ivParentCheck:
            case R.id.tvParentCheck:
                this.selectIdentity(true);
                break;
            case R.id.ivStudent:
            case R.id.ivStudentCheck:
            case R.id.tvStudentCheck:
                this.selectIdentity(false);
                break;
        }
    }

    @Override
    protected void onBusEvent(BaseEvent busEvent) {
        super.onBusEvent(busEvent);
        if (busEvent.getType() == 103) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the screen was not opened from registration does backing out reopen login;
        // either way this screen finishes.
        if (!fromRegister)
            LoginActivity.start(self);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_choice_identity);
        setTopTitle("选择身份");
        fromRegister = getIntent().getBooleanExtra("formRegisterAct", false);
        fromActivity = getIntent().getBooleanExtra("formActivity", false);
        // Routes the title bar's back button through onBackPressed so it behaves the same as the
        // hardware back key.
        super.setBackListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Sets a default of student so the icons and selectedIdentity agree before the user taps
        // anything.
        this.selectIdentity(false);
    }
}
