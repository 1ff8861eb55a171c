/*
 * Defines the content authority, the blogs content URI and the favorite_blogs column names that
 * the provider and the database helper share.
 */
package com.tortarex.main.tortarex.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

// Class provides basic information and path for URIs and table columns
public abstract class TortarexContract {


    // main authority
     static final String AUTHORITY="com.tortarex.main.tortarex";

     public static final Uri AUTHORITY_URI=Uri.parse(ContentResolver.SCHEME_CONTENT+"://"+AUTHORITY);

     // BlogEntry contains content suffixed by blogs
    public static abstract class BlogEntry implements BaseColumns {

        static final String BLOG_PATH="blogs";


        public static final Uri CONTENT_URI=AUTHORITY_URI.buildUpon().appendPath(BLOG_PATH).build();

        // table column names
        public static final String BLOG_ID = BaseColumns._ID;
        public static final String BLOG_IMAGE_URL = "image_url";
        public static final String BLOG_TITLE = "title";
        public static final String BLOG_LINK = "blog_link";
        public static final String BLOG_AUTHOR = "author";
        public static final String BLOG_TIME_TO_READ= "time_to_read";
        public static final String BLOG_MODIFIED_DATE = "modified_date";
        public static final String BLOG_CREATED_DATE = "created_date";

        /**
         * Lists the columns in the same order as the CREATE TABLE statement, so index 0 is _id and
         * index 7 is created_date.
         */
        public static String[] PROJECTION = {BLOG_ID, BLOG_TITLE, BLOG_IMAGE_URL, BLOG_LINK, BLOG_AUTHOR, BLOG_TIME_TO_READ, BLOG_MODIFIED_DATE, BLOG_CREATED_DATE};

    }
}
