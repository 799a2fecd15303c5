/*
 * Data holder with a single boolean bind flag, false until setBind is called.
 */
package com.pridelor.login.http.entity.bean;

public class CheckLoginValidBean {

    private boolean isBind;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
