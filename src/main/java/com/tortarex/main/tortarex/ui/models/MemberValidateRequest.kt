/*
 * Request sending a mobile number and cust_id together with user_id; each field is nullable and
 * starts as null.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class MemberValidateRequest (
    var user_id:String?=null,
    var mobile:String?=null,
    var cust_id:String?=null
    ):BaseRequestClass()
