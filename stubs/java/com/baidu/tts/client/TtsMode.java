// Stand-in for the Baidu TTS SDK, which is not served: only the members the app calls; it hands the text to FreeTTS (served) to synthesise for real.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
