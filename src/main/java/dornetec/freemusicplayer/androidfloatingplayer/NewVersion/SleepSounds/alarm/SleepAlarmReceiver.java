/*
 * Logs the action of any broadcast it receives and posts a new SleepMusicStopEvent on the default
 * EventBus, so that subscribers to that event react to the alarm; the receiver keeps no state.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import dornetec.freemusicplayer.androidfloatingplayer.NewVersion.SleepSounds.Sleepbus.SleepMusicStopEvent;

import org.greenrobot.eventbus.EventBus;

public class SleepAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("AlarmReceiver", "onReceive: stop songs " + intent.getAction());
        EventBus.getDefault().post(new SleepMusicStopEvent());
    }
}
