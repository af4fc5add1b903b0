/*
 * Serializable holder for the signed-in user's ID, token, name and password. FeedbackActivity and
 * AnswerActivity read it back from the PREFS_USER store.
 */
package com.example.android_tksm.bean;

import java.io.Serializable;

public class User implements Serializable {
    private String id;
    private String token;
    private String username;
    /**
     * Held exactly as set; no hashing happens in this class.
     */
    private String password;

    public String getId() {
        return this.id;
    }

    public String getPassword() {
        return this.password;
    }

    public String getToken() {
        return this.token;
    }

    public String getUsername() {
        return this.username;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
