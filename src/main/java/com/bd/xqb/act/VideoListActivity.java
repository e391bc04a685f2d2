/*
 * Lets the user pick one local video and continue to cropping it for a project. Once storage
 * permission is granted, a VideoThumbnailLoader is started and onVideoSelected appends each video
 * it reports to a three-column grid, where a tap toggles the selection. The next button requires a
 * selection at least three seconds long before it launches VideoCropActivity. When projectId is
 * nonzero, the screen asks the server whether the project is already collected and lets the user
 * collect it, which updates the bottom button. A RESULT_OK on request code 10000 is passed back up
 * the chain, and onDestroy deletes the video cache directory.
 */
package com.bd.xqb.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.VideoAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.VideoBeanSd;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.callback.VideoCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.mgr.VideoThumbnailLoader;
import com.bd.xqb.ui.GridSpacingDecoration;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class VideoListActivity extends TopBaseActivity implements VideoCallback {

    /**
     * Visitors are sent to login instead of opening this screen. The request code 10000 is what
     * onActivityResult matches further down the chain.
     */
    public static void launch(Activity activity, long projectId) {
        if (MyApp.getInstance().getUserBean().isVisitor())
            LoginActivity.startAsVisitor(activity);
        else
            activity.startActivityForResult(new Intent(activity, VideoListActivity.class).putExtra("projectId", projectId), 10000);
    }

    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvCollection)
    TextView tvCollection;

    private VideoAdapter adapter;

    /**
     * Loader that receives this activity as its VideoCallback. It is only started after storage
     * permission is granted.
     */
    private VideoThumbnailLoader storageHelper;

    private long projectId;


    /**
     * number is the server's collected value. 0 enables the button with white text on a blue
     * background, and any positive value disables it with gray text and a gray background. For
     * example, a successful collect calls this with 1, which disables the button.
     */
    private void updateCollectionButton(int number) {
        Resources resources = getResources();
        tvCollection.setEnabled(number == 0);
        tvCollection.setText(ViewUtils.challengeLabel(number));
        ColorStateList colorStateList = resources.getColorStateList(
                number > 0 ? R.color.color_sel_8e8e93 : R.color.color_sel_ffffff);
        tvCollection.setTextColor(colorStateList);
        tvCollection.setBackgroundResource(number > 0 ?
                R.drawable.bg_rectangle_e5e5e5_radius3 :
                R.drawable.bg_rectangle_4d97ff_radius3);
        // The bottom bar is shown whenever a collection state arrives, whether or not any videos
        // have loaded.
        llBottom.setVisibility(View.VISIBLE);
    }

    private void initList() {
        // Three columns with a spacing of 5, in the units GridSpacingDecoration uses.
        rvVideo.setLayoutManager(new GridLayoutManager(self, 3));
        rvVideo.addItemDecoration(new GridSpacingDecoration(5));
        adapter = new VideoAdapter();
        rvVideo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Qualified with the outer class because the callback's parameter named adapter
                // hides the field.
                VideoListActivity.this.adapter.toggleSelection(position);
            }
        });
    }

    @Override
    public void onVideoSelected(VideoBeanSd beanSd) {
        // Each video the loader reports is appended, so the grid fills in as videos are found.
        adapter.addData(beanSd);
    }

    @OnClick(R.id.tvCollection)
    public void collection() {
        String url = ApiUrl.apiRoot + "video/collectProject";
        OkGo.<Result<String>>post(url)
                .params("project_id", projectId)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onError(Response<Result<String>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<String>> response) {
                        ToastUtil.showToast("你已经成功收藏该项目");
                        // Passing 1 switches the button to its disabled, already-collected look.
                        updateCollectionButton(1);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK on code 10000 is handled. This activity then returns RESULT_OK itself, so
        // its own caller also closes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_list);
        projectId = getIntent().getLongExtra("projectId", 0);
        setTopTitle("选择视频");
        enableBack();
        setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoBeanSd cur = adapter.getSelectedItem();
                if (cur == null) {
                    ToastUtil.showToast("请先选择视频");
                    return;
                }
                // Duration is in milliseconds, so the limit is 3000. For example, a 2500 ms clip
                // is rejected.
                if (cur.getDuration() < 3 * 1000) {
                    ToastUtil.showToast("视频长度低于3秒，请重新选择");
                    return;
                }

                VideoCropActivity.launch(self, cur, projectId);
            }
        });
        initList();
        loadCollectionState();
        storageHelper = new VideoThumbnailLoader(self, this);
        RxPermissions rxPermissions = new RxPermissions(self);
        // Video loading starts only when the subscriber receives true. On false, nothing loads and
        // the grid stays empty.
        rxPermissions.b(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted)
                            storageHelper.startLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached video directory when the screen is destroyed.
        FileIo.deleteDir(CacheUtils.getVideoPath());
    }

    @Override
    public void onReset() {

        // An empty list only shows a toast. With data, the bottom bar appears only for a positive
        // projectId.
        if (adapter.isDataEmpty())
            ToastUtil.showToast("没有视频");
        else if (projectId > 0) {
            llBottom.setVisibility(View.VISIBLE);
        }

    }

    public void loadCollectionState() {
        // A projectId of 0 skips the request, so updateCollectionButton is not called from here.
        if (projectId != 0) {
            String url = ApiUrl.apiRoot + "video/isCollectedProject";
            OkGo.<Result<Integer>>post(url)
                    .params("project_id", projectId)
                    .execute(new JsonCallback<Result<Integer>>() {
                        @Override
                        public void onError(Response<Result<Integer>> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<Result<Integer>> response) {
                            // The Integer payload is unboxed to an int before it is passed to
                            // updateCollectionButton.
                            int number = response.body().data;
                            updateCollectionButton(number);
                        }
                    });
        }
    }
}
