// Stand-in for the SoundTouch library, whose native part is not served: only the members the app calls; it changes tempo and pitch of 16-bit PCM WAV files in Java.
package net.surina.soundtouch;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Pitch: each channel is time-stretched by overlap-add of Hann windows (50% overlap), then
 * resampled linearly, so the pitch moves by the semitones and the length is divided by the tempo.
 */
public final class SoundTouch {
    private float tempo = 1f;
    private float semitones;

    public static String getVersionString() {
        return "Java stand-in";
    }

    public void setTempo(float tempo) {
        this.tempo = tempo;
    }

    public void setPitchSemiTones(float pitch) {
        this.semitones = pitch;
    }

    /** Returns 0 on success, -1 when the input is not a 16-bit PCM WAV or a file fails. */
    public int processFile(String inputFile, String outputFile) {
        try {
            ByteBuffer in = ByteBuffer.wrap(Files.readAllBytes(Paths.get(inputFile))).order(ByteOrder.LITTLE_ENDIAN);
            int channels = 0, rate = 0, bits = 0, dataPos = -1, dataLen = 0;
            for (int pos = 12; pos + 8 <= in.limit(); pos += 8 + in.getInt(pos + 4) + (in.getInt(pos + 4) & 1)) {
                if (in.getInt(pos) == 0x20746d66) { // "fmt "
                    channels = in.getShort(pos + 10);
                    rate = in.getInt(pos + 12);
                    bits = in.getShort(pos + 22);
                } else if (in.getInt(pos) == 0x61746164) { // "data"
                    dataPos = pos + 8;
                    dataLen = Math.min(in.getInt(pos + 4), in.limit() - dataPos);
                    break;
                }
            }
            if (in.limit() < 12 || in.getInt(0) != 0x46464952 || bits != 16 || channels < 1 || dataPos < 0) {
                return -1;
            }
            float ratio = (float) Math.pow(2, semitones / 12.0);
            int frames = dataLen / 2 / channels;
            float[][] out = new float[channels][];
            for (int c = 0; c < channels; c++) {
                float[] x = new float[frames];
                for (int i = 0; i < frames; i++) {
                    x[i] = in.getShort(dataPos + 2 * (i * channels + c));
                }
                out[c] = resample(stretch(x, ratio / tempo), ratio);
            }
            int size = out[0].length * channels * 2;
            ByteBuffer o = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
            o.putInt(0x46464952).putInt(36 + size).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                    .putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                    .putShort((short) (channels * 2)).putShort((short) 16).putInt(0x61746164).putInt(size);
            for (int i = 0; i < out[0].length; i++) {
                for (int c = 0; c < channels; c++) {
                    o.putShort((short) Math.max(-32768, Math.min(32767, out[c][i])));
                }
            }
            Files.write(Paths.get(outputFile), o.array());
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    private static float[] stretch(float[] x, float factor) {
        int n = 1024, hop = n / 2;
        float[] y = new float[(int) (x.length * factor) + n];
        for (int k = 0; k * hop + n <= y.length; k++) {
            int from = (int) (k * hop / factor);
            for (int i = 0; i < n && from + i < x.length; i++) {
                y[k * hop + i] += x[from + i] * (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / n));
            }
        }
        return Arrays.copyOf(y, (int) (x.length * factor));
    }

    private static float[] resample(float[] x, float ratio) {
        float[] y = new float[(int) (x.length / ratio)];
        for (int i = 0; i < y.length; i++) {
            float p = i * ratio, f = p - (int) p;
            int j = (int) p;
            y[i] = x[j] * (1 - f) + (j + 1 < x.length ? x[j + 1] : 0) * f;
        }
        return y;
    }
}
