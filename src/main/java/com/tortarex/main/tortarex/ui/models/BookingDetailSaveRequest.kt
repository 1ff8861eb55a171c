/*
 * Request that saves booking details, with one CustomerInfo per customer in cust_info next to the
 * user and booking ids; every field starts as null.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class BookingDetailSaveRequest(
    var user_id:String?=null,
    var booking_id:String?=null,
    var cust_info:ArrayList<CustomerInfo>?=null
) : BaseRequestClass(){
    /**
     * Per-customer entry: symptom_id_fk holds a list of ids, while height and weight are whole
     * numbers.
     */
    data class CustomerInfo(
        var customer_id:String?=null,
        var symptom_id_fk: ArrayList<String>?=null,
        var height:Int?=null,
        var weight: Int?=null,
        var diet_preference: String?=null,
        var reason_category:String?=null
    )
}
