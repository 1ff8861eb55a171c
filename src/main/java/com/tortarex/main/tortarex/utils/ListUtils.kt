package com.tortarex.main.tortarex.utils

/**
 * List helpers.
 */
class ListUtils {
    companion object {
        /**
         * A new list with the same elements, so that changes to one do not show in the other.
         */
        fun <T> copyList(list: List<T>?): ArrayList<T>? = list?.let { ArrayList(it) }
    }
}
