/*
 * Groups an auth string with three parallel slots named cm, cu and ct. Each slot holds an HttpInfo
 * request, an int status and a message, and each part is set independently through its own setter.
 */
package quicklogin.sdk.auth.model;

public class OperatorInfo {

    private String auth;
    private HttpInfo cm;
    /**
     * Each status begins at -1 and keeps that value until its setter is called.
     */
    private int cmStatus = -1;
    private String cmMsg;
    private HttpInfo cu;
    private int cuStatus = -1;
    private String cuMsg;
    private HttpInfo ct;
    private int ctStatus = -1;
    private String ctMsg;

    public HttpInfo getCu() {
        return cu;
    }

    public HttpInfo getCt() {
        return ct;
    }

    public void setCmMsg(String cmMsg) {
        this.cmMsg = cmMsg;
    }

    public void setCm(HttpInfo cm) {
        this.cm = cm;
    }

    public void setCt(HttpInfo ct) {
        this.ct = ct;
    }

    public void setCtMsg(String ctMsg) {
        this.ctMsg = ctMsg;
    }

    public HttpInfo getCm() {
        return cm;
    }

    public void setCtStatus(int ctStatus) {
        this.ctStatus = ctStatus;
    }

    /**
     * Each HttpInfo is embedded through its own toString, so this output includes every slot's
     * URL, body and headers.
     */
    @Override
    public String toString() {
        return "OperatorInfo{" +
                "auth='" + auth + '\'' +
                ", cm=" + cm +
                ", cmStatus=" + cmStatus +
                ", cmMsg='" + cmMsg + '\'' +
                ", cu=" + cu +
                ", cuStatus=" + cuStatus +
                ", cuMsg='" + cuMsg + '\'' +
                ", ct=" + ct +
                ", ctStatus=" + ctStatus +
                ", ctMsg='" + ctMsg + '\'' +
                '}';
    }

    public void setCuStatus(int cuStatus) {
        this.cuStatus = cuStatus;
    }

    public void setCuMsg(String cuMsg) {
        this.cuMsg = cuMsg;
    }

    public void setCmStatus(int cmStatus) {
        this.cmStatus = cmStatus;
    }

    public void setCu(HttpInfo cu) {
        this.cu = cu;
    }
}
