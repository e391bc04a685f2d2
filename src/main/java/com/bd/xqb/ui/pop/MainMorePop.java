/*
 * Small popup menu whose two actions open the city list or the record screen. The constructor
 * sizes it to its content, lets an outside touch close it, inflates the layout and binds the click
 * handlers; each handler starts its activity and then dismisses the popup.
 */
package com.bd.xqb.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.act.CityListActivity;
import com.bd.xqb.act.RecordActivity;

public class MainMorePop extends PopupWindow {

    private Context context;
    @BindView(R.id.llRecord)
    LinearLayout llRecord;

    public MainMorePop(Context context) {
        super(context);
        this.context = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable, here fully transparent, is set so touches outside the popup can
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = LayoutInflater.from(context).inflate(R.layout.p_main_more, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.tvCity)
    public void location() {
        // The constructor's context is used as given to start the activity.
        CityListActivity.start(context);
        dismiss();
    }

    @OnClick(R.id.llRecord)
    public void record() {
        RecordActivity.start(context, 0);
        dismiss();
    }

}
