/*
 * Wraps an AudioRecorder with a duration limit. prepare makes a fresh recorder writing to a
 * timestamp-named file, start begins capture and starts a Handler poll, and the poll calls stop
 * once its counted time exceeds maxDuration. stop cancels the poll, stops the recorder and passes
 * the raw PCM file to onFinished at once; the WAV path comes later through onSegmentReady, on the
 * executor thread.
 */
package app.core.audio.common.record;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import app.core.audio.common.path.PathManager;

/**
 * 支持按照时间长度自动停止的录音
 */

public class AutoStopRecorder {
    public AudioRecorder recorder;

    /**
     * 24 hours in milliseconds, 86,400,000.
     */
    public long maxDuration = 24 * 3600 * 1000L;

    public long elapsedMillis = 0L;

    public int checkIntervalMillis = 200;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so that
     * thread needs one, and the polls run on it.
     */
    public Handler handler = new Handler();

    public RecordListener listener;

    public String fileTimestamp;

    public AutoStopRecorder(Context context) {
    }

    public void start() {
        // prepare() must run first. onStarted is skipped if startRecord throws, but still called
        // if it returns early.
        try {
            recorder.startRecord();
            if (handler != null) {
                handler.post(checkRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.onStarted();
        }
    }

    public boolean isRecording() {
        return recorder != null && recorder.getStatus() == AudioRecorder.RecordStatus.STATUS_START;
    }

    public void prepare() {
        if (recorder != null) {
            recorder.release();
        }
        fileTimestamp = PathManager.currentTimestamp();
        recorder = new AudioRecorder();
        recorder.prepare(PathManager.recordFile(fileTimestamp));
        recorder.setListener(new AudioRecorder.OnConvertListener() {
            @Override
            public void onConverted(String filepath) {
                // listener is used without a null check here, so setListener must be called before
                // a recording finishes converting.
                listener.onSegmentReady(filepath);
            }
        });
    }

    public File getFile() {
        // Before prepare, fileTimestamp is null and the path ends in "record/null".
        return new File(PathManager.recordFile(fileTimestamp));
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            elapsedMillis = 0L;
            if (recorder != null) {
                recorder.stopRecord();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even with no recorder or when stopRecord threw.
        if (listener != null) {
            listener.onFinished(getFile());
        }
    }


    /**
     * Counts scheduled steps, not measured time. With maxDuration 1000 and 200 ms steps, the runs
     * at 0 through 1000 ms each add 200, and the run near 1200 ms sees 1200 > 1000 and stops, one
     * step past the limit.
     */
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (elapsedMillis > maxDuration) {
                stop();
            } else {
                elapsedMillis += checkIntervalMillis;
                if (handler != null) {
                    handler.postDelayed(checkRunnable, checkIntervalMillis);
                }
            }
        }
    };

    public interface RecordListener {
        void onStarted();

        void onSegmentReady(String filepath);

        void onFinished(File file);
    }

    public String getTimestamp() {
        return fileTimestamp;
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }


}
