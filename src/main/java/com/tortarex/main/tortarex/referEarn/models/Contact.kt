/*
 * Models a contact with growable lists of phone numbers and emails; equality and copy use only id
 * and name.
 */
package com.tortarex.main.tortarex.referEarn.models

data class Contact(val id: String, val name: String) {
    var numbers: ArrayList<String> = ArrayList()
    var emails: ArrayList<String> = ArrayList()
}
