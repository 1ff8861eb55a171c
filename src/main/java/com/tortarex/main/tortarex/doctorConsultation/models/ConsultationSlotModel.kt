/*
 * Describes a JSON response listing consultation time slots, parsed by Gson into a wrapper holding
 * a status flag, a message and a list of slot records. Each slot record keeps the server's fields
 * as nullable, mutable properties, so a key missing from the JSON leaves its property null. The
 * one method on a slot hands its raw time to a shared helper to produce the display time.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.AppUtils

/**
 * Every property has a null default, so an empty or partial response still parses, and callers
 * must null-check status and data before reading slots.
 */
data class ConsultationSlotModel(
    val status: Boolean? = null,
    val message: String? = null,
    val data: ArrayList<SlotsData>? = null
) {

    data class SlotsData(
        @field:SerializedName("stm_id") var stmId: String? = null,
        @field:SerializedName(value = "time", alternate = ["slot_time"]) var time: String? = null,
        @field:SerializedName("end_time") var endTime: String? = null,
        @field:SerializedName("locality_id") var localityId: Int? = null,
        @field:SerializedName("booking_id") var bookingId: Int? = null,
        @field:SerializedName("freeze_count") var freezeCount: Int? = null,
        @field:SerializedName(value = "date", alternate = ["slot_date"]) var date: String? = null,
        @field:SerializedName("user_id") var userId: Int? = null,
        @field:SerializedName("collection_center_id") var collectionCenterId: Int? = null,
        @field:SerializedName("b2b_zone_id") var b2bZoneId: Int? = null,
        @field:SerializedName("zone_id") var zoneId: String? = null,
        @field:SerializedName("sample_type_id") var sampleTypeId: Int? = null,
        @field:SerializedName("isavailable") var isavailable: Int? = null,
        @field:SerializedName("isactive") var isactive: Int? = null,
        @field:SerializedName("set_name") var setName: String? = null,
        @field:SerializedName("is_peak_hours") var isPeakHours: Int? = null,
        @field:SerializedName("source") var source: String? = null,
        @field:SerializedName("order_group_id") var orderGroupId: Int? = null,
        @field:SerializedName("old_zone_id") var oldZoneId: Int? = null,
        @field:SerializedName("samplecollector_id") var samplecollectorId: Int? = null,
        @field:SerializedName("old_set_name") var oldSetName: String? = null,
        @field:SerializedName("phlebo_name") var phleboName: String? = null,
        @field:SerializedName("assign_time") var assignTime: String? = null,
        @field:SerializedName("freeze") var freeze: Int? = null,
        @field:SerializedName("freeze_date") var freezeDate: String? = null,
        @field:SerializedName("payment") var payment: Int? = null,
        @field:SerializedName("locusStatus") var locusStatus: Int? = null,
        @field:SerializedName("lat") var lat: String? = null,
        @field:SerializedName("lng") var lng: String? = null,
        @field:SerializedName("dropTaskStatus") var dropTaskStatus: Int? = null,
        @field:SerializedName("autoAssignStatus") var autoAssignStatus: Int? = null,
        @field:SerializedName("pickup_type") var pickupType: String? = null,
        @field:SerializedName("service_id") var serviceId: Int? = null,
        @field:SerializedName("consultation_id") var consultationId: Int? = null,
        @field:SerializedName("channel_type") var channelType: Int? = null,
        @field:SerializedName("channel_user") var channelUser: Int? = null,
        @field:SerializedName("vendor_user_id") var vendorUserId: String? = null,
        @field:SerializedName("created_at") var createdAt: String? = null,
        @field:SerializedName("updated_at") var updatedAt: String? = null,
        @field:SerializedName("reference_stm_id") var referenceStmId: Int? = null,
        @field:SerializedName("locality") var locality: String? = null,
        @field:SerializedName("doctor_id") var doctorId: String? = null,
        @field:SerializedName("is_selected") var isSelected: Boolean? = null
    ){
        // Passes time as it stands, possibly null, to AppUtils.get12HourFrom24HourTime, so how
        // null or badly formed input is handled depends on that helper.
        fun getTime12() : String {
            return AppUtils.get12HourFrom24HourTime(time)
        }

    }
}
