/*
 * Profile tab that shows either the teacher rows or the student rows, chosen from the user stored
 * in MyApp, and passes that user to an embedded UserIndexFragment. onCreateView draws at once from
 * the stored user, and loadData then fetches the same user's data by id, saves it and draws again.
 */
package com.bd.xqb.fgm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MeFragment extends BaseFragment {

    @BindView(R.id.llEditTeacher)
    LinearLayout llEditTeacher;
    @BindView(R.id.llSwitchUserTeacher)
    LinearLayout llSwitchUserTeacher;
    @BindView(R.id.llCurriculum)
    LinearLayout llCurriculum;
    @BindView(R.id.llSwitchUserStu)
    LinearLayout llSwitchUserStu;
    @BindView(R.id.llEditStu)
    LinearLayout llEditStu;

    /**
     * Found in onCreateView and needed by every refreshView call.
     */
    private UserIndexFragment userIndexFragment;

    /**
     * The user is saved first because refreshView reads it back from MyApp rather than using this
     * argument.
     */
    private void onUserLoaded(UserBean user){
        MyApp.getInstance().saveUser(user);
        refreshView();
    }

    private void loadUser(long userId){
        OkGo.<Result<UserBean>>post(ApiUrl.apiRoot + "user/index")
                .params("user_id", userId, new boolean[0])
                .execute(new JsonCallback<Result<UserBean>>() {
                    @Override
                    public void onError(Response<Result<UserBean>> response) {
                        // Errors go only to the base callback, so the view keeps showing the
                        // stored user.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<UserBean>> response) {
                        UserBean userBean = response.body().data;
                        // A response with no data is ignored.
                        if (userBean != null)
                            onUserLoaded(userBean);
                    }
                });
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    private void loadCurrentUser(){
        loadUser(MyApp.getInstance().getUserBean().id);
    }

    private void refreshView() {
        // All five rows are hidden first, so when the role changes from teacher to student no
        // teacher row is left showing.
        llEditTeacher.setVisibility(View.GONE);
        llSwitchUserTeacher.setVisibility(View.GONE);
        llCurriculum.setVisibility(View.GONE);
        llSwitchUserStu.setVisibility(View.GONE);
        llEditStu.setVisibility(View.GONE);
        UserBean user = MyApp.getInstance().getUserBean();
        if (user.isTeacher()) {
            llEditTeacher.setVisibility(View.VISIBLE);
            llSwitchUserTeacher.setVisibility(View.VISIBLE);
            llCurriculum.setVisibility(View.VISIBLE);
        } else {
            llSwitchUserStu.setVisibility(View.VISIBLE);
            llEditStu.setVisibility(View.VISIBLE);
        }
        userIndexFragment.setUser(user);
    }

    @Override
    protected void loadData() {
        loadCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_me, container, false);
        ButterKnife.bind(this, view);
        // The lookup must happen before refreshView, which calls setUser on this child.
        userIndexFragment = (UserIndexFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        refreshView();
        return view;
    }

}
