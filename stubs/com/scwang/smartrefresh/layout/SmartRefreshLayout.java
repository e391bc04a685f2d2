/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a vertical layout holding its content (the child views
   from XML) between a refresh line and a ClassicsFooter. Pulling down at the top or h() starts a refresh, pulling up at
   the end or scrolling a RecyclerView content to its end starts a load-more; the listeners are called and the
   finish calls end the state. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Keeps a None, Refreshing or Loading state that pulls, h() and RecyclerView scrolling start and
 * that the finish calls end. Its header and footer are plain text lines that are shown or hidden,
 * with no animation.
 */
public class SmartRefreshLayout extends LinearLayout implements i {
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshPending;
    private e refreshListener;
    private b loadMoreListener;
    private View content;
    private TextView header;
    private ClassicsFooter footer;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            if (content == null) content = child;
        }
        header = new ClassicsFooter(getContext());
        header.setText("正在刷新...");
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer = new ClassicsFooter(getContext());
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView list = findList(content);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) autoLoadMore();
                }
            });
        }
    }

    /** Content given other params later (the real layout takes any MarginLayoutParams) still fills the space. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n).getLayoutParams() instanceof LayoutParams) continue;
            LayoutParams lp = generateLayoutParams(getChildAt(n).getLayoutParams());
            lp.height = 0;
            lp.weight = 1;
            getChildAt(n).setLayoutParams(lp);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(n));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (action == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - downY);
            if (direction > 0) h();
            else if (direction < 0) autoLoadMore();
        }
        return true;
    }

    /** 1 = a pull down that can refresh, -1 = a pull up that can load more, 0 = neither. */
    private int pullDirection(float dy) {
        if (state != RefreshState.None || content == null) return 0;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) return -1;
        return 0;
    }

    /** Starts a load-more as reaching the end does; false if loading more is off, done or busy. */
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null) return false;
        state = RefreshState.Loading;
        if (footer != null) {
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
        }
        loadMoreListener.a(this);
        return true;
    }

    @Override
    public boolean h() {
        if (state != RefreshState.None || refreshPending || !enableRefresh) return false;
        refreshPending = true;
        if (header != null) header.setVisibility(VISIBLE);
        // like the library's auto refresh, the listener runs after the caller's code (the library animates first, and
        // a finish call during that animation does not stop it: the state only becomes Refreshing at its end)
        post(new Runnable() {
            @Override
            public void run() {
                refreshPending = false;
                state = RefreshState.Refreshing;
                if (refreshListener != null) refreshListener.b(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout k() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            if (header != null) header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout b(int delayed, boolean success, boolean noMore) {
        // SmartRefreshLayout applies the delay to the whole finishLoadMore, and with noMore its
        // footer stays visible showing a no-more-data text. This stub ends Loading at once, uses
        // the delay only to hide the failure text (at least 1000 ms), and hides the footer on any
        // success, noMore included.
        if (noMore) noMoreData = true;
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            if (footer != null) {
                if (success) {
                    footer.setVisibility(GONE);
                } else {
                    footer.setText(ClassicsFooter.f);
                    footer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (state != RefreshState.Loading) footer.setVisibility(GONE);
                        }
                    }, Math.max(delayed, 1000));
                }
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout g(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    @Override
    public SmartRefreshLayout j(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout k(boolean enable) {
        enableLoadMore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout b(e listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout b(b listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }
}
