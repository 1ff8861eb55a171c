package com.tortarex.main.tortarex.hrebved.models;

import com.tortarex.main.tortarex.home.models.BaseRequestClass;

/**
 * Asks for the family members of a user.
 */
public class FetchMemberListRequest extends BaseRequestClass {

    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
