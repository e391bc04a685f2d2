/*
 * Collects a course's fields and pictures and posts them to the server as a new course or as edits
 * to an existing one, then returns the bean to the caller. Text fields come back through
 * onActivityResult by request code, while the registration times, course time, head count and
 * duration come from dialogs that write straight into classBean. Picked pictures reach
 * setImageAndUpload, which adds them to the photo grid and uploads them. Each upload result is
 * merged into three index-aligned lists that submit later relies on. submit stops with a toast at
 * the first failed check, then sends every field to addCourse or editCourse and finishes with
 * RESULT_OK when the response carries data.
 */
package com.bd.xqb.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ClassAddPhotoAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.base.PhotoActivity;
import com.bd.xqb.bean.ClassBean;
import com.bd.xqb.bean.UploadFileBean;
import com.bd.xqb.callback.ProgressCallback;
import com.bd.xqb.mgr.ImageUploadHelper;
import com.bd.xqb.ui.dialog.CountDialog;
import com.bd.xqb.ui.dialog.CourseTimeDialog;
import com.bd.xqb.ui.dialog.DurationDialog;
import com.bd.xqb.ui.dialog.EndDateDialog;
import com.bd.xqb.ui.dialog.StartDateDialog;
import com.bd.xqb.ui.layout.KeyValueLayout;
import com.bd.xqb.util.DateUtils;
import com.bd.xqb.util.JsonUtils;
import com.bd.xqb.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for adding a course, or editing one when the passed bean has a positive id.
 * pictureSources, pictureIds and classBean.picture_urls are kept in step by index, in grid order.
 */
public class ClassAddEditActivity extends PhotoActivity {

    /**
     * Opens the screen with no bean extra, so bindData builds an empty bean and the screen runs in
     * add mode under request code 1050.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ClassAddEditActivity.class);
        activity.startActivityForResult(intent, 1050);
    }

    /**
     * Passes the bean as the Serializable extra "bean" under request code 10501; the screen runs
     * in edit mode only if its id is positive.
     */
    public static void start(Activity activity, ClassBean bean) {
        Intent intent = new Intent(activity, ClassAddEditActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 10501);
    }

    @Override
    protected int[] getCropAspect() {
        // Width-to-height values handed to the base class for cropping, 720 by 420.
        return new int[]{720, 420};
    }

    private CourseTimeDialog courseTimeDialog;

    @Override
    protected void setImageAndUpload(ImageView ivAvatar) {
        super.setImageAndUpload(ivAvatar);

        // The branch runs only when the base class reports a captured path for this view.
        String path = getCapturePath(ivAvatar);
        if (!TextUtils.isEmpty(path)) {

            // Replaces the last grid entry, the empty add slot while fewer than six photos are
            // shown, with the new path, then appends a fresh slot while under six entries;
            // ["a",""] becomes ["a","b",""], and a sixth photo takes the slot with none re-added.
            photoPaths.remove(photoPaths.size() - 1);
            photoPaths.add(path);
            if (photoPaths.size() < 6) {
                photoPaths.add("");
            }
            refreshPhotos();

            // The grid shows the photo before its upload ends; the path string is the key that
            // later matches the upload result to its grid entry.
            uploadPhoto(path);
        }
    }

    /**
     * On failure only the shown path is dropped. On success the id and URL are inserted at the
     * photo's place in grid order, and picture_ids is rebuilt from the whole id list.
     */
    private void uploadPhoto(String path) {
        new ImageUploadHelper(self, new ImageUploadHelper.UploadCallback() {
            @Override
            public void onUploaded(UploadFileBean bean) {
                if (bean == null) {
                    // upload failed
                    photoPaths.remove(path);
                    // Restores the add slot when the failed photo was one of six, which leaves the
                    // list without one.
                    if (!photoPaths.contains("")) {
                        photoPaths.add("");
                    }
                    refreshPhotos();
                } else if (photoPaths.contains(path)) {
                    // Counts the entries before this photo that are already uploaded, giving its
                    // place among uploaded pictures; with grid ["u1","p2","p3",""] where only u1
                    // is uploaded, p3 gets index 1, and p2 finishing later also gets 1 and lands
                    // before p3.
                    int at = 0;
                    for (String p : photoPaths) {
                        if (p.equals(path)) {
                            break;
                        }
                        if (pictureSources.contains(p)) {
                            at++;
                        }
                    }
                    pictureSources.add(at, path);
                    pictureIds.add(at, bean.id);
                    classBean.picture_ids = JsonUtils.join(pictureIds);

                    // picture_urls receives the server file path while pictureSources keeps the
                    // grid entry, so the two lists differ in content but share indexes.
                    classBean.picture_urls.add(at, bean.file_path);
                }
            }
        }).upload(path);
    }

    /**
     * Null until onCreate, where bindData replaces null with a fresh bean; every dialog and result
     * handler writes into it and submit reads from it.
     */
    private ClassBean classBean;

    /**
     * A bean passed with id 0 or less is handled as a new course: its values are shown, but its
     * pictures are not loaded and it posts to addCourse.
     */
    private boolean isEdit() {
        return classBean != null && classBean.id > 0;
    }

    @BindView(R.id.tvComplete)
    TextView tvComplete;

    @BindView(R.id.vrTimeBm)
    KeyValueLayout vrTimeBm;
    @BindView(R.id.vrTimeSk)
    KeyValueLayout vrTimeSk;
    @BindView(R.id.vrName)
    KeyValueLayout vrName;
    @BindView(R.id.vrNum)
    KeyValueLayout vrNum;
    @BindView(R.id.vrTeacher)
    KeyValueLayout vrTeacher;
    @BindView(R.id.vrDuration)
    KeyValueLayout vrDuration;
    @BindView(R.id.vrPlace)
    KeyValueLayout vrPlace;
    @BindView(R.id.vrType)
    KeyValueLayout vrType;
    @BindView(R.id.vrIntroduce)
    KeyValueLayout vrIntroduce;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Model of the photo grid: local paths or URLs, with an empty string standing for the add
     * slot.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Server ids of uploaded pictures as strings; submit needs it to be non-empty.
     */
    private List<String> pictureIds = new ArrayList<>();
    /**
     * Grid entries (local path or URL) of uploaded pictures, in step with pictureIds.
     */
    private List<String> pictureSources = new ArrayList<>();
    private ClassAddPhotoAdapter photoAdapter;

    /**
     * The grid starts with only the empty add slot, shown in three columns.
     */
    private void initRecycler() {
        photoPaths.add("");
        recyclerView.setLayoutManager(new GridLayoutManager(self, 3));
        photoAdapter = new ClassAddPhotoAdapter(this);
        recyclerView.setAdapter(photoAdapter);
        refreshPhotos();

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llDel:
                        // Ignores the tap when the grid holds a single entry.
                        if (photoPaths.size() > 1) {
                            // The photo's index among uploaded pictures is removed from the id
                            // and URL lists, if it was uploaded.
                            int at = pictureSources.indexOf(photoPaths.get(position));
                            // The index in pictureSources is looked up before this removal,
                            // because it is found through the entry being removed.
                            photoPaths.remove(position);
                            if (at >= 0) {
                                pictureSources.remove(at);
                                pictureIds.remove(at);

                                classBean.picture_urls.remove(at);
                                classBean.picture_ids = JsonUtils.join(pictureIds);
                            }

                            // Deleting one of six photos leaves five real photos and no add slot,
                            // so one is appended; deleting from five photos plus a slot leaves the
                            // slot last and adds none.
                            if (photoPaths.size() == 5 &&
                                    !TextUtils.isEmpty(photoPaths.get(photoPaths.size() - 1))) {// 5 slots full
                                photoPaths.add("");
                            }
                            refreshPhotos();
                        }
                        break;

                }
            }
        });
    }

    private DurationDialog durationDialog;
    private CountDialog countDialog;
    private StartDateDialog startDateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when started through the first start method; bindData handles that case.
        classBean = (ClassBean) getIntent().getSerializableExtra("bean");
        setContentView(R.layout.a_class_add_edit);
        // Edit mode overwrites this title later in bindData.
        setTopTitle("新增课程");
        enableBack();

        // initRecycler must run first: bindData calls refreshPhotos, which needs photoAdapter, and
        // in edit mode it replaces the initial add slot.
        initRecycler();
        bindData();
    }

    private void bindData() {

        // The new bean gets an empty picture_urls list so later uploads and deletions can insert
        // and remove by index.
        if (classBean == null) {
            classBean = new ClassBean();
            classBean.picture_urls = new ArrayList<>();

            vrName.setView("课程名称", "点击设置");
            vrTimeBm.setView("报名时间", "点击设置");
            vrNum.setView("上课人数", "点击设置");
            vrTeacher.setView("上课老师", "点击设置");
            vrTimeSk.setView("上课时间", "点击设置");
            vrDuration.setView("上课时长", "点击设置");
            vrPlace.setView("上课地点", "点击设置");
            vrType.setView("课程类别", "点击设置");
            vrIntroduce.setView("课程介绍", "点击设置");
        } else {
            vrName.setView("课程名称", classBean.name);
            vrTimeBm.setView("报名时间", classBean.getBmTime());
            vrNum.setView("上课人数", "" + classBean.students);
            vrTeacher.setView("上课老师", classBean.teacher);
            vrTimeSk.setView("上课时间", classBean.getSkTime());
            // Duration is shown with a minutes suffix, which vrDuration's handler strips again
            // before parsing.
            vrDuration.setView("上课时长", classBean.course_duration + "分钟");
            vrPlace.setView("上课地点", classBean.course_location);
            vrType.setView("课程类别", classBean.course_category_name);
            vrIntroduce.setView("课程介绍", classBean.description);
        }

        if (isEdit()) {
            setTopTitle("课程编辑");
            tvComplete.setText("保存");

            // If the stored ids split to null, the grid keeps only its add slot and pictureIds
            // stays empty, so submit refuses until a picture is uploaded.
            List<String> list = JsonUtils.split(classBean.picture_ids);
            if (list != null) {
                pictureIds.addAll(list);
                // Loaded pictures are identified by URL in all three lists; this assumes
                // picture_urls is in the same order as picture_ids.
                pictureSources.addAll(classBean.picture_urls);

                photoPaths.clear();
                for (String pic : classBean.picture_urls) {
                    photoPaths.add(pic);
                }
                if (photoPaths.size() < 6) {// 不足6张时保留一个上传位
                    photoPaths.add("");
                }
                refreshPhotos();
            }
        }
    }

    private void refreshPhotos() {
        // The adapter receives photoPaths itself, so every change to that list must be followed by
        // this call to show up.
        photoAdapter.replaceData(photoPaths);
    }

    @OnClick(R.id.tvComplete)
    public void tvComplete() {
        submit();
    }

    @OnClick(R.id.vrTimeBm)
    public void vrTimeBm(View view) {
        // The start-date dialog is built once and reused on later taps.
        if (startDateDialog == null) {
            startDateDialog = new StartDateDialog(self, new StartDateDialog.StartDateSelectListener() {
                @Override
                public void onSelected(long start_time, Date date) {
                    if (start_time != 0) {
                        // Times are seconds since the epoch; the start must be strictly later than
                        // now, so picking the current second is rejected.
                        if (start_time <= System.currentTimeMillis() / 1000) {
                            ToastUtil.showToast("请重新设置，报名开始时间在当前时间之后");
                        } else {
                            // start_time is stored only once a valid end date is picked.
                            new EndDateDialog(self, date, new EndDateDialog.EndDateSelectListener() {
                                @Override
                                public void onSelected(long end_time) {
                                    if (end_time != 0) {
                                        // An end equal to the start is rejected as well.
                                        if (end_time <= start_time) {
                                            ToastUtil.showToast("请重新设置，报名结束时间在报名开始时间之后");
                                        } else {
                                            classBean.start_time = start_time;
                                            classBean.end_time = end_time;
                                            vrTimeBm.setValue(classBean.getBmTime());
                                        }
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    // Cancelling the end date reopens the start-date dialog rather
                                    // than leaving the screen.
                                    startDateDialog.show(view);
                                }
                            }).show(view);
                        }
                    }
                }
            });
        }
        startDateDialog.show(view);
    }

    @OnClick(R.id.vrTimeSk)
    public void vrTimeSk(View view) {
        // Course time must follow the registration end, so it cannot be picked before that end
        // exists.
        if (classBean.end_time == 0) {
            ToastUtil.showToast("请先设置报名时间");
        } else {
            if (courseTimeDialog == null) {
                // The dialog is built once with the end_time current at that moment; the check in
                // onSelected reads classBean.end_time afresh each time.
                courseTimeDialog = new CourseTimeDialog(self, classBean.end_time, new CourseTimeDialog.TimestampSelectListener() {
                    @Override
                    public void onSelected(long course_time) {
                        if (course_time != 0) {
                            if (course_time <= classBean.end_time) {
                                ToastUtil.showToast("请重新设置，报名结束之后开始上课");
                            } else {
                                classBean.course_time = course_time;
                                // course_time is in seconds, so it is multiplied by 1000 for
                                // formatting in milliseconds.
                                vrTimeSk.setValue(DateUtils.formatTime(course_time * 1000, "MM月dd日 HH:mm"));
                            }
                        }
                    }
                });
            }
            courseTimeDialog.show(view);
        }
    }

    @OnClick(R.id.vrNum)
    public void vrNum() {
        if (countDialog == null) {
            countDialog = new CountDialog(self, new CountDialog.CountSelectListener() {
                @Override
                public void onSelected(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        vrNum.setValue(value);
                        // A value that parses to 0 fails the head-count check in validate.
                        classBean.students = JsonUtils.parseIntOrZero(value);
                    }
                }
            });
        }
        countDialog.show();
    }

    @OnClick(R.id.vrDuration)
    public void vrDuration() {
        if (durationDialog == null) {
            durationDialog = new DurationDialog(self, new DurationDialog.DurationSelectListener() {
                @Override
                public void onSelected(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        vrDuration.setValue(value);

                        // Reads back the shown value and strips the minutes suffix, so "45分钟"
                        // becomes "45" and is stored as 45.
                        classBean.course_duration = JsonUtils.parseIntOrZero(vrDuration.getValue().replace("分钟", ""));
                    }
                }
            });
        }
        durationDialog.show();
    }

    /**
     * Returns true when input is missing, the reverse of a pass flag, and shows a toast for only
     * the first missing field in screen order. In edit mode no field is checked.
     */
    private boolean validate() {
        boolean any;

        if (!isEdit()) {
            if (TextUtils.isEmpty(classBean.name)) {
                ToastUtil.showToast("请输入课程名称");
                any = true;
            } else if (classBean.start_time == 0 || classBean.end_time == 0) {
                ToastUtil.showToast("请选择报名时间");
                any = true;
            } else if (classBean.students == 0) {
                ToastUtil.showToast("请选择上课人数");
                any = true;
            } else if (TextUtils.isEmpty(classBean.teacher)) {
                ToastUtil.showToast("请输入上课老师姓名");
                any = true;
            } else if (classBean.course_time == 0) {
                ToastUtil.showToast("请选择上课时间");
                any = true;
            } else if (classBean.course_duration == 0) {
                ToastUtil.showToast("请选择上课时长");
                any = true;
            } else if (TextUtils.isEmpty(classBean.course_location)) {
                ToastUtil.showToast("请输入上课地点");
                any = true;
            } else if (classBean.course_category == 0) {
                ToastUtil.showToast("请选择课程类别");
                any = true;
            } else if (TextUtils.isEmpty(classBean.description)) {
                ToastUtil.showToast("请输入课程介绍");
                any = true;
            } else {
                any = false;
            }
        } else {
            any = false;
        }
        return any;
    }

    private void submit() {
        // true here means a field is missing; the toast has already been shown.
        if (validate()) {
            return;
        }
        // Applies in both modes and counts only finished uploads, so photos still uploading or
        // failed do not satisfy it.
        if (pictureIds.isEmpty()) {
            ToastUtil.showToast("请上传课程图片");
            return;
        }
        // Checked again because the registration times can be changed after the course time was
        // picked.
        if (classBean.course_time != 0 && classBean.course_time <= classBean.end_time) {
            ToastUtil.showToast("请重新设置，报名结束之后开始上课");
            return;
        }

        // The same field set goes to either endpoint; only the path and the course_id parameter
        // differ.
        PostRequest request = OkGo.<Result<ClassBean>>post(ApiUrl.apiRoot + "user/" + (isEdit() ? "editCourse" : "addCourse"));

        request.params("name", classBean.name, new boolean[0])
                .params("picture_ids", classBean.picture_ids, new boolean[0])
                .params("course_category", classBean.course_category, new boolean[0])
                .params("students", classBean.students, new boolean[0])
                .params("teacher", classBean.teacher, new boolean[0])
                .params("course_duration", classBean.course_duration, new boolean[0])
                .params("course_location", classBean.course_location, new boolean[0])
                .params("description", classBean.description, new boolean[0])
                .params("course_time", classBean.course_time, new boolean[0])
                .params("start_time", classBean.start_time, new boolean[0])
                .params("end_time", classBean.end_time, new boolean[0]);

        if (isEdit()) {
            // Only editCourse receives the course id.
            request.params("course_id", classBean.id, new boolean[0]);
        }

        request.execute(new ProgressCallback<Result<ClassBean>>(self) {

            @Override
            public void onError(Response<Result<ClassBean>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<Result<ClassBean>> response) {
                // Success needs non-null data; otherwise the screen stays open, and the returned
                // extra is the local classBean, not the server's copy.
                ClassBean data = response.body().data;
                if (data != null) {
                    Intent i = new Intent();
                    i.putExtra("bean", classBean);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.vrName)
    public void vrName() {
        // Request code 105 routes the entered text to the name case in onActivityResult.
        InputActivity.startForResult(self, 105, "课程名称", "请输入课程名称", classBean.name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Stays empty when no result intent came back, so the chosen field is cleared.
            String text = "";
            if (data != null) {
                text = data.getStringExtra("text");
            }

            switch (requestCode) {
                case 105:
                    classBean.name = text;
                    vrName.setValue(text);

                    break;
                case 106:
                    classBean.teacher = text;
                    vrTeacher.setValue(text);

                    break;
                case 107:
                    classBean.course_location = text;
                    vrPlace.setValue(text);

                    break;
                case 108:
                    classBean.description = text;
                    vrIntroduce.setValue(text);

                    break;

                case 102:
                    // Reads the category id and name from the result intent's extras, with id 0
                    // when absent, which validate rejects in add mode.
                    classBean.course_category = data.getIntExtra("category", 0);
                    vrType.setValue(data.getStringExtra("category_name"));

                    break;

                default:
                    break;
            }
        }
    }

    @OnClick(R.id.vrTeacher)
    public void vrTeacher() {
        InputActivity.startForResult(self, 106, "老师名称", "请输入老师名称", classBean.teacher);
    }

    @OnClick(R.id.vrPlace)
    public void vrPlace() {
        InputActivity.startForResult(self, 107, "上课地点", "请输入上课地点", classBean.course_location);
    }

    @OnClick(R.id.vrType)
    public void vrType() {
        VideoTypeActivity.start(self);
    }

    @OnClick(R.id.vrIntroduce)
    public void vrIntroduce() {
        // Same flow as the other text fields, with input capped at 500 characters.
        InputActivity.startWithMaxLength(self, 108, "课程介绍", "请输入课程介绍", classBean.description, 500);
    }

}
