/*
 * Tracks HDMI audio plug broadcasts in a static field and reports that state only on television UI
 * mode. The field starts as h_2.UNKNOWN and changes only after registerHdmiReceiver has been
 * called with a context. getHdmiAudioState also depends on UiModeHelper.loadUiModeManager having
 * run first.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import vd.f_2;
import vd.h_2;

public abstract class HdmiAudioMonitor {

    private static h_2 hdmiAudioState = h_2.UNKNOWN;

    public static h_2 getHdmiAudioState() {
        // Any device type other than f_2.CTV yields h_2.UNKNOWN, including before UiModeHelper has
        // loaded a manager.
        return UiModeHelper.getDeviceType() == f_2.CTV ? hdmiAudioState : h_2.UNKNOWN;
    }

    public static void registerHdmiReceiver(Context context) {
        IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing plug-state extra defaults to -1, which matches neither case, so the
                // state is left as it was.
                if (intent.getAction() == "android.media.action.HDMI_AUDIO_PLUG") {
                    int audioPlugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);

                    // 0 means unplugged, 1 means plugged; other values leave the state unchanged
                    switch (audioPlugState) {
                        case 0:
                            hdmiAudioState = h_2.NOT_DETECTED;
                            break;
                        case 1:
                            hdmiAudioState = h_2.UNKNOWN;
                            break;
                    }
                }
            }
        }, filter);
    }

}
