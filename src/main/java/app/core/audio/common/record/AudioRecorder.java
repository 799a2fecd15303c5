/*
 * Records 16 kHz mono 16-bit microphone audio to a raw PCM file, then converts it to a WAV file at
 * the same path plus ".wav". prepare creates the AudioRecord and stores the path, startRecord
 * starts capture and gives the write loop to the shared single-thread executor, and stopRecord
 * stops capture, queues the conversion on that same executor and releases the device. Because that
 * executor runs one task at a time, the conversion begins only after the write loop has ended and
 * closed the file. The volatile status field is the only signal between the caller's thread and
 * the writer.
 */
package app.core.audio.common.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pridelor.libsound.R;
import com.pridelor.sound.audio.autosend.AutoSendService;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.AudioSynthesizer;
import app.log.QLog;
import executor.ThreadPools;
import zallenor.ytdy.pttapppe.util.ToastUtils;
import app.core.audio.common.path.PathManager;
import app.core.audio.processing.task.base.BackgroundTask;
import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;

public class AudioRecorder {

    public enum RecordStatus {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }

    private static final String TAG = "pttapppe";
    /**
     * Minimum buffer size in bytes for this format; it sizes the AudioRecord's internal buffer.
     */
    public int bufferSize = 0;
    /**
     * Written on the caller's thread and polled by the write loop on the executor thread; leaving
     * STATUS_START ends that loop.
     */
    public volatile RecordStatus status = RecordStatus.STATUS_NO_READY;
    public String basePath;
    public AudioRecord audioRecord;
    public ExecutorService executor = Executors.newCachedThreadPool();
    public OnConvertListener listener = null;
    public long startTime;

    public interface OnConvertListener {
        void onConverted(String filepath);
    }

    /**
     * Runs on the writer's single thread, after its loop has flushed the last samples, so the
     * caller of stopRecord is not blocked. The listener is called on that thread.
     */
    public final void convertPcmToWav() {
        final String path = basePath;
        ThreadPools.getSingleExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = WavConverter.convertPcmToWavMono16k(path, path + PathManager.wavSuffix(), false);
                if (!result) {
                    QLog.error("AudioRecorder", "makePCMFileToWAVFile fail");
                    ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.toast_record_output_file_error);
                } else {
                    if (listener != null) {
                        listener.onConverted(path + PathManager.wavSuffix());
                    }
                }
            }

        });
    }

    public void stopRecord() {
        QLog.debug("AudioRecorder", "===stopRecord===");
        // Acts only in START, PAUSE or STOP, and release resets the status to NO_READY, so a
        // second call does nothing. stop() comes first so the writer's pending read returns, and
        // the conversion queued here runs after the writer task because the executor has one
        // thread.
        if (status != RecordStatus.STATUS_NO_READY && status != RecordStatus.STATUS_READY) {
            audioRecord.stop();
            convertPcmToWav();
            this.status = RecordStatus.STATUS_STOP;
            release();
        }
    }

    public RecordStatus getStatus() {
        return status;
    }


    /**
     * Does not release an earlier AudioRecord; whether the device initialized is checked only
     * later, by startRecord.
     */
    public void prepare(String filePath) {
        bufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        this.basePath = filePath;
        this.status = RecordStatus.STATUS_READY;
    }

    /**
     * Each product is an int, at most 32768 squared (1,073,741,824), so it fits, and the sum is
     * kept in a double. A zero or negative readSize, as a read error gives, skips both the loop
     * and the division.
     */
    public final void computeLevel(short[] buffer, int readSize) {
        double amplitude = 0;
        for (int i = 0; i < readSize; i++) {
            amplitude += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            double mean = amplitude / readSize;
            // results are not used
            Math.log10(mean);
            Math.sqrt(mean);
        }

    }

    /**
     * Can be called more than once; after it, prepare must run again before startRecord will
     * start.
     */
    public void release() {
        QLog.debug("AudioRecorder", "===release===");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        this.status = RecordStatus.STATUS_NO_READY;
    }

    public void startRecord() {
        // Called before any check, so it runs even when the start is refused below.
        AutoSendService.onRecordStart();
        // Checks run in order: a device that failed to initialize, then no recorder or an
        // unprepared status, then a recording already running. Each check has its own toast and
        // returns. A null audioRecord passes this first test and is caught by the second.
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.toast_record_error);
            return;
        }

        if (status == RecordStatus.STATUS_NO_READY || audioRecord == null) {
            ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.toast_record_not_init);
            return;
        }
        if (status == RecordStatus.STATUS_START) {
            ToastUtils.showShortResource(AudioSynthesizer.getContext(), R.string.toast_record_is_runing);
            return;
        }

        QLog.debug("AudioRecorder", "===startRecord===" + audioRecord.getState());
        audioRecord.startRecording();

        // Captured so that a later prepare with a new path cannot redirect a writer already
        // queued.
        final String path = basePath;

        // Set before submitting, so the loop condition already holds when the writer starts.
        this.status = RecordStatus.STATUS_START;
        ThreadPools.getSingleExecutor().execute(new BackgroundTask() {
            @Override
            public void doInBackground() throws Exception {
                startTime = System.currentTimeMillis();
                writePcmFile(path);
            }
        });
    }

    public final void writePcmFile(String basePath) {
        File file = new File(basePath);
        if (file.exists()) {
            file.delete();
        }

        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream(file)));
        } catch (FileNotFoundException e) {
            QLog.error("AudioRecorder", "Can't create file:" + file.getAbsolutePath() + " for output");
            e.printStackTrace();
        }


        // This size is in bytes but is used below as a count of shorts, so the array holds twice
        // that many bytes.
        int bufferLength = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        short[] buffer = new short[bufferLength];
        // Held here, as stopRecord releases and clears the field while this loop may be reading.
        AudioRecord record = audioRecord;

        while (this.status == RecordStatus.STATUS_START) {
            int count = 0;
            try {
                // Returns the number of shorts read, or a negative error code that leaves the
                // write loop and computeLevel doing nothing.
                count = record.read(buffer, 0, bufferLength);
                for (int i = 0; i < count; i++) {
                    // DataOutputStream writes big-endian, so each sample is byte-swapped to store
                    // it little-endian: 0x1234 is written as 34 then 12.
                    dos.writeShort(Short.reverseBytes(buffer[i]));
                }
                computeLevel(buffer, count);
            } catch (IOException e) {
                QLog.error("AudioRecorder", "Failed to write audio data to data stream");
                e.printStackTrace();
            }
        }

        try {
            try {
                // close runs even if flush throws, and either failure is only logged.
                dos.flush();
            } finally {
                dos.close();
            }
        } catch (IOException e) {
            QLog.error("AudioRecorder", "Write audio data to file " + file.getAbsolutePath() + " failed");
            e.printStackTrace();
        }
    }

    public void setListener(OnConvertListener listener) {
        this.listener = listener;
    }
}
