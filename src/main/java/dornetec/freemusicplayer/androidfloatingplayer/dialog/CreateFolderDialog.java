/*
 * Builds an alert dialog around one single-line text field. On confirm, the entry is trimmed, a
 * new user folder is stored through DBHelper and the listener is told; cancel only tells the
 * listener. The caller must show the returned Dialog.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import dornetec.freemusicplayer.androidfloatingplayer.R;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.DBHelper;
import dornetec.freemusicplayer.androidfloatingplayer.database.local.bean.Folder;

/**
 * The "Create New" playlist dialog. Confirming with a name creates a user folder of that name;
 * an empty name creates nothing.
 */
public class CreateFolderDialog {

    public static Dialog createAddDialog(Activity activity, IDialogInterface listener) {
        EditText editText = new EditText(activity);
        editText.setId(R.id.et_folder_name);
        editText.setSingleLine();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.create_playlist)
                .setView(editText)
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                    String name = editText.getText().toString().trim();
                    // A whitespace-only entry such as "  " trims to empty: the dialog closes
                    // without a folder and neither listener method is called.
                    if (name.isEmpty()) {
                        return;
                    }
                    Folder folder = new Folder();
                    folder.setFolder_name(name);
                    folder.setFolder_type("FOLDER_TYPE_USER");
                    // Both times are the current time in milliseconds as decimal text. The clock
                    // is read twice, so the two values can differ by a millisecond.
                    folder.setCreate_time(System.currentTimeMillis() + "");
                    folder.setUpdate_time(System.currentTimeMillis() + "");
                    DBHelper.createUserFolder(folder);
                    // Called only after the folder is stored, so the listener can reload the
                    // folders and find the new one.
                    listener.OnPositiveClick();
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> listener.OnNegativeClick())
                .create();
    }
}
