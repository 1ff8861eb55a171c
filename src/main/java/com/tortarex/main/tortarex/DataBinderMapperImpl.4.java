package com.tortarex.main.tortarex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This mapper covers layout ids 101 to 150 through a single private method. Each id pairs one
 * expected tag string with one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 101 to 150 once the view's tag matches the expected layout tag.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each id is checked only against its own tag. For example, id 118 with
    // "layout/coupon_card_row_0" builds a CouponBinding. The same id 118 with
    // "layout/coupon_row_new_0" throws, even though that tag is the one accepted for id 119. Case
    // labels must stay unique, because Java rejects a duplicate label at compile time.
    switch (layoutId) {
      case  101: {
        // The string literal is the receiver of equals, so a null tag never causes a
        // NullPointerException. It fails the check and reaches the throw below with "Received:
        // null". The full "layout/<name>_0" string must match exactly, including the prefix and
        // the trailing _0.
        if ("layout/confirm_bottom_layout_0".equals(tag)) {
          // The binding class is chosen per case and is not derived from the layout name. Renaming
          // either the layout or the class means updating both the tag literal and this
          // constructor call together.
          return new com.tortarex.main.tortarex.databinding.SaveMessageBinding(component, view);
        }
        // The throw ends this case, so control never falls into case 102. Every case follows the
        // same pattern: return on a match, throw otherwise. The message names the layout without
        // the "layout/" prefix or the "_0" suffix.
        throw new IllegalArgumentException("The tag for confirm_bottom_layout is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/consultation_cat_item_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.SpecialityCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for consultation_cat_item_row is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/consultation_cat_sym_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.SpecialityCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for consultation_cat_sym_row is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/consultation_crousel_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BannerImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for consultation_crousel_row is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/consultation_heading_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for consultation_heading_row is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/content_bloob_term_and_condition_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.TermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bloob_term_and_condition is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/content_blood_donation_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BloodDonationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_blood_donation is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/content_blood_donation_notification_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.TabsContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_blood_donation_notification is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/content_blood_success_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BecomeDonorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_blood_success is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/content_live_report_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.MemberReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_live_report is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/content_pre_evaluation_questions_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.FragmentContainerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for content_pre_evaluation_questions is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/content_registration_activity_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.PopularProductsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_registration_activity is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/content_review_add_on_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.ContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_review_add_on is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/content_video_call_thankyou_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_video_call_thankyou is invalid. Received: " + tag);
      }
      case  115: {
        // This is the lowest id handled here. Id 100 or below skips every case and returns null.
        if ("layout/content_wallet_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.WalletNavHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_wallet is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/corporate_registration_fragment_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CorporateRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for corporate_registration_fragment is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/count_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CardTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for count_row is invalid. Received: " + tag);
      }
      case  118: {
        // coupon_row_new builds CouponBinding4, while coupon_card_row at 118 builds CouponBinding.
        // Keep the two tags apart when editing either case.
        if ("layout/coupon_card_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_card_row is invalid. Received: " + tag);
      }
      case  119: {
        // The id, tag and class must stay paired as written. Here diet_information_track_row
        // builds UserDetailsFormBindingImpl, so the layout name cannot be used to guess the class.
        if ("layout/coupon_row_new_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CouponBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_row_new is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/covid_terms_condition_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.TermsCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for covid_terms_condition is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/data_track_row_0".equals(tag)) {
          // final_myop_payment_layout builds PriceSummaryBindingImpl. The neighbouring
          // final_payment_layout at 139 builds PriceDetailBinding instead, so these two similarly
          // named cases are not interchangeable.
          return new com.tortarex.main.tortarex.databinding.DietSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for data_track_row is invalid. Received: " + tag);
      }
      // The literal keeps "fragmant" as spelled in the layout name. The equals check is exact and
      // case-sensitive, so any spelling change must match the layout.
      case  122: {
        if ("layout/day_item_new_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DateCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for day_item_new is invalid. Received: " + tag);
      }
      case  123: {
        // The tag literal keeps the layout name's spelling exactly, "schdule" included. Changing
        // the spelling here alone would make every call for id 149 throw.
        if ("layout/dental_booking_row_0".equals(tag)) {
          // This is the highest id handled here. Id 151 or above returns null from the end of the
          // method.
          return new com.tortarex.main.tortarex.databinding.DentalBookingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dental_booking_row is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/diet_image_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DietitianDocumentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for diet_image_row is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/diet_information_track_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.UserDetailsFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diet_information_track_row is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/diet_planner_fragment_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DietPlannerFragmentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for diet_planner_fragment is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/diet_planner_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DayWiseDietBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for diet_planner_row is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/diet_time_slot_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DietItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for diet_time_slot_row is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/do_donot_bottom_sheet_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DosAndDontsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for do_donot_bottom_sheet is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/do_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DotRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for do_row is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/doctor_consultation_list_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.AppointmentListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_consultation_list_row is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/doctor_consultation_uploaded_image_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.ConsultationDocumentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_consultation_uploaded_image_row is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/doctor_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DoctorListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_row is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/doctor_speciality_item_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.SpecialityItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_speciality_item is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/error_layout_new_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.ImageErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_layout_new is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/expert_dietician_layout_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DoctorCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for expert_dietician_layout is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fasting_req_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.FastingRequirementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fasting_req is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/final_myop_payment_layout_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.PriceSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for final_myop_payment_layout is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/final_payment_layout_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.PriceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for final_payment_layout is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/flyer_transaction_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BookingPointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for flyer_transaction_row is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/food_intolerance_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.PackageItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for food_intolerance_row is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/fragmant_suggestion_scan_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.ScanPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragmant_suggestion_scan is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_alzhemier_screening_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.PersonalDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alzhemier_screening is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/fragment_appointment_details_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.AppointmentDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appointment_details is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_available_consultation_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.TitleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_available_consultation is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/fragment_backend_promotional_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BackendDrivenLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_backend_promotional is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/fragment_bajaj_bottomsheet_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BajajBenefitsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bajaj_bottomsheet is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/fragment_become_blood_donor_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BloodLocationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_become_blood_donor is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/fragment_booking_schdule_bottom_sheet_list_dialog_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CallScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_schdule_bottom_sheet_list_dialog is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/fragment_bundle_avail_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BundleAvailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bundle_avail is invalid. Received: " + tag);
      }
    }
    // Any layoutId outside 101 to 150 falls through the switch and returns null rather than
    // throwing. A mismatched tag throws, but an unknown id does not, so a null result here only
    // means the id is not in this range.
    return null;
  }

}
