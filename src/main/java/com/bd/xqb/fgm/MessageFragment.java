/*
 * Message tab with five category rows, each carrying an unread flag set by push broadcasts. A
 * receiver registered in onCreate and removed in onDestroy parses each push from JSON, flags the
 * matching row and highlights the main push tab. A click clears that row's flag and opens its
 * screen, and updateBadge clears the tab highlight once no row is flagged. Push type 6 is
 * forwarded as bus event 104 and does not touch the tab.
 */
package com.bd.xqb.fgm;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.ClassMsgActivity;
import com.bd.xqb.act.CommectActivity;
import com.bd.xqb.act.LoginActivity;
import com.bd.xqb.act.MainActivity;
import com.bd.xqb.act.OrderMsgActivity;
import com.bd.xqb.act.PraiseActivity;
import com.bd.xqb.act.SystemNoticeActivity;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.bean.PushMsgBean;
import com.bd.xqb.event.BaseEvent;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.ui.layout.MessageLayout;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;

/**
 * Message tab.
 * */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.mlSysNotice)
    MessageLayout mlSysNotice;
    @BindView(R.id.mlComment)
    MessageLayout mlComment;
    @BindView(R.id.mlPraise)
    MessageLayout mlPraise;
    @BindView(R.id.mlCurriculum)
    MessageLayout mlCurriculum;
    @BindView(R.id.mlOrder)
    MessageLayout mlOrder;

    /**
     * Only the two actions added in onCreate reach this receiver; the clean action clears every
     * flag.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "Broadcast_Message_PushInfo":
                    String msgJson = intent.getStringExtra("msgJson");
                    handlePushMessage(msgJson);
                    break;
                case "Broadcast_Message_PushInfo_clean":
                    clearNewMsgFlags();
                    break;
            }
        }
    };

    /**
     * Reached only for system notices. Category 8 shows the teacher-certified dialog, and
     * categories 10 and 12 rebroadcast the bean with the Examine action; any other category is
     * ignored.
     */
    private void handleCategory(PushMsgBean msgBean){
        switch (msgBean.message_category){
            case 8:
                showCertifiedDialog();
                break;
            case 0xa:
            case 0xc:
                getActivity().sendBroadcast(new Intent("Broadcast_Message_PushInfo_Examine")
                        .putExtra("pushMsgBean", msgBean));
                break;
        }
    }

    private void handlePushMessage(String msgJson) {
        // PushMsgBean is read through Gson, and its type field picks the row.
        PushMsgBean msgBean = new Gson().fromJson(msgJson, PushMsgBean.class);
        switch (msgBean.type) {
            case 1: //系统通知
                mlSysNotice.setNewMsg(true);
                handleCategory(msgBean);
                break;
            case 2: //评论
                mlComment.setNewMsg(true);
                break;
            case 3: //点赞
                mlPraise.setNewMsg(true);
                break;
            case 4: //教学课程
                mlCurriculum.setNewMsg(true);
                break;
            case 5: //课程预约
                mlOrder.setNewMsg(true);
                break;
            case 6: //关注
                //>> Notify the FollowFragment
                RxBus.getDefault().post(new BaseEvent(104));
                break;
        }
        // Any type other than 6, including types with no case, highlights the push tab; the host
        // activity is cast to MainActivity.
        if (msgBean.type != 6)
            ((MainActivity) getActivity()).selectPushTab();
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    private void setupItems() {
        mlSysNotice.setView(R.drawable.icon_msg_sys_notice, "系统通知");
        mlComment.setView(R.drawable.icon_msg_comment, "评论");
        mlPraise.setView(R.drawable.icon_msg_giveup, "点赞");
        mlCurriculum.setView(R.drawable.icon_msg_curriculum, "教学课程");
        mlOrder.setView(R.drawable.icon_msg_order, "课程预约");

    }

    /**
     * Only clears the highlight, and only when all five flags are false; highlighting happens in
     * handlePushMessage.
     */
    private void updateBadge(){
        boolean hasNewMsg = mlSysNotice.getNewMsg() || mlComment.getNewMsg() || mlPraise.getNewMsg()
                || mlCurriculum.getNewMsg() || mlOrder.getNewMsg();
        if (!hasNewMsg)
            ((MainActivity) getActivity()).deselectPushTab();
    }

    /**
     * Clears all five flags, so updateBadge always removes the tab highlight.
     */
    private void clearNewMsgFlags(){
        mlSysNotice.setNewMsg(false);
        mlComment.setNewMsg(false);
        mlPraise.setNewMsg(false);
        mlCurriculum.setNewMsg(false);
        mlOrder.setNewMsg(false);
        updateBadge();
    }

    private void showCertifiedDialog(){
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("恭喜成功认证成为老师用户")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The positive button opens MainActivity on the Me tab.
                        MainActivity.startOnMeTab(activity);
                    }
                }).create().show();
    }


    @OnClick({R.id.mlSysNotice, R.id.mlComment, R.id.mlPraise, R.id.mlCurriculum, R.id.mlOrder})
    public void OnClick(View view) {
        // Visitors go to login and every flag is left as it is.
        if (MyApp.getInstance().getUserBean().isVisitor())
            LoginActivity.startAsVisitor(activity);
        else {
            switch (view.getId()) {
                case R.id.mlSysNotice:
                    mlSysNotice.setNewMsg(false);
                    SystemNoticeActivity.start(activity);
                    break;
                case R.id.mlComment:
                    mlComment.setNewMsg(false);
                    CommectActivity.start(activity);
                    break;
                case R.id.mlPraise:
                    mlPraise.setNewMsg(false);
                    PraiseActivity.start(activity, MyApp.getInstance().getUserBean().id, "点赞");
                    break;
                case R.id.mlCurriculum:
                    mlCurriculum.setNewMsg(false);
                    ClassMsgActivity.start(activity);
                    break;
                case R.id.mlOrder:
                    mlOrder.setNewMsg(false);
                    OrderMsgActivity.start(activity);
                    break;
            }
            // Runs after one row's flag is cleared, so the tab stays highlighted while any other
            // row is still flagged.
            updateBadge();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IntentFilter filter = new IntentFilter();
        filter.addAction("Broadcast_Message_PushInfo");
        filter.addAction("Broadcast_Message_PushInfo_clean");
        // Paired with the unregister call in onDestroy, so the receiver is live for the whole
        // fragment lifetime.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_message, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, because it fills the bound rows with their icons and titles.
        setupItems();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
