/*
 * The latest app version the backend reports, used to decide whether an update is offered and
 * whether it is forced.
 */
package com.jaltevel.constructure.pojo.base;

/**
 * Latest app version: code is the numeric version code as text, status 1 force / 2 normal update.
 */
public class Version {
    /**
     * The version code is sent as text, so it must be parsed before it is compared with the
     * installed version code.
     */
    private String code;
    /**
     * The readable version name, separate from the numeric code above.
     */
    private String version;
    private String fileUrl;
    private String remark;
    /**
     * 1 means a forced update and 2 a normal one. Any other value matches neither.
     */
    private int status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
