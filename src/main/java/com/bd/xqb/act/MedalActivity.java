/*
 * Shows the medals of the user held on the app object. The title reads as the viewer's own medals
 * for the current user or when no user is set, and otherwise names that user. Each honor level
 * then fills its text views. onReset runs once in onCreate, after setContentView and enableBack.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.HonorBean;
import com.bd.xqb.bean.UserBean;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.DeviceUtils;

public class MedalActivity extends TopBaseActivity {
    @BindView(R.id.tvLevel1Count)
    public TextView tvLevel1Count;
    @BindView(R.id.tvLevel1)
    public TextView tvLevel1;

    @BindView(R.id.tvLevel2Count)
    public TextView tvLevel2Count;
    @BindView(R.id.tvLevel2)
    public TextView tvLevel2;

    @BindView(R.id.tvLevel3Count)
    public TextView tvLevel3Count;
    @BindView(R.id.tvLevel3)
    public TextView tvLevel3;

    @BindView(R.id.tvLevel4Count)
    public TextView tvLevel4Count;
    @BindView(R.id.tvLevel4)
    public TextView tvLevel4;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MedalActivity.class));
    }

    private void onReset() {
        UserBean user = MyApp.getInstance().user;
        // A null user also gets the own-medals title.
        if (user == null || DeviceUtils.isCurrentUser(user.id))
            setTopTitle("我获得的勋章");
        else {
            setTopTitle(user.nickname + "获得的勋章");
        }
        // Levels 1 and 2 show a count with a unit; levels 3 and 4 only switch to an obtained
        // label. Levels at 0, or missing honor data, keep the layout's default text.
        if (user != null && user.honor != null) {
            HonorBean honor = user.honor;
            if (honor.level1 > 0) {
                tvLevel1Count.setVisibility(View.VISIBLE);
                tvLevel1Count.setText(honor.level1 + "");
                tvLevel1.setText("枚");
            }

            if (honor.level2 > 0) {
                tvLevel2Count.setVisibility(View.VISIBLE);
                tvLevel2Count.setText(honor.level2 + "");
                tvLevel2.setText("枚");
            }

            if (honor.level3 > 0) {
                tvLevel3.setText("已获得");
            }

            if (honor.level4 > 0) {
                tvLevel4.setText("已获得");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_medal);
        enableBack();
        onReset();
    }

}
