/*
 * Shows a vertical pager of videos in which only the selected page plays. A page change from
 * PagerLayoutManager, or a layout pass after refreshVideoList or removeVideo has set pendingPlay,
 * leads to startPlay. startPlay tears down the previous page's player and adds a fresh TextureView
 * to the new page. When that view's surface is ready, openPlayer prepares a MediaPlayer, and
 * onPrepared hides the cover and starts playback unless a pause is set. currentIndex, pendingPlay,
 * paused and userPaused are shared by the list updates, the pause calls and the player callbacks.
 */
package com.bd.xqb.video.videolist;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bd.xqb.bean.VideoBean;
import com.bd.xqb.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen video pager: one video per page, swiped vertically. The page on screen plays in a
 * loop through one MediaPlayer drawing into a TextureView put into the page's root view; a tap
 * pauses or resumes it. Reaching the last page asks for more through OnRefreshDataListener.
 */
public class AlivcVideoListView extends FrameLayout {

    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnPagerIndexListener {
        void onPageSelected(int index);
    }

    private SwipeRefreshLayout refreshView;
    private RecyclerViewEmptySupport recycler;
    private BaseVideoListAdapter adapter;
    private List<VideoBean> videos = new ArrayList<>();
    private OnRefreshDataListener refreshListener;
    private OnPagerIndexListener pagerIndexListener;

    /**
     * Adapter position of the page whose player was set up, or -1. refreshVideoList and
     * removeVideo reset it, so the next selection of that position is not skipped as unchanged.
     */
    private int currentIndex = -1;
    /** Page to start once the pager has laid it out, or -1. */
    private int pendingPlay = -1;
    /**
     * Set while onLoadMore is outstanding, so repeated bottom-page reports ask only once.
     * addMoreData, refreshVideoList and loadFailure clear it.
     */
    private boolean loadingMore;
    /** Paused by the screen (pausePlayer) or by a tap (userPaused). */
    private boolean paused;
    private boolean userPaused;

    private MediaPlayer player;
    private boolean prepared;
    private Surface surface;
    private TextureView textureView;
    private ImageView currentThumb;

    /**
     * refreshEnabled: whether pulling down on the first page calls onRefresh.
     */
    public AlivcVideoListView(Context context, boolean refreshEnabled) {
        super(context);
        recycler = new RecyclerViewEmptySupport(context);
        PagerLayoutManager layoutManager = new PagerLayoutManager(context);
        layoutManager.setOnPageChangeListener(new PagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeated report of the current page keeps the running player. The bottom check
                // below runs on every report.
                if (position != currentIndex) {
                    startPlay(position);
                    if (pagerIndexListener != null) {
                        pagerIndexListener.onPageSelected(position);
                    }
                }
                if (isBottom) {
                    loadMore();
                }
            }

            @Override
            public void onPageScrolled(boolean isUp, int position) {
            }

            @Override
            public void onPageRelease() {
            }
        });
        recycler.setLayoutManager(layoutManager);
        refreshView = new SwipeRefreshLayout(context);
        refreshView.setEnabled(refreshEnabled);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else {
                    // With no listener, nothing else would end the spinner, so it is stopped at
                    // once.
                    refreshView.setRefreshing(false);
                }
            }
        });
        refreshView.addView(recycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseVideoListAdapter adapter) {
        this.adapter = adapter;
        // The adapter is handed this view's own list, so the later clear, addAll and remove calls
        // here change what it shows and only need the notify calls.
        adapter.setData(videos);
        recycler.setAdapter(adapter);
    }

    /**
     * One MediaPlayer serves every page, so there is no player pool to size.
     */
    public void setPlayerCount(int count) {
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.refreshListener = listener;
    }

    public void setOnPagerIndexListener(OnPagerIndexListener listener) {
        this.pagerIndexListener = listener;
    }

    /**
     * Replaces the list (copied) and starts playing at index.
     */
    public void refreshVideoList(List<VideoBean> list, int index) {
        stopPlay();
        videos.clear();
        videos.addAll(list);
        adapter.notifyDataSetChanged();
        refreshView.setRefreshing(false);
        loadingMore = false;
        currentIndex = -1;
        // Scrolling alone starts nothing. The page only has a holder after the next layout, so the
        // index waits in pendingPlay for onLayout.
        recycler.scrollToPosition(index);
        pendingPlay = index;
        requestLayout();
    }

    public void addMoreData(List<VideoBean> list) {
        int start = videos.size();
        videos.addAll(list);
        // Appended pages are announced as a range inserted at the old end. For example, 10 videos
        // plus 5 new ones give start 10 and count 5.
        adapter.notifyItemRangeInserted(start, list.size());
        loadingMore = false;
    }

    /**
     * Ends a refresh or load-more that failed, so the next one can start.
     */
    public void loadFailure() {
        loadingMore = false;
        refreshView.setRefreshing(false);
    }

    /**
     * Removes the video and returns the index now on screen. When the playing video goes, the one
     * that takes its place (or the new last one) plays. An unknown video changes nothing.
     */
    public int removeVideo(VideoBean video) {
        int index = videos.indexOf(video);
        if (index < 0) {
            return currentIndex;
        }
        videos.remove(index);
        adapter.notifyItemRemoved(index);
        // A removal above the playing page shifts it up by one, so currentIndex follows it without
        // restarting the player. A removal below it changes nothing.
        if (index < currentIndex) {
            currentIndex--;
        } else if (index == currentIndex) {
            stopPlay();
            currentIndex = -1;
            // The next video slides into the removed slot; if the last one went, the new last one
            // plays instead. Removing index 4 of 5 gives pendingPlay 3. Removing the only video
            // gives -1, which onLayout ignores, so nothing starts.
            pendingPlay = Math.min(index, videos.size() - 1);
            return pendingPlay;
        }
        return currentIndex;
    }

    public boolean isUserPaused() {
        return userPaused;
    }

    /**
     * byUser marks the pause as the user's, so resuming the screen keeps it paused.
     */
    public void pausePlayer(boolean byUser) {
        paused = true;
        if (byUser) {
            userPaused = true;
        }
        // Before onPrepared the player cannot be paused. The paused flag alone then keeps
        // onPrepared from starting it.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumePlayer() {
        paused = false;
        // Also clears a tap pause, so after this call a prepared video plays however it was
        // paused.
        userPaused = false;
        if (prepared) {
            player.start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs the pending start once, after the pager's layout has bound the page. Posting it
        // adds the TextureView outside this layout pass.
        if (pendingPlay >= 0) {
            final int position = pendingPlay;
            pendingPlay = -1;
            post(new Runnable() {
                @Override
                public void run() {
                    startPlay(position);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
    }

    private void loadMore() {
        if (!loadingMore && refreshListener != null) {
            loadingMore = true;
            refreshListener.onLoadMore();
        }
    }

    private void startPlay(int position) {
        stopPlay();
        currentIndex = position;
        userPaused = false;
        // Only a laid-out page has a holder. For a page not yet bound, or a position past the
        // list, currentIndex is still recorded but nothing plays.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof BaseVideoListAdapter.VideoHolder) || position >= videos.size()) {
            return;
        }
        BaseVideoListAdapter.VideoHolder videoHolder = (BaseVideoListAdapter.VideoHolder) holder;
        final String url = JsonUtils.toFullUrl(videos.get(position).video_url);
        currentThumb = videoHolder.getThumbView();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // The player is only opened once the TextureView has a surface, which follows its
                // attachment to the window. The Surface made here is kept in the surface field and
                // released by releasePlayer.
                openPlayer(url, new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                releasePlayer();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        textureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                // A tap while playing pauses and records a user pause; a tap while paused starts
                // playback and clears the flag.
                userPaused = player.isPlaying();
                if (userPaused) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
        // Below the cover, which is hidden once the video is ready.
        videoHolder.getRootView().addView(textureView, 0,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void openPlayer(String url, Surface newSurface) {
        // If a surface becomes available again, it replaces any earlier player instead of running
        // two.
        releasePlayer();
        surface = newSurface;
        player = new MediaPlayer();
        try {
            player.setSurface(surface);
            // Looping keeps the page replaying without a completion listener.
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    if (currentThumb != null) {
                        currentThumb.setVisibility(View.GONE);
                    }
                    // Either kind of pause set while preparing wins: the cover still hides, but
                    // playback waits for resumePlayer or a tap.
                    if (!paused && !userPaused) {
                        mp.start();
                    }
                }
            });
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            // a bad url or a player in the wrong state: the cover stays
            e.printStackTrace();
            releasePlayer();
        }
    }

    private void releasePlayer() {
        // Cleared first, so a later pause or tap sees an unprepared player and leaves it alone.
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void stopPlay() {
        releasePlayer();
        // The view is removed from whichever page holds it, then that page's cover is shown again
        // for when it is scrolled back into view.
        if (textureView != null && textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
        if (currentThumb != null) {
            currentThumb.setVisibility(View.VISIBLE);
            currentThumb = null;
        }
    }
}
