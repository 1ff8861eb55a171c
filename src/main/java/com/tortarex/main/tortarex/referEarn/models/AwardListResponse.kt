/*
 * Holds a Gson-mapped award list response: a status flag and message wrap a payload of banner
 * slots, month headings and ranked gift entries for the current and previous month. Each JSON key
 * is bound to its property through SerializedName on the backing field.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName

data class AwardListResponse(

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("data")
	var data: Data? = Data()
) {
	/**
	 * Four fixed banner slots, each nullable, so a slot the response leaves out stays null.
	 */
	data class Banners(

		@field:SerializedName("banner_1")
		var banner1: String? = null,

		@field:SerializedName("banner_2")
		var banner2: String? = null,

		@field:SerializedName("banner_3")
		var banner3: String? = null,

		@field:SerializedName("banner_4")
		var banner4: String? = null
	)

	/**
	 * One entry shape serves both the old and current month lists; rank and amounts arrive as
	 * strings, and self marks the viewing user's own entry.
	 */
	data class CurrentMonthGift(

		@field:SerializedName("user_id")
		var userId: String? = null,

		@field:SerializedName("gift_type")
		var giftType: String? = null,

		@field:SerializedName("gift_earned")
		var giftEarned: String? = null,

		@field:SerializedName("booking_amount")
		var maxBookingAmount: String? = null,

		@field:SerializedName("user_name")
		var userName: String? = null,

		@field:SerializedName("user_number")
		var userNumber: String? = null,

		@field:SerializedName("rank")
		var rank: String? = null,

		@field:SerializedName("self")
		var self: Boolean? = null,
	)

	/**
	 * Both gift lists start empty rather than null.
	 */
	data class Data(

		@field:SerializedName("banners")
		var banners: Banners? = Banners(),

		@field:SerializedName("current_month_heading")
		var currentMonthHeading: String? = null,

		//old month data
		@field:SerializedName("old_month_heading")
		var oldMonthHeading: String? = null,
		@field:SerializedName("old_month_cash_winners")
		var oldMonthWinners: String? = null,
		@field:SerializedName("old_month_cash_winners_show")
		var oldMonthCashWinnersShow: Boolean? = null,
		@field:SerializedName("old_month_gift")
		var oldMonthGift: ArrayList<CurrentMonthGift> = ArrayList(),
		//current month data
		@field:SerializedName("current_month_gift")
		var currentMonthGift: ArrayList<CurrentMonthGift> = ArrayList()
	)


}
