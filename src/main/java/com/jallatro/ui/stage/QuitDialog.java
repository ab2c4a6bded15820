/*
 * Confirm dialog where confirm, dismiss, resume and pause each run the parent pause and then quit
 * the app when the main activity's upgradeContent equals "1". Confirming also calls
 * GameManager.updateDownload before that check. With any other upgradeContent, the dialog only
 * pauses and the app keeps running.
 */
package com.jallatro.ui.stage;

import com.jallatro.main.GameManager;
import com.jallatro.ui.dialog.ConfirmDialog;

/**
 * 确认窗口，关闭后在 upgradeContent 为 "1" 时退出应用程序
 */
final class QuitDialog extends ConfirmDialog
{
    private final MainMenuScene host;

    QuitDialog(final MainMenuScene host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        GameManager.getInstance();
        GameManager.updateDownload();
        super.pause();
        // This is an exact string match, so only "1" finishes the activity and ends the process.
        if (GameManager.getMainActivity().upgradeContent.equals("1")) {
            GameManager.getMainActivity().finish();
            System.exit(0);
        }
    }

    @Override
    protected final void dismiss() {
        // Calls super.pause() rather than pause(), so the quit check runs once per path, not
        // twice.
        super.pause();
        if (GameManager.getMainActivity().upgradeContent.equals("1")) {
            GameManager.getMainActivity().finish();
            System.exit(0);
        }
    }

    @Override
    public final void resume() {
        super.pause();
        if (GameManager.getMainActivity().upgradeContent.equals("1")) {
            GameManager.getMainActivity().finish();
            System.exit(0);
        }
    }

    @Override
    public final void pause() {
        // super.pause() is called here so this override does not recurse into itself.
        super.pause();
        if (GameManager.getMainActivity().upgradeContent.equals("1")) {
            GameManager.getMainActivity().finish();
            System.exit(0);
        }
    }
}
