/*
 * Subclasses BottomSheetDialogFragment without adding anything, so all behaviour is inherited.
 */
package dornetec.freemusicplayer.androidfloatingplayer.country;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDialogView extends BottomSheetDialogFragment {
}
