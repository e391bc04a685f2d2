/*
 * Shows a static rules page of three TextViews, each filled with fixed text carrying underline,
 * color and bold spans. onCreate sets the layout before the three styling methods run, since they
 * write to the bound views tv1, tv2 and tv3. Every span position is a hard-coded character offset
 * into its string.
 */
package com.bd.xqb.act;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.base.TopBaseActivity;

public class AppRulesActivity extends TopBaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    private void styleIntroText() {
        SpannableString spans = new SpannableString("《消息通知服务须知》 (以下简称“本须知”)  是您在开通或接受 消息通知服务前需要知晓的事项。请您仔细阅读本须知的全部内容《特别是以粗体标注的部分)。您通过网络页面点击确认或以其他方式选择接受或同意，即表示您已经充分理解并认可本须知全部内容。");
        // Offsets are UTF-16 char indices, with the start inclusive and the end exclusive, so 1 to
        // 9 covers eight characters. Editing the text moves what these offsets cover, and an end
        // past the length makes setSpan throw IndexOutOfBoundsException.
        spans.setSpan(new UnderlineSpan(), 1, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new UnderlineSpan(), 33, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The color runs from 48 to 76 while the bold runs on to 86, so characters 76 to 85 are
        // bold in the default color.
        spans.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 48, 76, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new StyleSpan(Typeface.BOLD), 48, 86, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv1.setText(spans);
    }

    private void styleSectionOneText() {
        String v = "一、消息通知 是乐学苑为了提升您的用户体验，帮助您更及时接受到服务动态，联合相关政府机构(包括省、市政府、社保机构、公积金机构、交管机构等) 推出的告知提醒服务。";
        SpannableString spans = new SpannableString(v);
        // The whole paragraph is bold, and the underlines below are layered over parts of it.
        spans.setSpan(new StyleSpan(Typeface.BOLD), 0, v.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new UnderlineSpan(), 2, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new UnderlineSpan(), 36, 70, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv2.setText(spans);
    }

    private void styleSectionTwoText() {
        String v = "二、基于向您提供 消息 通知服务门需要，您同意 相关政府机构及政府授权主体 获取您的乐学苑账户用户编号、姓名与身份证号，以便机构准确查询相应的信息，并通过乐学苑客户端信息渠道及相关页面向您及时发送 相关政府机构及政府授权主体 相关告知提醒 及您的服务相关信息。该等信息将通过加密通道传输以保障信息安全。";
        SpannableString spans = new SpannableString(v);
        spans.setSpan(new StyleSpan(Typeface.BOLD), 0, v.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both underline ranges are 13 characters long (24 to 37 and 99 to 112), counted in this
        // exact string.
        spans.setSpan(new UnderlineSpan(), 24, 37, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spans.setSpan(new UnderlineSpan(), 99, 112, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv3.setText(spans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_app_rules);
        setTopTitle("平台规则");
        enableBack();

        styleIntroText();
        styleSectionOneText();
        styleSectionTwoText();
    }



}
