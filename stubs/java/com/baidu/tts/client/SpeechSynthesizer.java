// Stand-in for the Baidu TTS SDK, which is not served: only the members the app calls; it hands the text to FreeTTS (served) to synthesise for real.
package com.baidu.tts.client;

import android.content.Context;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.audio.NullAudioPlayer;
import com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory;

/**
 * Synthesises with FreeTTS's 16 kHz voice and hands the audio to the listener as 16-bit
 * little-endian mono PCM, the form the callers write to their PCM file. The speaker and keys are
 * taken and unused: FreeTTS has one voice and needs no account.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String AUDIO_BITRATE_PCM = "pcm";
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();
    private SpeechSynthesizerListener listener;
    private int utterance;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public synchronized int synthesize(String text) {
        String id = String.valueOf(utterance++);
        Voice voice = null;
        for (Voice v : new KevinVoiceDirectory().getVoices()) {
            if ("kevin16".equals(v.getName())) {
                voice = v;
            }
        }
        listener.onSynthesizeStart(id);
        voice.setAudioPlayer(new NullAudioPlayer() {
            @Override
            public boolean write(byte[] audio, int offset, int size) {
                byte[] pcm = new byte[size];
                boolean swap = getAudioFormat() == null || getAudioFormat().isBigEndian();
                for (int i = 0; i + 1 < size; i += 2) {
                    pcm[i] = audio[offset + i + (swap ? 1 : 0)];
                    pcm[i + 1] = audio[offset + i + (swap ? 0 : 1)];
                }
                listener.onSynthesizeDataArrived(id, pcm, 0, 0);
                return true;
            }
        });
        voice.allocate();
        boolean done = voice.speak(text);
        voice.deallocate();
        if (!done) {
            listener.onError(id, new SpeechError(-1, "FreeTTS could not synthesise the text"));
            return -1;
        }
        listener.onSynthesizeFinish(id);
        return 0;
    }

    /** Nothing plays here: the audio is synthesised and handed on as in synthesize. */
    public int speak(String text) {
        int result = synthesize(text);
        if (result == 0) {
            String id = String.valueOf(utterance - 1);
            listener.onSpeechStart(id);
            listener.onSpeechFinish(id);
        }
        return result;
    }
}
