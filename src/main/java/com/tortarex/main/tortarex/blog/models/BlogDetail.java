package com.tortarex.main.tortarex.blog.models;

import com.google.gson.annotations.SerializedName;

public class BlogDetail {

    /**
     * Boxed Boolean, so getStatus may return null; unboxing that into a boolean throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private BlogPost blogPost = null;

    /**
     * 
     * @return
     *     The blogPost
     */
    public BlogPost getBlogPost() {
        return blogPost;
    }

    /**
     * 
     * @param blogs
     *     The data
     */
    public void setBlogPost(BlogPost blogs) {
        this.blogPost = blogs;
    }

    /**
     * 
     * @return
     *     The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
