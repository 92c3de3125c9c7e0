/*
 * Shows a non-cancelable recording dialog with two panels: one for recording with a volume image,
 * one for cancel or too-short warnings. show inflates the layout and must come first, since it
 * looks up the views. Each state method then swaps which panel is visible and does nothing unless
 * the dialog is showing. dismiss drops the dialog, so the next show builds a new one.
 */
package com.zalnevik.imkotlin.utils.file;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;

public class VoiceDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout voiceBg;
    private TextView voiceText;
    private RelativeLayout cancelBg;
    private TextView cancelText;

    public VoiceDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
        dialog.setContentView(root);
        voiceBg = (RelativeLayout) root.findViewById(R.id.dm_rl_bg);
        voiceText = (TextView) root.findViewById(R.id.dm_tv_txt);
        cancelBg = (RelativeLayout) root.findViewById(R.id.dm_rl_bg2);
        cancelText = (TextView) root.findViewById(R.id.dm_tv_txt2);
        // Not cancelable, so the back key does not close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void showRecordingState(){
        if (dialog != null && dialog.isShowing()) {
            voiceBg.setVisibility(View.VISIBLE);
            voiceText.setVisibility(View.VISIBLE);
            cancelBg.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            // Resets the image to volume level 1 each time the recording panel is shown.
            voiceBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yuyin_voice_1));
            voiceText.setText(R.string.up_for_cancel);
        }
    }

    public void showCancelState(){
        if (dialog != null && dialog.isShowing()) {
            voiceBg.setVisibility(View.GONE);
            voiceText.setVisibility(View.GONE);
            cancelBg.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
            cancelBg.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.yuyin_cancel));
            cancelText.setText(R.string.want_to_cancle);
            cancelText.setBackgroundColor(context.getResources().getColor(
                    R.color.red));
        }
    }

    public void showTooShortState(){
        if (dialog != null && dialog.isShowing()) {
            cancelBg.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
            voiceBg.setVisibility(View.GONE);
            voiceText.setVisibility(View.GONE);
            // Reuses the cancel panel with a warning image; the red text background set by
            // showCancelState is not reset here.
            cancelBg.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.yuyin_gantanhao));
            cancelText.setText(R.string.time_too_short);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Once the field is null, every state method and setVolumeLevel do nothing until show
            // runs again.
            dialog = null;
        }
    }

    public void setVolumeLevel(int level) {
        // Levels outside 1 to 5 become 5, so e.g. 0 or 6 shows the loudest image.
        if (level <= 0 || level >= 6) {
            level = 5;
        }
        if (dialog != null && dialog.isShowing()) {
            // The image is looked up by name, yuyin_voice_ plus the level, which relies on
            // drawables yuyin_voice_1 to yuyin_voice_5; getIdentifier returns 0 for a missing
            // name.
            int resId = context.getResources().getIdentifier(
                    "yuyin_voice_" + level, "drawable", context.getPackageName());
            voiceBg.setBackgroundResource(resId);
        }
    }

    /**
     * Null until show has run.
     */
    public TextView getVoiceText() {
        return voiceText;
    }

}
