/*
 * Hosts the home screen: a five-tab bar drives a four-page pager that cannot be swiped, and
 * onTabCheck and the page-change listener keep the two in step. Tabs 0 and 1 map to pages 0 and 1.
 * The middle tab 2 opens the video screen instead of a page. Tabs 3 and 4 map to pages 2 and 3.
 * Each resume schedules the startup dialogs, and creation or a user switch starts location (once
 * the personal-info preference is true) and the push service.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.log.util.Logger;
import com.bd.xqb.R;
import com.bd.xqb.adpt.PagerFragmentAdapter;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.base.BaseFragment;
import com.bd.xqb.fgm.ActivityFragmentParent;
import com.bd.xqb.fgm.MainFragment;
import com.bd.xqb.fgm.MeFragment;
import com.bd.xqb.fgm.MessageFragment;
import com.bd.xqb.map.LocationHelper;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.push.GeTuiIntentService;
import com.bd.xqb.push.GeTuiPushService;
import com.bd.xqb.ui.dialog.ActivityMainPneumoniaDialog;
import com.bd.xqb.ui.dialog.PersonalInfoProtectDialog;
import com.bd.xqb.ui.layout.CustomTabLayout;
import com.bd.xqb.ui.layout.NoScrollViewPager;
import com.bd.xqb.ui.pop.MakeVideoHintPop;
import com.bd.xqb.util.PreferenceUtils;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

public class MainActivity extends BaseActivity implements CustomTabLayout.OnTabCheckListener {
    @BindView(R.id.tabLayout)
    CustomTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    private MakeVideoHintPop makeVideoHintPop;
    private ActivityMainPneumoniaDialog pneumoniaDialog;
    private PersonalInfoProtectDialog protectDialog;
    /**
     * Pending delayed task that builds the personal-info dialog; kept so it can be removed before
     * reposting and on destroy.
     */
    private Runnable protectTask;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MainActivity.class));
    }

    /**
     * The "tabIndex" extra is a pager page index, not a tab index; 1 is the explore page. The
     * caller is finished unless it is this activity itself, so the previous screen does not stay
     * on the back stack.
     */
    public static void startOnExploreTab(Activity ctx) {
        ctx.startActivity(new Intent(ctx, MainActivity.class).putExtra("tabIndex", 1));
        if (!(ctx instanceof MainActivity))
            ctx.finish();
    }

    /**
     * Page 3 is the Me page, which sits under tab 4.
     */
    public static void startOnMeTab(Activity ctx) {
        ctx.startActivity(new Intent(ctx, MainActivity.class).putExtra("tabIndex", 3));
        if (!(ctx instanceof MainActivity))
            ctx.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance receives the intent, it jumps straight to the requested page,
        // or to page 0 if the extra is missing; the page listener then moves the tab bar to match.
        int tabIndex = intent.getIntExtra("tabIndex", 0);
        viewPager.setCurrentItem(tabIndex);
        // Any open make-video hint is closed on every new intent.
        dismissMakeVideoHint();
    }

    @Override
    protected boolean isDoublePressExit() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both dialogs below need their own guards against showing twice.
        showStartupDialogs();
    }

    public void selectPushTab() {
        // Index 3 is the message tab in the five-tab bar.
        tabLayout.showTabPoint(3);
    }

    public void deselectPushTab() {
        tabLayout.hideTabPoint(3);
    }

    /**
     * 显示进入首页时弹出的对话框
     */
    private void showStartupDialogs() {
        // 肺炎活动对话框
        if (!PreferenceUtils.getBoolean(self, "activity_entry_first_pneumonia", false) && pneumoniaDialog == null) {
            // The null check limits it to one dialog per activity instance across repeated
            // resumes; this class never writes the preference, so the dialog comes back on later
            // launches until something else sets it.
            pneumoniaDialog = new ActivityMainPneumoniaDialog(self);
            pneumoniaDialog.show();
        }

        // Removing the earlier task before posting leaves at most one pending; two quick resumes
        // would otherwise queue two runs.
        if (protectTask != null)
            handler.removeCallbacks(protectTask);
        // The 500 ms delay runs after the resume; the dialog appears only if the preference is
        // still false and none was created yet in this instance.
        handler.postDelayed(protectTask = new Runnable() {
            @Override
            public void run() {
                if (!PreferenceUtils.getBoolean(self, "personal_info_protect", false) && protectDialog == null) {
                    (protectDialog = new PersonalInfoProtectDialog(self, new PersonalInfoProtectDialog.OnProtectAgreedListener() {
                        @Override
                        public void onAgreed() {
                            // Re-reads the preference after agreement, so location starts only if
                            // it now reads true.
                            checkPersonalInfoProtect();
                        }
                    })).show();
                }
            }
        }, 500);
    }


    @Override
    protected void onUserSwitched() {
        // Re-arms the make-video hint for the new user before onReset decides whether to show it.
        PreferenceUtils.putBoolean(self, "IS_FIRST_MYVIDEO_ISEMPTY", true);
        onReset();
        checkPersonalInfoProtect();
        // Push is set up again after the switch, the same way as in onCreate.
        initPushService();
    }

    private void onReset() {
        // The hint shows only when all three hold: the user has 0 videos, the flag is true (true
        // also when unset), and tab 4 (Me) is current. It anchors on child 2 of the tab layout,
        // the middle make button.
        if (MyApp.getInstance().getUserBean().video_num == 0) {
            if (PreferenceUtils.getBoolean(self, "IS_FIRST_MYVIDEO_ISEMPTY", true)) {
                if (tabLayout.getCurrentItem() == 4) {
                    makeVideoHintPop = new MakeVideoHintPop(self);
                    makeVideoHintPop.show(tabLayout.getChildAt(2));
                }
            }
        }
    }

    private void dismissMakeVideoHint() {
        if (makeVideoHintPop != null && makeVideoHintPop.isShowing()) {
            makeVideoHintPop.dismiss();
            // Dismissing writes the flag as true, so the hint stays eligible on the next selection
            // of the Me page.
            PreferenceUtils.putBoolean(self, "IS_FIRST_MYVIDEO_ISEMPTY", true);
        }
    }

    private void checkPersonalInfoProtect() {
        if (PreferenceUtils.getBoolean(self, "personal_info_protect", false)) {
            // Location starts only after the user has agreed to the personal-info terms; null
            // passes no callback.
            new LocationHelper(self).locate(null);
        }
    }

    private void initPushService() {
        // Registers the push service and the intent service that receives its messages, both
        // against the application context.
        PushManager.getInstance().initialize(getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_main);
        initViewPager();
        // Pager and tabs are set up before the location and push calls; initTabs ends by selecting
        // tab 0.
        initTabs();
        checkPersonalInfoProtect();
        initPushService();
        // Reads every cookie held by the HTTP client's store, for debug logging only.
        List<Cookie> cookies = OkGo.getInstance().getCookieJar().getCookieStore().getAllCookie();
        for (Cookie ck : cookies) {
            // 只记录 Cookie 的名称和域名，不输出其值
            JsonObject cookieInfo = new JsonObject();
            cookieInfo.addProperty("name", ck.name());
            cookieInfo.addProperty("domain", ck.domain());
            Logger.json(cookieInfo.toString());
        }
    }

    protected boolean isHomePage() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The pending dialog task is removed first, so it cannot build a dialog after the activity
        // is gone.
        if (protectTask != null)
            handler.removeCallbacks(protectTask);
        super.onDestroy();
        // An open popup is dismissed so its window does not outlive the activity.
        if (makeVideoHintPop != null)
            makeVideoHintPop.dismiss();
    }

    private void initViewPager() {
        // With swiping off, pages change only through setCurrentItem, which tab taps and new
        // intents call.
        viewPager.setNoScroll(true);
        // List order fixes page indexes 0-3, which onTabCheck, onNewIntent and onPageSelected rely
        // on.
        List<BaseFragment> fgList = new ArrayList<>();
        fgList.add(MainFragment.newInstance());
        fgList.add(ActivityFragmentParent.newInstance());
        fgList.add(MessageFragment.newInstance());
        fgList.add(MeFragment.newInstance());
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), fgList);
        // The limit equals the page count (4), so every fragment stays alive instead of being
        // rebuilt on each switch.
        viewPager.setOffscreenPageLimit(fgList.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Maps the page index back to a tab index and skips the middle make tab 2: page 2
                // goes to tab 3, page 3 to tab 4.
                switch (i) {
                    case 0:// 首页
                        tabLayout.setCurrentItem(0);
                        break;
                    case 1:// 探索
                        tabLayout.setCurrentItem(1);
                        break;
                    case 2:// 消息
                        tabLayout.setCurrentItem(3);
                        break;
                    case 3: // 我的
                        tabLayout.setCurrentItem(4);
                        // Runs after tab 4 is made current, so onReset's tab check can pass and
                        // show the hint.
                        onReset();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initTabs() {
        tabLayout.setOnTabCheckListener(this);
        int itemSelectBg = ContextCompat.getColor(self, R.color.app_color_yellow);
        int itemUnSelectTextColor = Color.parseColor("#555555");
        // The order of addTab calls fixes tab indices 0-4 used throughout this class; reordering
        // breaks the page mapping.
        CustomTabLayout.TabItem home = new CustomTabLayout.TabItem()
                .setTitle("首页")
                .setNormalTextColor(itemUnSelectTextColor)
                .setSelectedTextColor(itemSelectBg)
                .setNormalIcon(R.drawable.icon_home_n)
                .setSelectedIcon(R.drawable.icon_home_p);
        tabLayout.addTab(home);

        CustomTabLayout.TabItem activity = new CustomTabLayout.TabItem()
                .setTitle("探索")
                .setNormalTextColor(itemUnSelectTextColor)
                .setSelectedTextColor(itemSelectBg)
                .setNormalIcon(R.drawable.icon_activity_n)
                .setSelectedIcon(R.drawable.icon_activity_p);
        tabLayout.addTab(activity);

        // The middle make tab has only an icon, with no title or selected colours.
        CustomTabLayout.TabItem make = new CustomTabLayout.TabItem()
                .setNormalIcon(R.drawable.icon_main);
        tabLayout.addTab(make);

        CustomTabLayout.TabItem msg = new CustomTabLayout.TabItem()
                .setTitle("消息")
                .setNormalTextColor(itemUnSelectTextColor)
                .setSelectedTextColor(itemSelectBg)
                .setNormalIcon(R.drawable.icon_msg_n)
                .setSelectedIcon(R.drawable.icon_msg_p);
        tabLayout.addTab(msg);

        CustomTabLayout.TabItem me = new CustomTabLayout.TabItem()
                .setTitle("我")
                .setNormalTextColor(itemUnSelectTextColor)
                .setSelectedTextColor(itemSelectBg)
                .setNormalIcon(R.drawable.icon_me_n)
                .setSelectedIcon(R.drawable.icon_me_p);
        tabLayout.addTab(me);

        tabLayout.setCurrentItem(0);
    }

    @Override
    public boolean onTabCheck(View tab, int index) {
        // Tabs 0 and 1 share their index with their page.
        if (index < 2) {
            viewPager.setCurrentItem(index);
        } else {
            // 如果是访客
            if (MyApp.getInstance().getUserBean().isVisitor()) {
                if (index == 2 || index == 4) {
                    LoginActivity.startAsVisitor(self);
                    return false;
                }
            }
            // 这2个页面单独处理
            if (index == 2) { // 拍摄
                VideoListActivity.launch(self, 0);
            } else { // 消息-我
                // Example: tab 3 goes to page 2, tab 4 to page 3.
                viewPager.setCurrentItem(index - 1);
            }
        }
        // Tab 2 also returns true after opening the video screen.
        return true;
    }
}
