/*
 * Request body for a blog home fetch, with page number and user id defaulting to "0".
 */
package com.tortarex.main.tortarex.blog.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class BlogHomeRequest(var categoryId: String? = null,
                      var pageNumber: String? = "0",
                      var user_id: String? = "0") : BaseRequestClass()
