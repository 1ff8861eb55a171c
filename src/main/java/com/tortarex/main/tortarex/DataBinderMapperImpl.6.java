package com.tortarex.main.tortarex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tortarex.main.tortarex.databinding.InsuranceListItemBinding;
import com.tortarex.main.tortarex.databinding.BloodNotificationBinding2;
import com.tortarex.main.tortarex.databinding.RecommendedTestsBinding;
import com.tortarex.main.tortarex.databinding.AddPatientBinding;
import com.tortarex.main.tortarex.databinding.InsuranceBenefitsBinding;
import com.tortarex.main.tortarex.databinding.NotificationBinding;
import com.tortarex.main.tortarex.databinding.RedeemGiftBinding;
import com.tortarex.main.tortarex.databinding.TimeSlotsBinding;
import com.tortarex.main.tortarex.databinding.FoodActivityBinding;
import com.tortarex.main.tortarex.databinding.GptFeedbackBinding;
import com.tortarex.main.tortarex.databinding.RedeemGiftBinding2;
import com.tortarex.main.tortarex.databinding.ChatBinding;
import com.tortarex.main.tortarex.databinding.LiveSelectBinding;
import com.tortarex.main.tortarex.databinding.HomeBinding;
import com.tortarex.main.tortarex.databinding.VideoCardBinding2;
import com.tortarex.main.tortarex.databinding.BookingItemBinding;
import com.tortarex.main.tortarex.databinding.PaymentSheetBinding;
import com.tortarex.main.tortarex.databinding.PackageReviewBinding;
import com.tortarex.main.tortarex.databinding.HomeBindingImpl;
import com.tortarex.main.tortarex.databinding.LiveReportBindingImpl;
import com.tortarex.main.tortarex.databinding.RecommendedBookingBindingImpl;
import com.tortarex.main.tortarex.databinding.CouponListBinding;
import com.tortarex.main.tortarex.databinding.CategoryListBinding3;
import com.tortarex.main.tortarex.databinding.OtpLoginBinding;
import com.tortarex.main.tortarex.databinding.VideoQuestionsBinding;
import com.tortarex.main.tortarex.databinding.RiskAreaBinding;
import com.tortarex.main.tortarex.databinding.ContactFormBinding;
import com.tortarex.main.tortarex.databinding.DentalBookingListBinding;
import com.tortarex.main.tortarex.databinding.ImageTitleBinding;
import com.tortarex.main.tortarex.databinding.BookHealthBinding;
import com.tortarex.main.tortarex.databinding.IndigoDelinkBinding;
import com.tortarex.main.tortarex.databinding.ClinicSearchBinding;
import com.tortarex.main.tortarex.databinding.BookingDetailsBinding;
import com.tortarex.main.tortarex.databinding.BloodDonationFormBinding2;
import com.tortarex.main.tortarex.databinding.TermsBinding2;
import com.tortarex.main.tortarex.databinding.DentalBookingListBinding2;
import com.tortarex.main.tortarex.databinding.RadiologyReportBinding;
import com.tortarex.main.tortarex.databinding.SymptomsBinding;
import com.tortarex.main.tortarex.databinding.InsurancePolicyBinding2;
import com.tortarex.main.tortarex.databinding.DoctorRecyclerBinding;
import com.tortarex.main.tortarex.databinding.RadiologyBinding;
import com.tortarex.main.tortarex.databinding.BloodGroupBinding;
import com.tortarex.main.tortarex.databinding.BenefitsBinding;
import com.tortarex.main.tortarex.databinding.InsurancePolicyBinding3;
import com.tortarex.main.tortarex.databinding.RecommendationBinding;
import com.tortarex.main.tortarex.databinding.AddPatientBinding2;
import com.tortarex.main.tortarex.databinding.InsuranceItemBinding2;
import com.tortarex.main.tortarex.databinding.ReportDetailBinding;
import com.tortarex.main.tortarex.databinding.FreeTextChatBinding;
import com.tortarex.main.tortarex.databinding.DateTimeSelectBinding;

/**
 * Resolves a data-binding class from a layout id and the root view's tag. In this block every id
 * from 201 to 250 accepts exactly one tag and maps to exactly one class, and each call builds a
 * new binding instance over the given view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 201 to 250 to their binding classes, checking the root view's tag first.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The id picks the case and the tag then confirms it. Both must agree: a view whose tag
    // belongs to another layout is rejected even when the id matches, so a binding is never built
    // over a view tree it was not made for.
    switch(internalId) {
      case  201: {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException. A
        // null tag just fails the match and reaches the IllegalArgumentException below, whose
        // message then reads "Received: null".
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBindingImpl(component, view);
        }
        // Every mismatch ends here, including a tag for another configuration of the same layout,
        // since only the "_0" tag is accepted. Renaming the layout means changing both the literal
        // above and the name in this message.
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/fragment_home_category_0".equals(tag)) {
          return new CategoryListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_category is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/fragment_home_collection_0".equals(tag)) {
          return new ContactFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_collection is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/fragment_indigo_0".equals(tag)) {
          return new IndigoDelinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indigo is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/fragment_indigo_terms_0".equals(tag)) {
          return new TermsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_indigo_terms is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/fragment_insurance_banner_0".equals(tag)) {
          return new InsurancePolicyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_banner is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/fragment_insurance_bottom_sheet_0".equals(tag)) {
          return new BenefitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_bottom_sheet is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/fragment_insurance_content_0".equals(tag)) {
          return new InsuranceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_content is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/fragment_insurance_content_new_ui_0".equals(tag)) {
          return new InsuranceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_content_new_ui is invalid. Received: " + tag);
      }
      case  210: {
        // The literal has to equal the layout's root tag character for character. Changing its
        // spelling here without changing the layout makes every inflation of this layout throw.
        if ("layout/fragment_insuranse_benifits_0".equals(tag)) {
          return new InsuranceBenefitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insuranse_benifits is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/fragment_life_styeragment_0".equals(tag)) {
          return new FoodActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_styeragment is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/fragment_live_booking_list_dialog_list_dialog_0".equals(tag)) {
          return new LiveSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_booking_list_dialog_list_dialog is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/fragment_live_booking_list_dialog_list_dialog_item_0".equals(tag)) {
          return new BookingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_booking_list_dialog_list_dialog_item is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/fragment_live_report_status_0".equals(tag)) {
          return new LiveReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_report_status is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/fragment_login_otp_0".equals(tag)) {
          return new OtpLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_otp is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/fragment_my_dental_booking_list_0".equals(tag)) {
          return new DentalBookingListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_dental_booking_list is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/fragment_my_dental_search_screen_0".equals(tag)) {
          return new ClinicSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_dental_search_screen is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/fragment_my_doctor_consultation_0".equals(tag)) {
          return new DentalBookingListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_doctor_consultation is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/fragment_my_doctor_consultation_list_0".equals(tag)) {
          return new DoctorRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_doctor_consultation_list is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/fragment_my_policy_0".equals(tag)) {
          return new InsurancePolicyBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_policy is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/fragment_my_report_detail_0".equals(tag)) {
          return new ReportDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_report_detail is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/fragment_my_request_0".equals(tag)) {
          return new BloodNotificationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_request is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new NotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/fragment_parameter_bottom_sheet_0".equals(tag)) {
          return new GptFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parameter_bottom_sheet is invalid. Received: " + tag);
      }
      case  225: {
        // Keep this literal exactly as the layout's tag reads. An edit made here alone sends every
        // view of this layout to the exception below.
        if ("layout/fragment_personalised_0".equals(tag)) {
          // The dialog and its item row (case 213) have separate layout ids and separate binding
          // classes. A row view tagged for 213 fails the check here.
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personalised is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/fragment_phone_pay_bottom_sheet_0".equals(tag)) {
          return new PaymentSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_pay_bottom_sheet is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/fragment_popular_product_summary_0".equals(tag)) {
          return new RecommendedBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popular_product_summary is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/fragment_pre_evaluation_questions_0".equals(tag)) {
          return new VideoQuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_evaluation_questions is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/fragment_progress_video_0".equals(tag)) {
          // Cases 236 and 237 stay apart. Each sheet's tag builds only its own class, so neither
          // binding can be created over the other sheet's view.
          return new ImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_progress_video is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/fragment_quick_booking_success_bottom_sheet_list_dialog_0".equals(tag)) {
          return new BookingDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_booking_success_bottom_sheet_list_dialog is invalid. Received: " + tag);
      }
      // This case and case 248 each build their own class. A view tagged for one never yields the
      // other's binding, even though both sit next to each other in the id block.
      case  231: {
        // Like every literal in this switch, this one must match the tag as written in the layout,
        // not an adjusted form of it.
        if ("layout/fragment_radiology_detail_fragement_0".equals(tag)) {
          return new RadiologyReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_detail_fragement is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/fragment_radiology_list_0".equals(tag)) {
          return new RadiologyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_radiology_list is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/fragment_recommendation_tab_0".equals(tag)) {
          return new RecommendationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommendation_tab is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/fragment_recommended_free_text_0".equals(tag)) {
          return new FreeTextChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommended_free_text is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/fragment_recommended_test_bottom_sheet_list_0".equals(tag)) {
          return new RecommendedTestsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommended_test_bottom_sheet_list is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/fragment_redeem_gift_card_sheet_0".equals(tag)) {
          return new RedeemGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_gift_card_sheet is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/fragment_redeem_gift_card_sheet_new_0".equals(tag)) {
          return new RedeemGiftBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_redeem_gift_card_sheet_new is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/fragment_report_video_0".equals(tag)) {
          return new VideoCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_video is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/fragment_review_add_on_0".equals(tag)) {
          return new PackageReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_add_on is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/fragment_rewards_0".equals(tag)) {
          return new CouponListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/fragment_risks_reasons_0".equals(tag)) {
          return new RiskAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_risks_reasons is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/fragment_scan_package_0".equals(tag)) {
          return new BookHealthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_package is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/fragment_search_blood_donor_0".equals(tag)) {
          return new BloodDonationFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_blood_donor is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/fragment_search_symptoms_0".equals(tag)) {
          return new SymptomsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_symptoms is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/fragment_select_blood_group_0".equals(tag)) {
          return new BloodGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_blood_group is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/fragment_select_customer_0".equals(tag)) {
          return new AddPatientBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_customer is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/fragment_select_date_time_0".equals(tag)) {
          return new DateTimeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_date_time is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/fragment_select_patient_0".equals(tag)) {
          return new AddPatientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_patient is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/fragment_select_time_slot_0".equals(tag)) {
          return new TimeSlotsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_time_slot is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/fragment_senti_chat_bot_screen_0".equals(tag)) {
          return new ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_senti_chat_bot_screen is invalid. Received: " + tag);
      }
    }
    // Any id without a case above, such as one below 201 or above 250, returns null instead of
    // throwing. Only a known id paired with a wrong tag raises an exception.
    return null;
  }

}
