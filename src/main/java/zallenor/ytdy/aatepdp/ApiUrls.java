/*
 * Constant URL parts, path names and feature names for the app's backend. Every field is
 * implicitly static final. The agreement base and the API base are chosen once, when the class is
 * first loaded, by checking DeveloperUtil.isEnglishLocale. That check reads the BaseApplication
 * instance, so this interface must not be touched before that instance exists.
 */
package zallenor.ytdy.aatepdp;

public interface ApiUrls {
    /*创造者Path*/
    String acmePath = "/acme";
    String globexPath = "/globex";
    String initechPath = "/initech";
    String hooliPath = "/hooli";
    String vandelayPath = "/vandelay";
    /*中文版BaseUrl*/
    String apiBaseUrlCn = "http://www.service.example:27016/";
    /*协议部分*/
    String agreeUrl = "https://agree.service.example/";
    /*英文版BaseUrl*/
    String apiBaseUrlEn = "https://enapi.service.example/";
    /**
     * Evaluated once at class load: a channel containing "en_" gives the English API host, and any
     * other channel gives the agreement host. For example, an "en_" channel makes userAgreementUrl
     * equal to the English base plus "user/agreement/i18n".
     */
    String agreeBaseUrl = !DeveloperUtil.isEnglishLocale() ? agreeUrl : ApiUrls.apiBaseUrlEn;
    String userAgreementUrl = agreeBaseUrl + "user/agreement/i18n";
    String secretUrl = agreeBaseUrl + "secret/i18n";
    String developerUrl = agreeBaseUrl + "developer/i18n";
    String addGroupFunction = "addGroup";
    String faceFusionFunction = "facefusion";
    String loginFunction = "login";
    String contosoPath = "/contoso";
    /**
     * Uses the same one-time locale check as agreeBaseUrl, so changing the language later does not
     * change this value.
     */
    String apiBaseUrl = DeveloperUtil.isEnglishLocale() ? ApiUrls.apiBaseUrlEn : ApiUrls.apiBaseUrlCn;

}
