/*
 * Holds a reply with a nullable status, a message that defaults to empty, and optional nested
 * data.
 */
package com.tortarex.main.tortarex.myop.model

import java.util.ArrayList

class ExcludePackageResponse (
    var status: Boolean?= null,
    var message: String ="",
    var data: Data? = null
) {
    /**
     * Products defaults to null, not to an empty list, so readers must check for null.
     */
    class Data(
        var products: ArrayList<String>? = null
    )
}
