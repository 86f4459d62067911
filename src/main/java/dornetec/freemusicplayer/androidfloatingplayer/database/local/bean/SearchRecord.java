/*
 * Holds one search string, which is also its row's key.
 */
package dornetec.freemusicplayer.androidfloatingplayer.database.local.bean;

/**
 * One past search (table SEARCH_RECORD). The record string is the key.
 */
public class SearchRecord {
    /**
     * Because it is the key, equal strings map to the same row.
     */
    private String record;

    public SearchRecord(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
