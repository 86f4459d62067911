/*
 * Lets the caller react after a folder has been created or after the dialog was cancelled.
 */
package dornetec.freemusicplayer.androidfloatingplayer.dialog;

/**
 * The confirm and cancel callbacks of CreateFolderDialog.
 */
public interface IDialogInterface {
    void OnPositiveClick();

    void OnNegativeClick();
}
