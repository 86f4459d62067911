/*
 * Keeps one lazily created alarm that fires a fixed broadcast after a delay on the
 * elapsed-realtime clock, waking the device if needed. Callers take the shared instance from
 * getAlarmTimer, then call settingTimer to replace any pending alarm or cancelTimer to drop it.
 * Every call reuses the same PendingIntent, so the system treats them all as one alarm.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import dornetec.freemusicplayer.androidfloatingplayer.app.AppContext;

public class SleepAlarmTimer {
  AlarmManager mAlarmManager;
  Context mContext;
  long mTriggerTime;
  PendingIntent pendingIntent;
  static SleepAlarmTimer mSleepAlarmTimer;

  public static SleepAlarmTimer getAlarmTimer() {
    if (mSleepAlarmTimer == null) {
      //init with 30 minutes
      mSleepAlarmTimer = new SleepAlarmTimer(AppContext.getAppContext(), 1000 * 60 * 30);
    }
    return mSleepAlarmTimer;
  }

  private SleepAlarmTimer(Context context, long timeOut) {
    mContext = context;
    mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent("sleepmusicrelax.sleepmusicrelax.sleepmusicrelax.alarm.alarm_operation");
    // Request code 0 with no flags gives one PendingIntent for this action, which the cancel calls
    // below match against the alarm set earlier.
    pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
  }
    /**
     * Set or reset alarm time
     */
  public void settingTimer(long triggerTime) {
    mAlarmManager.cancel(pendingIntent);
    setAlarm(triggerTime);
  }
    /**
     * Cancel alarm time
     */
  public void cancelTimer() {
    mAlarmManager.cancel(pendingIntent);
  }

  public void setAlarm(long triggerTime) {
    // The argument is a delay, not a clock time: e.g. a delay of 1,800,000 ms at an
    // elapsedRealtime of 5,000,000 triggers at 6,800,000, unaffected by wall-clock changes.
    mTriggerTime = SystemClock.elapsedRealtime() + triggerTime;
    // From Android M on, setExactAndAllowWhileIdle lets the alarm fire even in Doze idle; older
    // versions use setExact.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, mTriggerTime, pendingIntent);
    } else {
      mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, mTriggerTime, pendingIntent);
    }
  }
}
