/*
 * Sets up process-wide state once in onCreate: the application Context, a greenDAO session on
 * music.db, the Facebook SDK and ads. Static getters hand out the first two.
 */
package dornetec.freemusicplayer.androidfloatingplayer.app;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

import dornetec.freemusicplayer.androidfloatingplayer.admediation.AdmobManager;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.DaoMaster;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.DaoSession;

/**
 * The application: holds the process-wide Context and the one greenDAO session every DBHelper call uses.
 */
public class AppContext extends Application {
    /**
     * Both stay null until onCreate runs.
     */
    private static Context sContext;
    private static DaoSession sDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "music.db");
        // Opening the writable database creates the tables on first run, through
        // OpenHelper.onCreate.
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        FacebookSdk.sdkInitialize(this);
        AdmobManager.initAds(this);
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}
