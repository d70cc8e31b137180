/*
 * Raises or lowers the volume of whichever stream is in use: music while music is playing,
 * otherwise the ringer. The constructor fetches AudioManager and reads both streams' maximum
 * volumes. MainController also reads audioManager and context directly to change the ringer mode.
 * Both volume methods show the system volume UI and report false only when the audio call throws.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Control Sound modes of Ring
 */

public final class SoundModeController {
    Context context;
    public AudioManager audioManager;
    private int maxRingVolume, maxMusicVolume;
    private String TAG = "SoundModeController";

    public SoundModeController(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The constructor already dereferences audioManager here, so it throws if the audio
        // service is unavailable.
        maxRingVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    private boolean isMusicActive() {
        // Null-safe: without a manager, the ring stream is chosen.
        return (audioManager != null && audioManager.isMusicActive());
    }

    public final boolean volumeUp() {
        try {
            if (isMusicActive()) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND);
            }
            return true;
        } catch (Throwable t) {
        }
        return false;
    }

    public final boolean volumeDown() {
        try {
            if (isMusicActive()) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_RING,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_ALLOW_RINGER_MODES | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE);
            }
            return true;
        } catch (Throwable t) {
        }
        return false;
    }
}
