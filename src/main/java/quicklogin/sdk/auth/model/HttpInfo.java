/*
 * Plain mutable description of an HTTP request: URL, method, content type, body, header map and
 * encoding. Nothing is defaulted or validated, so unset fields read back as null. The header map
 * is kept by reference, so changes made later through that same map show through getHeader.
 */
package quicklogin.sdk.auth.model;

import java.util.Map;

public class HttpInfo {
    private String url;
    private String method;
    private String contentType;
    private String body;
    private Map<String, String> header;
    private String encoding;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * Encoding is left out of this text, while body and header values are printed in full. Any log
     * of this string therefore carries the request contents.
     */
    @Override
    public String toString() {
        return "HttpInfo{" +
                "url='" + url + '\'' +
                ", method='" + method + '\'' +
                ", contentType='" + contentType + '\'' +
                ", body='" + body + '\'' +
                ", header=" + header +
                '}';
    }

    public String getContentType() {
        return contentType;
    }

    public String getBody() {
        return body;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}
