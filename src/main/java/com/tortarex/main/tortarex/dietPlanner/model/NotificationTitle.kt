/*
 * Pairs a title with a description, both null when omitted.
 */
package com.tortarex.main.tortarex.dietPlanner.model

data class NotificationTitle(
    var title : String ? = null,
    var description : String ? = null,
)
