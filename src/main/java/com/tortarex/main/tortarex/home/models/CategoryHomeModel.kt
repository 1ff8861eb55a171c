/*
 * Plain holder for a home category's image, name and off text.
 */
package com.tortarex.main.tortarex.home.models

data class CategoryHomeModel (
    var image: String?=null,
    var catName: String?=null,
    var off: String?=null
)
