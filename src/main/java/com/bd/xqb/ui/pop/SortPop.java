/*
 * Full-width dropdown of sort options loaded from the server for one sort type. The first show
 * sends a request, and the popup opens only after a successful response; later shows reuse the
 * cached list. An arrow image is turned 180 degrees while the popup is open and reset on dismiss.
 * Picking an option marks it in the adapter, reports it to the listener and closes the popup. For
 * types 1 and 2, a load also puts the first option's id into the app-wide city or district index
 * if that index is still -1.
 */
package com.bd.xqb.ui.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bd.xqb.R;
import com.bd.xqb.adpt.ProjectSortAdapter;
import com.bd.xqb.api.ApiUrl;
import com.bd.xqb.api.bean.Result;
import com.bd.xqb.bean.ProjectSortBean;
import com.bd.xqb.callback.JsonCallback;
import com.bd.xqb.mgr.MyApp;
import com.bd.xqb.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class SortPop extends PopupWindow {
  private Context context;
  private List<ProjectSortBean> sortItems = new ArrayList<>();
  private ProjectSortAdapter adapter;
  /**
   * Anchor from the most recent show call; the response callback reads it, so it must be set
   * before loadSortData.
   */
  private View anchorView;
  private ImageView arrowView;
  /**
   * Sent as the request's type parameter and used to choose which app-wide index applyDefaultSort
   * may set.
   */
  private int sortType;
  /**
   * True while a request is pending; show sets it and both callbacks clear it, so repeated shows
   * send only one request.
   */
  private boolean loading;
  @BindView(R.id.rvSort)
  RecyclerView rvSort;

  private OnSortSelectedListener listener;

  public SortPop(Context context, ImageView arrowView, int sortType, OnSortSelectedListener listener) {
    super(context);
    this.context = context;
    this.sortType = sortType;
    this.arrowView = arrowView;
    this.listener = listener;
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setOutsideTouchable(true);
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(0));
    View view = LayoutInflater.from(context).inflate(R.layout.p_sort, null, false);
    setContentView(view);
    ButterKnife.bind(this, view);
    initRecyclerView();
    // The arrow is reset however the popup closes, whether by a selection or an outside touch.
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        SortPop.this.arrowView.setRotation(0);
      }
    });
  }

  private void showAtAnchor() {
    // The arrow turns before the popup shows, so the two change together.
    arrowView.setRotation(180);
    PopupWindowCompat.showAsDropDown(this, anchorView, 0, -ViewUtils.dpToPx(context, 10), 0);
  }

  private void applyDefaultSort(List<ProjectSortBean> sorts) {
    // A null or empty list leaves both app-wide indexes untouched.
    if (sorts == null || sorts.isEmpty()) {
      return;
    }
    ProjectSortBean first = sorts.get(0);
    // Example: with sortType 1, cityIndex -1 and a first option id 5, cityIndex becomes 5; had
    // cityIndex been 3, it stays 3. Other sort types set neither index.
    switch (sortType) {
      case 1:
        if (MyApp.getInstance().cityIndex == -1) {
          MyApp.getInstance().cityIndex = first.id;
        }
        break;
      case 2:
        if (MyApp.getInstance().districtIndex == -1) {
          MyApp.getInstance().districtIndex = first.id;
        }
        break;
    }
  }

  private void initRecyclerView() {
    rvSort.setLayoutManager(new LinearLayoutManager(context));
    adapter = new ProjectSortAdapter(sortItems);
    rvSort.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marking the position first lets the adapter show the choice if the popup is opened
        // again.
        SortPop.this.adapter.setSelectedIndex(position);
        // The position indexes sortItems, the same list the adapter shows.
        listener.onSortSelected(sortItems.get(position));
        dismiss();
      }
    });
  }

  private void loadSortData() {
    // POST to the server root plus the order type path, with the sort type as the type parameter.
    PostRequest<Result<List<ProjectSortBean>>> request = OkGo.<Result<List<ProjectSortBean>>>post(ApiUrl.apiRoot + "video/getordertype")
            .params("type", sortType);
    request.execute(new JsonCallback<Result<List<ProjectSortBean>>>() {
      @Override
      public void onError(Response<Result<List<ProjectSortBean>>> response) {
        loading = false;
        // The superclass still does JsonCallback's usual error handling after the flag is cleared.
        super.onError(response);
      }

      @Override
      public void onSuccess(Response<Result<List<ProjectSortBean>>> response) {
        loading = false;
        // The default is applied before the items are added; a null data list adds nothing, so the
        // list stays empty and the next show sends a new request.
        List<ProjectSortBean> projects = response.body().data;
        applyDefaultSort(projects);
        if (projects != null) {
          // Requests are sent only while sortItems is empty, so this append never duplicates
          // options.
          sortItems.addAll(projects);
        }
        adapter.notifyDataSetChanged();
        // The popup appears only after a successful response, using the anchor from the most
        // recent show call, and only while that anchor is still attached. On error nothing is shown.
        if (anchorView.getWindowToken() != null) {
          showAtAnchor();
        }
      }
    });
  }

  public void show(View anchorView) {
    this.anchorView = anchorView;
    // While the list is empty a show sends a new request unless one is already pending, including
    // after an empty response or an error.
    if (sortItems.isEmpty()) {
      if (!loading) {
        loading = true;
        loadSortData();
      }
    } else {
      // With options already loaded the popup opens at once with no new request.
      showAtAnchor();
    }
  }

  /**
   * Called with the chosen option just before the popup dismisses itself.
   */
  public interface OnSortSelectedListener {
    void onSortSelected(ProjectSortBean sort);
  }
}
