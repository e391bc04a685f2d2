/*
 * Wraps one spinner ProgressDialog built at construction, with the given message or the default
 * "加载中...". show and dismiss can be called repeatedly, and touching outside the dialog cancels it.
 */
package com.bd.xqb.mgr;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * 进度对话框管理类
 * */
public class ProgressMgr {
    private ProgressDialog dialog;

    public ProgressMgr(Context context){
        initDialog(context,"加载中...");
    }

    public ProgressMgr(Context context,String msg){
        initDialog(context,msg);
    }

    private void initDialog(Context context,String msg) {
        // 创建ProgressDialog对象
        dialog = new ProgressDialog(context);
        //去掉ProgressDialog标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置进度条的形式为圆形转动的进度条
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置点击进度对话框外的区域可取消对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(msg);
    }

    public void show(){
        if (dialog != null) {
            dialog.show();
        }
    }


    public void dismiss(){
        // The isShowing check makes a second dismiss, or one after an outside-touch cancel, do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
