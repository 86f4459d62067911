/*
 * Reuses RadioListAdapter's binding and tap handling with its own tile layout, but narrows each
 * data set to a random six.
 */
package dornetec.freemusicplayer.androidfloatingplayer.NewVersion.radio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.module.MusicBean;

/**
 * The hot stations grid: the station tiles of RadioListAdapter, for six stations at a time.
 */
public class RadioHotAdapter extends RadioListAdapter {

    public RadioHotAdapter() {
        super(R.layout.item_radio_hot);
    }

    /**
     * Shows six stations picked at random from the list, so each call (refresh) shows others.
     */
    public void setData(List<MusicBean> list) {
        // Copying first leaves the caller's list in its original order.
        List<MusicBean> stations = new ArrayList<>(list);
        Collections.shuffle(stations);
        // Math.min caps the count: ten stations give six tiles, four give four, and an empty list
        // gives none. A tap then queues only these shown stations.
        updateData(stations.subList(0, Math.min(6, stations.size())));
    }
}
