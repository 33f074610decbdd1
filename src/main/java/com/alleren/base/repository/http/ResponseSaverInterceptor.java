/*
 * Records each request and its response to disk, under server-responses in the app's files
 * directory. A .meta file holds the request URL, connection, headers and body, then the status,
 * final URL, elapsed time and response headers. A separate file holds the raw response body.
 * Reading the body consumes it, so the bytes are buffered and returned in a rebuilt response that
 * later code can still read.
 */
package com.alleren.base.repository.http;

import com.alleren.base.core.AllerenApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class ResponseSaverInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        File baseDir = new File(AllerenApp.getAppContext().getFilesDir(), "server-responses");

        if (!baseDir.exists()) {
            baseDir.mkdir();
        }

        // The file name mirrors the URL path, with one trailing slash removed and the method
        // appended. A GET to /api/items/ becomes /api/items.GET.json under baseDir, with
        // /api/items.GET.json.meta beside it.
        String url = request.url().encodedPath();

        if (url.lastIndexOf('/') == url.length() - 1) {
            url = url.substring(0, url.length() - 1);
        }

        url += "." + request.method() + ".json";

        File metaFile = new File(baseDir, url + ".meta");

        // Path segments become subdirectories, so the parents must exist before the stream is
        // opened.
        metaFile.getParentFile().mkdirs();

        FileOutputStream fileOutputStream = new FileOutputStream(metaFile);
        try {
        fileOutputStream.write(String.format("Request:\nurl: %s\nconnection: %s\n\nheaders:\n%s", request.url(), chain.connection(), request.headers()).getBytes());

        try {
            // The request body is copied into a separate Buffer. A failure here is only printed
            // and does not stop the request.
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                fileOutputStream.write("\nbody:\n".getBytes());
                fileOutputStream.write(buffer.readUtf8().getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fileOutputStream.write("\n===========================================".getBytes());
        fileOutputStream.write("\n===========================================\n\n".getBytes());

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        // Elapsed time covers the rest of the chain, including the network call. Dividing
        // nanoseconds by 1e6 gives milliseconds, so 2,500,000 ns is logged as 2.5ms.
        long t2 = System.nanoTime();

        fileOutputStream.write(String.format("Response:\ncode: %d\nurl: %s\ntime took: %.1fms\n\nheaders:\n%s", response.code(), response.request().url(), (t2 - t1) / 1e6d, response.headers()).getBytes());

        byte[] bytes = "".getBytes();

        if (response.body() != null) {

            File file = new File(baseDir, url);

            file.getParentFile().mkdirs();

            FileOutputStream out = new FileOutputStream(file);
            try {

            // bytes() reads the whole body into memory and consumes it, which is why the response
            // is re-wrapped below.
            bytes = response.body().bytes();

            out.write(bytes);
            } finally {
                out.close();
            }
        }

        fileOutputStream.close();

        // The rebuilt body keeps the original content type and carries the saved bytes.
        final ResponseBody body = ResponseBody.create(response.body().contentType(), bytes);

        return response.newBuilder().body(body).build();
        } finally {
            fileOutputStream.close();
        }
    }
}
