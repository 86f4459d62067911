/*
 * Immutable after construction: the size passed in is the one getSize returns.
 */
package dornetec.freemusicplayer.androidfloatingplayer.bus;

/**
 * Carries the new floating-player size code (11264, 160110, 210144 or 260178).
 */
public class PlayerSizeEvent {
    private int mSize;

    public PlayerSizeEvent(int size) {
        mSize = size;
    }

    public int getSize() {
        return mSize;
    }
}
