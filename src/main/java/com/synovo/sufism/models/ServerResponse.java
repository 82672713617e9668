/*
 * Mirrors a success-and-message JSON reply; it has no setters, so only reflection such as Gson's
 * fills it.
 */
package com.synovo.sufism.models;

public class ServerResponse {

    private boolean success;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
