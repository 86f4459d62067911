/*
 * Shows a window over other apps with a WebView that loads YouTube's IFrame player for one video
 * id. Every start command carries a MusicBean. The first command builds and adds the window; every
 * command then marks the track current in QueueLab, loads it, saves it to history and posts
 * AddRecentlyEvent. When a video ends, the page calls onEnded and the next queued track plays.
 * PlayerSizeEvent resizes the window, and stopping the service removes it.
 */
package dornetec.freemusicplayer.androidfloatingplayer.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.me.AddRecentlyEvent;
import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.bus.PlayerSizeEvent;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;
import dornetec.freemusicplayer.androidfloatingplayer.sp.SuperSp;

/**
 * The floating player: a window over other apps holding a WebView with YouTube's player on the
 * current track. Starting it again switches the track in the same window; when a track ends, the
 * queue's next track plays.
 */
public class YTService extends Service {
    /**
     * start and onStartCommand must use this same key for the Parcelable extra.
     */
    private static final String EXTRA_MUSIC = "music";
    /**
     * YouTube's IFrame Player API page for one video: it autoplays and calls Player.onEnded when the
     * video has ended.
     */
    private static final String PLAYER_PAGE = "<html style=\"height:100%%\"><body style=\"height:100%%;margin:0\">"
            + "<div id=\"player\"></div><script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "function onYouTubeIframeAPIReady() { new YT.Player('player', { width: '100%%', height: '100%%',"
            + " videoId: '%s', playerVars: { autoplay: 1 }, events: { onStateChange: function (event) {"
            + " if (event.data == YT.PlayerState.ENDED) Player.onEnded(); } } }); }</script></body></html>";

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    /**
     * Null while no window is shown; this is the check for whether the window exists, both on
     * start commands and on resize events.
     */
    private View mFloatView;
    /**
     * Set in showWindow together with mFloatView; play needs showWindow to have run first.
     */
    private WebView mWebView;

    /**
     * A call while the service is already running reaches onStartCommand of the same instance, so
     * the existing window is reused.
     */
    public static void start(Context context, MusicBean musicBean) {
        Intent intent = new Intent(context, YTService.class);
        intent.putExtra(EXTRA_MUSIC, musicBean);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Registered once per service instance, so PlayerSizeEvent arrives on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the right to draw over other apps the system screen that grants it is opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent settings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // NEW_TASK is required to start an activity from a service context.
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settings);
            // The track in this intent is not kept, so playback has to be started again after the
            // right is granted.
            stopSelf();
            return START_NOT_STICKY;
        }
        MusicBean musicBean = intent.getParcelableExtra(EXTRA_MUSIC);
        if (mFloatView == null) {
            showWindow();
        }
        // Sets the queue index before loading, so the following next() continues from this track's
        // place. A track not in the queue gives -1, and the queue then restarts from its first
        // track.
        QueueLab.getQueueLab().setCurrentMusic(musicBean);
        play(musicBean);
        return START_NOT_STICKY;
    }

    private void play(MusicBean musicBean) {
        // String.format puts the video id in place of %s and turns each %% into one %, so
        // height:100%% becomes height:100%. The base URL gives the page YouTube's origin instead
        // of a blank one.
        mWebView.loadDataWithBaseURL("https://www.youtube.com", String.format(PLAYER_PAGE, musicBean.getVideoId()),
                "text/html", "utf-8", null);
        // Runs on every load, including automatic next tracks, so each played track adds one
        // history entry.
        DBHelper.saveToHistory(musicBean);
        EventBus.getDefault().post(new AddRecentlyEvent());
    }

    /**
     * Called by the page when its video has ended, on the WebView's script thread: the queue's next
     * track plays on the main thread, and nothing after the queue's end.
     */
    @JavascriptInterface
    public void onEnded() {
        // onEnded runs on the script thread, so post moves the work to the main thread, where the
        // WebView and QueueLab are used.
        mWebView.post(() -> {
            MusicBean next = QueueLab.getQueueLab().next();
            if (next != null) {
                play(next);
            }
        });
    }

    private void showWindow() {
        // Inflated with no parent because the view is added straight to the WindowManager.
        mFloatView = LayoutInflater.from(this).inflate(R.layout.floating_player, null);
        mWebView = mFloatView.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets the page's autoplay start without a tap.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Exposes this service's @JavascriptInterface methods, here only onEnded, under the name
        // Player that the page calls.
        mWebView.addJavascriptInterface(this, "Player");
        mFloatView.findViewById(R.id.tv_close).setOnClickListener(v -> stopSelf());
        // TYPE_APPLICATION_OVERLAY is required from API 26; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Width and height start at 0 and are set by setSize before addView. NOT_FOCUSABLE leaves
        // keys and focus to the app underneath.
        mParams = new WindowManager.LayoutParams(0, 0, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.START;
        setSize(SuperSp.getSmallPlayerSize(this));
        mWindowManager.addView(mFloatView, mParams);
    }

    /**
     * The size codes are opaque: each stands for one width x height in dp.
     */
    private void setSize(int size) {
        int width;
        int height;
        // Each known code selects fixed dp values; any other value falls back to 160 x 110 dp.
        switch (size) {
            case 11264:
                width = 112;
                height = 64;
                break;
            case 210144:
                width = 210;
                height = 144;
                break;
            case 260178:
                width = 260;
                height = 178;
                break;
            default:
                width = 160;
                height = 110;
                break;
        }
        // Converts dp to px. For example, the default 160 x 110 at density 1.5 gives 240 x 165 px;
        // Math.round covers fractional results.
        float density = getResources().getDisplayMetrics().density;
        mParams.width = Math.round(width * density);
        mParams.height = Math.round(height * density);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSizeEvent(PlayerSizeEvent event) {
        // With no window shown the event is ignored; a window built later takes its size from
        // SuperSp.getSmallPlayerSize.
        if (mFloatView != null) {
            setSize(event.getSize());
            // Applies the changed mParams to the window that is already added.
            mWindowManager.updateViewLayout(mFloatView, mParams);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no resize event can reach a window that is being removed.
        EventBus.getDefault().unregister(this);
        if (mFloatView != null) {
            // The window is removed before its WebView is destroyed. mFloatView is set to null
            // afterwards so the window is never removed twice.
            mWindowManager.removeView(mFloatView);
            mWebView.destroy();
            mFloatView = null;
        }
        super.onDestroy();
    }
}
