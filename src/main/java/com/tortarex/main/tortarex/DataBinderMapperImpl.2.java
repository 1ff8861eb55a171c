package com.tortarex.main.tortarex;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.databinding.AddAddressBinding;
import com.tortarex.main.tortarex.databinding.RegistrationActivityBinding;
import com.tortarex.main.tortarex.databinding.CouponBinding3;
import com.tortarex.main.tortarex.databinding.AddressActivityBinding;
import com.tortarex.main.tortarex.databinding.SearchTestsBinding;
import com.tortarex.main.tortarex.databinding.DietPlannerFragmentBinding;
import com.tortarex.main.tortarex.databinding.AlzheimerScreenerBinding;
import com.tortarex.main.tortarex.databinding.ScreenerStartBinding;
import com.tortarex.main.tortarex.databinding.FragmentContainerBinding;
import com.tortarex.main.tortarex.databinding.SimpleContainerBinding;
import com.tortarex.main.tortarex.databinding.TestSearchBinding;
import com.tortarex.main.tortarex.databinding.BloodDonationActivityBindingImpl;
import com.tortarex.main.tortarex.databinding.SearchActivityBindingImpl;
import com.tortarex.main.tortarex.databinding.PreEvaluationActivityBindingImpl;
import com.tortarex.main.tortarex.databinding.ToolbarTextviewActivityBindingImpl;
import com.tortarex.main.tortarex.databinding.ActivityBloodDonationBindingImpl;
import com.tortarex.main.tortarex.databinding.ActivityHealthInsightBindingImpl;
import com.tortarex.main.tortarex.databinding.QuestionnaireBinding;
import com.tortarex.main.tortarex.databinding.ProgressBarBinding;
import com.tortarex.main.tortarex.databinding.FragmentTabbedConfirmBinding;
import com.tortarex.main.tortarex.databinding.QuizQuestionBinding;
import com.tortarex.main.tortarex.databinding.VideoCallThankyouBinding;
import com.tortarex.main.tortarex.databinding.ToolbarIncludeBinding;
import com.tortarex.main.tortarex.databinding.SearchToolbarBinding;
import com.tortarex.main.tortarex.databinding.FragmentContainerBinding4;
import com.tortarex.main.tortarex.databinding.CartFragmentBinding;
import com.tortarex.main.tortarex.databinding.PaymentOptionsBinding;
import com.tortarex.main.tortarex.databinding.InviteContactBinding;
import com.tortarex.main.tortarex.databinding.WalletBinding4;
import com.tortarex.main.tortarex.databinding.SelectedTestsBinding3;
import com.tortarex.main.tortarex.databinding.HealthScoreResultBinding;
import com.tortarex.main.tortarex.databinding.RegistrationHelpBinding;
import com.tortarex.main.tortarex.databinding.MemberSpinnerBinding;
import com.tortarex.main.tortarex.databinding.CartSummaryBinding;
import com.tortarex.main.tortarex.databinding.ToolbarContainerBinding2;
import com.tortarex.main.tortarex.databinding.DownloadShareBinding;
import com.tortarex.main.tortarex.databinding.CheckoutBinding;
import com.tortarex.main.tortarex.databinding.CollapsingHeaderBinding;
import com.tortarex.main.tortarex.databinding.ReviewAddOnBinding;
import com.tortarex.main.tortarex.databinding.LiveReportActivityBinding;
import com.tortarex.main.tortarex.databinding.TitleToolbarLayoutBinding;
import com.tortarex.main.tortarex.databinding.DietDayWiseBinding;
import com.tortarex.main.tortarex.databinding.ContainerToolbarBinding;
import com.tortarex.main.tortarex.databinding.AddToCartBinding;
import com.tortarex.main.tortarex.databinding.FragmentDoctorConsultationBinding;
import com.tortarex.main.tortarex.databinding.ActivityBecomeBloodDonorBinding;
import com.tortarex.main.tortarex.databinding.TermAndConditionBinding;
import com.tortarex.main.tortarex.databinding.BackendDrivenHeaderBinding;
import com.tortarex.main.tortarex.databinding.BloodSuccessActivityBinding;
import com.tortarex.main.tortarex.databinding.ToolbarContainerBinding;

/**
 * Maps each layout constant below to the binding class built for it. The only link between a
 * layout and its class is the case in createBinding that names both. Class names need not resemble
 * the layout name: activity_address_list yields AddAddressBinding and activity_wallet_transaction
 * yields MemberSpinnerBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout constants run from 1 to 50 with no gaps, in alphabetical order of the layout name in
   * each tag. Each value must differ from every other, since they serve as case labels in one
   * switch.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 1;

  private static final int LAYOUT_ACTIVITYADDRESSNEW = 2;

  private static final int LAYOUT_ACTIVITYBACKENDPROMOTIONAL = 3;

  private static final int LAYOUT_ACTIVITYBECOMEBLOODDONOR = 4;

  private static final int LAYOUT_ACTIVITYBLOOBTERMANDCONDITION = 5;

  private static final int LAYOUT_ACTIVITYBLOODDONATION = 6;

  private static final int LAYOUT_ACTIVITYBLOODDONATIONNOTIFICATION = 7;

  private static final int LAYOUT_ACTIVITYBLOODSUCCESS = 8;

  private static final int LAYOUT_ACTIVITYCARE = 9;

  private static final int LAYOUT_ACTIVITYCART = 10;

  private static final int LAYOUT_ACTIVITYCATEGORY = 11;

  private static final int LAYOUT_ACTIVITYCONFIRMPAYMENTMYOP = 12;

  private static final int LAYOUT_ACTIVITYCONFIRMPAYMENTNEW = 13;

  private static final int LAYOUT_ACTIVITYCORPORATEREGISTRATION = 14;

  private static final int LAYOUT_ACTIVITYCOUPON = 15;

  private static final int LAYOUT_ACTIVITYDIETDISEASE = 16;

  private static final int LAYOUT_ACTIVITYDOCTORCONSULTATION = 17;

  private static final int LAYOUT_ACTIVITYEXCITINGPRIZE = 18;

  private static final int LAYOUT_ACTIVITYFREETEXT = 19;

  private static final int LAYOUT_ACTIVITYHEALTHINSIGHT = 20;

  private static final int LAYOUT_ACTIVITYHEALTHRECORDMAIN = 21;

  private static final int LAYOUT_ACTIVITYHEALTHRECORDMEMBER = 22;

  private static final int LAYOUT_ACTIVITYHEARCLEARCHECKOUT = 23;

  private static final int LAYOUT_ACTIVITYHEARCLEARSCORE = 24;

  private static final int LAYOUT_ACTIVITYHOMECOLLECTION = 25;

  private static final int LAYOUT_ACTIVITYINDIGO = 26;

  private static final int LAYOUT_ACTIVITYLIVEREPORT = 27;

  private static final int LAYOUT_ACTIVITYMYREQUEST = 28;

  private static final int LAYOUT_ACTIVITYNEWNAVIGATION = 29;

  private static final int LAYOUT_ACTIVITYOTHERNAVIGATION = 30;

  private static final int LAYOUT_ACTIVITYPERSONALISED = 31;

  private static final int LAYOUT_ACTIVITYPREEVALUATIONQUESTIONS = 32;

  private static final int LAYOUT_ACTIVITYQUESTIONALZHEMIER = 33;

  private static final int LAYOUT_ACTIVITYQUESTIONCLEARHEAR = 34;

  private static final int LAYOUT_ACTIVITYRECOMMENDEDFREETEXT = 35;

  private static final int LAYOUT_ACTIVITYREFEREARN = 36;

  private static final int LAYOUT_ACTIVITYREGISTRATIONSUCCESSFUL = 37;

  private static final int LAYOUT_ACTIVITYREPORTVIDEO = 38;

  private static final int LAYOUT_ACTIVITYREVIEWADDON = 39;

  private static final int LAYOUT_ACTIVITYREWARDS = 40;

  private static final int LAYOUT_ACTIVITYSCANDETAIL = 41;

  private static final int LAYOUT_ACTIVITYSCREENINGALZHEMIER = 42;

  private static final int LAYOUT_ACTIVITYSCREENINGCLEARHEAR = 43;

  private static final int LAYOUT_ACTIVITYSEARCH = 44;

  private static final int LAYOUT_ACTIVITYSMARTPACKAGEPANNER = 45;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 46;

  private static final int LAYOUT_ACTIVITYVIDEOCALLTHANKYOUPAGE = 47;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 48;

  private static final int LAYOUT_ACTIVITYWALLET = 49;

  private static final int LAYOUT_ACTIVITYWALLETTRANSACTION = 50;

  // Creates the binding for an activity layout after checking the root view's tag.
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next
    // one. Without a throw, a mismatched tag would drop into the following case, fail that case's
    // check as well, and report the wrong layout name in the exception.
    switch(layoutId) {
      case  LAYOUT_ACTIVITYADDRESSLIST:
      // The expected tag is "layout/" plus the layout name plus "_0", compared as a whole string
      // against the root view's tag. Because equals is called on the literal, a null tag just
      // fails the test and reaches the exception below, not a NullPointerException.
      if ("layout/activity_address_list_0".equals(tag)) {
        return new AddAddressBinding(bindingComponent, view);
      }
      // The message includes the received tag. This shows whether the view came from a different
      // layout or carried no tag at all when it reached this layoutId.
      throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYADDRESSNEW:
      // Same rule as every case: the tag must equal this exact string, or the exception below is
      // thrown with the tag that was received.
      if ("layout/activity_address_new_0".equals(tag)) {
        return new AddressActivityBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_address_new is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBACKENDPROMOTIONAL:
      if ("layout/activity_backend_promotional_0".equals(tag)) {
        return new BackendDrivenHeaderBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_backend_promotional is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBECOMEBLOODDONOR:
      if ("layout/activity_become_blood_donor_0".equals(tag)) {
        return new ActivityBecomeBloodDonorBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_become_blood_donor is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBLOOBTERMANDCONDITION:
      // The tag text must match the tag on the inflated root letter for letter, spelling included.
      // The constant name itself is never compared with anything.
      if ("layout/activity_bloob_term_and_condition_0".equals(tag)) {
        return new TermAndConditionBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_bloob_term_and_condition is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBLOODDONATION:
      if ("layout/activity_blood_donation_0".equals(tag)) {
        return new BloodDonationActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_blood_donation is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBLOODDONATIONNOTIFICATION:
      // The comparison is on the whole string, not a prefix. A tag of
      // "layout/activity_blood_donation_0" never matches here, and this tag never matches the
      // activity_blood_donation case above.
      if ("layout/activity_blood_donation_notification_0".equals(tag)) {
        return new ActivityBloodDonationBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_blood_donation_notification is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBLOODSUCCESS:
      if ("layout/activity_blood_success_0".equals(tag)) {
        return new BloodSuccessActivityBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_blood_success is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCARE:
      if ("layout/activity_care_0".equals(tag)) {
        // ToolbarContainerBinding and ToolbarContainerBinding2 (used for activity_home_collection)
        // are separate classes. Each case must build the one named here, not the other.
        return new ToolbarContainerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_care is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCART:
      if ("layout/activity_cart_0".equals(tag)) {
        return new CartFragmentBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCATEGORY:
      if ("layout/activity_category_0".equals(tag)) {
        return new SelectedTestsBinding3(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCONFIRMPAYMENTMYOP:
      if ("layout/activity_confirm_payment_myop_0".equals(tag)) {
        return new CartSummaryBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_confirm_payment_myop is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCONFIRMPAYMENTNEW:
      if ("layout/activity_confirm_payment_new_0".equals(tag)) {
        return new CheckoutBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_confirm_payment_new is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCORPORATEREGISTRATION:
      if ("layout/activity_corporate_registration_0".equals(tag)) {
        return new RegistrationActivityBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_corporate_registration is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCOUPON:
      if ("layout/activity_coupon_0".equals(tag)) {
        return new CouponBinding3(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYDIETDISEASE:
      if ("layout/activity_diet_disease_0".equals(tag)) {
        return new SearchTestsBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_diet_disease is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYDOCTORCONSULTATION:
      if ("layout/activity_doctor_consultation_0".equals(tag)) {
        return new FragmentDoctorConsultationBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_doctor_consultation is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEXCITINGPRIZE:
      if ("layout/activity_exciting_prize_0".equals(tag)) {
        // FragmentContainerBinding here and FragmentContainerBinding4 for activity_video_player
        // are separate classes, bound to different layouts.
        return new FragmentContainerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_exciting_prize is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYFREETEXT:
      if ("layout/activity_free_text_0".equals(tag)) {
        return new SearchActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_free_text is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHEALTHINSIGHT:
      if ("layout/activity_health_insight_0".equals(tag)) {
        return new ActivityHealthInsightBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_health_insight is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHEALTHRECORDMAIN:
      if ("layout/activity_health_record_main_0".equals(tag)) {
        return new FragmentTabbedConfirmBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_health_record_main is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHEALTHRECORDMEMBER:
      if ("layout/activity_health_record_member_0".equals(tag)) {
        return new ToolbarIncludeBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_health_record_member is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHEARCLEARCHECKOUT:
      if ("layout/activity_hear_clear_checkout_0".equals(tag)) {
        return new PaymentOptionsBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_hear_clear_checkout is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHEARCLEARSCORE:
      if ("layout/activity_hear_clear_score_0".equals(tag)) {
        return new HealthScoreResultBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_hear_clear_score is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYHOMECOLLECTION:
      if ("layout/activity_home_collection_0".equals(tag)) {
        return new ToolbarContainerBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_home_collection is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINDIGO:
      if ("layout/activity_indigo_0".equals(tag)) {
        return new CollapsingHeaderBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_indigo is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYLIVEREPORT:
      if ("layout/activity_live_report_0".equals(tag)) {
        return new LiveReportActivityBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_live_report is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMYREQUEST:
      if ("layout/activity_my_request_0".equals(tag)) {
        return new TitleToolbarLayoutBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_my_request is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYNEWNAVIGATION:
      if ("layout/activity_new_navigation_0".equals(tag)) {
        return new DietPlannerFragmentBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_new_navigation is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYOTHERNAVIGATION:
      if ("layout/activity_other_navigation_0".equals(tag)) {
        return new DietDayWiseBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_other_navigation is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPERSONALISED:
      if ("layout/activity_personalised_0".equals(tag)) {
        return new SimpleContainerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_personalised is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPREEVALUATIONQUESTIONS:
      if ("layout/activity_pre_evaluation_questions_0".equals(tag)) {
        return new PreEvaluationActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_pre_evaluation_questions is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYQUESTIONALZHEMIER:
      if ("layout/activity_question_alzhemier_0".equals(tag)) {
        return new QuestionnaireBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_question_alzhemier is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYQUESTIONCLEARHEAR:
      if ("layout/activity_question_clear_hear_0".equals(tag)) {
        return new QuizQuestionBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_question_clear_hear is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYRECOMMENDEDFREETEXT:
      if ("layout/activity_recommended_free_text_0".equals(tag)) {
        return new SearchToolbarBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_recommended_free_text is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREFEREARN:
      if ("layout/activity_refer_earn_0".equals(tag)) {
        return new InviteContactBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_refer_earn is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREGISTRATIONSUCCESSFUL:
      if ("layout/activity_registration_successful_0".equals(tag)) {
        return new RegistrationHelpBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_registration_successful is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREPORTVIDEO:
      if ("layout/activity_report_video_0".equals(tag)) {
        return new DownloadShareBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_report_video is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREVIEWADDON:
      if ("layout/activity_review_add_on_0".equals(tag)) {
        return new ReviewAddOnBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_review_add_on is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYREWARDS:
      if ("layout/activity_rewards_0".equals(tag)) {
        return new ContainerToolbarBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_rewards is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSCANDETAIL:
      if ("layout/activity_scan_detail_0".equals(tag)) {
        return new AddToCartBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_scan_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSCREENINGALZHEMIER:
      if ("layout/activity_screening_alzhemier_0".equals(tag)) {
        return new AlzheimerScreenerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_screening_alzhemier is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSCREENINGCLEARHEAR:
      if ("layout/activity_screening_clear_hear_0".equals(tag)) {
        return new ScreenerStartBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_screening_clear_hear is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSEARCH:
      if ("layout/activity_search_0".equals(tag)) {
        return new TestSearchBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSMARTPACKAGEPANNER:
      if ("layout/activity_smart_package_panner_0".equals(tag)) {
        return new ToolbarTextviewActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_smart_package_panner is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIDEOCALL:
      if ("layout/activity_video_call_0".equals(tag)) {
        return new ProgressBarBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIDEOCALLTHANKYOUPAGE:
      if ("layout/activity_video_call_thankyou_page_0".equals(tag)) {
        return new VideoCallThankyouBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_video_call_thankyou_page is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIDEOPLAYER:
      if ("layout/activity_video_player_0".equals(tag)) {
        return new FragmentContainerBinding4(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYWALLET:
      if ("layout/activity_wallet_0".equals(tag)) {
        return new WalletBinding4(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      // Last case. Its value, 50, is the highest layoutId that builds a binding; any larger value
      // goes to the return null after the switch.
      case  LAYOUT_ACTIVITYWALLETTRANSACTION:
      if ("layout/activity_wallet_transaction_0".equals(tag)) {
        return new MemberSpinnerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_wallet_transaction is invalid. Received: " + tag);
    }
    // Reached only when layoutId matches none of the values 1 to 50. An unknown id gives the
    // caller null, not an exception, so callers must handle a null binding.
    return null;
  }

  // Binding variable names indexed by their BR id.
  private abstract static class BrIdNames {
    /**
     * The class is abstract and has only static members, so it is never instantiated; its static
     * block runs the first time sKeys is accessed. The capacity of 23 equals the number of entries
     * put below, ids 0 through 22, so the array has room for all of them from the start.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Keys are put in ascending order. SparseArray keeps its keys sorted, so each put lands at
      // the end instead of shifting earlier entries. Id 0 is "_all", and ids 1 to 22 follow the
      // names in alphabetical order.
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
      // "listener" (id 10) and "listner" (id 12) are separate entries. A lookup by id returns
      // exactly the spelling stored under that id, and neither name stands in for the other.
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
      sKeys.put(22, "waterTargetNew");
    }
  }
}
