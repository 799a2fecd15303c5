/*
 * Called by PitchTask after SoundTouch successfully writes its output.
 */
package pitch.shift.task;

public interface PitchDoneCallback {
    void onDone();
}
