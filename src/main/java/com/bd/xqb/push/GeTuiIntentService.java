/*
 * Receives Getui push SDK callbacks and logs each one through LogUtil. Pass-through payloads are
 * turned into strings and rebroadcast inside the app under the action
 * "Broadcast_Message_PushInfo". The client id is uploaded to the server. Command receipts are
 * routed by action code to helpers that turn result codes into string resources for the log. The
 * counter that tags repeated test payloads is static, so every instance in the process shares it
 * and it resets only when the process restarts.
 */
package com.bd.xqb.push;

import android.content.Context;
import android.content.Intent;

import com.logging.core.LogUtil;
import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.callback.JsonCallback;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GeTuiIntentService extends GTIntentService {

    /**
     * Starts at 0 and only grows in onReceiveMessageData, after its current value has been
     * appended to a payload.
     */
    private static int messageCount = 0;

    /**
     * 广播透传消息
     */
    private void broadcastMessage(String data, int what) {
        // The what value is only logged; receivers get just the data, under the extra "msgJson".
        sendBroadcast(new Intent("Broadcast_Message_PushInfo").putExtra("msgJson", data));
        LogUtil.log("data："+data);
        LogUtil.log("what："+ what);
    }

    /**
     * Integer.valueOf throws NumberFormatException for a null or non-numeric code before anything
     * is logged. A numeric code with no case, such as 30004, logs the unknown-exception text.
     */
    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        int rs_res_id;
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        switch (Integer.valueOf(code)) {
            case 0:
                rs_res_id = R.string.bind_alias_success;
                break;
            case 30001:
                rs_res_id = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                rs_res_id = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                rs_res_id = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                rs_res_id = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                rs_res_id = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                rs_res_id = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                rs_res_id = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                rs_res_id = R.string.bind_alias_unknown_exception;
                break;
        }
        LogUtil.logFormat("GTIntentService", new Object[]{"bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(rs_res_id)});
    }

    /**
     * Only gathers the receipt's fields into one log entry; the timestamp is kept as a long.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMessage) {
        String appid = feedbackCmdMessage.getAppid();
        String taskid = feedbackCmdMessage.getTaskId();
        String actionid = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();

        LogUtil.logFormat("GTIntentService", new Object[]{"onReceiveCommandResult -> " + "appid = " + appid
                + "\ntaskid = " + taskid
                + "\nactionid = " + actionid
                + "\nresult = " + result
                + "\ncid = " + cid
                + "\ntimestamp = " + timestamp});
    }

    /**
     * Same pattern as the alias helpers with set-tag codes. 20005 and 20007 have no case, so they
     * log the unknown-exception text.
     */
    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        int rs_res_id;
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        switch (Integer.valueOf(code)) {
            case 0:
                rs_res_id = R.string.add_tag_success;
                break;
            case 20001:
                rs_res_id = R.string.add_tag_error_count;
                break;
            case 20002:
                rs_res_id = R.string.add_tag_error_frequency;
                break;
            case 20003:
                rs_res_id = R.string.add_tag_error_repeat;
                break;
            case 20004:
                rs_res_id = R.string.add_tag_error_unbind;
                break;
            case 20006:
                rs_res_id = R.string.add_tag_error_null;
                break;
            case 20008:
                rs_res_id = R.string.add_tag_error_not_online;
                break;
            case 20009:
                rs_res_id = R.string.add_tag_error_black_list;
                break;
            case 20010:
                rs_res_id = R.string.add_tag_error_exceed;
                break;
            default:
                rs_res_id = R.string.add_tag_unknown_exception;
                break;
        }
        LogUtil.logFormat("GTIntentService", new Object[]{"settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(rs_res_id)});
    }

    /**
     * Uses the same code numbers as logBindAliasResult but the unbind strings, so one code gives
     * matching texts for bind and unbind.
     */
    private void logUnbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        int rs_res_id;
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        switch (Integer.valueOf(code)) {
            case 0:
                rs_res_id = R.string.unbind_alias_success;
                break;
            case 30001:
                rs_res_id = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                rs_res_id = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                rs_res_id = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                rs_res_id = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                rs_res_id = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                rs_res_id = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                rs_res_id = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                rs_res_id = R.string.unbind_alias_unknown_exception;
                break;
        }
        LogUtil.logFormat("GTIntentService", new Object[]{"unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(rs_res_id)});
    }

    /**
     * 上传cid到服务器
     *
     * @param cid 个推推送cid
     */
    private void uploadClientId(String cid) {
        // Sends the cid as the form parameter "cid". The success body is ignored, and errors go
        // only to JsonCallback's own handling.
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "login/uploadCid")
                .params("cid", cid)
                .execute(new JsonCallback<Result<String>>(false) {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                    }
                });
    }

    /**
     * 接收透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        LogUtil.logFormat("GTIntentService", new Object[]{"onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid});

        // A null payload is only logged; nothing is broadcast.
        if (payload == null) {
            LogUtil.logTag("GTIntentService", "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            LogUtil.logFormat("GTIntentService", new Object[]{"receiver payload = " + data});
            // Only a payload equal to the push_transmission_data string gets a suffix. With text
            // T, the first such message becomes "T-0" and the next "T-1". Any other payload is
            // broadcast unchanged.
            if (data.equals(getResources().getString(R.string.push_transmission_data))) {
                data = data + "-" + messageCount;
                messageCount++;
            }
            broadcastMessage(data, 0);

        }

        LogUtil.logFormat("GTIntentService", new Object[]{"----------------------------------------------------------------------------------------------"});
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.logTag("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Every cid the SDK delivers is uploaded again, with no check against an earlier upload.
        uploadClientId(clientid);
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.logFormat("GTIntentService", new Object[]{"onReceiveOnlineState -> " + (online ? "online" : "offline")});
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.logFormat("GTIntentService", new Object[]{"onReceiveCommandResult -> " + cmdMessage});

        int action = cmdMessage.getAction();

        // The action code picks the cast and helper. Actions other than these four are recorded
        // only by the log line above.
        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Arrival only logs the notification's ids, title and content; nothing is broadcast or
        // opened.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        LogUtil.logFormat("GTIntentService", new Object[]{"onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent()});
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A click is handled the same way as arrival: logged and nothing more.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        LogUtil.logFormat("GTIntentService", new Object[]{"onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent()});
    }

    /**
     * 接收服务进程 pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.logFormat("GTIntentService", new Object[]{"onReceiveServicePid -> " + pid});
    }

}
