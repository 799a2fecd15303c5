/*
 * Reads mp3 frames one at a time with the JLayer decoder on its own thread. It averages each
 * frame's channels into one and resamples by taking the sample at the integer part of a moving
 * position, then writes two bytes per output sample. The listener must be set before start(),
 * because run calls it at once. Callbacks arrive in order: onStart, then onProgress after each
 * frame, then onSuccess or onError.
 */
package audio.player;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Decodes an mp3 file on its own thread into raw 16 kHz mono 16-bit little-endian PCM, the form
 * the recordings and the WAV conversion use: channels are averaged, frames picked at the rate step.
 */
public class Mp3Decoder extends Thread {
    private final String inputPath;
    private final String outputPath;
    private ConvertListener listener;

    public Mp3Decoder(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    public void setListener(ConvertListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStart();
        try (InputStream in = new BufferedInputStream(new FileInputStream(inputPath));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(outputPath))) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            int frames = 0;
            double position = 0;
            Header header;
            // readFrame returns null at the end of the stream, which ends the loop normally.
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer buffer = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                short[] samples = buffer.getBuffer();
                int channels = buffer.getChannelCount();
                // Samples are interleaved by channel, so count is the number of sample frames; for
                // example, 2304 stereo shorts give 1152.
                int count = buffer.getBufferLength() / channels;
                // Position advances by input rate over 16000. At 44100 Hz the step is 2.75625, so
                // a 1152-frame block yields 418 output samples and leaves position at about
                // 1152.11.
                for (; position < count; position += buffer.getSampleFrequency() / 16000.0) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += samples[(int) position * channels + c];
                    }
                    // The average is truncated toward zero. write keeps only the low byte and the
                    // shifted write adds the high byte, so each sample is little-endian.
                    out.write(sum / channels);
                    out.write((sum / channels) >> 8);
                }
                // Carries the overshoot (0.1125 in the example) into the next frame, which keeps
                // the spacing even across frame boundaries.
                position -= count;
                bitstream.closeFrame();
                // The total is the decoder's estimate of the frame count, based on the file's size
                // in bytes.
                listener.onProgress(++frames, header.max_number_of_frames((int) new File(inputPath).length()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The streams are already closed at this point. The output keeps whatever was written
            // before the failure, and onSuccess is not called.
            listener.onError();
            return;
        }
        listener.onSuccess();
    }

    public interface ConvertListener {
        void onStart();

        void onProgress(int progress, int total);

        void onSuccess();

        void onError();
    }
}
