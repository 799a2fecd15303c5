/*
 * Decodes several audio files to raw 16-bit little-endian PCM byte arrays, combines them into one
 * buffer and hands the result to a callback. mixFiles picks a decode route by file extension,
 * reusing cached decoded files where they exist, and keeps one array per input in input order. The
 * subclass's mixSamples then combines those arrays. The callback sees onData followed by onFinish,
 * or only onError when an mp3 source is missing. Three strategies are provided
 * (magnitude-weighted, plain average and channel interleaving), each sized by the first input, and
 * create returns the weighted one.
 */
package audio.player;

import com.pridelor.libsound.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import zallenor.ytdy.epdpdpaay.epdpdpaay.WavConverter;
import app.core.audio.common.path.PathManager;
import app.base.common.file.FileUtils;

/**
 * 混音器
 */
public abstract class AudioMixer {

    public static final int errorStringId = 2131690571;

    /**
     * Receives the outcome of mixFiles. onData gets the mixed PCM once, and only when it is
     * non-empty. onError gets a string resource id, and neither onData nor onFinish follows it.
     * onFinish closes any run that got past decoding, even when mixing produced nothing.
     */
    public static interface MixCallback{

        void onData(byte[] pcmData) throws IOException;

        void onError(int errorStrId);

        void onFinish();
    }

    /**
     * May stay null; every use in mixFiles checks it first, so mixing still runs without a
     * listener.
     */
    public MixCallback callback;



    /**
     * Callers of the factory always get WeightedMixer; AverageMixer and InterleaveMixer are
     * reached only by constructing them directly.
     */
    public static AudioMixer create(){

        return new WeightedMixer();
    }

    public void setCallback(MixCallback callback){

        this.callback = callback;
    }

    /**
     * Takes one PCM array per input, in the order of the paths given to mixFiles; an entry is null
     * when that input decoded to nothing.
     */
    public abstract byte[] mixSamples(byte[][] pcm);

    /**
     * Runs entirely on the calling thread, sleeping while an mp3 is decoded. If an I/O or
     * interrupt error is caught here, it is only printed and the callback hears nothing.
     */
    public void mixFiles(String[] paths){

        FileInputStream[] streams = new FileInputStream[paths.length];

        // Entries stay null for inputs that decode to null or zero bytes, and those gaps reach
        // mixSamples as null entries.
        byte[][] samples = new byte[paths.length][];

        try {
            for (int i = 0; i < paths.length; i++){

                byte[] sample;

                // A cached wav under PathManager is read when present. Otherwise the source itself
                // is converted.
                if(FileUtils.getFileExtension(paths[i]).equals("wav")){

                    String fileName = FileUtils.getFileNameWithoutExtension(paths[i]);
                    // The lookup uses only the base name, so sources with the same base name in
                    // different folders resolve to the same cached file.
                    String fileWavPath = PathManager.recordWavPath(fileName);

                    if(!FileUtils.fileExists(fileWavPath)){

                        // wav file not found, convert the source directly to pcm

                        sample = WavConverter.readPcmData(paths[i]);
                    }else{

                        // exist wav...

                        sample = FileUtils.readFileBytes(new File(fileWavPath));
                    }

                } else if(FileUtils.getFileExtension(paths[i]).equals("mp3")){

                    String fileName = FileUtils.getFileNameWithoutExtension(paths[i]);
                    String filePcmPath = PathManager.backgroundPcmPath(fileName);

                    // This is the only place the source's own existence is checked; reporting the
                    // error ends the run here without onFinish.
                    if(!FileUtils.fileExists(paths[i])){

                        // not exist mp3 file, convert error

                        // notify outer: convert failed

                        if(callback != null){

                            callback.onError(R.string.voice_effectd_mix_error_file_not_exist);
                        }

                        // close all opened input streams...

                        for(int j = 0; j < paths.length; j++){

                            try {

                                if(streams[j] == null){

                                    continue;
                                }

                                streams[j].close();
                            } catch (IOException e) {
                                e.printStackTrace();

                                break;
                            }
                        }

                        return;
                    }

                    // Decoding happens once per base name; later runs read the pcm already left at
                    // filePcmPath.
                    if(!FileUtils.fileExists(filePcmPath)){

                        // save pcm
                        final AtomicBoolean done = new AtomicBoolean(false);
                        // Both onSuccess and onError set the flag, so the wait below ends either
                        // way, and the pcm file is then read whichever one fired.
                        Mp3Decoder decoder = new Mp3Decoder(paths[i], filePcmPath);
                        decoder.setListener(new Mp3Decoder.ConvertListener() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int progress, int total) {

                            }

                            @Override
                            public void onSuccess() {

                                done.set(true);
                            }

                            @Override
                            public void onError() {

                                done.set(true);
                            }
                        });

                        decoder.start();

                        // wait...
                        while (!done.get()) {
                            // Polling in one-second steps can add up to a second after the decoder
                            // finishes; an interrupt here lands in the InterruptedException
                            // handler and skips the callback.
                            Thread.sleep(1000);
                        }

                        sample = FileUtils.readFileBytes(new File(filePcmPath));

                    } else {

                        // exist pcm...

                        sample = FileUtils.readFileBytes(new File(filePcmPath));
                    }

                }else{

                    // Every extension other than wav or mp3 takes this generic decode route.
                    sample = WavConverter.decodeAudioToPcm(paths[i]);
                }

                if(sample != null && sample.length > 0){

                    samples[i] = sample;
                }
            }

            // With the weighted and average mixers, an all-null or null-first array yields null,
            // so onData is skipped but onFinish still fires below.
            byte[] mixed = mixSamples(samples);

            if(mixed != null){

                if(callback != null && mixed.length != 0){

                    try {
                        callback.onData(mixed);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if(callback != null){

                callback.onFinish();
            }

        } catch (IOException e) {
            e.printStackTrace();

        } catch (InterruptedException e) {
            e.printStackTrace();

        } finally {

            // close all stream...

            for(int i = 0; i < paths.length; i++){

                try {

                    if(streams[i] == null){

                        continue;
                    }

                    streams[i].close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // weighted mixer
    public static class WeightedMixer extends AudioMixer{

        /**
         * Each output frame is the mean of the inputs weighted by their own magnitude,
         * sum(s·|s|)/sum(|s|), so the louder input dominates instead of being halved. Example:
         * 1000 and -200 give (1,000,000 − 40,000)/1200 = 800, where a plain average gives 400. The
         * result lies between the smallest and largest input value, so the cast to short cannot
         * wrap. The output is written into samples[0] itself, overwriting the first input.
         */
        @Override
        public byte[] mixSamples(byte[][] samples) {

            // align every sample to the length of the first one

            if(samples == null || samples.length == 0){

                return null;
            }

            byte[] mixedSample = samples[0];

            if(mixedSample == null){

                return null;
            }

            int chn = samples.length;

            if(samples.length == 1){

                // A single input comes back as the very same array, untouched.
                return mixedSample;
            }

            for (byte i = 0; i < samples.length; i++) {

                if(samples[i] == null){

                    // A missing input becomes silence of the first input's length.
                    samples[i] = new byte[mixedSample.length];
                }else if(samples[i].length != mixedSample.length){

                    // copyOfRange truncates a longer input and zero-pads a shorter one, so every
                    // row ends up exactly as long as the first.
                    samples[i] = Arrays.copyOfRange(samples[i] , 0, mixedSample.length);
                }
            }

            // transform byte samples to 16 bit samples

            int length = mixedSample.length / 2;
            // Two bytes form one frame, low byte first. With an odd byte count, the last byte is
            // left out of the mix and keeps its original value in the output.
            short[][] s = new short[chn][length];

            for(byte i = 0; i < chn; i++){

                for(int j = 0; j < length; j++){

                    // byte array to short
                    s[i][j] = (short) ((samples[i][j * 2] & 0xff) | (samples[i][j * 2 + 1] & 0xff) << 8);
                }
            }

            short sum;
            short[] mixed = new short[length];

            // weighted mixer

            for(int i = 0; i < length; i++){

                double a = 0;
                double amp = 0;

                for(short j = 0; j < chn; j++){

                    a += Math.pow(s[j][i], 2) * Math.signum(s[j][i]);
                    amp += Math.abs(s[j][i]);
                }

                // Zero only when every input is zero at this frame, a case that would otherwise
                // divide 0 by 0.
                if(amp == 0){

                    sum = 0;
                }else{

                    // The cast drops the fraction toward zero, e.g. 800.7 becomes 800 and -800.7
                    // becomes -800.
                    sum = (short) (a / amp);
                }

                mixed[i] = sum;
            }

            for (int i = 0; i < length; i++) {

                // short to byte array
                mixedSample[i * 2] = (byte) (mixed[i] & 0x00ff);
                // Writes the high byte after the low one, matching the little-endian read above.
                mixedSample[i * 2 + 1] = (byte) ((mixed[i] & 0xff00) >> 8);
            }

            return mixedSample;
        }

    }

    // average mixer
    public static class AverageMixer extends AudioMixer{

        /**
         * Each output frame is the integer mean of all inputs, so a loud input mixed with silence
         * is halved (1000 and 0 give 500). Inputs longer than the first are cut to its length, and
         * the result overwrites samples[0].
         */
        @Override
        public byte[] mixSamples(byte[][] samples) {

            // shorten longer samples to the length of the first one

            if(samples == null || samples.length == 0){

                return null;
            }

            byte[] mixedSample = samples[0];

            if(mixedSample == null){

                return null;
            }

            int chn = samples.length;

            if(samples.length == 1){

                return mixedSample;
            }

            for (int i = 0; i < samples.length; i++) {

                if(samples[i].length > mixedSample.length){

                    samples[i] = Arrays.copyOfRange(samples[i], 0, mixedSample.length);
                }
            }

            // transform byte samples to 16 bit samples, a shorter second sample is repeated

            int length = mixedSample.length / 2;
            short[][] s = new short[chn][length];

            for(int i = 0; i < chn; i++){

                for(int j = 0; j < length; j++){

                    // Only the second input is looped: once its bytes run out, reading wraps to
                    // its start. Example: if the second input has 4 bytes, frame 3 reads byte 6 %
                    // 4 = 2, which is its frame 1.
                    if(i == 1 && j * 2 >= samples[1].length){

                        int _index = (j * 2) % samples[1].length;

                        // byte array to short
                        s[i][j] = (short) ((samples[i][_index] & 0xff) | (samples[i][_index + 1] & 0xff) << 8);
                    }else{

                        // byte array to short
                        s[i][j] = (short) ((samples[i][j * 2] & 0xff) | (samples[i][j * 2 + 1] & 0xff) << 8);
                    }
                }
            }

            // average

            short[] mixed = new short[length];

            for(int i = 0; i < length; i++){

                int result_sample = 0;

                for(byte j = 0; j < chn; j++){

                    result_sample += s[j][i];
                }

                // Summing in an int lets totals beyond the short range, such as 30000 + 30000,
                // survive until this division. The division truncates toward zero, e.g. -3 / 2
                // gives -1.
                mixed[i] = (short) (result_sample / chn);
            }

            for (int i = 0; i < length; i++) {

                // short to byte array
                mixedSample[i * 2] = (byte) (mixed[i] & 0x00ff);
                mixedSample[i * 2 + 1] = (byte) ((mixed[i] & 0xff00) >> 8);
            }

            return mixedSample;
        }
    }

    // interleave mixer
    public static class InterleaveMixer extends AudioMixer{

        /**
         * Produces multi-channel PCM instead of summing. For each 2-byte frame of the first input,
         * one frame from every input is written side by side, so the output is chn times as long.
         * Example with two inputs: output bytes 0-1 come from frame 0 of input 0, bytes 2-3 from
         * frame 0 of input 1, and bytes 4-5 from frame 1 of input 0.
         */
        @Override
        public byte[] mixSamples(byte[][] pcm) {

            int chn = pcm.length;

            if(chn == 1){

                return pcm[0];
            }

            {
                int max_sample_length = pcm[0].length;

                byte[] interleave_sample = new byte[max_sample_length * chn];

                // i counts bytes of the first input in steps of 2, so chn * i is the byte offset
                // of that frame group in the output.
                for (int i = 0; i != max_sample_length; i += 2) {
                    for (int c = 0; c != chn; c++) {

                        // The second input wraps around when it is shorter than the first; the
                        // other inputs are read at the same offset as the first.
                        if(c == 1){

                            // copy, repeating a shorter second sample
                            interleave_sample[chn * i + c * 2] = pcm[c][i % (pcm[1].length)];
                            interleave_sample[chn * i + c * 2 + 1] = pcm[c][(i % pcm[1].length) + 1];

                        }else{

                            // copy
                            interleave_sample[chn * i + c * 2] = pcm[c][i];
                            interleave_sample[chn * i + c * 2 + 1] = pcm[c][i + 1];
                        }


                    }
                }

                return interleave_sample;
            }
        }
    }

}
