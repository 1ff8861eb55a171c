package com.tortarex.main.tortarex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tortarex.main.tortarex.databinding.AddressListBinding2;
import com.tortarex.main.tortarex.databinding.AddTextBinding;
import com.tortarex.main.tortarex.databinding.AiCallBinding;
import com.tortarex.main.tortarex.databinding.AnswerItemBinding;
import com.tortarex.main.tortarex.databinding.PartnerDetailBottomSheetBinding;
import com.tortarex.main.tortarex.databinding.BenefitCheckboxItemBinding;
import com.tortarex.main.tortarex.databinding.CalorieIntakeBinding2;
import com.tortarex.main.tortarex.databinding.CallBackCardBinding;
import com.tortarex.main.tortarex.databinding.ClinicItemBinding;
import com.tortarex.main.tortarex.databinding.CouponsBinding;
import com.tortarex.main.tortarex.databinding.DataCardBinding;
import com.tortarex.main.tortarex.databinding.DayWiseDietBinding3;
import com.tortarex.main.tortarex.databinding.ErrorTextLayoutBinding;
import com.tortarex.main.tortarex.databinding.FormTitleBinding;
import com.tortarex.main.tortarex.databinding.FeedbackFormBinding;
import com.tortarex.main.tortarex.databinding.FeedbackFormBinding2;
import com.tortarex.main.tortarex.databinding.InnerCardBinding;
import com.tortarex.main.tortarex.databinding.InsurancePolicyBinding;
import com.tortarex.main.tortarex.databinding.InsuranceBenefitBinding2;
import com.tortarex.main.tortarex.databinding.ItemImageBinding;
import com.tortarex.main.tortarex.databinding.ItemNumberCardBinding;
import com.tortarex.main.tortarex.databinding.KnowMoreBinding;
import com.tortarex.main.tortarex.databinding.MemberCartBinding;
import com.tortarex.main.tortarex.databinding.MemberListBinding;
import com.tortarex.main.tortarex.databinding.MultiSelectBinding;
import com.tortarex.main.tortarex.databinding.MyDentalPlanBinding2;
import com.tortarex.main.tortarex.databinding.NumberedCardItemBinding;
import com.tortarex.main.tortarex.databinding.PackageCardBinding2;
import com.tortarex.main.tortarex.databinding.PackageDetailBinding;
import com.tortarex.main.tortarex.databinding.PackageItemBinding3;
import com.tortarex.main.tortarex.databinding.PlanSummaryBinding;
import com.tortarex.main.tortarex.databinding.PriceItemBinding;
import com.tortarex.main.tortarex.databinding.ProductListBinding;
import com.tortarex.main.tortarex.databinding.QuantityPickerBinding;
import com.tortarex.main.tortarex.databinding.QuestionAnswerBinding;
import com.tortarex.main.tortarex.databinding.QuestionAutoCompleteBindingImpl;
import com.tortarex.main.tortarex.databinding.QuestionDateBinding;
import com.tortarex.main.tortarex.databinding.QuestionTimerBinding;
import com.tortarex.main.tortarex.databinding.ReportTatBinding;
import com.tortarex.main.tortarex.databinding.ScanDealBinding;
import com.tortarex.main.tortarex.databinding.ScreenerResultBinding;
import com.tortarex.main.tortarex.databinding.ScreenerTermsBinding;
import com.tortarex.main.tortarex.databinding.SingleButtonBinding;
import com.tortarex.main.tortarex.databinding.SingleLayoutBinding;
import com.tortarex.main.tortarex.databinding.TestReportBinding;
import com.tortarex.main.tortarex.databinding.TextOnlyBinding;
import com.tortarex.main.tortarex.databinding.TextOnlyBinding3;
import com.tortarex.main.tortarex.databinding.ContinueButtonBinding;
import com.tortarex.main.tortarex.databinding.DoctorPriceCardBinding;
import com.tortarex.main.tortarex.databinding.ObjectNameBinding;

/**
 * Maps layout ids 51 to 100 to their generated binding classes. Every id in this block has exactly
 * one binding class and exactly one accepted root tag. The binding class cannot be worked out from
 * the layout name: for example, add_doc_row pairs with AddTextBinding and benefit_row pairs with
 * TextOnlyBinding3. The pairing lives only in the switch below, so a layout and its binding have
 * to be changed there together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids form one unbroken run from 51 to 100, in alphabetical order of layout name, and
   * createBinding2 covers exactly this run. They must stay compile-time constants because they are
   * used as case labels. Two constants with the same value would not compile, since duplicate case
   * labels are rejected. A new id outside 51..100 needs its own case here, or createBinding2
   * returns null for it.
   */
  private static final int LAYOUT_ACTVTYMYDENTALPLAN = 51;

  private static final int LAYOUT_ADDDOCROW = 52;

  private static final int LAYOUT_ADDRESSBOTTOMSHEET = 53;

  private static final int LAYOUT_AICALLLAYOUT = 54;

  private static final int LAYOUT_AITEXTDESCRIPTIONLIST = 55;

  private static final int LAYOUT_ALERTQUANTITY = 56;

  private static final int LAYOUT_ALLERGIEPLANROW = 57;

  private static final int LAYOUT_ALZHEIMERCITYFRAGMENT = 58;

  private static final int LAYOUT_ALZHEIMERSCOREACTIVITY = 59;

  private static final int LAYOUT_ALZHEMIERANIMALADAPTER = 60;

  private static final int LAYOUT_ALZHEMIERANIMALFRAGMENT = 61;

  private static final int LAYOUT_ALZHEMIERANSWERROW = 62;

  private static final int LAYOUT_ALZHEMIERCONSENTACTIVITY = 63;

  private static final int LAYOUT_ALZHEMIERDATEFRAGMENT = 64;

  private static final int LAYOUT_ALZHEMIERIMAGEROW = 65;

  private static final int LAYOUT_ALZHEMIERNUMBERADAPTER = 66;

  private static final int LAYOUT_ALZHEMIEROBJECTNAMEFRAGMENT = 67;

  private static final int LAYOUT_ALZHEMIERQUESTIONFRAGMENT = 68;

  private static final int LAYOUT_AVAILABLECONSULTATIONROW = 69;

  private static final int LAYOUT_AVAILABLECOUPONFRAGMENT = 70;

  private static final int LAYOUT_BACKENDDRIVENNESTEDROW = 71;

  private static final int LAYOUT_BACKENDDRIVENROW = 72;

  private static final int LAYOUT_BAJAJBENEFITROW = 73;

  private static final int LAYOUT_BAJAJDETAILBOTTOMSHEET = 74;

  private static final int LAYOUT_BAJAJPLANLIST = 75;

  private static final int LAYOUT_BENEFITROW = 76;

  private static final int LAYOUT_BLANKROW = 77;

  private static final int LAYOUT_BOOKINGDETAILROW = 78;

  private static final int LAYOUT_BOOKINGREPORTTATROW = 79;

  private static final int LAYOUT_BOTTOMSHEETAICONCERN = 80;

  private static final int LAYOUT_BOTTOMSHEETBOOKINGTAT = 81;

  private static final int LAYOUT_BOTTOMSHEETBUTTON = 82;

  private static final int LAYOUT_BOTTOMSHEETFEEDBACK = 83;

  private static final int LAYOUT_BOTTOMSHEETKNOWMOREAI = 84;

  private static final int LAYOUT_BOTTOMSHEETOPTIONSCONCERNAI = 85;

  private static final int LAYOUT_BOTTOMSHEETTAT = 86;

  private static final int LAYOUT_BUNDLEOFBENIFITSNEWUI = 87;

  private static final int LAYOUT_BUTTONSHEETWITHBACKGROUND = 88;

  private static final int LAYOUT_CALLUSLAYOUT = 89;

  private static final int LAYOUT_CALORIESCOUNTROW = 90;

  private static final int LAYOUT_CALORIESINTAKEDATAROW = 91;

  private static final int LAYOUT_CANCELMEMBERROWNEW = 92;

  private static final int LAYOUT_CAREPLANROW = 93;

  private static final int LAYOUT_CARTOUTERITEMROW = 94;

  private static final int LAYOUT_CATEGORYSCANROW = 95;

  private static final int LAYOUT_CGHSPANELROW = 96;

  private static final int LAYOUT_CHOOSEMEMBERBOTTOMSHEETLISTDIALOG = 97;

  private static final int LAYOUT_CLAIMBENEFITSROW = 98;

  private static final int LAYOUT_CLINICADDRESSLAYOUT = 99;

  private static final int LAYOUT_COMMONERRORLAYOUT = 100;

  /**
   * Builds the binding for a root view whose layout id falls in 51..100. The result is null when
   * layoutId matches no case; an unknown id is not an error here. A known id with a tag that does
   * not match always throws. A matching id and tag always gives a new binding object, created from
   * the given component and view.
   */
  private final ViewDataBinding createBinding2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Every case either returns or throws. None falls through to the next label or reaches the
    // final return. A new case must keep that shape, or control drops into the following case and
    // can build the wrong binding class.
    switch(layoutId) {
      case  LAYOUT_ACTVTYMYDENTALPLAN: {
        // The check is an exact, case-sensitive String.equals against the literal. A null tag
        // therefore fails the check and reaches the throw rather than causing a
        // NullPointerException. A tag with different case or an extra prefix also fails, as does a
        // suffix other than "_0". Calling equals on the literal, not on tag, is what makes null
        // take the throw path.
        if ("layout/activty_my_dental_plan_0".equals(tag)) {
          return new MyDentalPlanBinding2(component, view);
        }
        // The message carries the received tag, so a mismatch shows which tag the view actually
        // had. That tag can also be "null". The same id with a different tag is never passed on to
        // another case.
        throw new IllegalArgumentException("The tag for activty_my_dental_plan is invalid. Received: " + tag);
      }
      // Example: id 52 with tag "layout/add_doc_row_0" yields an AddTextBinding. Id 52 with tag
      // "layout/add_doc_row_1" or a null tag throws. Id 52 with the tag of another layout, such as
      // "layout/blank_row_0", also throws, because only the tag paired with the id is accepted.
      case  LAYOUT_ADDDOCROW: {
        if ("layout/add_doc_row_0".equals(tag)) {
          return new AddTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_doc_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSBOTTOMSHEET: {
        if ("layout/address_bottom_sheet_0".equals(tag)) {
          return new AddressListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for address_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_AICALLLAYOUT: {
        if ("layout/ai_call_layout_0".equals(tag)) {
          return new CallBackCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ai_call_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_AITEXTDESCRIPTIONLIST: {
        if ("layout/ai_text_description_list_0".equals(tag)) {
          return new FormTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ai_text_description_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ALERTQUANTITY: {
        if ("layout/alert_quantity_0".equals(tag)) {
          return new QuantityPickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_quantity is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLERGIEPLANROW: {
        if ("layout/allergie_plan_row_0".equals(tag)) {
          return new PackageCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for allergie_plan_row is invalid. Received: " + tag);
      }
      // The tag spelling differs between neighbouring ids: 58 and 59 use "alzheimer" while 60 to
      // 68 use "alzhemier". Each string has to match the view's tag character for character.
      // Making the spelling consistent in one place only would make that id throw on every call.
      case  LAYOUT_ALZHEIMERCITYFRAGMENT: {
        if ("layout/alzheimer_city_fragment_0".equals(tag)) {
          return new QuestionAutoCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alzheimer_city_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEIMERSCOREACTIVITY: {
        if ("layout/alzheimer_score_activity_0".equals(tag)) {
          return new ScreenerResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzheimer_score_activity is invalid. Received: " + tag);
      }
      // Three tags here end in "_adapter_0" or "_fragment_0" yet map to item or question bindings
      // (NumberedCardItemBinding, QuestionTimerBinding). The tag string alone decides the match,
      // so the class chosen does not depend on these name parts.
      case  LAYOUT_ALZHEMIERANIMALADAPTER: {
        if ("layout/alzhemier_animal_adapter_0".equals(tag)) {
          return new NumberedCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_animal_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERANIMALFRAGMENT: {
        if ("layout/alzhemier_animal_fragment_0".equals(tag)) {
          return new QuestionTimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_animal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERANSWERROW: {
        if ("layout/alzhemier_answer_row_0".equals(tag)) {
          return new AnswerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_answer_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERCONSENTACTIVITY: {
        if ("layout/alzhemier_consent_activity_0".equals(tag)) {
          return new ScreenerTermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_consent_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERDATEFRAGMENT: {
        if ("layout/alzhemier_date_fragment_0".equals(tag)) {
          return new QuestionDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_date_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERIMAGEROW: {
        if ("layout/alzhemier_image_row_0".equals(tag)) {
          return new ItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_image_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERNUMBERADAPTER: {
        if ("layout/alzhemier_number_adapter_0".equals(tag)) {
          return new ItemNumberCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_number_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIEROBJECTNAMEFRAGMENT: {
        if ("layout/alzhemier_object_name_fragment_0".equals(tag)) {
          return new ObjectNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_object_name_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ALZHEMIERQUESTIONFRAGMENT: {
        if ("layout/alzhemier_question_fragment_0".equals(tag)) {
          return new QuestionAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alzhemier_question_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLECONSULTATIONROW: {
        if ("layout/available_consultation_row_0".equals(tag)) {
          return new PlanSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_consultation_row is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLECOUPONFRAGMENT: {
        if ("layout/available_coupon_fragment_0".equals(tag)) {
          return new CouponsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for available_coupon_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BACKENDDRIVENNESTEDROW: {
        if ("layout/backend_driven_nested_row_0".equals(tag)) {
          return new PackageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for backend_driven_nested_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BACKENDDRIVENROW: {
        if ("layout/backend_driven_row_0".equals(tag)) {
          return new ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for backend_driven_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BAJAJBENEFITROW: {
        if ("layout/bajaj_benefit_row_0".equals(tag)) {
          return new BenefitCheckboxItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bajaj_benefit_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BAJAJDETAILBOTTOMSHEET: {
        if ("layout/bajaj_detail_bottom_sheet_0".equals(tag)) {
          return new PartnerDetailBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bajaj_detail_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_BAJAJPLANLIST: {
        if ("layout/bajaj_plan_list_0".equals(tag)) {
          return new PackageItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for bajaj_plan_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BENEFITROW: {
        if ("layout/benefit_row_0".equals(tag)) {
          return new TextOnlyBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for benefit_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BLANKROW: {
        if ("layout/blank_row_0".equals(tag)) {
          return new SingleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for blank_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGDETAILROW: {
        if ("layout/booking_detail_row_0".equals(tag)) {
          return new PriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_detail_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOKINGREPORTTATROW: {
        if ("layout/booking_report_tat_row_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for booking_report_tat_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETAICONCERN: {
        if ("layout/bottom_sheet_ai_concern_0".equals(tag)) {
          return new FeedbackFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_ai_concern is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETBOOKINGTAT: {
        if ("layout/bottom_sheet_booking_tat_0".equals(tag)) {
          return new TestReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_booking_tat is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETBUTTON: {
        if ("layout/bottom_sheet_button_0".equals(tag)) {
          return new SingleButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFEEDBACK: {
        if ("layout/bottom_sheet_feedback_0".equals(tag)) {
          return new FeedbackFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETKNOWMOREAI: {
        if ("layout/bottom_sheet_know_more_ai_0".equals(tag)) {
          return new AiCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_know_more_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETOPTIONSCONCERNAI: {
        if ("layout/bottom_sheet_options_concern_ai_0".equals(tag)) {
          return new KnowMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_options_concern_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETTAT: {
        if ("layout/bottom_sheet_tat_0".equals(tag)) {
          return new ReportTatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_tat is invalid. Received: " + tag);
      }
      // The tag keeps the spelling "benifits" as it stands. Changing it in this literal without
      // changing the layout's tag would make id 87 throw.
      case  LAYOUT_BUNDLEOFBENIFITSNEWUI: {
        if ("layout/bundle_of_benifits_new_ui_0".equals(tag)) {
          return new InsurancePolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bundle_of_benifits_new_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONSHEETWITHBACKGROUND: {
        if ("layout/button_sheet_with_background_0".equals(tag)) {
          return new ContinueButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for button_sheet_with_background is invalid. Received: " + tag);
      }
      case  LAYOUT_CALLUSLAYOUT: {
        if ("layout/call_us_layout_0".equals(tag)) {
          return new DoctorPriceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_us_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CALORIESCOUNTROW: {
        if ("layout/calories_count_row_0".equals(tag)) {
          return new DayWiseDietBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for calories_count_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CALORIESINTAKEDATAROW: {
        if ("layout/calories_intake_data_row_0".equals(tag)) {
          return new CalorieIntakeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for calories_intake_data_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CANCELMEMBERROWNEW: {
        if ("layout/cancel_member_row_new_0".equals(tag)) {
          return new MultiSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cancel_member_row_new is invalid. Received: " + tag);
      }
      case  LAYOUT_CAREPLANROW: {
        if ("layout/care_plan_row_0".equals(tag)) {
          return new InnerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for care_plan_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTOUTERITEMROW: {
        if ("layout/cart_outer_item_row_0".equals(tag)) {
          return new MemberCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_outer_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYSCANROW: {
        if ("layout/category_scan_row_0".equals(tag)) {
          return new ScanDealBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_scan_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CGHSPANELROW: {
        if ("layout/cghs_panel_row_0".equals(tag)) {
          return new DataCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cghs_panel_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSEMEMBERBOTTOMSHEETLISTDIALOG: {
        if ("layout/choose_member_bottom_sheet_list_dialog_0".equals(tag)) {
          return new MemberListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_member_bottom_sheet_list_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CLAIMBENEFITSROW: {
        if ("layout/claim_benefits_row_0".equals(tag)) {
          return new InsuranceBenefitBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for claim_benefits_row is invalid. Received: " + tag);
      }
      case  LAYOUT_CLINICADDRESSLAYOUT: {
        if ("layout/clinic_address_layout_0".equals(tag)) {
          return new ClinicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for clinic_address_layout is invalid. Received: " + tag);
      }
      // Id 100 is the highest value this method handles. Anything above it, such as 101, falls
      // past the switch to the null return.
      case  LAYOUT_COMMONERRORLAYOUT: {
        if ("layout/common_error_layout_0".equals(tag)) {
          return new ErrorTextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for common_error_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this switch, including ids below 51 or above 100. A
    // tag mismatch for a known id never gets here, because it has already thrown. A caller has to
    // treat null as "not handled here", not as a failed match.
    return null;
  }

}
