/*
 * Serves as the shared base of the list adapters, extending BaseQuickAdapter with a fresh data
 * list and with helpers that attach click listeners. These listeners open a user page, an activity
 * share page or a single video, or report a tapped child view with its row position to a single
 * OnChildClickListener. Subclasses bind their rows and call these helpers. replaceAll and
 * appendData change the data and redraw the whole list.
 */
package com.bd.xqb.adpt;

import android.view.View;

import com.bd.xqb.act.PlayActivity;
import com.bd.xqb.act.UserIndexActivity;
import com.bd.xqb.act.WebActivity;
import com.bd.xqb.bean.MessageBean;
import com.bd.xqb.bean.VideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected OnChildClickListener childClickListener;

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
        // Replaces the library's data list with an empty one, so the helpers below can use mData
        // at once.
        mData = new ArrayList<>();
    }

    public int getPosition(T data) {
        // Matches with equals and returns -1 when the item is not in the list.
        return mData.indexOf(data);
    }

    /**
     * 设置用户点击监听器
     */
    public void setUserClickListener(View view, final long userId) {
        // A zero id sets no listener, so the view keeps whatever listener a recycled row already
        // had.
        if (userId != 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIndexActivity.launch(mContext, userId);
                }
            });
        }
    }


    /**
     * 设置活动点击监听器
     */
    public void setActivityClickListener(View view, MessageBean bean) {
        final MessageBean message = bean;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.startProjectShare(mContext, message.getActivityId());
                }
        });
    }

    /**
     * 设置视频点击监听器
     */
    public void setVideoClickListener(View view, VideoBean bean) {
        final VideoBean video = bean;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayActivity.startOneVideo(mContext, video.id);
            }
        });
    }


    /**
     * 设置ChildClick监听器
     */
    public void setItemClickListener(View view, T data) {
        // The position is taken when the row is bound and stored in the tag, so a click reports
        // that position, or -1 if the item was not in the list.
        view.setTag(mData.indexOf(data));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // Listener is read when the click happens, so one set after binding is still
                    // used.
                    childClickListener.onChildClick(v, (Integer) v.getTag());
                }
            }
        });
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.childClickListener = listener;
    }


    /**
     * 替换所有信息
     */
    public void replaceAll(List<T> news){
        mData.clear();
        mData.addAll(news);
        notifyDataSetChanged();
    }

    public void appendData(List<T> news){
        mData.addAll(news);
        notifyDataSetChanged();
    }



    /**
     * 判断是否是最后一个
     */
    public boolean isLast(T data) {
        // With an empty list both sides are -1, so any item counts as the last one.
        return getPosition(data) == mData.size() - 1;
    }

    /**
     * 判断数据是否为空
     */
    public boolean isDataEmpty() {
        return mData == null || mData.size() <= 0;
    }

    public interface OnChildClickListener {

        /**
         * Callback method to be invoked when a view within an item has been clicked
         *
         * @param view     the view within the item that was clicked
         * @param position the position of the item in the adapter data
         */
        void onChildClick(View view, int position);

    }

}
