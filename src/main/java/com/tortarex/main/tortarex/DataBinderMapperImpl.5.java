package com.tortarex.main.tortarex;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tortarex.main.tortarex.databinding.HealthKarmaBinding;
import com.tortarex.main.tortarex.databinding.DietBottomSheetBinding;
import com.tortarex.main.tortarex.databinding.BloodNotificationBinding;
import com.tortarex.main.tortarex.databinding.HealthRecordBinding;
import com.tortarex.main.tortarex.databinding.WalletBinding;
import com.tortarex.main.tortarex.databinding.CustomerItemBinding;
import com.tortarex.main.tortarex.databinding.BloodNotificationBinding3;
import com.tortarex.main.tortarex.databinding.QuizBinding;
import com.tortarex.main.tortarex.databinding.CategoryListBinding2;
import com.tortarex.main.tortarex.databinding.TestListBinding;
import com.tortarex.main.tortarex.databinding.ReferralRewardsBinding;
import com.tortarex.main.tortarex.databinding.GenderQuestionBinding;
import com.tortarex.main.tortarex.databinding.CghsPanelBinding;
import com.tortarex.main.tortarex.databinding.DietInfoBinding;
import com.tortarex.main.tortarex.databinding.QuestionListBinding;
import com.tortarex.main.tortarex.databinding.HerbVedBinding;
import com.tortarex.main.tortarex.databinding.MaternityDialogBinding;
import com.tortarex.main.tortarex.databinding.ConsultDietPlanBinding;
import com.tortarex.main.tortarex.databinding.SingleTextBinding5;
import com.tortarex.main.tortarex.databinding.HerbVedBinding2;
import com.tortarex.main.tortarex.databinding.TimeSlotBinding;
import com.tortarex.main.tortarex.databinding.DietPlanBinding;
import com.tortarex.main.tortarex.databinding.InsightQuestionBinding;
import com.tortarex.main.tortarex.databinding.CashRewardBinding;
import com.tortarex.main.tortarex.databinding.CalorieTrackerBinding;
import com.tortarex.main.tortarex.databinding.PromoPointsBinding;
import com.tortarex.main.tortarex.databinding.FoodSearchBindingImpl;
import com.tortarex.main.tortarex.databinding.CorporateStatusBindingImpl;
import com.tortarex.main.tortarex.databinding.DoctorConsultationItemBinding;
import com.tortarex.main.tortarex.databinding.CompleteQuestionBinding;
import com.tortarex.main.tortarex.databinding.DietChartBinding;
import com.tortarex.main.tortarex.databinding.CouponVerifyBinding;
import com.tortarex.main.tortarex.databinding.BookingConfirmationBinding;
import com.tortarex.main.tortarex.databinding.GiftCardRedeemBinding;
import com.tortarex.main.tortarex.databinding.BottomSheetListBinding;
import com.tortarex.main.tortarex.databinding.CouponListBinding2;
import com.tortarex.main.tortarex.databinding.SpecialityHomeBinding;
import com.tortarex.main.tortarex.databinding.RedeemGiftBinding3;
import com.tortarex.main.tortarex.databinding.CommentFormBinding;
import com.tortarex.main.tortarex.databinding.HeightWeightFormBinding;
import com.tortarex.main.tortarex.databinding.DoctorListBinding;
import com.tortarex.main.tortarex.databinding.RedeemGiftBinding4;
import com.tortarex.main.tortarex.databinding.ReasonsLayoutBinding;
import com.tortarex.main.tortarex.databinding.ConfirmReasonBinding;
import com.tortarex.main.tortarex.databinding.DoctorListBinding2;
import com.tortarex.main.tortarex.databinding.PromoBinding;
import com.tortarex.main.tortarex.databinding.BackButtonBinding2;
import com.tortarex.main.tortarex.databinding.DentalPlanBookingBinding;
import com.tortarex.main.tortarex.databinding.SpecialityLayoutBinding;
import com.tortarex.main.tortarex.databinding.HealthRecyclerBinding;

/**
 * Maps layout ids to binding classes. The class for each layout is fixed only by this switch. The
 * class names do not follow the layout names, so find a layout's binding here rather than from its
 * name. For example, fragment_contacts gives CashRewardBinding and fragment_care gives
 * HealthKarmaBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for layout ids 151 to 200 after checking the view's tag; null for other ids.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case checks the id and then the view's tag, and both must agree before a binding is
        // built. A view tagged with any other string, including the same layout name with a
        // different trailing number, is rejected rather than bound to the wrong class. Every
        // matching call builds a new binding object and nothing is cached.
        switch (layoutId) {
            case 151: {
                // The constant is on the left of equals, so a view with no tag (null) does not
                // throw a NullPointerException here. It falls through to the
                // IllegalArgumentException below, whose message then ends in "null".
                if ("layout/fragment_calorie_counter_0".equals(tag)) {
                    return new FoodSearchBindingImpl(component, view);
                }
                // The message includes the tag actually received, which shows which layout the
                // view really came from when the id and the view disagree.
                throw new IllegalArgumentException("The tag for fragment_calorie_counter is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/fragment_calories_intake_data_0".equals(tag)) {
                    return new DietChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calories_intake_data is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/fragment_cancel_member_list_dialog_0".equals(tag)) {
                    return new BottomSheetListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cancel_member_list_dialog is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/fragment_cancel_other_bottom_sheet_0".equals(tag)) {
                    return new CommentFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cancel_other_bottom_sheet is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/fragment_cancel_reason_bottom_sheet_0".equals(tag)) {
                    return new ReasonsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cancel_reason_bottom_sheet is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/fragment_cancel_with_remark_success_0".equals(tag)) {
                    return new BackButtonBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cancel_with_remark_success is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/fragment_care_0".equals(tag)) {
                    return new HealthKarmaBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_care is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/fragment_cash_hisory_0".equals(tag)) {
                    return new WalletBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cash_hisory is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/fragment_cat_view_all_0".equals(tag)) {
                    return new CategoryListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cat_view_all is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/fragment_cghs_pannel_list_0".equals(tag)) {
                    return new CghsPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cghs_pannel_list is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/fragment_checkout_maternal_sheet_0".equals(tag)) {
                    return new MaternityDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_checkout_maternal_sheet is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/fragment_consultation_date_time_0".equals(tag)) {
                    return new TimeSlotBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_consultation_date_time is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/fragment_contacts_0".equals(tag)) {
                    return new CashRewardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/fragment_coporate_status_0".equals(tag)) {
                    return new CorporateStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_coporate_status is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/fragment_corporate_registration_verified_0".equals(tag)) {
                    return new CouponVerifyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_corporate_registration_verified is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/fragment_coupon_0".equals(tag)) {
                    // The cancel success layout uses BackButtonBinding2. The other cancel layouts
                    // (153 to 155) use BottomSheetListBinding, CommentFormBinding and
                    // ReasonsLayoutBinding.
                    return new CouponListBinding2(component, view);
                }
                // The cash history layout (158) gives WalletBinding and the hcash history layout
                // (194) gives PromoBinding. The two tags differ by one letter, so keep each string
                // paired with its own case.
                throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
            }
            case 167: {
                // The maternal checkout sheet is bound with MaternityDialogBinding, even though
                // the layout is named as a sheet.
                if ("layout/fragment_customer_information_0".equals(tag)) {
                    return new HeightWeightFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customer_information is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/fragment_de_register_layout_0".equals(tag)) {
                    return new ConfirmReasonBinding(component, view);
                }
                // The list dialog (170) and its row (171) are separate layouts with separate
                // bindings. DietBottomSheetBinding is for the sheet and CustomerItemBinding for
                // each row, so they are not interchangeable.
                throw new IllegalArgumentException("The tag for fragment_de_register_layout is invalid. Received: " + tag);
            }
            // The disease list here builds TestListBinding, a name shared with no other case in
            // this range.
            case 169: {
                if ("layout/fragment_dental_plan_homepage_0".equals(tag)) {
                    return new DentalPlanBookingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dental_plan_homepage is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/fragment_diet_consultation_add_member_list_dialog_0".equals(tag)) {
                    // Doctor detail gives DoctorListBinding and doctor list (181) gives
                    // DoctorListBinding2. The numbered names differ only by suffix, so check the
                    // pairing when changing either case.
                    return new DietBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_consultation_add_member_list_dialog is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/fragment_diet_consultation_add_member_list_dialog_item_0".equals(tag)) {
                    // As with the diet member list, the FAQ dialog (186) and its row (187) each
                    // have their own binding. The row uses SingleTextBinding5.
                    return new CustomerItemBinding(component, view);
                }
                // The first question layout gives InsightQuestionBinding and the free text layout
                // (190) gives CompleteQuestionBinding. Both are question screens with different
                // bindings.
                throw new IllegalArgumentException("The tag for fragment_diet_consultation_add_member_list_dialog_item is invalid. Received: " + tag);
            }
            case 172: {
                // Three gift card layouts map to three classes: GiftCardRedeemBinding here,
                // RedeemGiftBinding3 for the sheet (192) and RedeemGiftBinding4 for the new sheet
                // (193).
                if ("layout/fragment_diet_disease_list_0".equals(tag)) {
                    return new TestListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_disease_list is invalid. Received: " + tag);
            }
            case 173: {
                if ("layout/fragment_diet_information_0".equals(tag)) {
                    return new DietInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_information is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/fragment_diet_plan_list_0".equals(tag)) {
                    return new ConsultDietPlanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_plan_list is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/fragment_diet_plan_unlock_0".equals(tag)) {
                    return new DietPlanBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_plan_unlock is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/fragment_diet_tracker_0".equals(tag)) {
                    return new CalorieTrackerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_tracker is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/fragment_doctor_consultation_0".equals(tag)) {
                    return new DoctorConsultationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_doctor_consultation is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/fragment_doctor_consultation_confirmation_0".equals(tag)) {
                    return new BookingConfirmationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_doctor_consultation_confirmation is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/fragment_doctor_consultation_home_0".equals(tag)) {
                    return new SpecialityHomeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_doctor_consultation_home is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/fragment_doctor_detail_0".equals(tag)) {
                    return new DoctorListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_doctor_detail is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/fragment_doctor_list_0".equals(tag)) {
                    return new DoctorListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_doctor_list is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/fragment_doctor_specility_0".equals(tag)) {
                    return new SpecialityLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_doctor_specility is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/fragment_donor_notification_list_0".equals(tag)) {
                    return new BloodNotificationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_donor_notification_list is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/fragment_donor_notification_request_0".equals(tag)) {
                    return new BloodNotificationBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_donor_notification_request is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/fragment_exciting_prize_0".equals(tag)) {
                    return new ReferralRewardsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exciting_prize is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/fragment_faq_dialog_list_dialog_0".equals(tag)) {
                    return new QuestionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_dialog_list_dialog is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/fragment_faq_dialog_list_dialog_item_0".equals(tag)) {
                    return new SingleTextBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_faq_dialog_list_dialog_item is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/fragment_first_question_0".equals(tag)) {
                    return new InsightQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_first_question is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/fragment_flyer_cash_0".equals(tag)) {
                    return new PromoPointsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flyer_cash is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/fragment_free_text_0".equals(tag)) {
                    return new CompleteQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_free_text is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/fragment_gift_card_0".equals(tag)) {
                    return new GiftCardRedeemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_card is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/fragment_gift_card_sheet_0".equals(tag)) {
                    return new RedeemGiftBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_card_sheet is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/fragment_gift_card_sheet_new_0".equals(tag)) {
                    return new RedeemGiftBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gift_card_sheet_new is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/fragment_hcash_hisory_0".equals(tag)) {
                    return new PromoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hcash_hisory is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/fragment_health_goal_0".equals(tag)) {
                    return new HealthRecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_health_goal is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/fragment_health_insight_0".equals(tag)) {
                    return new HealthRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_health_insight is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/fragment_healthscoreque_list_0".equals(tag)) {
                    return new QuizBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_healthscoreque_list is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/fragment_hear_clear_queation_0".equals(tag)) {
                    return new GenderQuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hear_clear_queation is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/fragment_herbved_0".equals(tag)) {
                    return new HerbVedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_herbved is invalid. Received: " + tag);
            }
            case 200: {
                if ("layout/fragment_herbved_home_0".equals(tag)) {
                    return new HerbVedBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_herbved_home is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is outside 151 to 200. An id inside that range never returns
        // null: it either builds a binding or throws. So null means "not one of these ids", while
        // an exception means "right id, wrong tag on the view".
        return null;
    }

}
