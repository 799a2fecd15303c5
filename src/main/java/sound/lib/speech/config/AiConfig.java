/*
 * Supplies three credential strings with fixed initial values through read-only getters on a
 * single shared instance; getInstance delegates to the nested holder, whose static field builds
 * that instance.
 */
package sound.lib.speech.config;

public
class AiConfig {

    private AiConfig() {

    }

    public static
    AiConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    private
    String appId = "YOUR_APP_ID";

    public
    String getAppId() {
        return appId;
    }
    private
    String apiKey = "YOUR_API_KEY";

    public
    String getApiKey() {
        return apiKey;
    }
    private
    String secretKey = "YOUR_SECRET_KEY";

    public
    String getSecretKey() {
        return secretKey;
    }
    public static
    class SingletonHolder {
        private
        SingletonHolder() {
        }

        /**
         * Created when the holder class is initialized, which the JVM does once, on first access
         * to it.
         */
        private static final
        AiConfig instance = new AiConfig();

        public static
        AiConfig getInstance() {
            return instance;
        }
    }
}
