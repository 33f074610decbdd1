/*
 * Helpers for reading failed HTTP calls: status-code checks, parsing error bodies into
 * ErrorResponse or a message string, and building localized error text from string resources keyed
 * by an error code. HTTPResponse wraps either a Retrofit or an OkHttp response and caches its body
 * text. That cache lets several helpers call readBody on the same wrapper without consuming the
 * stream twice. Parsing failures are reported to ErrorLogger and turned into fallbacks: an empty
 * ErrorResponse, a caller default, or the generic unknown-error string.
 */
package com.alleren.base.repository.http;

import app.analytics.ErrorLogger;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.json.SimpleResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HTTPHelper {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TAG = HTTPHelper.class.getName();
    public static final int HTTP_ERROR_RESPONSE_412 = 412;

    /**
     * Resolved once when the class loads, so the app context must exist before any HTTPHelper
     * member is touched. getLocalizedErrorMessage joins these with parts of an error code to form
     * resource names.
     */
    private final static String ERROR_RESOURCE = AllerenApp.getAppContext().getString(R.string.retrofit__code_error_main);
    private final static String ERROR_REASON = AllerenApp.getAppContext().getString(R.string.retrofit__code_error_reason_);

    /**
     * These status checks go through getOkhttpResponse, so they work for either wrapped response
     * type. They return false for a null wrapper or a wrapper with no response.
     */
    public static boolean isResponseAuthenticationError(HTTPHelper.HTTPResponse response) {
        return response != null && response.getOkhttpResponse() != null && response.getOkhttpResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    private static boolean isResponseTooManyRequestsError(HTTPResponse response){
        return response != null && response.getOkhttpResponse() != null && response.getOkhttpResponse().code() == 429;
    }


    public static boolean isVersionDeprecatedError(HTTPHelper.HTTPResponse response) {
        return response != null && response.getOkhttpResponse() != null && response.getOkhttpResponse().code() == HTTP_ERROR_RESPONSE_412;
    }

    /**
     * Null-safe overload: the Integer is unboxed only after the null check, so 412 gives true and
     * null or any other value gives false.
     */
    public static boolean isVersionDeprecatedError(Integer errorCode) {
        if (errorCode == null) {
            return false;
        }
        return errorCode == HTTP_ERROR_RESPONSE_412;
    }

    public static void showErrorMessageToast(HTTPResponse response) {
        Toast.makeText(AllerenApp.getAppContext(), getErrorMessage(response), Toast.LENGTH_SHORT).show();
    }

    public static boolean isResponse500Block(HTTPHelper.HTTPResponse response) {
        // The range is inclusive, so 500 and 599 both count and 600 does not.
        return response != null && response.getOkhttpResponse() != null && response.getOkhttpResponse().code() >= 500 && response.getOkhttpResponse().code() <= 599;
    }

    public static String getErrorMessage(HTTPResponse response) {
        // Any failure, including a null response or an unparsable body, is caught and logged, and
        // the method falls through to the generic unknown-error string.
        try{
            SimpleResponse resp = com.alibaba.fastjson.JSON.parseObject(response.readBody(),
                    new TypeReference<SimpleResponse>() {
                    });

            return ErrorResponse.getLocalizedErrorMessage(new ErrorResponse(resp));
        }catch (Exception e){
            ErrorLogger.report(e);

        }

        return AllerenApp.getAppContext().getString(R.string.retrofit__error_unknown);
    }

    public static String getErrorMessageForResponse(HTTPResponse response, String defaultMessage) {
        // readBody is called twice, but the second call returns the cached text rather than
        // re-reading the stream. A body without a top-level message key, or one that fails to
        // parse, yields defaultMessage.
        if (response != null && response.readBody() != null) {
            try {
                JSONObject result = com.alibaba.fastjson.JSON.parseObject(response.readBody());
                if (result.containsKey("message")) {
                    return result.getString("message");
                }
            } catch (Exception e) {
                ErrorLogger.report(e);
            }
        }
        return defaultMessage;
    }

    /**
     * None of the getErrorResponse overloads returns null: missing input or a parse failure yields
     * an empty ErrorResponse. This one delegates to the String overload through readBody, so the
     * body stays cached on the wrapper.
     */
    public static ErrorResponse getErrorResponse(final HTTPHelper.HTTPResponse response) {
        final ErrorResponse errorResponse;

        if (response != null) {
            errorResponse = HTTPHelper.getErrorResponse(response.readBody());
        } else {
            errorResponse = null;
        }

        return errorResponse == null ? new ErrorResponse() : errorResponse;
    }

    public static ErrorResponse getErrorResponse(final ResponseBody responseBody) {
        ErrorResponse errorResponse;

        if (responseBody != null) {
            try {
                // string() consumes the body, so the caller cannot read this ResponseBody again
                // afterwards.
                errorResponse = HTTPHelper.getErrorResponse(responseBody.string());
            } catch (IOException e) {
                e.printStackTrace();
                errorResponse = null;
            }
        } else {
            errorResponse = null;
        }

        return errorResponse == null ? new ErrorResponse() : errorResponse;
    }

    public static ErrorResponse getErrorResponse(final String errorBody) {
        ErrorResponse errorResponse;

        final Gson gson = new Gson();
        if (errorBody != null) {
            try {
                // Gson returns null for an empty string, and the final check turns that into an
                // empty ErrorResponse too; only JsonSyntaxException is caught here.
                errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
            } catch (JsonSyntaxException e) {
                ErrorLogger.reportWithSeverity(e, ExceptionEventBuilder.Severity.Info);
                errorResponse = null;
            }
        } else {
            errorResponse = null;
        }
        return errorResponse == null ? new ErrorResponse() : errorResponse;
    }

    private static String getFallbackErrorMessage(String localizedErrorMessage) {
        return TextUtils.isEmpty(localizedErrorMessage) ? AllerenApp.getAppContext().getString(R.string.retrofit__error_unknown) : localizedErrorMessage;
    }

    /**
     * Returns text for an error code, falling back first to defaultLocalizedErrorMessage and then
     * to the generic unknown-error string whenever the result is empty.
     */
    public static String getLocalizedErrorMessage(final boolean isSuccess, final String errorCode, String defaultLocalizedErrorMessage) {
        if (isSuccess) {
            // ensure error code is empty when request has success
            if (!TextUtils.isEmpty(errorCode)) {
                ErrorLogger.report(new IllegalStateException("can't be success and have error code: "+errorCode));
            }
            return getFallbackErrorMessage(defaultLocalizedErrorMessage);
        } else if (TextUtils.isEmpty(errorCode)) {
            return getFallbackErrorMessage(defaultLocalizedErrorMessage);
        }

        String localizedMessage;
        try {
            // The reason resource name takes the code from its third character on, and the
            // category name takes its first three characters. The reason text is a format string
            // filled with the category text. For code "40012" that is ERROR_REASON + "012" and
            // ERROR_RESOURCE + "400". A code shorter than three characters throws
            // StringIndexOutOfBoundsException, which the generic handler below catches.
            localizedMessage = String.format(AppUtils.getStringResource(ERROR_REASON + errorCode.substring(2)), AppUtils.getStringResource(ERROR_RESOURCE + errorCode.substring(0, 3)));
            if (TextUtils.isEmpty(localizedMessage)) {
                localizedMessage = defaultLocalizedErrorMessage;
            }
        } catch (Resources.NotFoundException ignored) {
            ErrorLogger.report(ignored);
            localizedMessage = defaultLocalizedErrorMessage;
        } catch (NullPointerException e) {
            ErrorLogger.report(e);
            localizedMessage = defaultLocalizedErrorMessage;
        } catch (Exception e) {
            ErrorLogger.report(e);
            localizedMessage = defaultLocalizedErrorMessage;
        }

        return getFallbackErrorMessage(localizedMessage);
    }

    /**
     * Each constructor sets only one of the two source responses. body holds the text once
     * readBody has read it.
     */
    public static final class HTTPResponse {
        private retrofit2.Response<ResponseBody> retrofitResponse;
        private Response okhttpResponse;

        private String body;

        /**
         * Returns only the cached text, which stays null until readBody has succeeded.
         */
        public String getBody() {
            return body;
        }

        public HTTPResponse(retrofit2.Response<ResponseBody> retrofitResponse) {
            this.retrofitResponse = retrofitResponse;
        }

        public HTTPResponse(Response okhttpResponse) {
            this.okhttpResponse = okhttpResponse;
        }

        /**
         * For a Retrofit response this returns its raw OkHttp response, which lets the status
         * checks treat both kinds the same.
         */
        public Response getOkhttpResponse() {
            if (okhttpResponse != null) {
                return okhttpResponse;
            } else if (retrofitResponse != null) {
                return retrofitResponse.raw();
            } else {
                return null;
            }
        }

        public String readBody() {
            if (body != null) {
                return body;
            }

            // Reading consumes the underlying stream, which is why the text is cached for later
            // calls. A successful Retrofit response reads body(), otherwise errorBody(). On an IO
            // or state error the failure is logged and body stays null, so a later call tries
            // reading again.
            try {
                if (okhttpResponse != null) {
                    body = okhttpResponse.body().string();
                } else if (retrofitResponse != null) {
                    if (retrofitResponse.isSuccessful()) {
                        body = retrofitResponse.body().string();
                    } else {
                        body = retrofitResponse.errorBody().string();
                    }
                }
            } catch (IOException | IllegalStateException e) {
                ErrorLogger.report(e);
                body = null;
            }

            return body;
        }
    }
}
