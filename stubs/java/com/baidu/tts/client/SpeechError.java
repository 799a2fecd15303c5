// Stand-in for the Baidu TTS SDK, which is not served: only the members the app calls; it hands the text to FreeTTS (served) to synthesise for real.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
