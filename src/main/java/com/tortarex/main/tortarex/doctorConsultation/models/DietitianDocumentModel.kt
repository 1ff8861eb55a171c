/*
 * Only name is a constructor property, so the generated equals, hashCode and toString ignore image
 * and type.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

data class DietitianDocumentModel(
    var name: String? = ""
) {
    var image: String? = ""
    var type: String? = ""

}
