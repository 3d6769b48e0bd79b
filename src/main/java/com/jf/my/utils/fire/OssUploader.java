/*
 * Uploads a local file to OSS in two steps: it fetches a temporary key from the backend, then PUTs
 * the file with a request signed by that key on an I/O thread, and returns to the main thread for
 * the callback. One shared instance holds one OkHttpClient for all uploads. put builds the object
 * key, the URL and the signature together, because the signed date, content type and token must
 * equal the headers actually sent.
 */
package com.jf.my.utils.fire;

import android.text.TextUtils;
import android.util.Base64;

import com.jf.my.network.BaseResponse;
import com.jf.my.network.ResponseFunctions;
import com.jf.my.network.RetrofitManager;
import com.jf.my.pojo.myInfo.OssKeyBean;
import com.jf.my.utils.ImageUtils;
import com.jf.my.utils.LogUtil;
import com.jf.my.utils.action.MyAction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the object storage (Aliyun OSS) with the temporary key the backend hands out
 * (/api/system/oss/getKey): a signed PUT of the file to bucket.endpoint/dir/name (to
 * endpoint/bucket/dir/name when the endpoint is an IP address). The callback gets the file's web
 * address, or no value when the upload failed.
 */
public class OssUploader {
    private static final OssUploader instance = new OssUploader();

    private final OkHttpClient client = new OkHttpClient();

    public static OssUploader getInstance() {
        return instance;
    }

    public void upload(final String filePath, final MyAction.OnResult<String> callback) {
        final File file = filePath == null ? null : new File(filePath);
        // A null path or a missing file answers at once, on the caller's thread, without asking
        // for a key.
        if (file == null || !file.exists()) {
            callback.onResult();
            return;
        }
        // Every failure in the chain ends in the error branch, which logs and calls back with no
        // value: fetching the key, extracting its data, or the PUT, including the non-success
        // status that put throws.
        RetrofitManager.getInstance().getCommonService()
                .getOssKey()
                .map(ResponseFunctions.<OssKeyBean>extractData())
                .observeOn(Schedulers.io())
                .flatMap(key -> Observable.fromCallable(() -> put(key, file)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, error -> {
                    LogUtil.log("OssUploader", "upload failed: " + error);
                    callback.onResult();
                });
    }

    private String put(OssKeyBean key, File file) throws Exception {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The object key is the trimmed dir and a slash, then a unique name built from the path
        // plus the current time, then the file's extension. For example, dir "/img/" and "a.jpg"
        // give "img/<unique>.jpg", and no dir with file "a" gives "<unique>".
        String objectKey = (TextUtils.isEmpty(key.getDir()) ? "" : trimSlashes(key.getDir()) + "/")
                + ImageUtils.buildUniqueFileName(file.getAbsolutePath() + System.currentTimeMillis())
                + (dot >= 0 ? name.substring(dot) : "");
        String endpoint = key.getEndpoint();
        String scheme = "https://";
        int schemeEnd = endpoint.indexOf("://");
        if (schemeEnd >= 0) {
            scheme = endpoint.substring(0, schemeEnd + 3);
            endpoint = endpoint.substring(schemeEnd + 3);
        }
        String host = key.getBucketName() + "." + trimSlashes(endpoint);
        String url = scheme + host + "/" + objectKey;
        if (trimSlashes(endpoint).matches("[0-9.]+(:[0-9]+)?")) {
            // an endpoint given by its IP address has no host per bucket: the bucket leads the path
            url = scheme + trimSlashes(endpoint) + "/" + key.getBucketName() + "/" + objectKey;
        }
        // The same type is signed in toSign and sent as the body's media type; if the two differ,
        // the signature does not match.
        String contentType = "application/octet-stream";
        // Locale.US keeps English day and month names, and GMT is the time zone the Date header
        // uses. A new formatter is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        String ossHeaders = TextUtils.isEmpty(key.getSecurityToken()) ? "" : "x-oss-security-token:" + key.getSecurityToken() + "\n";
        // The string to sign is the method, an empty Content-MD5, the content type, the date, each
        // x-oss header followed by a newline, and then the resource /bucket/objectKey.
        String toSign = "PUT\n\n" + contentType + "\n" + date + "\n" + ossHeaders + "/" + key.getBucketName() + "/" + objectKey;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getAccessKeySecret().getBytes("UTF-8"), "HmacSHA1"));
        // NO_WRAP keeps line breaks out of the Base64 signature, since it goes into a single
        // header value.
        String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);
        Request.Builder request = new Request.Builder().url(url)
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .header("Date", date)
                .header("Authorization", "OSS " + key.getAccessKeyId() + ":" + signature);
        if (!TextUtils.isEmpty(key.getSecurityToken())) {
            request.header("x-oss-security-token", key.getSecurityToken());
        }
        // try-with-resources closes the response; only a success status reaches the return.
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
        }
        // The callback receives the same address the file was PUT to.
        return url;
    }

    /**
     * Strips all leading and trailing slashes, and null gives "". For example, "//a/b/" gives
     * "a/b".
     */
    private static String trimSlashes(String s) {
        String t = s == null ? "" : s;
        while (t.startsWith("/")) {
            t = t.substring(1);
        }
        while (t.endsWith("/")) {
            t = t.substring(0, t.length() - 1);
        }
        return t;
    }
}
