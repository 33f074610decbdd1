package com.alleren.base.repository.http.json;

/**
 * The answer to canRestore: the server's envelope, whose success flag tells whether the number can
 * be restored.
 */
public class VerifyRestoreResponse extends SimpleResponse {
}
