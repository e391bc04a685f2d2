/*
 * Shows the weekly hot-ranking rules screen. start() passes a day count and a week label as
 * extras, and onCreate reads them into tvDates and tvWeekDate. onCreate also sizes the date panel
 * from the measured header image and fills tvBDJS with a locally built paragraph that has coloured
 * ranges. It then requests the rule text from the server for tvEWJL. The btEWJL button leaves for
 * the video list.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.ui.RichTextHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 一周热门榜 - 细则规则
 */
public class RankingHotRuleActivity extends TopBaseActivity {

    @BindView(R.id.ivBgTop)
    ImageView ivBgTop;
    @BindView(R.id.llWeekDate)
    LinearLayout llWeekDate;
    @BindView(R.id.tvWeekDate)
    TextView tvWeekDate;
    @BindView(R.id.llBDJS)
    LinearLayout llBDJS;
    @BindView(R.id.tvBDJS)
    TextView tvBDJS;
    @BindView(R.id.btBDJS)
    LinearLayout btBDJS;
    @BindView(R.id.llEWJL)
    LinearLayout llEWJL;
    @BindView(R.id.tvEWJL)
    TextView tvEWJL;
    @BindView(R.id.btEWJL)
    LinearLayout btEWJL;
    @BindView(R.id.tvDates)
    TextView tvDates;

    /**
     * Shared colour for every highlighted range in buildRuleText, parsed once when the class
     * loads.
     */
    private static final int highlightColor = Color.parseColor("#F29141");

    /**
     * The keys "days" and "thisWeek" must match the reads in onCreate. If "days" is missing, the
     * string concatenation there shows "null" before 天.
     */
    public static void start(Context c, String dates, String weekDate) {
        c.startActivity(new Intent(c, RankingHotRuleActivity.class)
                .putExtra("days", dates)
                .putExtra("thisWeek", weekDate));
    }

    private void adjustWeekDateHeight() {
        // Posting to the image defers the work until after layout, when getHeight returns the real
        // size; run directly in onCreate it would read 0.
        ivBgTop.post(new Runnable() {
            @Override
            public void run() {
                int h = ivBgTop.getHeight();
                // Makes the date panel 55% of the header image's height; for example, a 400 px
                // image gives (int) 220.0 = 220 px.
                llWeekDate.getLayoutParams().height = (int) (h * 0.55f);
                // Writing to the LayoutParams object does not trigger a new layout by itself, so
                // this call is needed for the new height to show.
                llWeekDate.requestLayout();
            }
        });
    }

    // "一周热门榜的排名跟用户在兴趣帮平台的影响力息息相关，影响力表现为您在兴趣帮发布的视频数量、您的视频播放次数、点赞数、评论数等多维度的计算。多发布好玩有趣的视频可以增加上榜概率哦！"
    // 40-44|47-53|54-57|58-61
    private SpannableString buildRuleText() {
        String text = "一周热门榜的排名跟用户在兴趣帮平台的影响力息息相关，影响力表现为您在兴趣帮发布的视频数量、您的视频播放次数、点赞数、评论数等多维度的计算。多发布好玩有趣的视频可以增加上榜概率哦！";
        SpannableString ss = new SpannableString(text);
        // The offsets are char indices into this exact string, with the end excluded. Any edit to
        // the text must come with new offsets, and an index past the string's length makes setSpan
        // throw.
        ss.setSpan(new ForegroundColorSpan(highlightColor), 40, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(highlightColor), 47, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(highlightColor), 54, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(highlightColor), 58, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void loadRuleText() {
        // Asks the server for the extra rules text. Only a non-empty data string replaces tvEWJL
        // through RichTextHelper. An empty or null result, or an error, leaves whatever the layout
        // put there.
        OkGo.<Result<String>>post(ApiUrl.apiRoot + "user/getHotUserInOneWeeksRule")
                .execute(new JsonCallback<Result<String>>(false) {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        String text = response.body().data;
                        if (!TextUtils.isEmpty(text)) {
                            new RichTextHelper(self, text, tvEWJL)
                                    .showText();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ranking_hot_rule);

        setTopTitle("活动规则");
        enableBack();

        // Called before the text is set, but the posted runnable only runs after the first layout
        // pass.
        adjustWeekDateHeight();

        String days = getIntent().getStringExtra("days");
        String thisWeek = getIntent().getStringExtra("thisWeek");

        tvDates.setText(days + "天");
        tvWeekDate.setText(thisWeek);

        // The two sections get their text from different places: tvBDJS is built locally, and
        // tvEWJL waits for the network reply started on the next line.
        tvBDJS.setText(buildRuleText());
        loadRuleText();
    }

    @OnClick(R.id.btEWJL)
    public void toUpload() {
        // Opens the video list with 0L as its second argument.
        VideoListActivity.launch(self, 0L);
    }
}
