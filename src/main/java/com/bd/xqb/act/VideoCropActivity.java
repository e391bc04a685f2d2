/*
 * Runs a trim screen. onCreate reads the video and wires the range bar, loadFrames fills the strip
 * on a background thread, and a MediaPlayer is built on the TextureView's surface once that
 * surface exists. The handler's loop keeps the preview inside startMs to endMs. crop runs trim on
 * a worker thread, which copies samples with MediaExtractor and MediaMuxer and posts progress to
 * the fan bar. Back on the UI thread, it then either opens the publish screen or restarts the
 * preview. The prepared and cropping flags gate the player calls, and keep a second crop or a
 * resume from starting anything during a copy.
 */
package com.bd.xqb.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bd.xqb.R;
import com.bd.xqb.base.BaseActivity;
import com.bd.xqb.base.TopBaseActivity;
import com.bd.xqb.bean.VideoBeanSd;
import com.bd.xqb.util.CacheUtils;
import com.bd.xqb.util.ToastUtil;
import com.bd.xqb.video.FanProgressBar;
import com.bd.xqb.video.HorizontalListView;
import com.bd.xqb.video.VideoSliceSeekBar;
import com.bd.xqb.video.VideoTrimFrameLayout;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Trims the picked video: the frame strip and range bar choose start and end (at least 3 s apart),
 * the preview loops over the choice, and 下一步 copies that part into a new file (no re-encoding,
 * so the start moves back to the key frame before it) and opens the publish screen with it. The
 * original file is never handed on, since the publish screen deletes its file when it closes.
 */
public class VideoCropActivity extends TopBaseActivity {
    /**
     * Number of thumbnails asked for; the strip shows fewer when a frame cannot be read.
     */
    private static final int FRAME_COUNT = 8;
    /**
     * Shortest selectable length in milliseconds, i.e. 3 s.
     */
    private static final long MIN_DURATION = 3 * 1000;

    @BindView(R.id.aliyun_video_tailor_image_list)
    HorizontalListView listView;
    @BindView(R.id.aliyun_seek_bar)
    VideoSliceSeekBar seekBar;
    @BindView(R.id.aliyun_video_surfaceLayout)
    VideoTrimFrameLayout frame;
    @BindView(R.id.aliyun_video_textureview)
    TextureView textureview;
    @BindView(R.id.aliyun_duration_txt)
    TextView dirationTxt;
    @BindView(R.id.aliyun_crop_progress_bg)
    FrameLayout mCropProgressBg;
    @BindView(R.id.aliyun_crop_progress)
    FanProgressBar mCropProgress;

    private VideoBeanSd video;
    /**
     * Passed on unchanged to the publish screen; 0 when the intent carries none.
     */
    private long projectId;
    /** All in milliseconds. */
    private long duration, startMs, endMs;
    private MediaPlayer player;
    private Surface surface;
    /**
     * prepared is true only from onPrepared until releasePlayer, and player calls check it first;
     * cropping is true while a copy runs.
     */
    private boolean prepared, cropping;
    /**
     * Built with the activity, so its posts run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Every 100 ms, once playback has reached endMs, seeks back to startMs; it reposts itself, so
     * it runs until releasePlayer removes it.
     */
    private Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (prepared && player.getCurrentPosition() >= endMs) {
                player.seekTo((int) startMs);
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * The result comes back under request code 10000, like the publish screen's.
     */
    public static void launch(BaseActivity activity, VideoBeanSd video, long projectId) {
        activity.startActivityForResult(new Intent(activity, VideoCropActivity.class)
                .putExtra("video", video).putExtra("projectId", projectId), 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_video_crop);
        setTopTitle("裁剪视频");
        enableBack();
        setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        video = (VideoBeanSd) getIntent().getSerializableExtra("video");
        projectId = getIntent().getLongExtra("projectId", 0);
        // Taken as milliseconds like startMs and endMs; the whole video is selected at first.
        duration = video.getDuration();
        endMs = duration;
        // The gap is 3 s as a fraction of the length, e.g. 3000 / 20000 = 0.15 for a 20 s video;
        // with a length of 0 it passes 1 rather than dividing by zero.
        seekBar.setMinGap(duration > 0 ? (float) MIN_DURATION / duration : 1);
        seekBar.setOnRangeChangeListener(new VideoSliceSeekBar.OnRangeChangeListener() {
            @Override
            public void onRangeChanged(float left, float right) {
                // left and right are used as fractions of the length: with duration 20000, left
                // 0.25 and right 0.75 give startMs 5000 and endMs 15000, shown as 10 s.
                startMs = (long) (left * duration);
                endMs = (long) (right * duration);
                showDuration();
                if (prepared) {
                    player.seekTo((int) startMs);
                }
            }
        });
        showDuration();
        // while shown, the progress layer takes the touches
        mCropProgressBg.setClickable(true);
        mCropProgressBg.setVisibility(View.GONE);
        textureview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                openPlayer(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                releasePlayer();
                // Returning true leaves the SurfaceTexture to the TextureView; the Surface
                // wrapping it was freed in releasePlayer.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        loadFrames();
    }

    /**
     * Rounds to whole seconds: 2500 ms gives 2.5f, which Math.round turns into 3, shown as 已选取3秒.
     */
    private void showDuration() {
        dirationTxt.setText("已选取" + Math.round((endMs - startMs) / 1000f) + "秒");
    }

    /** Reads FRAME_COUNT evenly spaced frames in the background into the strip. */
    private void loadFrames() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(video.getVideoPath());
                    // Stops early once the activity is finishing.
                    for (int i = 0; i < FRAME_COUNT && !isFinishing(); i++) {
                        // Time is in microseconds: for a 20000 ms video, i = 3 asks for 20000 *
                        // 1000 * 3 / 8 = 7,500,000 (7.5 s); OPTION_CLOSEST_SYNC returns the
                        // nearest key frame instead of an exact one.
                        Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / FRAME_COUNT,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame == null) {
                            continue;
                        }
                        // 120 px wide with the aspect kept, e.g. 1920×1080 gives 120×67; Math.max
                        // keeps the height at least 1 for very wide frames.
                        final Bitmap small = Bitmap.createScaledBitmap(frame, 120,
                                Math.max(1, 120 * frame.getHeight() / frame.getWidth()), true);
                        // The strip is a view, so frames are added on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listView.addFrame(small);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing more to free
                    }
                }
            }
        }).start();
    }

    private void openPlayer(Surface newSurface) {
        // Kept so releasePlayer can free the Surface together with the player.
        surface = newSurface;
        player = new MediaPlayer();
        try {
            player.setDataSource(video.getVideoPath());
            player.setSurface(surface);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    frame.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                    // The range may have moved before preparing finished, so the preview starts at
                    // the chosen start.
                    mp.seekTo((int) startMs);
                    // Stays paused if isPaused is set or a crop began meanwhile; onResume or
                    // crop's failure path starts it later.
                    if (!isPaused && !cropping) {
                        mp.start();
                    }
                    handler.post(loop);
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup leaves prepared false, so the player is not used until a new surface
            // arrives.
            releasePlayer();
        }
    }

    private void releasePlayer() {
        // The loop goes first and prepared is cleared so nothing touches the player after release;
        // the null checks make a second call, e.g. from onDestroy after the surface went,
        // harmless.
        handler.removeCallbacks(loop);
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

    private void crop() {
        // Ignores taps while a copy runs.
        if (cropping) {
            return;
        }
        cropping = true;
        if (prepared) {
            player.pause();
        }
        mCropProgress.setProgress(0);
        mCropProgressBg.setVisibility(View.VISIBLE);
        // Named by the current time, so each crop writes a new file.
        final String out = CacheUtils.getVideoPath() + "crop_" + System.currentTimeMillis() + ".mp4";
        // Copied now, so moving the bar during the copy changes neither the cut nor the length
        // reported.
        final long start = startMs, end = endMs;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = trim(video.getVideoPath(), out, start * 1000, end * 1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cropping = false;
                        mCropProgressBg.setVisibility(View.GONE);
                        // When the screen is closing nothing is launched, and the cut file stays
                        // in the cache folder.
                        if (isFinishing()) {
                            return;
                        }
                        if (ok) {
                            // The new bean carries the cut file, the original thumbnail and the
                            // selected length end - start in milliseconds.
                            VideoPublishActivity.launch(self, new VideoBeanSd(out, video.getThumbPath(), end - start), projectId);
                        } else {
                            ToastUtil.showToast("视频裁剪失败");
                            if (prepared) {
                                player.start();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the audio and video samples from startUs (back to the key frame before it) to endUs
     * into a new MP4, keeping the rotation. False, with no file left, when it fails.
     */
    private boolean trim(String src, String dst, long startUs, long endUs) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean ok = false;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track to its muxer track, or -1 for tracks other than audio and
            // video, whose samples are then skipped.
            int[] tracks = new int[extractor.getTrackCount()];
            // Starts at 1 MiB and is raised to the largest KEY_MAX_INPUT_SIZE so any sample fits.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                tracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String rotation;
            try {
                retriever.setDataSource(src);
                rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            } finally {
                retriever.release();
            }
            if (rotation != null) {
                // MediaMuxer takes the orientation hint only before start(), so it is set here.
                muxer.setOrientationHint(Integer.parseInt(rotation));
            }
            muxer.start();
            // Begins at the key frame at or before startUs so the cut opens on a decodable frame;
            // e.g. startUs 5,000,000 with a key frame at 4,200,000 gives firstUs 4,200,000.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = extractor.getSampleTime();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int shown = -1;
            // readSampleData returns -1 at the end of the data, which ends the loop, as does the
            // first sample past endUs.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                long time = extractor.getSampleTime();
                if (time > endUs) {
                    break;
                }
                int track = tracks[extractor.getSampleTrackIndex()];
                // Samples of skipped tracks, and any sample timed before firstUs, are left out.
                if (track >= 0 && time >= firstUs) {
                    info.offset = 0;
                    // Shifts times so the output starts at 0: a sample at 4,233,000 is written at
                    // 33,000.
                    info.presentationTimeUs = time - firstUs;
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                    // ok turns true only once a sample is written.
                    ok = true;
                }
                // Percent done: with firstUs 4,200,000, endUs 10,000,000 and time 7,100,000 it is
                // 2,900,000 * 100 / 5,800,000 = 50; Math.max guards a zero span.
                final int progress = (int) ((time - firstUs) * 100 / Math.max(1, endUs - firstUs));
                // Posted only when the percent changes, not once per sample.
                if (progress != shown) {
                    shown = progress;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCropProgress.setProgress(progress);
                        }
                    });
                }
                extractor.advance();
            }
            // Completes the MP4; an exception here also counts as failure.
            muxer.stop();
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                    // already failed above
                }
            }
        }
        if (!ok) {
            // A failed copy leaves no partial file.
            new File(dst).delete();
        }
        return ok;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays paused during a copy; crop's completion decides what happens next.
        if (prepared && !cropping) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Published: the whole chain returns to the caller, as VideoListActivity does.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
