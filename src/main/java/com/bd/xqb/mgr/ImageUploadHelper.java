/*
 * Uploads one picture file with type "license" and hands the server's file record to
 * UploadCallback. The callback receives null for an empty path or a failed request, and the
 * returned data on success. The file is compressed in place before sending, and ProgressCallback
 * shows "上传中..." while the request runs.
 */
package com.bd.xqb.mgr;

import android.app.Activity;
import android.text.TextUtils;

import com.b.a.a_2;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.UploadFileBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.util.BitmapUtils;
import com.bd.xqb.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

public class ImageUploadHelper {
    private Activity activity;
    private UploadCallback callback;

    public ImageUploadHelper(Activity activity, UploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void upload(String path) {

        // An empty or null path still calls back with null, so a caller waiting on the result is
        // not left hanging.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("请选择图片");
            callback.onUploaded(null);
        } else {
            // Compression rewrites the file at path before it is attached, so the upload sends the
            // compressed version; 5 is the size argument passed to BitmapUtils.
            BitmapUtils.compressFileToSize(path, 5);
            PostRequest request = OkGo.post(ApiUrl.apiRoot + "login/uploadFile");
            request.params("type", "license");
            request.params("picture", new File(path));
            request.execute(new ProgressCallback<Result<UploadFileBean>>(activity, "上传中...") {


                @Override
                public void onSuccess(Response<Result<UploadFileBean>> response) {
                    // The data may itself be null if the server sent none; it is passed on
                    // unchanged.
                    UploadFileBean uploadFile = response.body().data;
                    callback.onUploaded(uploadFile);
                }

                @Override
                public void onError(Response<Result<UploadFileBean>> response) {
                    super.onError(response);
                    // Error still reports null after the default handling, matching the empty-path
                    // case.
                    callback.onUploaded(null);
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    a_2.c((progress.currentSize + " -------- " + progress.totalSize));
                }
            });
        }
    }

    public interface UploadCallback {
        void onUploaded(UploadFileBean uploadFile);
    }
}
