package com.tortarex.main.tortarex;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

// Two nested lookup tables: one maps layout resource tags to layout ids,
// the other maps binding field ids to their names.
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holder for the tag-to-layout table. Being abstract with only static members, it is never
   * instantiated. Its static block runs the first time the class is touched, not when
   * DataBinderMapperImpl loads, so the 394 puts cost nothing until a tag is looked up. Class
   * initialization in Java finishes before any other thread can see sKeys, so a reader never meets
   * a half-filled map. Being private, it is reachable only from within DataBinderMapperImpl.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 394 equals the number of put calls in the static block below. It is
     * only a sizing hint, so adding or removing a layout still leaves the map correct; HashMap
     * rounds the figure up to a power of two, 512 buckets here. The final modifier fixes the
     * reference, not the contents.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(394);

    static  {
      // Each key is "layout/" plus the layout's file name plus "_0", and each value is that
      // layout's R.layout id, autoboxed to Integer. For example, the tag "layout/activity_cart_0"
      // yields R.layout.activity_cart. A lookup on the bare name "activity_cart", or with any
      // other suffix, misses. HashMap.get then returns null rather than 0, so the result must be
      // checked before unboxing it to int. Putting the same key twice keeps only the last value;
      // no key repeats here, so each tag yields exactly one id.
      sKeys.put("layout/activity_address_list_0", R.layout.activity_address_list);
      sKeys.put("layout/activity_address_new_0", R.layout.activity_address_new);
      sKeys.put("layout/activity_backend_promotional_0", R.layout.activity_backend_promotional);
      sKeys.put("layout/activity_become_blood_donor_0", R.layout.activity_become_blood_donor);
      sKeys.put("layout/activity_bloob_term_and_condition_0", R.layout.activity_bloob_term_and_condition);
      sKeys.put("layout/activity_blood_donation_0", R.layout.activity_blood_donation);
      sKeys.put("layout/activity_blood_donation_notification_0", R.layout.activity_blood_donation_notification);
      sKeys.put("layout/activity_blood_success_0", R.layout.activity_blood_success);
      sKeys.put("layout/activity_care_0", R.layout.activity_care);
      sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
      sKeys.put("layout/activity_category_0", R.layout.activity_category);
      sKeys.put("layout/activity_confirm_payment_myop_0", R.layout.activity_confirm_payment_myop);
      sKeys.put("layout/activity_confirm_payment_new_0", R.layout.activity_confirm_payment_new);
      sKeys.put("layout/activity_corporate_registration_0", R.layout.activity_corporate_registration);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_diet_disease_0", R.layout.activity_diet_disease);
      sKeys.put("layout/activity_doctor_consultation_0", R.layout.activity_doctor_consultation);
      sKeys.put("layout/activity_exciting_prize_0", R.layout.activity_exciting_prize);
      sKeys.put("layout/activity_free_text_0", R.layout.activity_free_text);
      sKeys.put("layout/activity_health_insight_0", R.layout.activity_health_insight);
      sKeys.put("layout/activity_health_record_main_0", R.layout.activity_health_record_main);
      sKeys.put("layout/activity_health_record_member_0", R.layout.activity_health_record_member);
      sKeys.put("layout/activity_hear_clear_checkout_0", R.layout.activity_hear_clear_checkout);
      sKeys.put("layout/activity_hear_clear_score_0", R.layout.activity_hear_clear_score);
      sKeys.put("layout/activity_home_collection_0", R.layout.activity_home_collection);
      sKeys.put("layout/activity_indigo_0", R.layout.activity_indigo);
      sKeys.put("layout/activity_live_report_0", R.layout.activity_live_report);
      sKeys.put("layout/activity_my_request_0", R.layout.activity_my_request);
      sKeys.put("layout/activity_new_navigation_0", R.layout.activity_new_navigation);
      sKeys.put("layout/activity_other_navigation_0", R.layout.activity_other_navigation);
      sKeys.put("layout/activity_personalised_0", R.layout.activity_personalised);
      sKeys.put("layout/activity_pre_evaluation_questions_0", R.layout.activity_pre_evaluation_questions);
      sKeys.put("layout/activity_question_alzhemier_0", R.layout.activity_question_alzhemier);
      sKeys.put("layout/activity_question_clear_hear_0", R.layout.activity_question_clear_hear);
      sKeys.put("layout/activity_recommended_free_text_0", R.layout.activity_recommended_free_text);
      sKeys.put("layout/activity_refer_earn_0", R.layout.activity_refer_earn);
      sKeys.put("layout/activity_registration_successful_0", R.layout.activity_registration_successful);
      sKeys.put("layout/activity_report_video_0", R.layout.activity_report_video);
      sKeys.put("layout/activity_review_add_on_0", R.layout.activity_review_add_on);
      sKeys.put("layout/activity_rewards_0", R.layout.activity_rewards);
      sKeys.put("layout/activity_scan_detail_0", R.layout.activity_scan_detail);
      sKeys.put("layout/activity_screening_alzhemier_0", R.layout.activity_screening_alzhemier);
      sKeys.put("layout/activity_screening_clear_hear_0", R.layout.activity_screening_clear_hear);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_smart_package_panner_0", R.layout.activity_smart_package_panner);
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
      sKeys.put("layout/activity_video_call_thankyou_page_0", R.layout.activity_video_call_thankyou_page);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_wallet_transaction_0", R.layout.activity_wallet_transaction);
      // Keys must spell the layout name exactly as R.layout does, including spellings such as
      // "activty" here and "alzhemier" further down. Any difference in the string makes the lookup
      // miss even though the R.layout reference still compiles.
      sKeys.put("layout/activty_my_dental_plan_0", R.layout.activty_my_dental_plan);
      sKeys.put("layout/add_doc_row_0", R.layout.add_doc_row);
      sKeys.put("layout/address_bottom_sheet_0", R.layout.address_bottom_sheet);
      sKeys.put("layout/ai_call_layout_0", R.layout.ai_call_layout);
      sKeys.put("layout/ai_text_description_list_0", R.layout.ai_text_description_list);
      sKeys.put("layout/alert_quantity_0", R.layout.alert_quantity);
      sKeys.put("layout/allergie_plan_row_0", R.layout.allergie_plan_row);
      sKeys.put("layout/alzheimer_city_fragment_0", R.layout.alzheimer_city_fragment);
      sKeys.put("layout/alzheimer_score_activity_0", R.layout.alzheimer_score_activity);
      sKeys.put("layout/alzhemier_animal_adapter_0", R.layout.alzhemier_animal_adapter);
      sKeys.put("layout/alzhemier_animal_fragment_0", R.layout.alzhemier_animal_fragment);
      sKeys.put("layout/alzhemier_answer_row_0", R.layout.alzhemier_answer_row);
      sKeys.put("layout/alzhemier_consent_activity_0", R.layout.alzhemier_consent_activity);
      sKeys.put("layout/alzhemier_date_fragment_0", R.layout.alzhemier_date_fragment);
      sKeys.put("layout/alzhemier_image_row_0", R.layout.alzhemier_image_row);
      sKeys.put("layout/alzhemier_number_adapter_0", R.layout.alzhemier_number_adapter);
      sKeys.put("layout/alzhemier_object_name_fragment_0", R.layout.alzhemier_object_name_fragment);
      sKeys.put("layout/alzhemier_question_fragment_0", R.layout.alzhemier_question_fragment);
      sKeys.put("layout/available_consultation_row_0", R.layout.available_consultation_row);
      sKeys.put("layout/available_coupon_fragment_0", R.layout.available_coupon_fragment);
      sKeys.put("layout/backend_driven_nested_row_0", R.layout.backend_driven_nested_row);
      sKeys.put("layout/backend_driven_row_0", R.layout.backend_driven_row);
      sKeys.put("layout/bajaj_benefit_row_0", R.layout.bajaj_benefit_row);
      sKeys.put("layout/bajaj_detail_bottom_sheet_0", R.layout.bajaj_detail_bottom_sheet);
      sKeys.put("layout/bajaj_plan_list_0", R.layout.bajaj_plan_list);
      sKeys.put("layout/benefit_row_0", R.layout.benefit_row);
      sKeys.put("layout/blank_row_0", R.layout.blank_row);
      sKeys.put("layout/booking_detail_row_0", R.layout.booking_detail_row);
      sKeys.put("layout/booking_report_tat_row_0", R.layout.booking_report_tat_row);
      sKeys.put("layout/bottom_sheet_ai_concern_0", R.layout.bottom_sheet_ai_concern);
      sKeys.put("layout/bottom_sheet_booking_tat_0", R.layout.bottom_sheet_booking_tat);
      sKeys.put("layout/bottom_sheet_button_0", R.layout.bottom_sheet_button);
      sKeys.put("layout/bottom_sheet_feedback_0", R.layout.bottom_sheet_feedback);
      sKeys.put("layout/bottom_sheet_know_more_ai_0", R.layout.bottom_sheet_know_more_ai);
      sKeys.put("layout/bottom_sheet_options_concern_ai_0", R.layout.bottom_sheet_options_concern_ai);
      sKeys.put("layout/bottom_sheet_tat_0", R.layout.bottom_sheet_tat);
      sKeys.put("layout/bundle_of_benifits_new_ui_0", R.layout.bundle_of_benifits_new_ui);
      sKeys.put("layout/button_sheet_with_background_0", R.layout.button_sheet_with_background);
      sKeys.put("layout/call_us_layout_0", R.layout.call_us_layout);
      sKeys.put("layout/calories_count_row_0", R.layout.calories_count_row);
      sKeys.put("layout/calories_intake_data_row_0", R.layout.calories_intake_data_row);
      sKeys.put("layout/cancel_member_row_new_0", R.layout.cancel_member_row_new);
      sKeys.put("layout/care_plan_row_0", R.layout.care_plan_row);
      sKeys.put("layout/cart_outer_item_row_0", R.layout.cart_outer_item_row);
      sKeys.put("layout/category_scan_row_0", R.layout.category_scan_row);
      sKeys.put("layout/cghs_panel_row_0", R.layout.cghs_panel_row);
      sKeys.put("layout/choose_member_bottom_sheet_list_dialog_0", R.layout.choose_member_bottom_sheet_list_dialog);
      sKeys.put("layout/claim_benefits_row_0", R.layout.claim_benefits_row);
      sKeys.put("layout/clinic_address_layout_0", R.layout.clinic_address_layout);
      sKeys.put("layout/common_error_layout_0", R.layout.common_error_layout);
      sKeys.put("layout/confirm_bottom_layout_0", R.layout.confirm_bottom_layout);
      sKeys.put("layout/consultation_cat_item_row_0", R.layout.consultation_cat_item_row);
      sKeys.put("layout/consultation_cat_sym_row_0", R.layout.consultation_cat_sym_row);
      sKeys.put("layout/consultation_crousel_row_0", R.layout.consultation_crousel_row);
      sKeys.put("layout/consultation_heading_row_0", R.layout.consultation_heading_row);
      sKeys.put("layout/content_bloob_term_and_condition_0", R.layout.content_bloob_term_and_condition);
      sKeys.put("layout/content_blood_donation_0", R.layout.content_blood_donation);
      sKeys.put("layout/content_blood_donation_notification_0", R.layout.content_blood_donation_notification);
      sKeys.put("layout/content_blood_success_0", R.layout.content_blood_success);
      sKeys.put("layout/content_live_report_0", R.layout.content_live_report);
      sKeys.put("layout/content_pre_evaluation_questions_0", R.layout.content_pre_evaluation_questions);
      sKeys.put("layout/content_registration_activity_0", R.layout.content_registration_activity);
      sKeys.put("layout/content_review_add_on_0", R.layout.content_review_add_on);
      sKeys.put("layout/content_video_call_thankyou_0", R.layout.content_video_call_thankyou);
      sKeys.put("layout/content_wallet_0", R.layout.content_wallet);
      sKeys.put("layout/corporate_registration_fragment_0", R.layout.corporate_registration_fragment);
      sKeys.put("layout/count_row_0", R.layout.count_row);
      sKeys.put("layout/coupon_card_row_0", R.layout.coupon_card_row);
      sKeys.put("layout/coupon_row_new_0", R.layout.coupon_row_new);
      sKeys.put("layout/covid_terms_condition_0", R.layout.covid_terms_condition);
      sKeys.put("layout/data_track_row_0", R.layout.data_track_row);
      sKeys.put("layout/day_item_new_0", R.layout.day_item_new);
      sKeys.put("layout/dental_booking_row_0", R.layout.dental_booking_row);
      sKeys.put("layout/diet_image_row_0", R.layout.diet_image_row);
      sKeys.put("layout/diet_information_track_row_0", R.layout.diet_information_track_row);
      sKeys.put("layout/diet_planner_fragment_0", R.layout.diet_planner_fragment);
      sKeys.put("layout/diet_planner_row_0", R.layout.diet_planner_row);
      sKeys.put("layout/diet_time_slot_row_0", R.layout.diet_time_slot_row);
      sKeys.put("layout/do_donot_bottom_sheet_0", R.layout.do_donot_bottom_sheet);
      sKeys.put("layout/do_row_0", R.layout.do_row);
      sKeys.put("layout/doctor_consultation_list_row_0", R.layout.doctor_consultation_list_row);
      sKeys.put("layout/doctor_consultation_uploaded_image_row_0", R.layout.doctor_consultation_uploaded_image_row);
      sKeys.put("layout/doctor_row_0", R.layout.doctor_row);
      sKeys.put("layout/doctor_speciality_item_0", R.layout.doctor_speciality_item);
      sKeys.put("layout/error_layout_new_0", R.layout.error_layout_new);
      sKeys.put("layout/expert_dietician_layout_0", R.layout.expert_dietician_layout);
      sKeys.put("layout/fasting_req_0", R.layout.fasting_req);
      sKeys.put("layout/final_myop_payment_layout_0", R.layout.final_myop_payment_layout);
      sKeys.put("layout/final_payment_layout_0", R.layout.final_payment_layout);
      sKeys.put("layout/flyer_transaction_row_0", R.layout.flyer_transaction_row);
      sKeys.put("layout/food_intolerance_row_0", R.layout.food_intolerance_row);
      sKeys.put("layout/fragmant_suggestion_scan_0", R.layout.fragmant_suggestion_scan);
      sKeys.put("layout/fragment_alzhemier_screening_0", R.layout.fragment_alzhemier_screening);
      sKeys.put("layout/fragment_appointment_details_0", R.layout.fragment_appointment_details);
      sKeys.put("layout/fragment_available_consultation_0", R.layout.fragment_available_consultation);
      sKeys.put("layout/fragment_backend_promotional_0", R.layout.fragment_backend_promotional);
      sKeys.put("layout/fragment_bajaj_bottomsheet_0", R.layout.fragment_bajaj_bottomsheet);
      sKeys.put("layout/fragment_become_blood_donor_0", R.layout.fragment_become_blood_donor);
      // The argument is wrapped only to keep the line short. The key still follows the "layout/"
      // plus name plus "_0" pattern of every other entry.
      sKeys.put("layout/fragment_booking_schdule_bottom_sheet_list_dialog_0",
          R.layout.fragment_booking_schdule_bottom_sheet_list_dialog);
      sKeys.put("layout/fragment_bundle_avail_0", R.layout.fragment_bundle_avail);
      sKeys.put("layout/fragment_calorie_counter_0", R.layout.fragment_calorie_counter);
      sKeys.put("layout/fragment_calories_intake_data_0", R.layout.fragment_calories_intake_data);
      sKeys.put("layout/fragment_cancel_member_list_dialog_0", R.layout.fragment_cancel_member_list_dialog);
      sKeys.put("layout/fragment_cancel_other_bottom_sheet_0", R.layout.fragment_cancel_other_bottom_sheet);
      sKeys.put("layout/fragment_cancel_reason_bottom_sheet_0", R.layout.fragment_cancel_reason_bottom_sheet);
      sKeys.put("layout/fragment_cancel_with_remark_success_0", R.layout.fragment_cancel_with_remark_success);
      sKeys.put("layout/fragment_care_0", R.layout.fragment_care);
      sKeys.put("layout/fragment_cash_hisory_0", R.layout.fragment_cash_hisory);
      sKeys.put("layout/fragment_cat_view_all_0", R.layout.fragment_cat_view_all);
      sKeys.put("layout/fragment_cghs_pannel_list_0", R.layout.fragment_cghs_pannel_list);
      sKeys.put("layout/fragment_checkout_maternal_sheet_0", R.layout.fragment_checkout_maternal_sheet);
      sKeys.put("layout/fragment_consultation_date_time_0", R.layout.fragment_consultation_date_time);
      sKeys.put("layout/fragment_contacts_0", R.layout.fragment_contacts);
      sKeys.put("layout/fragment_coporate_status_0", R.layout.fragment_coporate_status);
      sKeys.put("layout/fragment_corporate_registration_verified_0",
          R.layout.fragment_corporate_registration_verified);
      sKeys.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      sKeys.put("layout/fragment_customer_information_0", R.layout.fragment_customer_information);
      sKeys.put("layout/fragment_de_register_layout_0", R.layout.fragment_de_register_layout);
      sKeys.put("layout/fragment_dental_plan_homepage_0", R.layout.fragment_dental_plan_homepage);
      sKeys.put("layout/fragment_diet_consultation_add_member_list_dialog_0",
          R.layout.fragment_diet_consultation_add_member_list_dialog);
      sKeys.put("layout/fragment_diet_consultation_add_member_list_dialog_item_0",
          R.layout.fragment_diet_consultation_add_member_list_dialog_item);
      sKeys.put("layout/fragment_diet_disease_list_0", R.layout.fragment_diet_disease_list);
      sKeys.put("layout/fragment_diet_information_0", R.layout.fragment_diet_information);
      sKeys.put("layout/fragment_diet_plan_list_0", R.layout.fragment_diet_plan_list);
      sKeys.put("layout/fragment_diet_plan_unlock_0", R.layout.fragment_diet_plan_unlock);
      sKeys.put("layout/fragment_diet_tracker_0", R.layout.fragment_diet_tracker);
      sKeys.put("layout/fragment_doctor_consultation_0", R.layout.fragment_doctor_consultation);
      sKeys.put("layout/fragment_doctor_consultation_confirmation_0",
          R.layout.fragment_doctor_consultation_confirmation);
      sKeys.put("layout/fragment_doctor_consultation_home_0", R.layout.fragment_doctor_consultation_home);
      sKeys.put("layout/fragment_doctor_detail_0", R.layout.fragment_doctor_detail);
      sKeys.put("layout/fragment_doctor_list_0", R.layout.fragment_doctor_list);
      sKeys.put("layout/fragment_doctor_specility_0", R.layout.fragment_doctor_specility);
      sKeys.put("layout/fragment_donor_notification_list_0", R.layout.fragment_donor_notification_list);
      sKeys.put("layout/fragment_donor_notification_request_0", R.layout.fragment_donor_notification_request);
      sKeys.put("layout/fragment_exciting_prize_0", R.layout.fragment_exciting_prize);
      sKeys.put("layout/fragment_faq_dialog_list_dialog_0", R.layout.fragment_faq_dialog_list_dialog);
      sKeys.put("layout/fragment_faq_dialog_list_dialog_item_0", R.layout.fragment_faq_dialog_list_dialog_item);
      sKeys.put("layout/fragment_first_question_0", R.layout.fragment_first_question);
      sKeys.put("layout/fragment_flyer_cash_0", R.layout.fragment_flyer_cash);
      sKeys.put("layout/fragment_free_text_0", R.layout.fragment_free_text);
      sKeys.put("layout/fragment_gift_card_0", R.layout.fragment_gift_card);
      sKeys.put("layout/fragment_gift_card_sheet_0", R.layout.fragment_gift_card_sheet);
      sKeys.put("layout/fragment_gift_card_sheet_new_0", R.layout.fragment_gift_card_sheet_new);
      sKeys.put("layout/fragment_hcash_hisory_0", R.layout.fragment_hcash_hisory);
      sKeys.put("layout/fragment_health_goal_0", R.layout.fragment_health_goal);
      sKeys.put("layout/fragment_health_insight_0", R.layout.fragment_health_insight);
      sKeys.put("layout/fragment_healthscoreque_list_0", R.layout.fragment_healthscoreque_list);
      sKeys.put("layout/fragment_hear_clear_queation_0", R.layout.fragment_hear_clear_queation);
      sKeys.put("layout/fragment_herbved_0", R.layout.fragment_herbved);
      sKeys.put("layout/fragment_herbved_home_0", R.layout.fragment_herbved_home);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_category_0", R.layout.fragment_home_category);
      sKeys.put("layout/fragment_home_collection_0", R.layout.fragment_home_collection);
      sKeys.put("layout/fragment_indigo_0", R.layout.fragment_indigo);
      sKeys.put("layout/fragment_indigo_terms_0", R.layout.fragment_indigo_terms);
      sKeys.put("layout/fragment_insurance_banner_0", R.layout.fragment_insurance_banner);
      sKeys.put("layout/fragment_insurance_bottom_sheet_0", R.layout.fragment_insurance_bottom_sheet);
      sKeys.put("layout/fragment_insurance_content_0", R.layout.fragment_insurance_content);
      sKeys.put("layout/fragment_insurance_content_new_ui_0", R.layout.fragment_insurance_content_new_ui);
      sKeys.put("layout/fragment_insuranse_benifits_0", R.layout.fragment_insuranse_benifits);
      sKeys.put("layout/fragment_life_styeragment_0", R.layout.fragment_life_styeragment);
      sKeys.put("layout/fragment_live_booking_list_dialog_list_dialog_0",
          R.layout.fragment_live_booking_list_dialog_list_dialog);
      sKeys.put("layout/fragment_live_booking_list_dialog_list_dialog_item_0",
          R.layout.fragment_live_booking_list_dialog_list_dialog_item);
      sKeys.put("layout/fragment_live_report_status_0", R.layout.fragment_live_report_status);
      sKeys.put("layout/fragment_login_otp_0", R.layout.fragment_login_otp);
      sKeys.put("layout/fragment_my_dental_booking_list_0", R.layout.fragment_my_dental_booking_list);
      sKeys.put("layout/fragment_my_dental_search_screen_0", R.layout.fragment_my_dental_search_screen);
      sKeys.put("layout/fragment_my_doctor_consultation_0", R.layout.fragment_my_doctor_consultation);
      sKeys.put("layout/fragment_my_doctor_consultation_list_0", R.layout.fragment_my_doctor_consultation_list);
      sKeys.put("layout/fragment_my_policy_0", R.layout.fragment_my_policy);
      sKeys.put("layout/fragment_my_report_detail_0", R.layout.fragment_my_report_detail);
      sKeys.put("layout/fragment_my_request_0", R.layout.fragment_my_request);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_parameter_bottom_sheet_0", R.layout.fragment_parameter_bottom_sheet);
      sKeys.put("layout/fragment_personalised_0", R.layout.fragment_personalised);
      sKeys.put("layout/fragment_phone_pay_bottom_sheet_0", R.layout.fragment_phone_pay_bottom_sheet);
      sKeys.put("layout/fragment_popular_product_summary_0", R.layout.fragment_popular_product_summary);
      sKeys.put("layout/fragment_pre_evaluation_questions_0", R.layout.fragment_pre_evaluation_questions);
      sKeys.put("layout/fragment_progress_video_0", R.layout.fragment_progress_video);
      sKeys.put("layout/fragment_quick_booking_success_bottom_sheet_list_dialog_0",
          R.layout.fragment_quick_booking_success_bottom_sheet_list_dialog);
      sKeys.put("layout/fragment_radiology_detail_fragement_0", R.layout.fragment_radiology_detail_fragement);
      sKeys.put("layout/fragment_radiology_list_0", R.layout.fragment_radiology_list);
      sKeys.put("layout/fragment_recommendation_tab_0", R.layout.fragment_recommendation_tab);
      sKeys.put("layout/fragment_recommended_free_text_0", R.layout.fragment_recommended_free_text);
      sKeys.put("layout/fragment_recommended_test_bottom_sheet_list_0",
          R.layout.fragment_recommended_test_bottom_sheet_list);
      sKeys.put("layout/fragment_redeem_gift_card_sheet_0", R.layout.fragment_redeem_gift_card_sheet);
      sKeys.put("layout/fragment_redeem_gift_card_sheet_new_0", R.layout.fragment_redeem_gift_card_sheet_new);
      sKeys.put("layout/fragment_report_video_0", R.layout.fragment_report_video);
      sKeys.put("layout/fragment_review_add_on_0", R.layout.fragment_review_add_on);
      sKeys.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
      sKeys.put("layout/fragment_risks_reasons_0", R.layout.fragment_risks_reasons);
      sKeys.put("layout/fragment_scan_package_0", R.layout.fragment_scan_package);
      sKeys.put("layout/fragment_search_blood_donor_0", R.layout.fragment_search_blood_donor);
      sKeys.put("layout/fragment_search_symptoms_0", R.layout.fragment_search_symptoms);
      sKeys.put("layout/fragment_select_blood_group_0", R.layout.fragment_select_blood_group);
      sKeys.put("layout/fragment_select_customer_0", R.layout.fragment_select_customer);
      sKeys.put("layout/fragment_select_date_time_0", R.layout.fragment_select_date_time);
      sKeys.put("layout/fragment_select_patient_0", R.layout.fragment_select_patient);
      sKeys.put("layout/fragment_select_time_slot_0", R.layout.fragment_select_time_slot);
      sKeys.put("layout/fragment_senti_chat_bot_screen_0", R.layout.fragment_senti_chat_bot_screen);
      sKeys.put("layout/fragment_share_contact_layout_0", R.layout.fragment_share_contact_layout);
      sKeys.put("layout/fragment_smart_package_panner_0", R.layout.fragment_smart_package_panner);
      sKeys.put("layout/fragment_smart_test_bottom_sheet_0", R.layout.fragment_smart_test_bottom_sheet);
      sKeys.put("layout/fragment_subscription_thankyou_0", R.layout.fragment_subscription_thankyou);
      sKeys.put("layout/fragment_thank_u_0", R.layout.fragment_thank_u);
      sKeys.put("layout/fragment_thankyou_new_ui_0", R.layout.fragment_thankyou_new_ui);
      sKeys.put("layout/fragment_track_0", R.layout.fragment_track);
      sKeys.put("layout/fragment_upgrade_insurance_0", R.layout.fragment_upgrade_insurance);
      sKeys.put("layout/fragment_upload_dietitian_doc_0", R.layout.fragment_upload_dietitian_doc);
      sKeys.put("layout/fragment_upload_dietitian_thankyou_0", R.layout.fragment_upload_dietitian_thankyou);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_video_call_0", R.layout.fragment_video_call);
      sKeys.put("layout/fragment_video_report_0", R.layout.fragment_video_report);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet_customer_0", R.layout.fragment_wallet_customer);
      sKeys.put("layout/fragment_water_goal_bottom_0", R.layout.fragment_water_goal_bottom);
      sKeys.put("layout/fragment_water_reminder_notification_0", R.layout.fragment_water_reminder_notification);
      sKeys.put("layout/free_txt_error_layout_0", R.layout.free_txt_error_layout);
      sKeys.put("layout/free_txt_exact_package_0", R.layout.free_txt_exact_package);
      sKeys.put("layout/free_txt_q_row_0", R.layout.free_txt_q_row);
      sKeys.put("layout/free_txt_question_row_0", R.layout.free_txt_question_row);
      sKeys.put("layout/gender_package_row_0", R.layout.gender_package_row);
      sKeys.put("layout/gift_card_activity_0", R.layout.gift_card_activity);
      sKeys.put("layout/giftr_coupon_row_0", R.layout.giftr_coupon_row);
      sKeys.put("layout/h_cash_transaction_row_0", R.layout.h_cash_transaction_row);
      sKeys.put("layout/health_concern_row_0", R.layout.health_concern_row);
      sKeys.put("layout/health_goal_inner_row_0", R.layout.health_goal_inner_row);
      sKeys.put("layout/health_insight_layout_0", R.layout.health_insight_layout);
      sKeys.put("layout/health_insight_package_row_0", R.layout.health_insight_package_row);
      sKeys.put("layout/tortarex_benifit_layout_0", R.layout.tortarex_benifit_layout);
      sKeys.put("layout/hear_alzheimer_fragment_banner_0", R.layout.hear_alzheimer_fragment_banner);
      sKeys.put("layout/hear_clear_answer_row_0", R.layout.hear_clear_answer_row);
      sKeys.put("layout/hear_clear_booking_detail_acitivity_0", R.layout.hear_clear_booking_detail_acitivity);
      sKeys.put("layout/hear_clear_date_row_0", R.layout.hear_clear_date_row);
      sKeys.put("layout/hear_clear_float_layout_0", R.layout.hear_clear_float_layout);
      sKeys.put("layout/hear_clear_home_layout_0", R.layout.hear_clear_home_layout);
      sKeys.put("layout/hear_clear_payment_option_row_0", R.layout.hear_clear_payment_option_row);
      sKeys.put("layout/hear_clear_terms_condition_0", R.layout.hear_clear_terms_condition);
      sKeys.put("layout/hear_clear_time_slot_bottom_sheet_0", R.layout.hear_clear_time_slot_bottom_sheet);
      sKeys.put("layout/hear_clear_time_slot_row_0", R.layout.hear_clear_time_slot_row);
      sKeys.put("layout/hedbved_home_row_layout_0", R.layout.hedbved_home_row_layout);
      sKeys.put("layout/hedbved_row_layout_0", R.layout.hedbved_row_layout);
      sKeys.put("layout/help_text_adapter_0", R.layout.help_text_adapter);
      sKeys.put("layout/herb_button_0", R.layout.herb_button);
      sKeys.put("layout/herbved_care_row_layout_0", R.layout.herbved_care_row_layout);
      sKeys.put("layout/herbved_risk_row_0", R.layout.herbved_risk_row);
      sKeys.put("layout/home_banner_fragment_layout_0", R.layout.home_banner_fragment_layout);
      sKeys.put("layout/home_category_row_0", R.layout.home_category_row);
      sKeys.put("layout/home_fragment_banner_0", R.layout.home_fragment_banner);
      sKeys.put("layout/home_multi_row_outer_0", R.layout.home_multi_row_outer);
      sKeys.put("layout/home_scan_row_0", R.layout.home_scan_row);
      sKeys.put("layout/language_bottom_sheet_fragment_0", R.layout.language_bottom_sheet_fragment);
      sKeys.put("layout/last_view_row_0", R.layout.last_view_row);
      sKeys.put("layout/last_visited_fragment_0", R.layout.last_visited_fragment);
      sKeys.put("layout/live_report_card_0", R.layout.live_report_card);
      sKeys.put("layout/live_report_image_view_0", R.layout.live_report_image_view);
      sKeys.put("layout/live_report_payment_layout_0", R.layout.live_report_payment_layout);
      sKeys.put("layout/login_otp_verify_bottom_sheet_0", R.layout.login_otp_verify_bottom_sheet);
      sKeys.put("layout/login_pager_item_0", R.layout.login_pager_item);
      sKeys.put("layout/mansoon_plan_row_0", R.layout.mansoon_plan_row);
      sKeys.put("layout/meals_row_0", R.layout.meals_row);
      sKeys.put("layout/menu_item_row_0", R.layout.menu_item_row);
      sKeys.put("layout/multi_member_package_row_0", R.layout.multi_member_package_row);
      sKeys.put("layout/myop_activity_search_0", R.layout.myop_activity_search);
      sKeys.put("layout/myop_add_test_list_item_0", R.layout.myop_add_test_list_item);
      sKeys.put("layout/myop_cart_bottom_sheet_0", R.layout.myop_cart_bottom_sheet);
      sKeys.put("layout/myop_fragment_test_list_0", R.layout.myop_fragment_test_list);
      sKeys.put("layout/myop_member_item_0", R.layout.myop_member_item);
      sKeys.put("layout/myop_risk_habit_item_0", R.layout.myop_risk_habit_item);
      sKeys.put("layout/myop_select_test_bottom_sheet_0", R.layout.myop_select_test_bottom_sheet);
      sKeys.put("layout/myop_selected_test_list_item_0", R.layout.myop_selected_test_list_item);
      sKeys.put("layout/no_recorde_layout_0", R.layout.no_recorde_layout);
      sKeys.put("layout/notification_category_item_0", R.layout.notification_category_item);
      sKeys.put("layout/organ_plan_row_new_0", R.layout.organ_plan_row_new);
      sKeys.put("layout/otp_verify_bottom_sheet_0", R.layout.otp_verify_bottom_sheet);
      sKeys.put("layout/package_herbved_adapter_0", R.layout.package_herbved_adapter);
      sKeys.put("layout/payment_detail_row_0", R.layout.payment_detail_row);
      sKeys.put("layout/payment_option_row_0", R.layout.payment_option_row);
      sKeys.put("layout/personalised_consultation_row_0", R.layout.personalised_consultation_row);
      sKeys.put("layout/personalised_health_score_imprv_row_0", R.layout.personalised_health_score_imprv_row);
      sKeys.put("layout/personalised_prev_booking_row_0", R.layout.personalised_prev_booking_row);
      sKeys.put("layout/personalised_recommended_test_row_0", R.layout.personalised_recommended_test_row);
      sKeys.put("layout/personalised_suggestion_row_0", R.layout.personalised_suggestion_row);
      sKeys.put("layout/personalised_supplement_row_0", R.layout.personalised_supplement_row);
      sKeys.put("layout/personalised_vital_row_0", R.layout.personalised_vital_row);
      sKeys.put("layout/popular_test_list_item_0", R.layout.popular_test_list_item);
      sKeys.put("layout/previous_view_row_0", R.layout.previous_view_row);
      sKeys.put("layout/previously_booked_fragment_0", R.layout.previously_booked_fragment);
      sKeys.put("layout/price_items_0", R.layout.price_items);
      sKeys.put("layout/quick_booking_bottoom_sheet_0", R.layout.quick_booking_bottoom_sheet);
      sKeys.put("layout/quick_booking_float_layout_0", R.layout.quick_booking_float_layout);
      sKeys.put("layout/quick_booking_layout_0", R.layout.quick_booking_layout);
      sKeys.put("layout/recommended_tests_row_0", R.layout.recommended_tests_row);
      sKeys.put("layout/refer_earn_contact_ui_0", R.layout.refer_earn_contact_ui);
      sKeys.put("layout/report_error_layout_0", R.layout.report_error_layout);
      sKeys.put("layout/report_tat_inner_row_0", R.layout.report_tat_inner_row);
      sKeys.put("layout/report_tat_row_0", R.layout.report_tat_row);
      sKeys.put("layout/review_package_item_0", R.layout.review_package_item);
      sKeys.put("layout/risk_parameter_row_0", R.layout.risk_parameter_row);
      sKeys.put("layout/risks_reason_row_0", R.layout.risks_reason_row);
      sKeys.put("layout/row_blood_donor_0", R.layout.row_blood_donor);
      sKeys.put("layout/row_blood_request_0", R.layout.row_blood_request);
      sKeys.put("layout/row_contact_0", R.layout.row_contact);
      sKeys.put("layout/row_diel_plan_0", R.layout.row_diel_plan);
      sKeys.put("layout/row_live_report_0", R.layout.row_live_report);
      sKeys.put("layout/row_live_report_main_0", R.layout.row_live_report_main);
      sKeys.put("layout/row_live_report_outer_0", R.layout.row_live_report_outer);
      sKeys.put("layout/row_live_report_without_header_main_0", R.layout.row_live_report_without_header_main);
      sKeys.put("layout/row_my_blood_request_0", R.layout.row_my_blood_request);
      sKeys.put("layout/row_number_contact_0", R.layout.row_number_contact);
      sKeys.put("layout/saving_extra_row_0", R.layout.saving_extra_row);
      sKeys.put("layout/scan_benefits_row_0", R.layout.scan_benefits_row);
      sKeys.put("layout/scan_row_adapter_item_0", R.layout.scan_row_adapter_item);
      sKeys.put("layout/search_location_layout_0", R.layout.search_location_layout);
      sKeys.put("layout/search_result_fragment_0", R.layout.search_result_fragment);
      sKeys.put("layout/second_question_view_0", R.layout.second_question_view);
      sKeys.put("layout/select_member_new_item_0", R.layout.select_member_new_item);
      sKeys.put("layout/select_member_row_0", R.layout.select_member_row);
      sKeys.put("layout/selected_filter_item_diet_0", R.layout.selected_filter_item_diet);
      sKeys.put("layout/selected_filter_item_thanks_0", R.layout.selected_filter_item_thanks);
      sKeys.put("layout/suggested_meals_row_0", R.layout.suggested_meals_row);
      sKeys.put("layout/swipe_fragment_new_0", R.layout.swipe_fragment_new);
      sKeys.put("layout/swipe_hear_alzheimer_fragment_0", R.layout.swipe_hear_alzheimer_fragment);
      sKeys.put("layout/symptoms_row_0", R.layout.symptoms_row);
      sKeys.put("layout/table_row_item_0", R.layout.table_row_item);
      sKeys.put("layout/table_row_item_four_0", R.layout.table_row_item_four);
      sKeys.put("layout/time_slot_bottom_sheet_0", R.layout.time_slot_bottom_sheet);
      sKeys.put("layout/time_slots_row_0", R.layout.time_slots_row);
      sKeys.put("layout/timeslot_multi_member_package_row_0", R.layout.timeslot_multi_member_package_row);
      sKeys.put("layout/toolbar_textview_final_0", R.layout.toolbar_textview_final);
      sKeys.put("layout/toolbar_textview_new_0", R.layout.toolbar_textview_new);
      sKeys.put("layout/toolbar_textview_title_0", R.layout.toolbar_textview_title);
      sKeys.put("layout/upgrade_insurance_row_0", R.layout.upgrade_insurance_row);
      sKeys.put("layout/upi_apps_row_0", R.layout.upi_apps_row);
      sKeys.put("layout/upload_prescription_bottom_sheet_0", R.layout.upload_prescription_bottom_sheet);
      sKeys.put("layout/use_ecash_0", R.layout.use_ecash);
      sKeys.put("layout/user_current_customer_member_item_0", R.layout.user_current_customer_member_item);
      sKeys.put("layout/view_family_memeber_item_new_row_0", R.layout.view_family_memeber_item_new_row);
      sKeys.put("layout/view_order_package_0", R.layout.view_order_package);
      sKeys.put("layout/vital_row_0", R.layout.vital_row);
      sKeys.put("layout/wallet_customer_row_0", R.layout.wallet_customer_row);
      sKeys.put("layout/wallet_spinner_item_0", R.layout.wallet_spinner_item);
      sKeys.put("layout/wallet_transaction_row_0", R.layout.wallet_transaction_row);
      sKeys.put("layout/water_added_layout_0", R.layout.water_added_layout);
    }
  }

  /**
   * Same holder pattern as InnerLayoutIdLookup, here mapping int ids back to field names. It is
   * never instantiated, and its static block fills sKeys on the first access to the class.
   */
  private abstract static class InnerBrLookup {
    /**
     * The 23 slots match keys 0 through 22 below. SparseArray keeps its keys sorted and finds them
     * by binary search. Putting them in ascending order appends each one at the end without
     * shifting earlier entries. Because the keys are contiguous from 0, key n also sits at index
     * n.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(23);

    static  {
      // Key 0 is "_all". From key 1 onward the names run in alphabetical order, so each int
      // follows from its name's place in that order. An id maps back to a name only if it is the
      // same int used here.
      sKeys.put(0, "_all");
      sKeys.put(1, "appointmentData");
      sKeys.put(2, "booking_id_symptoms");
      sKeys.put(3, "context");
      sKeys.put(4, "data");
      sKeys.put(5, "dataTests");
      sKeys.put(6, "dataTracker");
      sKeys.put(7, "dateData");
      sKeys.put(8, "dietTrackerData");
      sKeys.put(9, "emailString");
      sKeys.put(10, "listener");
      sKeys.put(11, "listenerMain");
      // "listener" (10), "listenerMain" (11), "listner" (12) and "listner_frag" (13) are four
      // separate keys. A lookup for one never returns another, and renaming one changes only its
      // own entry.
      sKeys.put(12, "listner");
      sKeys.put(13, "listner_frag");
      sKeys.put(14, "orderDetail");
      sKeys.put(15, "orderPrice");
      sKeys.put(16, "packageDetail");
      sKeys.put(17, "position");
      sKeys.put(18, "scanData");
      sKeys.put(19, "symptoms");
      sKeys.put(20, "type");
      sKeys.put(21, "view");
      // Key 22 is the highest. SparseArray.get returns null for any key of 23 or above, for a
      // negative key, and for any gap, so callers get null rather than an exception for an unknown
      // id.
      sKeys.put(22, "waterTargetNew");
    }
  }
}
