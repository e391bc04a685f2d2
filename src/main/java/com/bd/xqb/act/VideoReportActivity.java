/*
 * Lets the user report a video with a reason, a description of up to 200 characters and up to four
 * screenshots. picPaths holds the screenshot paths, with a trailing "" as the add-photo slot.
 * setImageAndUpload and the delete handler both keep that slot in the right place. Tapping the
 * type loads the report reasons once and shows a picker that records the chosen index. complete
 * checks the reason, then the text, compresses each real screenshot and posts everything as one
 * multipart request. On success it closes the screen.
 */
package com.bd.xqb.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.VideoReportPhotoAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.PhotoActivity;
import com.bd.xqb.bean.ReportReasonBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.ui.dialog.ReportReasonPicker;
import com.bd.xqb.util.BitmapUtils;
import com.bd.xqb.util.FastClickChecker;
import com.bd.xqb.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoReportActivity extends PhotoActivity {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.tvType) public TextView tvType;
    @BindView(R.id.etInput) public EditText etInput;
    @BindView(R.id.tvCount) public TextView tvCount;

    /**
     * Invariant: at most four entries. Either the list ends in "" or it holds four real paths.
     */
    private List<String> picPaths= new ArrayList<>();// 预览截图地址

    private VideoReportPhotoAdapter photoAdapter;
    private long videoId; // 要举报的视频ID
    private List<ReportReasonBean> reasons; // 举报理由列表
    private ReportReasonPicker reasonDialog;
    /**
     * -1 means no reason is chosen yet; complete blocks submission while it is -1.
     */
    private int reasonIndex = -1; // 举报的理由

    public static void start(Context context, long videoId) {
        // The launch is skipped when FastClickChecker reports a repeated tap.
        if (!FastClickChecker.isFastClick())
        context.startActivity(new Intent(context, VideoReportActivity.class).putExtra("video_id", videoId));
    }

    private boolean hasPicAt(int index) {
        // False for an index past the end or for the "" add slot, so only real screenshots are
        // uploaded.
        return picPaths.size() > index && !TextUtils.isEmpty(picPaths.get(index));
    }

    private void onReset() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(self);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with just the add slot.
        picPaths.add("");
        photoAdapter = new VideoReportPhotoAdapter(this);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.replaceData(picPaths);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The size > 1 guard keeps the lone add slot from being removed.
                if (view.getId() == R.id.llDel && picPaths.size() > 1) { // 如果列表中只有一个，就不再进行删除操作
                    picPaths.remove(position);
                    // 照片上传满了，留着添加图标
                    if (picPaths.size() == 3 && !TextUtils.isEmpty(picPaths.get(picPaths.size()-1))) picPaths.add("");
                    photoAdapter.replaceData(picPaths);
                }
            }
        });
        // 输入框
        InputFilter[] filters = {new InputFilter.LengthFilter(200)};
        etInput.setFilters(filters);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                int currentCount = s.length();
                tvCount.setText(currentCount+"/200");
            }
        });
    }

    /** 加载举报理由后弹出选择框 */
    private void pickPhoto() {
        // Reasons are cached after the first fetch. If a fetch fails or returns null data, the
        // list stays null and the next tap fetches again.
        if (reasons != null) {
            prepareCaptureFile();
        } else OkGo.<Result<List<ReportReasonBean>>>post(ApiUrl.apiRoot + "message/reportReasonIndex")
                .execute(new ProgressCallback<Result<List<ReportReasonBean>>>(self) {
                    @Override
                    public void onError(Response<Result<List<ReportReasonBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<Result<List<ReportReasonBean>>> response) {
                        reasons = response.body().data;
                        prepareCaptureFile();
                    }
                });
    }

    /** 显示举报理由选择框 */
    private void prepareCaptureFile() {
        // The picker is built once, from the reasons known at that moment, and reused on later
        // taps.
        if (reasonDialog == null) {
            reasonDialog = new ReportReasonPicker(self, reasons, new ReportReasonPicker.OnReportReasonSelectedListener() {
                @Override
                public void onReasonSelected(int index, String title) {
                    // 选中了第X个理由：title
                    reasonIndex = index;
                    tvType.setText(title);
                }
            });
        }
        reasonDialog.show();
    }

    @Override protected void setImageAndUpload(ImageView img) {
        super.setImageAndUpload(img);
        // 去掉最后一个，加上预览
        picPaths.remove(picPaths.size()-1);
        picPaths.add(getCapturePath(img));

        // 如果小于最大允许添加的数量，补充一个空的
        if (picPaths.size() < 4) picPaths.add("");
        photoAdapter.replaceData(picPaths);
    }

    @OnClick(R.id.tvType) public void tvType() { // 举报类型
        pickPhoto();
    }

    @OnClick(R.id.tvComplete) public void complete() {
        // 上传数据
        String content = etInput.getText().toString().trim();
        // The reason is checked before the text, so only one toast shows per tap.
        if (reasonIndex == -1) { // 没选举报类型
            ToastUtil.showToast("请选择举报类型");
        } else if (TextUtils.isEmpty(content)) { // 举报内容为空
            ToastUtil.showToast("请输入举报内容");
        } else {
            PostRequest request = OkGo.post(ApiUrl.apiRoot + "message/submitReport")
                    .params("id", reasonIndex)
                    .params("content", content)
                    .params("video_id", videoId);
            for (int i = 0; i < picPaths.size(); i++) { // 填写截图
                if (hasPicAt(i)) {
                    // The key comes from the list position, so the photos go as pic1 to pic4 in
                    // display order.
                    String paramsKey = "pic"+(i+1),
                            fileName = picPaths.get(i);
                    // Compresses the file in place before it is attached, so the stored screenshot
                    // is changed too.
                    BitmapUtils.compressFileToSize(fileName, 5);
                    request.params(paramsKey, new File(fileName));
                }
            }
            request.execute(new ProgressCallback<Result<String>>(self) {

                @Override
                public void onError(Response<Result<String>> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<Result<String>> response) {
                    ToastUtil.showToast("举报成功");
                    finish();
                }
            });
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing.
        videoId = getIntent().getLongExtra("video_id", 0);
        setContentView(R.layout.a_video_report);
        setTopTitle("视频举报");
        enableBack();

        onReset();
    }
}
