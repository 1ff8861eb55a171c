package com.tortarex.main.tortarex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tortarex.main.tortarex.databinding.AddressSlotBinding2;
import com.tortarex.main.tortarex.databinding.BookNowBinding;
import com.tortarex.main.tortarex.databinding.BookingConfirmBinding;
import com.tortarex.main.tortarex.databinding.CallHomeItemBinding;
import com.tortarex.main.tortarex.databinding.CartItemBinding;
import com.tortarex.main.tortarex.databinding.ConfirmDialogBinding;
import com.tortarex.main.tortarex.databinding.ConsumedDietItemBindingImpl;
import com.tortarex.main.tortarex.databinding.ContactPermissionBinding;
import com.tortarex.main.tortarex.databinding.EmptyStateBindingImpl;
import com.tortarex.main.tortarex.databinding.FamilyMemberItemBinding;
import com.tortarex.main.tortarex.databinding.GeneralAdviceBinding;
import com.tortarex.main.tortarex.databinding.GoogleFitReportBinding;
import com.tortarex.main.tortarex.databinding.ImageBinding2;
import com.tortarex.main.tortarex.databinding.ImageMessageBindingImpl;
import com.tortarex.main.tortarex.databinding.InnerRecyclerBinding;
import com.tortarex.main.tortarex.databinding.InnerTatBinding;
import com.tortarex.main.tortarex.databinding.LanguageBinding;
import com.tortarex.main.tortarex.databinding.LastBookingBinding;
import com.tortarex.main.tortarex.databinding.LastBookingBinding2;
import com.tortarex.main.tortarex.databinding.LastBookingBinding3;
import com.tortarex.main.tortarex.databinding.MemberPriceBinding;
import com.tortarex.main.tortarex.databinding.NameLetterBinding;
import com.tortarex.main.tortarex.databinding.OfferItemBinding;
import com.tortarex.main.tortarex.databinding.OrderDetailBindingImpl;
import com.tortarex.main.tortarex.databinding.OtpVerificationBinding2;
import com.tortarex.main.tortarex.databinding.OtpVerifyBinding;
import com.tortarex.main.tortarex.databinding.PackageCardBinding;
import com.tortarex.main.tortarex.databinding.PackageCardBindingImpl;
import com.tortarex.main.tortarex.databinding.PackageItemBinding;
import com.tortarex.main.tortarex.databinding.PackageListItemBindingImpl;
import com.tortarex.main.tortarex.databinding.PackagePriceBinding;
import com.tortarex.main.tortarex.databinding.PagerItemBindingImpl;
import com.tortarex.main.tortarex.databinding.PaymentButtonBinding;
import com.tortarex.main.tortarex.databinding.PaymentDetailsBinding;
import com.tortarex.main.tortarex.databinding.ParameterItemBinding;
import com.tortarex.main.tortarex.databinding.ProductDetailBinding;
import com.tortarex.main.tortarex.databinding.ProgressListBinding;
import com.tortarex.main.tortarex.databinding.RecommendationCardBindingImpl;
import com.tortarex.main.tortarex.databinding.RiskDashedBinding;
import com.tortarex.main.tortarex.databinding.RiskHabitBinding;
import com.tortarex.main.tortarex.databinding.RiskIndicatorBinding;
import com.tortarex.main.tortarex.databinding.RiskItemBindingImpl;
import com.tortarex.main.tortarex.databinding.RiskTextBinding;
import com.tortarex.main.tortarex.databinding.ScanCategoryBinding2;
import com.tortarex.main.tortarex.databinding.SelectedTestsBinding;
import com.tortarex.main.tortarex.databinding.SelectedTestsBinding2;
import com.tortarex.main.tortarex.databinding.SingleImageBinding;
import com.tortarex.main.tortarex.databinding.TestTimeCardBinding;
import com.tortarex.main.tortarex.databinding.TitleRecyclerBinding;
import com.tortarex.main.tortarex.databinding.VitalItemBindingImpl;

/**
 * Maps integer layout ids to their binding classes. Each id in the range shown is tied to exactly
 * one tag string and one binding class. The three must be changed together: altering the id, the
 * tag text or the class in one place only makes that layout's binding throw or come back wrong.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 301 to 350 after checking the view's layout tag.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Every case ends in a return or a throw, so no case falls through into the next. The order of
    // the cases carries no meaning beyond readability.
    switch (layoutId) {
      // Only the exact "_0" form of the tag is accepted. A tag with the same layout name but any
      // other suffix fails just as an unrelated tag would.
      case 301: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising
        // NullPointerException. It then reaches the throw below, and the message reads "Received:
        // null".
        if ("layout/home_scan_row_0".equals(tag)) {
          return new ScanCategoryBinding2(bindingComponent, view);
        }
        // Inside the handled range, a wrong tag is an error rather than a miss: the caller gets an
        // IllegalArgumentException, not null. The message names the layout without the "layout/"
        // prefix and "_0" suffix that the check above requires.
        throw new IllegalArgumentException("The tag for home_scan_row is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/language_bottom_sheet_fragment_0".equals(tag)) {
          return new LanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for language_bottom_sheet_fragment is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/last_view_row_0".equals(tag)) {
          // Here, as in most cases, the binding class name does not follow the layout name, so the
          // class behind a layout has to be read off this switch. PackageCardBindingImpl is a
          // separate class, built only for id 324.
          return new PackageCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for last_view_row is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/last_visited_fragment_0".equals(tag)) {
          return new TitleRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for last_visited_fragment is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/live_report_card_0".equals(tag)) {
          return new GoogleFitReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_report_card is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/live_report_image_view_0".equals(tag)) {
          return new SingleImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_report_image_view is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/live_report_payment_layout_0".equals(tag)) {
          return new PaymentButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for live_report_payment_layout is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/login_otp_verify_bottom_sheet_0".equals(tag)) {
          // OtpVerifyBinding is built only for this login sheet. The separate
          // otp_verify_bottom_sheet layout at id 325 gets OtpVerificationBinding2 instead.
          return new OtpVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_otp_verify_bottom_sheet is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/login_pager_item_0".equals(tag)) {
          return new PagerItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for login_pager_item is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/mansoon_plan_row_0".equals(tag)) {
          return new BookNowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mansoon_plan_row is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/meals_row_0".equals(tag)) {
          return new ConsumedDietItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for meals_row is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/menu_item_row_0".equals(tag)) {
          return new NameLetterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_row is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/multi_member_package_row_0".equals(tag)) {
          return new MemberPriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multi_member_package_row is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/myop_activity_search_0".equals(tag)) {
          return new RiskHabitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_activity_search is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/myop_add_test_list_item_0".equals(tag)) {
          return new PackageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_add_test_list_item is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/myop_cart_bottom_sheet_0".equals(tag)) {
          // SelectedTestsBinding belongs to the cart sheet only. SelectedTestsBinding2, a distinct
          // class, is created for myop_select_test_bottom_sheet at id 320.
          return new SelectedTestsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_cart_bottom_sheet is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/myop_fragment_test_list_0".equals(tag)) {
          return new ProgressListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_fragment_test_list is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/myop_member_item_0".equals(tag)) {
          return new FamilyMemberItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_member_item is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/myop_risk_habit_item_0".equals(tag)) {
          return new RiskIndicatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_risk_habit_item is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/myop_select_test_bottom_sheet_0".equals(tag)) {
          return new SelectedTestsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_select_test_bottom_sheet is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/myop_selected_test_list_item_0".equals(tag)) {
          return new CartItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_selected_test_list_item is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/no_recorde_layout_0".equals(tag)) {
          return new ImageMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_recorde_layout is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/notification_category_item_0".equals(tag)) {
          return new RiskTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_category_item is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/organ_plan_row_new_0".equals(tag)) {
          // This is not the class returned for id 303, even though the names differ only by the
          // Impl suffix. Each is constructed solely for its own layout tag.
          return new PackageCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for organ_plan_row_new is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/otp_verify_bottom_sheet_0".equals(tag)) {
          return new OtpVerificationBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for otp_verify_bottom_sheet is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/package_herbved_adapter_0".equals(tag)) {
          return new ProductDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for package_herbved_adapter is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/payment_detail_row_0".equals(tag)) {
          return new PaymentDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for payment_detail_row is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/payment_option_row_0".equals(tag)) {
          return new OfferItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for payment_option_row is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/personalised_consultation_row_0".equals(tag)) {
          // LastBookingBinding, LastBookingBinding2 at id 331 and LastBookingBinding3 at id 334
          // are three separate classes. Each is tied to a different personalised row layout, so
          // the numeric suffix does not mark them as interchangeable.
          return new LastBookingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_consultation_row is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/personalised_health_score_imprv_row_0".equals(tag)) {
          return new ParameterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_health_score_imprv_row is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/personalised_prev_booking_row_0".equals(tag)) {
          return new LastBookingBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_prev_booking_row is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/personalised_recommended_test_row_0".equals(tag)) {
          return new RecommendationCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_recommended_test_row is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/personalised_suggestion_row_0".equals(tag)) {
          return new ImageBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_suggestion_row is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/personalised_supplement_row_0".equals(tag)) {
          return new LastBookingBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_supplement_row is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/personalised_vital_row_0".equals(tag)) {
          return new VitalItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for personalised_vital_row is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/popular_test_list_item_0".equals(tag)) {
          return new PackagePriceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for popular_test_list_item is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/previous_view_row_0".equals(tag)) {
          return new PackageListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for previous_view_row is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/previously_booked_fragment_0".equals(tag)) {
          return new InnerRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for previously_booked_fragment is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/price_items_0".equals(tag)) {
          return new CallHomeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for price_items is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/quick_booking_bottoom_sheet_0".equals(tag)) {
          return new BookingConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for quick_booking_bottoom_sheet is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/quick_booking_float_layout_0".equals(tag)) {
          return new ConfirmDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for quick_booking_float_layout is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/quick_booking_layout_0".equals(tag)) {
          // AddressSlotBinding2 is returned only for quick_booking_layout. The other two
          // quick_booking layouts at ids 340 and 341 get BookingConfirmBinding and
          // ConfirmDialogBinding.
          return new AddressSlotBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for quick_booking_layout is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/recommended_tests_row_0".equals(tag)) {
          return new GeneralAdviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recommended_tests_row is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/refer_earn_contact_ui_0".equals(tag)) {
          return new ContactPermissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for refer_earn_contact_ui is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/report_error_layout_0".equals(tag)) {
          return new EmptyStateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_error_layout is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/report_tat_inner_row_0".equals(tag)) {
          return new TestTimeCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_tat_inner_row is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/report_tat_row_0".equals(tag)) {
          return new InnerTatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_tat_row is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/review_package_item_0".equals(tag)) {
          return new OrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_package_item is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/risk_parameter_row_0".equals(tag)) {
          return new RiskDashedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for risk_parameter_row is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/risks_reason_row_0".equals(tag)) {
          return new RiskItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for risks_reason_row is invalid. Received: " + tag);
      }
    }
    // Ids outside 301..350 are not handled by this method and fall through to null. A null result
    // therefore means only "id not in this range", never "tag did not match", because a mismatch
    // always throws.
    return null;
  }
}
