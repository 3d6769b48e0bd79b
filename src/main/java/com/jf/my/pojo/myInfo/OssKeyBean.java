/*
 * Read-only upload key whose six strings are reachable only through getters; with no setters or
 * constructor they are filled reflectively. An upload needs endpoint, bucket and dir to place a
 * file and the three credential strings to authenticate.
 */
package com.jf.my.pojo.myInfo;

import java.io.Serializable;

/**
 * The OSS upload key of getOssKey (POST /api/system/oss/getKey): endpoint, bucket, directory and
 * temporary credentials.
 */
public class OssKeyBean implements Serializable {

    private String endpoint;
    private String bucketName;
    private String dir;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDir() {
        return dir;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
