package com.tortarex.main.tortarex;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tortarex.main.tortarex.databinding.BackButtonBinding;
import com.tortarex.main.tortarex.databinding.BannerScrollerBinding;
import com.tortarex.main.tortarex.databinding.BookingSuccessBinding;
import com.tortarex.main.tortarex.databinding.CashbackOfferBinding;
import com.tortarex.main.tortarex.databinding.CouponBinding2;
import com.tortarex.main.tortarex.databinding.CustomTextBinding;
import com.tortarex.main.tortarex.databinding.DateDayBinding;
import com.tortarex.main.tortarex.databinding.DetailDialogBinding;
import com.tortarex.main.tortarex.databinding.DietCategoryItemBinding2;
import com.tortarex.main.tortarex.databinding.DietPlanBinding2;
import com.tortarex.main.tortarex.databinding.DocumentUploadBinding;
import com.tortarex.main.tortarex.databinding.FaqAnswerBinding;
import com.tortarex.main.tortarex.databinding.FrameBinding;
import com.tortarex.main.tortarex.databinding.FoodToleranceBinding;
import com.tortarex.main.tortarex.databinding.GiftRedeemBinding;
import com.tortarex.main.tortarex.databinding.HerbvedProductBinding;
import com.tortarex.main.tortarex.databinding.HerbvedProductBinding2;
import com.tortarex.main.tortarex.databinding.HerbvedProductItemBinding2;
import com.tortarex.main.tortarex.databinding.InsightBinding;
import com.tortarex.main.tortarex.databinding.InsuranceUpgradeBinding;
import com.tortarex.main.tortarex.databinding.MaleFemaleCardBinding;
import com.tortarex.main.tortarex.databinding.PackageBinding;
import com.tortarex.main.tortarex.databinding.PackageItemBinding2;
import com.tortarex.main.tortarex.databinding.PaymentOptionBinding;
import com.tortarex.main.tortarex.databinding.ProductCardBinding2;
import com.tortarex.main.tortarex.databinding.QuestionBinding;
import com.tortarex.main.tortarex.databinding.QuestionBinding2;
import com.tortarex.main.tortarex.databinding.RadioGroupBinding;
import com.tortarex.main.tortarex.databinding.RiskBindingImpl;
import com.tortarex.main.tortarex.databinding.SectionHeaderBinding;
import com.tortarex.main.tortarex.databinding.SingleButtonBinding2;
import com.tortarex.main.tortarex.databinding.SmartPackageBinding;
import com.tortarex.main.tortarex.databinding.SmartTestBottomSheetBinding2;
import com.tortarex.main.tortarex.databinding.StrikeTextItemBinding;
import com.tortarex.main.tortarex.databinding.SubscriptionThankYouBinding2;
import com.tortarex.main.tortarex.databinding.TermsCheckboxBinding;
import com.tortarex.main.tortarex.databinding.TextCardBinding;
import com.tortarex.main.tortarex.databinding.ThankYouOrderBinding;
import com.tortarex.main.tortarex.databinding.AddressSlotBinding;
import com.tortarex.main.tortarex.databinding.AppointmentDetailBinding;
import com.tortarex.main.tortarex.databinding.ConsumerCategoryItemBindingImpl;
import com.tortarex.main.tortarex.databinding.VideoBinding;
import com.tortarex.main.tortarex.databinding.VideoCallBinding;
import com.tortarex.main.tortarex.databinding.VideoCardBinding;
import com.tortarex.main.tortarex.databinding.VideoTestBinding;
import com.tortarex.main.tortarex.databinding.WalletBinding2;
import com.tortarex.main.tortarex.databinding.WalletCashBinding;
import com.tortarex.main.tortarex.databinding.WalletCreditBinding;
import com.tortarex.main.tortarex.databinding.WaterGoalBottomSheetBinding;
import com.tortarex.main.tortarex.databinding.YesNoBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Builds the binding for one root view whose layout id lies in 251 through 300. The tag must
   * equal the layout path string paired with that id, or an IllegalArgumentException is thrown. An
   * id outside this range returns null rather than throwing, so callers must treat null as "id not
   * handled here", not as a bad tag.
   */
  private final ViewDataBinding createBinding3(final DataBindingComponent component, final View view,
      final int localizedLayoutId, final Object tag) {
    // Each id is paired with exactly one tag string and one binding class. Java rejects duplicate
    // case labels at compile time, so an id cannot be listed twice. Renumbering a case without
    // moving its tag and class along with it would pair a view with the wrong binding.
    switch (localizedLayoutId) {
      case 251: {
        // The constant is the receiver of equals, so a null tag yields false and reaches the throw
        // below instead of a NullPointerException. Matching is exact and case-sensitive.
        // "layout/fragment_share_contact_layout_0" matches, but the same path with different
        // capitals or without the _0 suffix does not.
        if ("layout/fragment_share_contact_layout_0".equals(tag)) {
          // The binding class name does not have to echo the layout name. YesNoBinding is simply
          // what id 251 yields, and the tag check above is all that ties this view to it.
          return new YesNoBinding(component, view);
        }
        // A mismatched tag means the view did not come from the layout this id stands for. Failing
        // here keeps a binding from being built over the wrong view tree. The message embeds the
        // received tag, which prints as "null" when the tag was null.
        throw new IllegalArgumentException("The tag for fragment_share_contact_layout is invalid. Received: " + tag);
      }
      case 252: {
        // Layout paths must be kept exactly as they are spelled, as here with "panner" and below
        // with "benifit", "acitivity" and "hedbved". Changing the spelling in this string alone
        // would make every bind of that layout throw.
        if ("layout/fragment_smart_package_panner_0".equals(tag)) {
          return new SmartPackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_package_panner is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/fragment_smart_test_bottom_sheet_0".equals(tag)) {
          return new SmartTestBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_test_bottom_sheet is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/fragment_subscription_thankyou_0".equals(tag)) {
          return new SubscriptionThankYouBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subscription_thankyou is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/fragment_thank_u_0".equals(tag)) {
          return new ThankYouOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thank_u is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/fragment_thankyou_new_ui_0".equals(tag)) {
          return new BookingSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thankyou_new_ui is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/fragment_track_0".equals(tag)) {
          return new DietPlanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/fragment_upgrade_insurance_0".equals(tag)) {
          return new InsuranceUpgradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upgrade_insurance is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/fragment_upload_dietitian_doc_0".equals(tag)) {
          return new DocumentUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_dietitian_doc is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/fragment_upload_dietitian_thankyou_0".equals(tag)) {
          return new CustomTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_dietitian_thankyou is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new VideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/fragment_video_call_0".equals(tag)) {
          return new VideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_call is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/fragment_video_report_0".equals(tag)) {
          return new VideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_report is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new WalletCashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/fragment_wallet_customer_0".equals(tag)) {
          return new WalletBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_customer is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/fragment_water_goal_bottom_0".equals(tag)) {
          return new WaterGoalBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_water_goal_bottom is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/fragment_water_reminder_notification_0".equals(tag)) {
          return new RadioGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_water_reminder_notification is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/free_txt_error_layout_0".equals(tag)) {
          return new BackButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_txt_error_layout is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/free_txt_exact_package_0".equals(tag)) {
          return new ProductCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for free_txt_exact_package is invalid. Received: " + tag);
      }
      case 270: {
        // Ids 270 and 271 are separate layouts with separate tags, bound to QuestionBinding and
        // QuestionBinding2 respectively. The trailing 2 names a different class, so swapping the
        // two constructors would attach each view to the other's binding.
        if ("layout/free_txt_q_row_0".equals(tag)) {
          return new QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for free_txt_q_row is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/free_txt_question_row_0".equals(tag)) {
          return new QuestionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for free_txt_question_row is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/gender_package_row_0".equals(tag)) {
          return new MaleFemaleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gender_package_row is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/gift_card_activity_0".equals(tag)) {
          return new GiftRedeemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_card_activity is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/giftr_coupon_row_0".equals(tag)) {
          return new CouponBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for giftr_coupon_row is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/h_cash_transaction_row_0".equals(tag)) {
          return new WalletCreditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for h_cash_transaction_row is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/health_concern_row_0".equals(tag)) {
          return new PackageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_concern_row is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/health_goal_inner_row_0".equals(tag)) {
          return new DietCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for health_goal_inner_row is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/health_insight_layout_0".equals(tag)) {
          return new InsightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for health_insight_layout is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/health_insight_package_row_0".equals(tag)) {
          return new PackageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for health_insight_package_row is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/tortarex_benifit_layout_0".equals(tag)) {
          return new CashbackOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tortarex_benifit_layout is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/hear_alzheimer_fragment_banner_0".equals(tag)) {
          return new BannerScrollerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_alzheimer_fragment_banner is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/hear_clear_answer_row_0".equals(tag)) {
          return new FaqAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_answer_row is invalid. Received: " + tag);
      }
      case 283: {
        // The misspelled "acitivity" is part of the tag this case expects. It must change together
        // with the tag that comes through for id 283, never on its own.
        if ("layout/hear_clear_booking_detail_acitivity_0".equals(tag)) {
          return new AppointmentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_booking_detail_acitivity is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/hear_clear_date_row_0".equals(tag)) {
          return new DateDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_date_row is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/hear_clear_float_layout_0".equals(tag)) {
          return new DetailDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_float_layout is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/hear_clear_home_layout_0".equals(tag)) {
          return new VideoTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_home_layout is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/hear_clear_payment_option_row_0".equals(tag)) {
          return new PaymentOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_payment_option_row is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/hear_clear_terms_condition_0".equals(tag)) {
          return new TermsCheckboxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_terms_condition is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/hear_clear_time_slot_bottom_sheet_0".equals(tag)) {
          return new AddressSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_time_slot_bottom_sheet is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/hear_clear_time_slot_row_0".equals(tag)) {
          return new StrikeTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hear_clear_time_slot_row is invalid. Received: " + tag);
      }
      case 291: {
        // The "hedbved" paths at 291 and 292 and the "herbved" paths at 295 and 296 are four
        // distinct tags. Each matches only its own spelling, so normalising them to one form would
        // break the cases whose tag was not renamed as well.
        if ("layout/hedbved_home_row_layout_0".equals(tag)) {
          // HerbvedProductBinding serves id 291, while HerbvedProductBinding2 serves id 295.
          // Despite the shared stem they are different classes tied to different tags.
          return new HerbvedProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hedbved_home_row_layout is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/hedbved_row_layout_0".equals(tag)) {
          return new HerbvedProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for hedbved_row_layout is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/help_text_adapter_0".equals(tag)) {
          return new TextCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_text_adapter is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/herb_button_0".equals(tag)) {
          return new SingleButtonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for herb_button is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/herbved_care_row_layout_0".equals(tag)) {
          return new HerbvedProductBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for herbved_care_row_layout is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/herbved_risk_row_0".equals(tag)) {
          // This case and 298 construct classes ending in Impl, while the neighbouring cases
          // construct classes without that suffix. The class named here is the one built,
          // regardless of the suffix.
          return new RiskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for herbved_risk_row is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/home_banner_fragment_layout_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_banner_fragment_layout is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/home_category_row_0".equals(tag)) {
          return new ConsumerCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_category_row is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/home_fragment_banner_0".equals(tag)) {
          return new FoodToleranceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_banner is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/home_multi_row_outer_0".equals(tag)) {
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_multi_row_outer is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 251 through 300. Every case inside the range either returns a
    // new binding or throws, so a null result never signals a tag mismatch.
    return null;
  }

}
