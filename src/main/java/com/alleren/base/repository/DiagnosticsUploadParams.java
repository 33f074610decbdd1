/*
 * Carries the inputs of a diagnostics upload: a File, a Uri, a file name, an issue description and
 * a DiagnosticsUploadListener. The fields can be filled at once through the full constructor or
 * one at a time through setters that return this for chaining. The no-argument constructor leaves
 * every field null. The fields are package-private, so code in this package can also read or
 * change them without the accessors.
 */
package com.alleren.base.repository;

import android.net.Uri;

import upload.DiagnosticsUploadListener;

import java.io.File;

public class DiagnosticsUploadParams {
    File file;
    Uri uri;
    String filename;
    String issueDescription;
    DiagnosticsUploadListener listener;

    public DiagnosticsUploadParams(File file, Uri uri, String filename, String issueDescription, DiagnosticsUploadListener listener) {
        this.file = file;
        this.uri = uri;
        this.filename = filename;
        this.issueDescription = issueDescription;
        this.listener = listener;
    }

    /**
     * Every field starts null here, so callers must set what the upload needs through the chained
     * setters.
     */
    public DiagnosticsUploadParams() {
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public DiagnosticsUploadListener getListener() {
        return listener;
    }

    public Uri getUri() {
        return uri;
    }

    public DiagnosticsUploadParams setFile(File file) {
        this.file = file;
        return this;
    }

    public DiagnosticsUploadParams setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public DiagnosticsUploadParams setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
        return this;
    }

    public DiagnosticsUploadParams setListener(DiagnosticsUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public DiagnosticsUploadParams setUri(Uri uri) {
        this.uri = uri;
        return this;
    }
}
