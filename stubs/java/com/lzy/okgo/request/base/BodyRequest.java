/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.base.BodyRequest), written from the app's callers; not
 * the real library. Sends the params as a form body, or as multipart/form-data when files are added.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    public BodyRequest(String url) {
        super(url);
    }

    public R addFileParams(String key, List<File> files) {
        params.putFiles(key, files);
        return (R) this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        RequestBody body;
        // The body type follows only from whether files were added, unlike OkGo's BodyRequest,
        // which also has isMultipart, upString and upJson switches that this stub lacks.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File f : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
                }
            }
            body = multi.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
