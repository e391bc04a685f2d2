/*
 * Base screen that fills an ImageView with a photo taken by the camera or picked from the gallery,
 * optionally cropped, then shows it and uploads it. showImageChooser records the target view and
 * opens a two-item sheet; each choice requests a permission, creates a new capture path and starts
 * an activity with request code 100 for the camera or 200 for the gallery. onActivityResult either
 * starts a crop under code 201, which writes into the capture file, or goes straight to
 * setImageAndUpload. Per-view maps keep the local file and the server path, which subclasses read
 * through getCapturePath, getUploadedPath and hasCaptureFile.
 */
package com.bd.xqb.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bd.xqb.bean.UploadFileBean;
import com.bd.xqb.callback.MessageListener;
import com.bd.xqb.mgr.ImageUploadHelper;
import com.bd.xqb.ui.pop.ListBottomPop;
import com.bd.xqb.util.BitmapUtils;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.DeviceUtils;
import com.bd.xqb.util.FileIo;
import com.bd.xqb.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class PhotoActivity extends TopBaseActivity {

    protected RxPermissions permissions;

    /**
     * View that receives the next result; replaced on every showImageChooser call.
     */
    private ImageView targetView;

    /**
     * Local JPEG path for the current pick; the camera, the crop and the gallery copy all write to
     * it.
     */
    private String capturePath;

    private Uri captureUri;

    private ListBottomPop actionSheet;

    private Map<ImageView, String> capturePaths = new HashMap<>();

    /**
     * Server path per view; an empty string means the upload has not reported back yet.
     */
    private Map<ImageView, String> uploadedPaths = new HashMap<>();

    protected void setImageAndUpload(final ImageView image) {
        if (image == null) {
            return;
        }
        Glide.with(self).load(capturePath).into(image);
        capturePaths.put(image, capturePath);
        // empty until the upload reports the server path
        uploadedPaths.put(image, "");
        // The path is captured per upload so that a late callback for an older image is dropped
        // once the view has been given a newer file.
        final String uploadingPath = capturePath;
        ImageUploadHelper uploadHelper = new ImageUploadHelper(self, new ImageUploadHelper.UploadCallback() {
            @Override
            public void onUploaded(UploadFileBean file) {
                if (file == null || !TextUtils.equals(uploadingPath, capturePaths.get(image))) {
                    return;
                }
                uploadedPaths.put(image, file.file_path);
            }
        });
        uploadHelper.upload(capturePath);
    }

    protected String getCapturePath(ImageView image) {
        // Returns null for a view that never received an image.
        return capturePaths.containsKey(image) ? capturePaths.get(image) : null;
    }

    protected String getUploadedPath(ImageView image) {
        return uploadedPaths.containsKey(image) ? uploadedPaths.get(image) : null;
    }

    protected boolean hasCaptureFile(ImageView image) {
        String path = getCapturePath(image);
        return path == null ? false : new File(path).exists();
    }

    /**
     * Returning null skips cropping; an override returns two values used both as aspect ratio and
     * as output size, so {300, 300} asks for a square 300 by 300 image.
     */
    protected int[] getCropAspect() {
        return null;
    }

    private void cropImage(Uri uri) {
        if (TextUtils.isEmpty(capturePath)) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android N files are shared through content URIs, so the crop activity needs read
        // permission on the source URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The crop result is written over the capture file, so the 201 step uploads the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        int[] aspects = getCropAspect();
        intent.putExtra("aspectX", aspects[0]);
        intent.putExtra("aspectY", aspects[1]);
        intent.putExtra("outputX", aspects[0]);
        intent.putExtra("outputY", aspects[1]);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The cropped image comes back through the output file rather than as intent data.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and request codes other than 100, 200 and 201 are ignored.
        if (resultCode != RESULT_OK || !(requestCode == 100 || requestCode == 200 || requestCode == 201)) {
            return;
        }
        switch (requestCode) {
            case 100:
                if (getCropAspect() == null) {
                    setImageAndUpload(targetView);
                } else {
                    // The camera wrote to captureUri, so that file is the crop source.
                    cropImage(captureUri);
                }
                break;
            case 200:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                if (getCropAspect() == null) {
                    // The gallery image is decoded and saved into capturePath so the upload always
                    // reads a local file.
                    Bitmap bitmap = BitmapUtils.decodeUri(self.getContentResolver(), uri);
                    FileIo.saveBitmap(bitmap, capturePath);
                    setImageAndUpload(targetView);
                } else {
                    cropImage(uri);
                }
                break;
            case 201:
                setImageAndUpload(targetView);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = new RxPermissions(self);
    }

    private void takePhoto() {
        permissions.request(new String[]{Manifest.permission.CAMERA}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    ToastUtil.showToast("暂无权限");
                    return;
                }
                try {
                    prepareCaptureFile();
                    // The camera is launched only when external storage is mounted, since the
                    // capture file lives there.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        self.startActivityForResult(intent, 100);
                    } else {
                        ToastUtil.showToast("无法读取到存储卡");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void pickPhoto() {
        permissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    ToastUtil.showToast("暂无权限");
                    return;
                }
                try {
                    prepareCaptureFile();
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    self.startActivityForResult(intent, 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void prepareCaptureFile() {
        // A timestamped name gives each capture its own file, which lets the upload callback tell
        // an old path from a new one.
        capturePath = CacheUtils.getThumbPath() + System.currentTimeMillis() + ".jpg";
        captureUri = DeviceUtils.getFileUri(self, new File(capturePath));
    }

    public void showImageChooser(ImageView image) {
        this.targetView = image;
        // The sheet is built once; its callback dispatches on the label text, so the labels in the
        // array and in the switch must match.
        if (actionSheet == null) {
            actionSheet = new ListBottomPop(self, new String[]{"拍一张", "相册选择"})
                    .setCallback(new MessageListener() {
                        @Override
                        public void onMessage(String message) {
                            switch (message) {
                                case "拍一张":
                                    takePhoto();
                                    break;
                                case "相册选择":
                                    pickPhoto();
                                    break;
                            }
                        }
                    });
        }
        actionSheet.show();
    }
}
