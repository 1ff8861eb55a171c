/*
 * Resolves Android layout resources to generated ViewDataBinding classes. getDataBinder turns a
 * resource id into a local index from 1 to 403 through layoutIds, rejects a root view without a
 * tag, and passes the index to one of eight creator methods picked by (index - 1) / 50. Each
 * creator matches the tag against "layout/<name>_0" and either builds the binding or throws.
 * getLayoutId maps a tag back to its resource id through InnerLayoutIdLookup, and
 * convertBrIdToString maps a bindable id to its name through InnerBrLookup. The three static
 * tables are filled once at class initialisation and only read after that.
 */
package com.tortarex.main.tortarex;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
import com.tortarex.main.tortarex.databinding.CorporateRegistrationProgressBinding;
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
import com.tortarex.main.tortarex.databinding.BloodRequestItemBinding;
import com.tortarex.main.tortarex.databinding.SearchResultsBinding;
import com.tortarex.main.tortarex.databinding.SlotTimeBinding;
import com.tortarex.main.tortarex.databinding.WalletMemberBinding;
import com.tortarex.main.tortarex.databinding.ContactNumbersBinding;
import com.tortarex.main.tortarex.databinding.HealthInsightBinding;
import com.tortarex.main.tortarex.databinding.PriceStrikeBinding;
import com.tortarex.main.tortarex.databinding.CheckableNameBinding;
import com.tortarex.main.tortarex.databinding.DietPlanItemBinding2;
import com.tortarex.main.tortarex.databinding.MemberSelectItemBinding;
import com.tortarex.main.tortarex.databinding.SingleTextItemBinding;
import com.tortarex.main.tortarex.databinding.TxnHistoryItemBinding;
import com.tortarex.main.tortarex.databinding.UploadPrescriptionBinding;
import com.tortarex.main.tortarex.databinding.ParameterRangeBinding;
import com.tortarex.main.tortarex.databinding.FamilyMemberBinding;
import com.tortarex.main.tortarex.databinding.SingleTextBinding3;
import com.tortarex.main.tortarex.databinding.DietPlannerWaterBinding;
import com.tortarex.main.tortarex.databinding.LiveReportBinding2;
import com.tortarex.main.tortarex.databinding.DietDiseaseChipBinding2;
import com.tortarex.main.tortarex.databinding.SingleTextBinding6;
import com.tortarex.main.tortarex.databinding.LiveReportStatusBinding;
import com.tortarex.main.tortarex.databinding.DiseaseChipBinding;
import com.tortarex.main.tortarex.databinding.InsuranceMappingBinding;
import com.tortarex.main.tortarex.databinding.ReportInnerBindingImpl;
import com.tortarex.main.tortarex.databinding.MealItemBindingImpl;
import com.tortarex.main.tortarex.databinding.UpiImageBindingImpl;
import com.tortarex.main.tortarex.databinding.BloodRequestItemBinding2;
import com.tortarex.main.tortarex.databinding.ImageOnlyBinding2;
import com.tortarex.main.tortarex.databinding.ContactWhatsappBinding;
import com.tortarex.main.tortarex.databinding.HearTestVideoBinding;
import com.tortarex.main.tortarex.databinding.CheckoutWalletBinding;
import com.tortarex.main.tortarex.databinding.ClaimCardBindingImpl;
import com.tortarex.main.tortarex.databinding.SpecialityCardBindingImpl;
import com.tortarex.main.tortarex.databinding.UserViewBindingImpl;
import com.tortarex.main.tortarex.databinding.ScanBenefitsBinding;
import com.tortarex.main.tortarex.databinding.RankBinding;
import com.tortarex.main.tortarex.databinding.HealthKarmaBinding2;
import com.tortarex.main.tortarex.databinding.ScanCategoryItemBindingImpl;
import com.tortarex.main.tortarex.databinding.LeaderboardRowBindingImpl;
import com.tortarex.main.tortarex.databinding.PackageDetailBindingImpl;
import com.tortarex.main.tortarex.databinding.UrgentRequestBinding;
import com.tortarex.main.tortarex.databinding.SearchLocationBinding;
import com.tortarex.main.tortarex.databinding.AddressSelectBinding;
import com.tortarex.main.tortarex.databinding.CityVitalsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own. Every method reads the static tables below, so any
 * instance behaves the same. A resource id absent from layoutIds is not an error: getDataBinder
 * returns null for it and leaves the view untouched.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each data-bound layout resource to its internal layout index.
  private static final SparseIntArray layoutIds = new SparseIntArray(403);

  static {
    // Index 1 opens group 0 because (1 - 1) / 50 = 0, so getDataBinder hands it to createBinding,
    // where LAYOUT_ACTIVITYADDRESSLIST has the same value. These puts run in index order, but
    // SparseIntArray keeps its keys sorted by resource id on every put. The order of the lines
    // here therefore has no effect on lookups.
    layoutIds.put(R.layout.activity_address_list, 1);
    layoutIds.put(R.layout.activity_address_new, 2);
    layoutIds.put(R.layout.activity_backend_promotional, 3);
    layoutIds.put(R.layout.activity_become_blood_donor, 4);
    layoutIds.put(R.layout.activity_bloob_term_and_condition, 5);
    layoutIds.put(R.layout.activity_blood_donation, 6);
    layoutIds.put(R.layout.activity_blood_donation_notification, 7);
    layoutIds.put(R.layout.activity_blood_success, 8);
    layoutIds.put(R.layout.activity_care, 9);
    layoutIds.put(R.layout.activity_cart, 10);
    layoutIds.put(R.layout.activity_category, 11);
    layoutIds.put(R.layout.activity_confirm_payment_myop, 12);
    layoutIds.put(R.layout.activity_confirm_payment_new, 13);
    layoutIds.put(R.layout.activity_corporate_registration, 14);
    layoutIds.put(R.layout.activity_coupon, 15);
    layoutIds.put(R.layout.activity_diet_disease, 16);
    layoutIds.put(R.layout.activity_doctor_consultation, 17);
    layoutIds.put(R.layout.activity_exciting_prize, 18);
    layoutIds.put(R.layout.activity_free_text, 19);
    layoutIds.put(R.layout.activity_health_insight, 20);
    layoutIds.put(R.layout.activity_health_record_main, 21);
    layoutIds.put(R.layout.activity_health_record_member, 22);
    layoutIds.put(R.layout.activity_hear_clear_checkout, 23);
    layoutIds.put(R.layout.activity_hear_clear_score, 24);
    layoutIds.put(R.layout.activity_home_collection, 25);
    layoutIds.put(R.layout.activity_indigo, 26);
    layoutIds.put(R.layout.activity_live_report, 27);
    layoutIds.put(R.layout.activity_my_request, 28);
    layoutIds.put(R.layout.activity_new_navigation, 29);
    layoutIds.put(R.layout.activity_other_navigation, 30);
    layoutIds.put(R.layout.activity_personalised, 31);
    layoutIds.put(R.layout.activity_pre_evaluation_questions, 32);
    layoutIds.put(R.layout.activity_question_alzhemier, 33);
    layoutIds.put(R.layout.activity_question_clear_hear, 34);
    layoutIds.put(R.layout.activity_recommended_free_text, 35);
    layoutIds.put(R.layout.activity_refer_earn, 36);
    layoutIds.put(R.layout.activity_registration_successful, 37);
    layoutIds.put(R.layout.activity_report_video, 38);
    layoutIds.put(R.layout.activity_review_add_on, 39);
    layoutIds.put(R.layout.activity_rewards, 40);
    layoutIds.put(R.layout.activity_scan_detail, 41);
    layoutIds.put(R.layout.activity_screening_alzhemier, 42);
    layoutIds.put(R.layout.activity_screening_clear_hear, 43);
    layoutIds.put(R.layout.activity_search, 44);
    layoutIds.put(R.layout.activity_smart_package_panner, 45);
    layoutIds.put(R.layout.activity_video_call, 46);
    layoutIds.put(R.layout.activity_video_call_thankyou_page, 47);
    layoutIds.put(R.layout.activity_video_player, 48);
    layoutIds.put(R.layout.activity_wallet, 49);
    // Index 50 is the last one routed to createBinding, since (50 - 1) / 50 = 0. Index 51 on the
    // next line gives (51 - 1) / 50 = 1 and goes to createBinding2, whose first case is
    // LAYOUT_ACTVTYMYDENTALPLAN.
    layoutIds.put(R.layout.activity_wallet_transaction, 50);
    layoutIds.put(R.layout.activty_my_dental_plan, 51);
    layoutIds.put(R.layout.add_doc_row, 52);
    layoutIds.put(R.layout.address_bottom_sheet, 53);
    layoutIds.put(R.layout.ai_call_layout, 54);
    layoutIds.put(R.layout.ai_text_description_list, 55);
    layoutIds.put(R.layout.alert_quantity, 56);
    layoutIds.put(R.layout.allergie_plan_row, 57);
    layoutIds.put(R.layout.alzheimer_city_fragment, 58);
    layoutIds.put(R.layout.alzheimer_score_activity, 59);
    layoutIds.put(R.layout.alzhemier_animal_adapter, 60);
    layoutIds.put(R.layout.alzhemier_animal_fragment, 61);
    layoutIds.put(R.layout.alzhemier_answer_row, 62);
    layoutIds.put(R.layout.alzhemier_consent_activity, 63);
    layoutIds.put(R.layout.alzhemier_date_fragment, 64);
    layoutIds.put(R.layout.alzhemier_image_row, 65);
    layoutIds.put(R.layout.alzhemier_number_adapter, 66);
    layoutIds.put(R.layout.alzhemier_object_name_fragment, 67);
    layoutIds.put(R.layout.alzhemier_question_fragment, 68);
    layoutIds.put(R.layout.available_consultation_row, 69);
    layoutIds.put(R.layout.available_coupon_fragment, 70);
    layoutIds.put(R.layout.backend_driven_nested_row, 71);
    layoutIds.put(R.layout.backend_driven_row, 72);
    layoutIds.put(R.layout.bajaj_benefit_row, 73);
    layoutIds.put(R.layout.bajaj_detail_bottom_sheet, 74);
    layoutIds.put(R.layout.bajaj_plan_list, 75);
    layoutIds.put(R.layout.benefit_row, 76);
    layoutIds.put(R.layout.blank_row, 77);
    layoutIds.put(R.layout.booking_detail_row, 78);
    layoutIds.put(R.layout.booking_report_tat_row, 79);
    layoutIds.put(R.layout.bottom_sheet_ai_concern, 80);
    layoutIds.put(R.layout.bottom_sheet_booking_tat, 81);
    layoutIds.put(R.layout.bottom_sheet_button, 82);
    layoutIds.put(R.layout.bottom_sheet_feedback, 83);
    layoutIds.put(R.layout.bottom_sheet_know_more_ai, 84);
    layoutIds.put(R.layout.bottom_sheet_options_concern_ai, 85);
    layoutIds.put(R.layout.bottom_sheet_tat, 86);
    layoutIds.put(R.layout.bundle_of_benifits_new_ui, 87);
    layoutIds.put(R.layout.button_sheet_with_background, 88);
    layoutIds.put(R.layout.call_us_layout, 89);
    layoutIds.put(R.layout.calories_count_row, 90);
    layoutIds.put(R.layout.calories_intake_data_row, 91);
    layoutIds.put(R.layout.cancel_member_row_new, 92);
    layoutIds.put(R.layout.care_plan_row, 93);
    layoutIds.put(R.layout.cart_outer_item_row, 94);
    layoutIds.put(R.layout.category_scan_row, 95);
    layoutIds.put(R.layout.cghs_panel_row, 96);
    layoutIds.put(R.layout.choose_member_bottom_sheet_list_dialog, 97);
    layoutIds.put(R.layout.claim_benefits_row, 98);
    layoutIds.put(R.layout.clinic_address_layout, 99);
    // Index 100 closes group 1 at (100 - 1) / 50 = 1. From 101 on, (101 - 1) / 50 = 2 sends
    // layouts to createBindingForLayout, which matches plain numbers rather than LAYOUT_
    // constants.
    layoutIds.put(R.layout.common_error_layout, 100);
    layoutIds.put(R.layout.confirm_bottom_layout, 101);
    layoutIds.put(R.layout.consultation_cat_item_row, 102);
    layoutIds.put(R.layout.consultation_cat_sym_row, 103);
    layoutIds.put(R.layout.consultation_crousel_row, 104);
    layoutIds.put(R.layout.consultation_heading_row, 105);
    layoutIds.put(R.layout.content_bloob_term_and_condition, 106);
    layoutIds.put(R.layout.content_blood_donation, 107);
    layoutIds.put(R.layout.content_blood_donation_notification, 108);
    layoutIds.put(R.layout.content_blood_success, 109);
    layoutIds.put(R.layout.content_live_report, 110);
    layoutIds.put(R.layout.content_pre_evaluation_questions, 111);
    layoutIds.put(R.layout.content_registration_activity, 112);
    layoutIds.put(R.layout.content_review_add_on, 113);
    layoutIds.put(R.layout.content_video_call_thankyou, 114);
    layoutIds.put(R.layout.content_wallet, 115);
    layoutIds.put(R.layout.corporate_registration_fragment, 116);
    layoutIds.put(R.layout.count_row, 117);
    layoutIds.put(R.layout.coupon_card_row, 118);
    layoutIds.put(R.layout.coupon_row_new, 119);
    layoutIds.put(R.layout.covid_terms_condition, 120);
    layoutIds.put(R.layout.data_track_row, 121);
    layoutIds.put(R.layout.day_item_new, 122);
    layoutIds.put(R.layout.dental_booking_row, 123);
    layoutIds.put(R.layout.diet_image_row, 124);
    layoutIds.put(R.layout.diet_information_track_row, 125);
    layoutIds.put(R.layout.diet_planner_fragment, 126);
    layoutIds.put(R.layout.diet_planner_row, 127);
    layoutIds.put(R.layout.diet_time_slot_row, 128);
    layoutIds.put(R.layout.do_donot_bottom_sheet, 129);
    layoutIds.put(R.layout.do_row, 130);
    layoutIds.put(R.layout.doctor_consultation_list_row, 131);
    layoutIds.put(R.layout.doctor_consultation_uploaded_image_row, 132);
    layoutIds.put(R.layout.doctor_row, 133);
    layoutIds.put(R.layout.doctor_speciality_item, 134);
    layoutIds.put(R.layout.error_layout_new, 135);
    layoutIds.put(R.layout.expert_dietician_layout, 136);
    layoutIds.put(R.layout.fasting_req, 137);
    layoutIds.put(R.layout.final_myop_payment_layout, 138);
    layoutIds.put(R.layout.final_payment_layout, 139);
    layoutIds.put(R.layout.flyer_transaction_row, 140);
    layoutIds.put(R.layout.food_intolerance_row, 141);
    layoutIds.put(R.layout.fragmant_suggestion_scan, 142);
    layoutIds.put(R.layout.fragment_alzhemier_screening, 143);
    layoutIds.put(R.layout.fragment_appointment_details, 144);
    layoutIds.put(R.layout.fragment_available_consultation, 145);
    layoutIds.put(R.layout.fragment_backend_promotional, 146);
    layoutIds.put(R.layout.fragment_bajaj_bottomsheet, 147);
    layoutIds.put(R.layout.fragment_become_blood_donor, 148);
    layoutIds.put(R.layout.fragment_booking_schdule_bottom_sheet_list_dialog, 149);
    // 150 is the last index for createBindingForLayout. The next entry, 151, gives (151 - 1) / 50
    // = 3 and is handled by createLayoutBinding.
    layoutIds.put(R.layout.fragment_bundle_avail, 150);
    layoutIds.put(R.layout.fragment_calorie_counter, 151);
    layoutIds.put(R.layout.fragment_calories_intake_data, 152);
    layoutIds.put(R.layout.fragment_cancel_member_list_dialog, 153);
    layoutIds.put(R.layout.fragment_cancel_other_bottom_sheet, 154);
    layoutIds.put(R.layout.fragment_cancel_reason_bottom_sheet, 155);
    layoutIds.put(R.layout.fragment_cancel_with_remark_success, 156);
    layoutIds.put(R.layout.fragment_care, 157);
    layoutIds.put(R.layout.fragment_cash_hisory, 158);
    layoutIds.put(R.layout.fragment_cat_view_all, 159);
    layoutIds.put(R.layout.fragment_cghs_pannel_list, 160);
    layoutIds.put(R.layout.fragment_checkout_maternal_sheet, 161);
    layoutIds.put(R.layout.fragment_consultation_date_time, 162);
    layoutIds.put(R.layout.fragment_contacts, 163);
    layoutIds.put(R.layout.fragment_coporate_status, 164);
    layoutIds.put(R.layout.fragment_corporate_registration_verified, 165);
    layoutIds.put(R.layout.fragment_coupon, 166);
    layoutIds.put(R.layout.fragment_customer_information, 167);
    layoutIds.put(R.layout.fragment_de_register_layout, 168);
    layoutIds.put(R.layout.fragment_dental_plan_homepage, 169);
    layoutIds.put(R.layout.fragment_diet_consultation_add_member_list_dialog, 170);
    layoutIds.put(R.layout.fragment_diet_consultation_add_member_list_dialog_item, 171);
    layoutIds.put(R.layout.fragment_diet_disease_list, 172);
    layoutIds.put(R.layout.fragment_diet_information, 173);
    layoutIds.put(R.layout.fragment_diet_plan_list, 174);
    layoutIds.put(R.layout.fragment_diet_plan_unlock, 175);
    layoutIds.put(R.layout.fragment_diet_tracker, 176);
    layoutIds.put(R.layout.fragment_doctor_consultation, 177);
    layoutIds.put(R.layout.fragment_doctor_consultation_confirmation, 178);
    layoutIds.put(R.layout.fragment_doctor_consultation_home, 179);
    layoutIds.put(R.layout.fragment_doctor_detail, 180);
    layoutIds.put(R.layout.fragment_doctor_list, 181);
    layoutIds.put(R.layout.fragment_doctor_specility, 182);
    layoutIds.put(R.layout.fragment_donor_notification_list, 183);
    layoutIds.put(R.layout.fragment_donor_notification_request, 184);
    layoutIds.put(R.layout.fragment_exciting_prize, 185);
    layoutIds.put(R.layout.fragment_faq_dialog_list_dialog, 186);
    layoutIds.put(R.layout.fragment_faq_dialog_list_dialog_item, 187);
    layoutIds.put(R.layout.fragment_first_question, 188);
    layoutIds.put(R.layout.fragment_flyer_cash, 189);
    layoutIds.put(R.layout.fragment_free_text, 190);
    layoutIds.put(R.layout.fragment_gift_card, 191);
    layoutIds.put(R.layout.fragment_gift_card_sheet, 192);
    layoutIds.put(R.layout.fragment_gift_card_sheet_new, 193);
    layoutIds.put(R.layout.fragment_hcash_hisory, 194);
    layoutIds.put(R.layout.fragment_health_goal, 195);
    layoutIds.put(R.layout.fragment_health_insight, 196);
    layoutIds.put(R.layout.fragment_healthscoreque_list, 197);
    layoutIds.put(R.layout.fragment_hear_clear_queation, 198);
    layoutIds.put(R.layout.fragment_herbved, 199);
    // 200 ends group 3. The fragment_home entry that follows is 201, which gives (201 - 1) / 50 =
    // 4 and is built by createLayoutBinding2.
    layoutIds.put(R.layout.fragment_herbved_home, 200);
    layoutIds.put(R.layout.fragment_home, 201);
    layoutIds.put(R.layout.fragment_home_category, 202);
    layoutIds.put(R.layout.fragment_home_collection, 203);
    layoutIds.put(R.layout.fragment_indigo, 204);
    layoutIds.put(R.layout.fragment_indigo_terms, 205);
    layoutIds.put(R.layout.fragment_insurance_banner, 206);
    layoutIds.put(R.layout.fragment_insurance_bottom_sheet, 207);
    layoutIds.put(R.layout.fragment_insurance_content, 208);
    layoutIds.put(R.layout.fragment_insurance_content_new_ui, 209);
    layoutIds.put(R.layout.fragment_insuranse_benifits, 210);
    layoutIds.put(R.layout.fragment_life_styeragment, 211);
    layoutIds.put(R.layout.fragment_live_booking_list_dialog_list_dialog, 212);
    layoutIds.put(R.layout.fragment_live_booking_list_dialog_list_dialog_item, 213);
    layoutIds.put(R.layout.fragment_live_report_status, 214);
    layoutIds.put(R.layout.fragment_login_otp, 215);
    layoutIds.put(R.layout.fragment_my_dental_booking_list, 216);
    layoutIds.put(R.layout.fragment_my_dental_search_screen, 217);
    layoutIds.put(R.layout.fragment_my_doctor_consultation, 218);
    layoutIds.put(R.layout.fragment_my_doctor_consultation_list, 219);
    layoutIds.put(R.layout.fragment_my_policy, 220);
    layoutIds.put(R.layout.fragment_my_report_detail, 221);
    layoutIds.put(R.layout.fragment_my_request, 222);
    layoutIds.put(R.layout.fragment_notification, 223);
    layoutIds.put(R.layout.fragment_parameter_bottom_sheet, 224);
    layoutIds.put(R.layout.fragment_personalised, 225);
    layoutIds.put(R.layout.fragment_phone_pay_bottom_sheet, 226);
    layoutIds.put(R.layout.fragment_popular_product_summary, 227);
    layoutIds.put(R.layout.fragment_pre_evaluation_questions, 228);
    layoutIds.put(R.layout.fragment_progress_video, 229);
    layoutIds.put(R.layout.fragment_quick_booking_success_bottom_sheet_list_dialog, 230);
    layoutIds.put(R.layout.fragment_radiology_detail_fragement, 231);
    layoutIds.put(R.layout.fragment_radiology_list, 232);
    layoutIds.put(R.layout.fragment_recommendation_tab, 233);
    layoutIds.put(R.layout.fragment_recommended_free_text, 234);
    layoutIds.put(R.layout.fragment_recommended_test_bottom_sheet_list, 235);
    layoutIds.put(R.layout.fragment_redeem_gift_card_sheet, 236);
    layoutIds.put(R.layout.fragment_redeem_gift_card_sheet_new, 237);
    layoutIds.put(R.layout.fragment_report_video, 238);
    layoutIds.put(R.layout.fragment_review_add_on, 239);
    layoutIds.put(R.layout.fragment_rewards, 240);
    layoutIds.put(R.layout.fragment_risks_reasons, 241);
    layoutIds.put(R.layout.fragment_scan_package, 242);
    layoutIds.put(R.layout.fragment_search_blood_donor, 243);
    layoutIds.put(R.layout.fragment_search_symptoms, 244);
    layoutIds.put(R.layout.fragment_select_blood_group, 245);
    layoutIds.put(R.layout.fragment_select_customer, 246);
    layoutIds.put(R.layout.fragment_select_date_time, 247);
    layoutIds.put(R.layout.fragment_select_patient, 248);
    layoutIds.put(R.layout.fragment_select_time_slot, 249);
    // 250 ends group 4. fragment_share_contact_layout at 251 starts group 5, which createBinding3
    // handles.
    layoutIds.put(R.layout.fragment_senti_chat_bot_screen, 250);
    layoutIds.put(R.layout.fragment_share_contact_layout, 251);
    layoutIds.put(R.layout.fragment_smart_package_panner, 252);
    layoutIds.put(R.layout.fragment_smart_test_bottom_sheet, 253);
    layoutIds.put(R.layout.fragment_subscription_thankyou, 254);
    layoutIds.put(R.layout.fragment_thank_u, 255);
    layoutIds.put(R.layout.fragment_thankyou_new_ui, 256);
    layoutIds.put(R.layout.fragment_track, 257);
    layoutIds.put(R.layout.fragment_upgrade_insurance, 258);
    layoutIds.put(R.layout.fragment_upload_dietitian_doc, 259);
    layoutIds.put(R.layout.fragment_upload_dietitian_thankyou, 260);
    layoutIds.put(R.layout.fragment_video, 261);
    layoutIds.put(R.layout.fragment_video_call, 262);
    layoutIds.put(R.layout.fragment_video_report, 263);
    layoutIds.put(R.layout.fragment_wallet, 264);
    layoutIds.put(R.layout.fragment_wallet_customer, 265);
    layoutIds.put(R.layout.fragment_water_goal_bottom, 266);
    layoutIds.put(R.layout.fragment_water_reminder_notification, 267);
    layoutIds.put(R.layout.free_txt_error_layout, 268);
    layoutIds.put(R.layout.free_txt_exact_package, 269);
    layoutIds.put(R.layout.free_txt_q_row, 270);
    layoutIds.put(R.layout.free_txt_question_row, 271);
    layoutIds.put(R.layout.gender_package_row, 272);
    layoutIds.put(R.layout.gift_card_activity, 273);
    layoutIds.put(R.layout.giftr_coupon_row, 274);
    layoutIds.put(R.layout.h_cash_transaction_row, 275);
    layoutIds.put(R.layout.health_concern_row, 276);
    layoutIds.put(R.layout.health_goal_inner_row, 277);
    layoutIds.put(R.layout.health_insight_layout, 278);
    layoutIds.put(R.layout.health_insight_package_row, 279);
    // This entry is out of name order with its neighbours, and it need not be in order, because
    // only the value matters. 280 must stay equal to case 280 in createBinding3, which checks the
    // tag "layout/tortarex_benifit_layout_0". If either number changes alone, getDataBinder
    // reaches a case for a different layout and throws.
    layoutIds.put(R.layout.tortarex_benifit_layout, 280);
    layoutIds.put(R.layout.hear_alzheimer_fragment_banner, 281);
    layoutIds.put(R.layout.hear_clear_answer_row, 282);
    layoutIds.put(R.layout.hear_clear_booking_detail_acitivity, 283);
    layoutIds.put(R.layout.hear_clear_date_row, 284);
    layoutIds.put(R.layout.hear_clear_float_layout, 285);
    layoutIds.put(R.layout.hear_clear_home_layout, 286);
    layoutIds.put(R.layout.hear_clear_payment_option_row, 287);
    layoutIds.put(R.layout.hear_clear_terms_condition, 288);
    layoutIds.put(R.layout.hear_clear_time_slot_bottom_sheet, 289);
    layoutIds.put(R.layout.hear_clear_time_slot_row, 290);
    layoutIds.put(R.layout.hedbved_home_row_layout, 291);
    layoutIds.put(R.layout.hedbved_row_layout, 292);
    layoutIds.put(R.layout.help_text_adapter, 293);
    layoutIds.put(R.layout.herb_button, 294);
    layoutIds.put(R.layout.herbved_care_row_layout, 295);
    layoutIds.put(R.layout.herbved_risk_row, 296);
    layoutIds.put(R.layout.home_banner_fragment_layout, 297);
    layoutIds.put(R.layout.home_category_row, 298);
    layoutIds.put(R.layout.home_fragment_banner, 299);
    // 300 ends group 5. home_scan_row at 301 gives (301 - 1) / 50 = 6 and goes to
    // createLayoutBinding3.
    layoutIds.put(R.layout.home_multi_row_outer, 300);
    layoutIds.put(R.layout.home_scan_row, 301);
    layoutIds.put(R.layout.language_bottom_sheet_fragment, 302);
    layoutIds.put(R.layout.last_view_row, 303);
    layoutIds.put(R.layout.last_visited_fragment, 304);
    layoutIds.put(R.layout.live_report_card, 305);
    layoutIds.put(R.layout.live_report_image_view, 306);
    layoutIds.put(R.layout.live_report_payment_layout, 307);
    layoutIds.put(R.layout.login_otp_verify_bottom_sheet, 308);
    layoutIds.put(R.layout.login_pager_item, 309);
    layoutIds.put(R.layout.mansoon_plan_row, 310);
    layoutIds.put(R.layout.meals_row, 311);
    layoutIds.put(R.layout.menu_item_row, 312);
    layoutIds.put(R.layout.multi_member_package_row, 313);
    layoutIds.put(R.layout.myop_activity_search, 314);
    layoutIds.put(R.layout.myop_add_test_list_item, 315);
    layoutIds.put(R.layout.myop_cart_bottom_sheet, 316);
    layoutIds.put(R.layout.myop_fragment_test_list, 317);
    layoutIds.put(R.layout.myop_member_item, 318);
    layoutIds.put(R.layout.myop_risk_habit_item, 319);
    layoutIds.put(R.layout.myop_select_test_bottom_sheet, 320);
    layoutIds.put(R.layout.myop_selected_test_list_item, 321);
    layoutIds.put(R.layout.no_recorde_layout, 322);
    layoutIds.put(R.layout.notification_category_item, 323);
    layoutIds.put(R.layout.organ_plan_row_new, 324);
    layoutIds.put(R.layout.otp_verify_bottom_sheet, 325);
    layoutIds.put(R.layout.package_herbved_adapter, 326);
    layoutIds.put(R.layout.payment_detail_row, 327);
    layoutIds.put(R.layout.payment_option_row, 328);
    layoutIds.put(R.layout.personalised_consultation_row, 329);
    layoutIds.put(R.layout.personalised_health_score_imprv_row, 330);
    layoutIds.put(R.layout.personalised_prev_booking_row, 331);
    layoutIds.put(R.layout.personalised_recommended_test_row, 332);
    layoutIds.put(R.layout.personalised_suggestion_row, 333);
    layoutIds.put(R.layout.personalised_supplement_row, 334);
    layoutIds.put(R.layout.personalised_vital_row, 335);
    layoutIds.put(R.layout.popular_test_list_item, 336);
    layoutIds.put(R.layout.previous_view_row, 337);
    layoutIds.put(R.layout.previously_booked_fragment, 338);
    layoutIds.put(R.layout.price_items, 339);
    layoutIds.put(R.layout.quick_booking_bottoom_sheet, 340);
    layoutIds.put(R.layout.quick_booking_float_layout, 341);
    layoutIds.put(R.layout.quick_booking_layout, 342);
    layoutIds.put(R.layout.recommended_tests_row, 343);
    layoutIds.put(R.layout.refer_earn_contact_ui, 344);
    layoutIds.put(R.layout.report_error_layout, 345);
    layoutIds.put(R.layout.report_tat_inner_row, 346);
    layoutIds.put(R.layout.report_tat_row, 347);
    layoutIds.put(R.layout.review_package_item, 348);
    layoutIds.put(R.layout.risk_parameter_row, 349);
    // 350 ends group 6. row_blood_donor at 351 gives (351 - 1) / 50 = 7, the first index for
    // createLayoutBinderGroup7.
    layoutIds.put(R.layout.risks_reason_row, 350);
    layoutIds.put(R.layout.row_blood_donor, 351);
    layoutIds.put(R.layout.row_blood_request, 352);
    layoutIds.put(R.layout.row_contact, 353);
    layoutIds.put(R.layout.row_diel_plan, 354);
    layoutIds.put(R.layout.row_live_report, 355);
    layoutIds.put(R.layout.row_live_report_main, 356);
    layoutIds.put(R.layout.row_live_report_outer, 357);
    layoutIds.put(R.layout.row_live_report_without_header_main, 358);
    layoutIds.put(R.layout.row_my_blood_request, 359);
    layoutIds.put(R.layout.row_number_contact, 360);
    layoutIds.put(R.layout.saving_extra_row, 361);
    layoutIds.put(R.layout.scan_benefits_row, 362);
    layoutIds.put(R.layout.scan_row_adapter_item, 363);
    layoutIds.put(R.layout.search_location_layout, 364);
    layoutIds.put(R.layout.search_result_fragment, 365);
    layoutIds.put(R.layout.second_question_view, 366);
    layoutIds.put(R.layout.select_member_new_item, 367);
    layoutIds.put(R.layout.select_member_row, 368);
    layoutIds.put(R.layout.selected_filter_item_diet, 369);
    layoutIds.put(R.layout.selected_filter_item_thanks, 370);
    layoutIds.put(R.layout.suggested_meals_row, 371);
    layoutIds.put(R.layout.swipe_fragment_new, 372);
    layoutIds.put(R.layout.swipe_hear_alzheimer_fragment, 373);
    layoutIds.put(R.layout.symptoms_row, 374);
    layoutIds.put(R.layout.table_row_item, 375);
    layoutIds.put(R.layout.table_row_item_four, 376);
    layoutIds.put(R.layout.time_slot_bottom_sheet, 377);
    layoutIds.put(R.layout.time_slots_row, 378);
    layoutIds.put(R.layout.timeslot_multi_member_package_row, 379);
    layoutIds.put(R.layout.toolbar_textview_final, 380);
    layoutIds.put(R.layout.toolbar_textview_new, 381);
    layoutIds.put(R.layout.toolbar_textview_title, 382);
    layoutIds.put(R.layout.upgrade_insurance_row, 383);
    layoutIds.put(R.layout.upi_apps_row, 384);
    layoutIds.put(R.layout.upload_prescription_bottom_sheet, 385);
    layoutIds.put(R.layout.use_ecash, 386);
    layoutIds.put(R.layout.user_current_customer_member_item, 387);
    layoutIds.put(R.layout.view_family_memeber_item_new_row, 388);
    layoutIds.put(R.layout.view_order_package, 389);
    layoutIds.put(R.layout.vital_row, 390);
    layoutIds.put(R.layout.wallet_customer_row, 391);
    layoutIds.put(R.layout.wallet_spinner_item, 392);
    layoutIds.put(R.layout.wallet_transaction_row, 393);
    // Every value must stay unique and above 0.
    layoutIds.put(R.layout.water_added_layout, 394);
    // Indexes 395 to 403 continue the count after water_added_layout without a gap, and each has
    // its own case in createLayoutBinderGroup7. An index of 404 would also be routed to that
    // creator, so it would need a case there and a matching tag entry in InnerLayoutIdLookup.
    layoutIds.put(R.layout.corporate_registration_progress, 395);
    layoutIds.put(R.layout.checkout_footer_section, 396);
    layoutIds.put(R.layout.checkout_payment_summary, 397);
    layoutIds.put(R.layout.checkout_wallet_section, 398);
    layoutIds.put(R.layout.checkout_header_section, 399);
    layoutIds.put(R.layout.myop_wallet_section, 400);
    // 401 gives (401 - 1) / 50 = 8. getDataBinder stacks case 8 onto case 7, so 401, 402 and 403
    // still reach createLayoutBinderGroup7 instead of a creator of their own.
    layoutIds.put(R.layout.myop_payment_summary, 401);
    layoutIds.put(R.layout.myop_payment_options, 402);
    // 403 is both the highest index and the initial capacity passed to the SparseIntArray, so the
    // table holds every layout without growing during class initialisation.
    layoutIds.put(R.layout.myop_footer_layout, 403);
  }

  /**
   * The LAYOUT_ constants name local indexes 1 to 50 for the cases in createBinding. Each must
   * equal the index layoutIds stores for the resource with the matching name. If the two differ,
   * that resource reaches a case that expects another layout's tag, and the call throws.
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

  /**
   * 50 is the top of createBinding's range. A case there with a value of 51 or more would never be
   * reached, because getDataBinder sends such indexes to a later creator.
   */
  private static final int LAYOUT_ACTIVITYWALLETTRANSACTION = 50;

  // Creates the binding for an activity layout after checking the root view's tag.
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // layoutId is the local index from layoutIds, not an R.layout id. A resource id passed here
    // would match no case and reach the return null below.
    switch(layoutId) {
      case  LAYOUT_ACTIVITYADDRESSLIST:
      // equals is called on the literal, so a tag that is not a String compares false and leads to
      // the throw instead of a ClassCastException. The match is exact: the case of each letter,
      // the "layout/" prefix and the "_0" suffix all have to agree.
      if ("layout/activity_address_list_0".equals(tag)) {
        return new AddAddressBinding(bindingComponent, view);
      }
      // No case has a break; the throw is what ends it. Without the throw, control would fall into
      // the next case, fail that layout's check as well, and throw a message naming the wrong
      // layout.
      throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYADDRESSNEW:
      if ("layout/activity_address_new_0".equals(tag)) {
        return new AddressActivityBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_address_new is invalid. Received: " + tag);
      // activity_backend_promotional is index 3. fragment_backend_promotional is a separate layout
      // with index 146; createBindingForLayout checks it against its own tag and builds a
      // different class for it.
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
      if ("layout/activity_bloob_term_and_condition_0".equals(tag)) {
        return new TermAndConditionBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_bloob_term_and_condition is invalid. Received: " + tag);
      // Index 6. The class built here has an Impl suffix, unlike most of its neighbours. The
      // creator only needs a ViewDataBinding with a (DataBindingComponent, View) constructor, so
      // the suffix does not affect dispatch.
      case  LAYOUT_ACTIVITYBLOODDONATION:
      if ("layout/activity_blood_donation_0".equals(tag)) {
        return new BloodDonationActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_blood_donation is invalid. Received: " + tag);
      // The tag literal and the name inside the exception text are separate strings. A layout
      // rename has to change both, plus the key in InnerLayoutIdLookup; otherwise the message
      // names a layout that no longer exists.
      case  LAYOUT_ACTIVITYBLOODDONATIONNOTIFICATION:
      if ("layout/activity_blood_donation_notification_0".equals(tag)) {
        return new ActivityBloodDonationBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_blood_donation_notification is invalid. Received: " + tag);
      // activity_blood_success (8) and content_blood_success (109) are two resources that go to
      // createBinding and createBindingForLayout, from 7 / 50 = 0 and 108 / 50 = 2.
      case  LAYOUT_ACTIVITYBLOODSUCCESS:
      if ("layout/activity_blood_success_0".equals(tag)) {
        return new BloodSuccessActivityBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_blood_success is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCARE:
      if ("layout/activity_care_0".equals(tag)) {
        return new ToolbarContainerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_care is invalid. Received: " + tag);
      // activity_cart is index 10. Other layouts with cart in the name, cart_outer_item_row (94)
      // and myop_cart_bottom_sheet (316), are separate entries with their own cases in
      // createBinding2 and createLayoutBinding3.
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
      // Three layouts share the corporate_registration stem: this one at index 14,
      // corporate_registration_fragment at 116 in createBindingForLayout, and
      // corporate_registration_progress at 395 in createLayoutBinderGroup7. Each needs its own
      // tag, and a view from one never passes another's check.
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
      // Index 18. fragment_exciting_prize, index 185, is a different layout with its own case in
      // createLayoutBinding, so the two tags cannot stand in for each other.
      case  LAYOUT_ACTIVITYEXCITINGPRIZE:
      if ("layout/activity_exciting_prize_0".equals(tag)) {
        return new FragmentContainerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_exciting_prize is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYFREETEXT:
      if ("layout/activity_free_text_0".equals(tag)) {
        return new SearchActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_free_text is invalid. Received: " + tag);
      // activity_health_insight (20), fragment_health_insight (196) and health_insight_layout
      // (278) are three different resources. Each reaches a different creator, because 19 / 50 =
      // 0, 195 / 50 = 3 and 277 / 50 = 5.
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
      // activity_home_collection (25) and fragment_home_collection (203) differ only in prefix.
      // That difference is enough for the exact comparison, and the two go to createBinding and
      // createLayoutBinding2.
      case  LAYOUT_ACTIVITYHOMECOLLECTION:
      if ("layout/activity_home_collection_0".equals(tag)) {
        return new ToolbarContainerBinding2(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_home_collection is invalid. Received: " + tag);
      // Index 26. fragment_indigo (204) and fragment_indigo_terms (205) are separate entries in
      // createLayoutBinding2, each with its own tag.
      case  LAYOUT_ACTIVITYINDIGO:
      if ("layout/activity_indigo_0".equals(tag)) {
        return new CollapsingHeaderBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_indigo is invalid. Received: " + tag);
      // Index 27. content_live_report (110), fragment_live_report_status (214) and the
      // row_live_report layouts (355 to 358) are all separate entries with their own tags.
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
      // activity_personalised (31) and fragment_personalised (225) differ only in prefix. That is
      // enough for the exact string comparison to tell them apart.
      case  LAYOUT_ACTIVITYPERSONALISED:
      if ("layout/activity_personalised_0".equals(tag)) {
        return new SimpleContainerBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_personalised is invalid. Received: " + tag);
      // Three layouts end in pre_evaluation_questions: this one at 32, content_ at 111 and
      // fragment_ at 228. They are checked in groups 0, 2 and 4 respectively.
      case  LAYOUT_ACTIVITYPREEVALUATIONQUESTIONS:
      if ("layout/activity_pre_evaluation_questions_0".equals(tag)) {
        return new PreEvaluationActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_pre_evaluation_questions is invalid. Received: " + tag);
      // activity_question_alzhemier (33) and activity_screening_alzhemier (42) both sit in this
      // creator. fragment_alzhemier_screening (143) is checked in createBindingForLayout.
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
      // Four free-text layouts exist: activity_free_text (19), activity_recommended_free_text
      // (35), fragment_free_text (190) and fragment_recommended_free_text (234). Each is matched
      // by its own literal only.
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
      // Index 37. A view inflated from another layout but passed here with this resource id fails
      // the check. The message then shows that view's real tag after "Received: ".
      case  LAYOUT_ACTIVITYREGISTRATIONSUCCESSFUL:
      if ("layout/activity_registration_successful_0".equals(tag)) {
        return new RegistrationHelpBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_registration_successful is invalid. Received: " + tag);
      // activity_report_video (38), fragment_report_video (238) and fragment_video_report (263)
      // use the same words in different orders. The comparison is character by character, so none
      // of them matches another's case.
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
      // activity_rewards is 40 and fragment_rewards is 240. They are one hundred apart, and that
      // places them in groups 0 and 4.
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
      // activity_search is index 44 and myop_activity_search is index 314. Their tags differ only
      // by prefix, and the second is handled by createLayoutBinding3.
      case  LAYOUT_ACTIVITYSEARCH:
      if ("layout/activity_search_0".equals(tag)) {
        return new TestSearchBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      // Index 45. fragment_smart_package_panner, at 252, is built in createBinding3 as
      // SmartPackageBinding, not as the class created here.
      case  LAYOUT_ACTIVITYSMARTPACKAGEPANNER:
      if ("layout/activity_smart_package_panner_0".equals(tag)) {
        return new ToolbarTextviewActivityBindingImpl(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_smart_package_panner is invalid. Received: " + tag);
      // activity_video_call (46) and fragment_video_call (262) are separate. The first is built as
      // ProgressBarBinding and the second as VideoCallBinding, so the class name alone does not
      // locate a layout.
      case  LAYOUT_ACTIVITYVIDEOCALL:
      if ("layout/activity_video_call_0".equals(tag)) {
        return new ProgressBarBinding(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      // activity_video_call_thankyou_page (47) is distinct from content_video_call_thankyou (114).
      // The two tags share a stem but differ before "_0".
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
      // activity_wallet (49), content_wallet (115), fragment_wallet (264) and
      // fragment_wallet_customer (265) are four distinct entries spread over groups 0, 2 and 5.
      case  LAYOUT_ACTIVITYWALLET:
      if ("layout/activity_wallet_0".equals(tag)) {
        return new WalletBinding4(bindingComponent, view);
      }
      throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
      // Last case of group 0. Because (index - 1) / 50 decides the creator, a layout added later
      // cannot go into this switch. It has to go in the creator its index selects.
      case  LAYOUT_ACTIVITYWALLETTRANSACTION:
      if ("layout/activity_wallet_transaction_0".equals(tag)) {
        return new MemberSpinnerBinding(bindingComponent, view);
      }
      // String concatenation uses the tag's toString, so the message shows what the view actually
      // carried. For example, it shows "layout/activity_wallet_0" when a wallet view is passed
      // with this layout's resource id.
      throw new IllegalArgumentException("The tag for activity_wallet_transaction is invalid. Received: " + tag);
    }
    // Only an index with no case gets here. getDataBinder sends this method indexes 1 to 50, and
    // each of those has a case, so null appears here only if layoutIds and these cases stop
    // agreeing.
    return null;
  }

  /**
   * These constants cover indexes 51 to 100 for createBinding2. They are static final ints with
   * literal values, which makes them compile-time constants and lets them serve as case labels.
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

  /**
   * This is the last named index. Cases from 101 up are written as bare numbers in their creators,
   * so only matching values by hand ties those numbers to layoutIds.
   */
  private static final int LAYOUT_COMMONERRORLAYOUT = 100;

  /**
   * Builds bindings for local indexes 51 to 100 under the same rules as createBinding. Each case
   * body sits in braces; they open a block but declare nothing, so they do not change behaviour.
   */
  private final ViewDataBinding createBinding2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // Index 51, the first of group 1: (51 - 1) / 50 = 1. The tag keeps the resource name
      // activty_my_dental_plan character for character, and it must equal the key in
      // InnerLayoutIdLookup exactly.
      case  LAYOUT_ACTVTYMYDENTALPLAN: {
        if ("layout/activty_my_dental_plan_0".equals(tag)) {
          return new MyDentalPlanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activty_my_dental_plan is invalid. Received: " + tag);
      }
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
      // Index 58, reached with (58 - 1) / 50 = 1. A view with no tag never gets this far, because
      // getDataBinder throws RuntimeException first. A null tag therefore needs no handling here.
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
      // alzhemier_animal_adapter (60) and alzhemier_animal_fragment (61) are neighbours whose tags
      // differ only in the last word. Each builds a different binding class.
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
      // Index 63. Each match constructs a new binding object and nothing is cached, so two calls
      // with the same view give two separate bindings.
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
      // available_consultation_row (69) and fragment_available_consultation (145) are separate
      // layouts. They are built as PlanSummaryBinding and TitleCardBinding in groups 1 and 2.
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
      // backend_driven_nested_row (71) and backend_driven_row (72) have tags that differ only by
      // "_nested". Since equals is exact, neither view can be bound through the other's case.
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
      // bajaj_detail_bottom_sheet (74) and fragment_bajaj_bottomsheet (147) are distinct
      // resources. Their tags differ in prefix and in the underscore inside bottom sheet, so each
      // must be written exactly as its resource is named.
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
      // bottom_sheet_ai_concern (80) and bottom_sheet_feedback (83) build FeedbackFormBinding and
      // FeedbackFormBinding2. The numbered class names say nothing about order, so trace a class
      // through its tag, not its name.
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
      // bottom_sheet_tat (86), bottom_sheet_booking_tat (81) and booking_report_tat_row (79) are
      // distinct layouts in this same creator, each bound to a different class.
      case  LAYOUT_BOTTOMSHEETTAT: {
        if ("layout/bottom_sheet_tat_0".equals(tag)) {
          return new ReportTatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_tat is invalid. Received: " + tag);
      }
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
      // calories_count_row (90) and calories_intake_data_row (91) are here.
      // fragment_calorie_counter (151) and fragment_calories_intake_data (152) start group 3 in
      // createLayoutBinding.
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
      // Index 92. The _new ending is part of the resource name, so the tag must include it;
      // "layout/cancel_member_row_0" would not match.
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
      // cghs_panel_row (96) is separate from fragment_cghs_pannel_list (160). The two spell their
      // middle word differently, and each tag keeps its own spelling.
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
      // Index 100 is the last handled here, since (100 - 1) / 50 = 1. Index 101 moves on to
      // createBindingForLayout.
      case  LAYOUT_COMMONERRORLAYOUT: {
        if ("layout/common_error_layout_0".equals(tag)) {
          return new ErrorTextLayoutBinding(component, view);
        }
        // The message names the expected layout and the tag received. That is the quickest way to
        // see which of two mixed-up layouts a view really came from.
        throw new IllegalArgumentException("The tag for common_error_layout is invalid. Received: " + tag);
      }
    }
    // Only indexes without a case fall through to here. The dispatch in getDataBinder sends this
    // method 51 to 100, and all of them have cases.
    return null;
  }


  // Creates the binding for layout ids 101 to 150 once the view's tag matches the expected layout tag.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Cases here are bare numbers, not LAYOUT_ constants. Each literal has to equal the value
    // layoutIds stores for the layout named in that case's tag; nothing else links the two.
    switch (layoutId) {
      // Index 101, first of group 2, since (101 - 1) / 50 = 2. Classes in this creator are written
      // with their full package name because they are not in the import list; they come from the
      // same databinding package as the imported ones.
      case  101: {
        if ("layout/confirm_bottom_layout_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.SaveMessageBinding(component, view);
        }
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
      // content_bloob_term_and_condition (106) and activity_bloob_term_and_condition (5) are
      // separate layouts with separate bindings. The resource name is used exactly as it is
      // spelled.
      case  106: {
        if ("layout/content_bloob_term_and_condition_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.TermsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_bloob_term_and_condition is invalid. Received: " + tag);
      }
      // content_blood_donation (107) and activity_blood_donation (6) are separate resources. One
      // builds a plain binding and the other an Impl class, and they are reached through groups 2
      // and 0.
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
      // content_review_add_on (113), activity_review_add_on (39) and fragment_review_add_on (239)
      // each have their own index, tag and class, and each sits in a different creator.
      case  113: {
        if ("layout/content_review_add_on_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.ContentReviewAddOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_review_add_on is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/content_video_call_thankyou_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_video_call_thankyou is invalid. Received: " + tag);
      }
      // Index 115, reached with (115 - 1) / 50 = 2. content_wallet builds WalletNavHostBinding, a
      // name unrelated to the other wallet bindings.
      case  115: {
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
      // coupon_card_row (118) and coupon_row_new (119) build CouponBinding and CouponBinding4.
      // activity_coupon at 15 builds CouponBinding3 and giftr_coupon_row at 274 builds
      // CouponBinding2, so the numeric suffixes do not follow index order.
      case  118: {
        if ("layout/coupon_card_row_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_card_row is invalid. Received: " + tag);
      }
      case  119: {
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
          return new com.tortarex.main.tortarex.databinding.DietSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for data_track_row is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/day_item_new_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.DateCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for day_item_new is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/dental_booking_row_0".equals(tag)) {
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
      // diet_planner_fragment is built as DietPlannerFragmentBinding3, while
      // activity_new_navigation at index 29 is built as DietPlannerFragmentBinding. The tag
      // identifies the layout; the class name does not.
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
      // error_layout_new (135) is one of several error layouts: common_error_layout (100),
      // free_txt_error_layout (268) and report_error_layout (345). Each has its own tag and
      // binding class.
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
      // final_myop_payment_layout (138) and final_payment_layout (139) are neighbours whose tags
      // differ by "_myop". One binding class has an Impl suffix and the other does not, which has
      // no effect here.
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
      // fragment_appointment_details (144) builds AppointmentDetailsBinding2.
      // hear_clear_booking_detail_acitivity (283) builds AppointmentDetailBinding. The
      // near-identical class names belong to different layouts.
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
      // Index 146 builds BackendDrivenLayoutBinding. It shares no case and no binding class with
      // activity_backend_promotional at index 3.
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
      // fragment_become_blood_donor (148) and activity_become_blood_donor (4) are distinct. A view
      // from one passed with the other's resource id fails the check and throws.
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
      // Index 150 ends group 2, since (150 - 1) / 50 = 2. Index 151 belongs to
      // createLayoutBinding.
      case  150: {
        if ("layout/fragment_bundle_avail_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.BundleAvailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bundle_avail is invalid. Received: " + tag);
      }
    }
    // getDataBinder calls this method only with indexes 101 to 150, so control falls through to
    // here only when one of those indexes has lost its case.
    return null;
  }


    // Creates the binding for layout ids 151 to 200 after checking the view's tag; null for other ids.
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Switches on local indexes 151 to 200. Like the previous creator it uses literal numbers,
        // so each must be kept equal to its layoutIds value by hand.
        switch (layoutId) {
            // Index 151, from (151 - 1) / 50 = 3. The tag must carry the "_0" suffix; the same
            // name without it is rejected.
            case 151: {
                if ("layout/fragment_calorie_counter_0".equals(tag)) {
                    return new FoodSearchBindingImpl(component, view);
                }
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
            // fragment_cash_hisory (158) and fragment_hcash_hisory (194) differ by one letter. The
            // exact comparison keeps them apart, so the spelling in each tag must stay as the
            // resource is named.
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
            // Index 164. fragment_coporate_status and the corporate_registration layouts are
            // unrelated entries in this class; each is matched by its own literal only.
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
                    return new CouponListBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/fragment_customer_information_0".equals(tag)) {
                    return new HeightWeightFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_customer_information is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/fragment_de_register_layout_0".equals(tag)) {
                    return new ConfirmReasonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_de_register_layout is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/fragment_dental_plan_homepage_0".equals(tag)) {
                    return new DentalPlanBookingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dental_plan_homepage is invalid. Received: " + tag);
            }
            // fragment_diet_consultation_add_member_list_dialog (170) and its _item layout (171)
            // differ only by "_item". They build DietBottomSheetBinding and CustomerItemBinding.
            case 170: {
                if ("layout/fragment_diet_consultation_add_member_list_dialog_0".equals(tag)) {
                    return new DietBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_consultation_add_member_list_dialog is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/fragment_diet_consultation_add_member_list_dialog_item_0".equals(tag)) {
                    return new CustomerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_diet_consultation_add_member_list_dialog_item is invalid. Received: " + tag);
            }
            case 172: {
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
            // fragment_doctor_consultation (177) is built as DoctorConsultationItemBinding.
            // activity_doctor_consultation (17) is built in createBinding as
            // FragmentDoctorConsultationBinding. The tag, not the class name, shows which layout a
            // class belongs to.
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
            // fragment_doctor_detail (180) builds DoctorListBinding, and fragment_doctor_list
            // (181) builds DoctorListBinding2. Their class names do not follow their layout names.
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
            // fragment_exciting_prize, index 185, is the counterpart of activity_exciting_prize at
            // 18 in createBinding. The two tags cannot stand in for each other.
            case 185: {
                if ("layout/fragment_exciting_prize_0".equals(tag)) {
                    return new ReferralRewardsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exciting_prize is invalid. Received: " + tag);
            }
            // fragment_faq_dialog_list_dialog (186) and its _item layout (187) are checked one
            // after the other. Only the "_item" part tells their tags apart.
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
            // Four gift card sheet layouts exist: fragment_gift_card_sheet (192) and its _new
            // variant (193) here, and fragment_redeem_gift_card_sheet (236) with its _new variant
            // (237) in createLayoutBinding2. Each is bound to a different RedeemGiftBinding class.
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
            // Index 196, from (196 - 1) / 50 = 3. It is built as HealthRecordBinding, a name
            // unrelated to the layout's, so searching by class name will not lead to this case.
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
            // Index 200 is the last one here, since (200 - 1) / 50 = 3. Index 201 goes to
            // createLayoutBinding2.
            case 200: {
                if ("layout/fragment_herbved_home_0".equals(tag)) {
                    return new HerbVedBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_herbved_home is invalid. Received: " + tag);
            }
        }
        // No case matches here only when an index from 151 to 200 has lost its case, because
        // getDataBinder sends nothing else to this method.
        return null;
    }


  // Maps layout ids 201 to 250 to their binding classes, checking the root view's tag first.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId carries the same local index that the other creators call layoutId; only the name
    // differs. This method handles indexes 201 to 250.
    switch(internalId) {
      // Worked trace: getDataBinder(component, view, R.layout.fragment_home) reads 201 from
      // layoutIds, computes (201 - 1) / 50 = 4 and calls this method. This case then needs the
      // view's tag to be "layout/fragment_home_0".
      case  201: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBindingImpl(component, view);
        }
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
      // fragment_insurance_content (208) and fragment_insurance_content_new_ui (209) differ by
      // "_new_ui". They build InsuranceItemBinding2 and InsuranceListItemBinding.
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
      // fragment_live_booking_list_dialog_list_dialog (212) and its _item layout (213) differ only
      // by the final "_item" before "_0". The exact comparison binds each to its own class.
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
      // Index 214. fragment_live_report_status is distinct from row_live_report_outer (357). The
      // similarly named LiveReportStatusBinding built there belongs to that other layout.
      case  214: {
        if ("layout/fragment_live_report_status_0".equals(tag)) {
          return new LiveReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_report_status is invalid. Received: " + tag);
      }
      // fragment_login_otp (215), login_otp_verify_bottom_sheet (308) and otp_verify_bottom_sheet
      // (325) are three OTP-related layouts in groups 4 and 6. Each has its own tag and class.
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
      // fragment_personalised is built as HomeBinding, while fragment_home at 201 is built as
      // HomeBindingImpl. These are two different classes; reading each case by its tag keeps them
      // apart.
      case  225: {
        if ("layout/fragment_personalised_0".equals(tag)) {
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
      // fragment_radiology_detail_fragement (231) and fragment_radiology_list (232) are
      // neighbours. The first tag keeps its resource spelling exactly, or it stops matching.
      case  231: {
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
      // Index 239 is the fragment member of the review-add-on trio, with 39 and 113. Only this tag
      // selects PackageReviewBinding.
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
      // fragment_select_customer (246) builds AddPatientBinding2, and fragment_select_patient
      // (248) builds AddPatientBinding. The two are two indexes apart, with
      // fragment_select_date_time between them.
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
      // Last case of group 4, since (250 - 1) / 50 = 4. Index 251 is handled by createBinding3.
      case  250: {
        if ("layout/fragment_senti_chat_bot_screen_0".equals(tag)) {
          return new ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_senti_chat_bot_screen is invalid. Received: " + tag);
      }
    }
    // Null here only for an index from 201 to 250 with no case; getDataBinder sends nothing else
    // to this method.
    return null;
  }

  /**
   * Builds bindings for local indexes 251 to 300. The final parameters only forbid reassignment
   * inside the body; callers pass the same values as to the other creators.
   */
  private final ViewDataBinding createBinding3(final DataBindingComponent component, final View view,
      final int localizedLayoutId, final Object tag) {
    switch (localizedLayoutId) {
      // Index 251, first of group 5, since (251 - 1) / 50 = 5.
      case 251: {
        if ("layout/fragment_share_contact_layout_0".equals(tag)) {
          return new YesNoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_contact_layout is invalid. Received: " + tag);
      }
      case 252: {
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
      // fragment_thank_u (255) and fragment_thankyou_new_ui (256) are separate layouts with
      // different tags. They build ThankYouOrderBinding and BookingSuccessBinding.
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
      // fragment_video (261), fragment_video_call (262) and fragment_video_report (263) are
      // consecutive. A view from any one of them fails the other two checks.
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
      // fragment_wallet (264) builds WalletCashBinding, and fragment_wallet_customer (265) builds
      // WalletBinding2. Neither is the class used for activity_wallet at 49.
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
      // free_txt_error_layout (268) builds BackButtonBinding. fragment_cancel_with_remark_success
      // (156) builds BackButtonBinding2, so the two similar class names point to unrelated
      // layouts.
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
      // free_txt_q_row (270) and free_txt_question_row (271) are separate layouts with separate
      // classes, QuestionBinding and QuestionBinding2. Their tags share the free_txt_ prefix but
      // differ after it.
      case 270: {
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
      // Index 280 is the one out-of-place entry in layoutIds. Its number, not its position there,
      // sends it here. The tag keeps the resource name exactly.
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
      // hear_clear_time_slot_bottom_sheet (289) and hear_clear_time_slot_row (290) are separate
      // from time_slot_bottom_sheet (377) and time_slots_row (378) in createLayoutBinderGroup7.
      // Each of the four has its own tag.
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
      // hedbved_home_row_layout (291) and hedbved_row_layout (292) spell their stem differently
      // from herbved_care_row_layout (295) and herbved_risk_row (296). Each tag has to keep its
      // own spelling; changing a spelling in one place only stops that tag matching.
      case 291: {
        if ("layout/hedbved_home_row_layout_0".equals(tag)) {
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
      // Index 300 ends group 5, since (300 - 1) / 50 = 5. Index 301 goes to createLayoutBinding3.
      case 300: {
        if ("layout/home_multi_row_outer_0".equals(tag)) {
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_multi_row_outer is invalid. Received: " + tag);
      }
    }
    // Null here only for an index from 251 to 300 that has no case.
    return null;
  }

  /**
   * Maps integer layout ids to their binding classes. Each id in the range shown is tied to exactly
   * one tag string and one binding class. The three must be changed together: altering the id, the
   * tag text or the class in one place only makes that layout's binding throw or come back wrong.
   */
  // Creates the binding for layout ids 301 to 350 after checking the view's layout tag.
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Cases 301 to 350 arrive here because getDataBinder computes (index - 1) / 50 = 6 for them.
    switch (layoutId) {
      // Index 301, the first in group 6.
      case 301: {
        if ("layout/home_scan_row_0".equals(tag)) {
          return new ScanCategoryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_scan_row is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/language_bottom_sheet_fragment_0".equals(tag)) {
          return new LanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for language_bottom_sheet_fragment is invalid. Received: " + tag);
      }
      // last_view_row (303) is built as PackageCardBinding, and organ_plan_row_new (324) as
      // PackageCardBindingImpl. The two are bound separately even though their class names are
      // close.
      case 303: {
        if ("layout/last_view_row_0".equals(tag)) {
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
      // myop_activity_search is index 314, and activity_search, index 44, is handled in
      // createBinding. The exact tag comparison keeps them apart even though they share an ending.
      case 314: {
        if ("layout/myop_activity_search_0".equals(tag)) {
          return new RiskHabitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_activity_search is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/myop_add_test_list_item_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.StrikePriceItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_add_test_list_item is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/myop_cart_bottom_sheet_0".equals(tag)) {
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
      // Index 322. The tag keeps the resource spelling no_recorde_layout exactly; any other
      // spelling fails the comparison.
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
      // Indexes 329 to 335 are the personalised_ row layouts, each with its own tag and class.
      // fragment_personalised at 225 and activity_personalised at 31 are separate from them.
      case 329: {
        if ("layout/personalised_consultation_row_0".equals(tag)) {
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
      // quick_booking_bottoom_sheet (340), quick_booking_float_layout (341) and
      // quick_booking_layout (342) are consecutive. Each must keep its exact resource spelling in
      // its tag.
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
      // Index 345 builds EmptyStateBindingImpl. It is one of four error-named layouts, with 100,
      // 135 and 268, each checked by its own literal.
      case 345: {
        if ("layout/report_error_layout_0".equals(tag)) {
          return new EmptyStateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for report_error_layout is invalid. Received: " + tag);
      }
      // report_tat_inner_row (346) and report_tat_row (347) differ by "_inner". They build
      // TestTimeCardBinding and InnerTatBinding, so the class names do not follow the layout
      // names.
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
      // Index 350 closes group 6, since (350 - 1) / 50 = 6. Index 351 is handled by
      // createLayoutBinderGroup7.
      case 350: {
        if ("layout/risks_reason_row_0".equals(tag)) {
          return new RiskItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for risks_reason_row is invalid. Received: " + tag);
      }
    }
    // Null here only when an index from 301 to 350 lacks a case; getDataBinder routes nothing else
    // to this method.
    return null;
  }


  /**
   * Handles 53 indexes, 351 to 403, more than any other creator, because getDataBinder sends both
   * group 7 (351 to 400) and group 8 (401 to 403) here. Classes for 396 to 403 are named with
   * their full package because they are not imported.
   */
  private final ViewDataBinding createLayoutBinderGroup7(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // internalId is the local index from layoutIds. Both (351 - 1) / 50 = 7 and (403 - 1) / 50 = 8
    // lead to this switch.
    switch(internalId) {
      // Index 351, the first case of this creator. row_blood_donor is built as
      // UrgentRequestBinding, so trace the layout by its tag.
      case  351: {
        if ("layout/row_blood_donor_0".equals(tag)) {
          return new UrgentRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_blood_donor is invalid. Received: " + tag);
      }
      case  352: {
        if ("layout/row_blood_request_0".equals(tag)) {
          return new BloodRequestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_blood_request is invalid. Received: " + tag);
      }
      case  353: {
        if ("layout/row_contact_0".equals(tag)) {
          return new ContactNumbersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_contact is invalid. Received: " + tag);
      }
      case  354: {
        if ("layout/row_diel_plan_0".equals(tag)) {
          return new DietPlanItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_diel_plan is invalid. Received: " + tag);
      }
      // Indexes 355 to 358 are the row_live_report layouts: plain, _main, _outer and
      // _without_header_main. Their tags share a prefix, so each literal must carry its full
      // suffix.
      case  355: {
        if ("layout/row_live_report_0".equals(tag)) {
          return new ParameterRangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_live_report is invalid. Received: " + tag);
      }
      case  356: {
        if ("layout/row_live_report_main_0".equals(tag)) {
          return new LiveReportBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_live_report_main is invalid. Received: " + tag);
      }
      case  357: {
        if ("layout/row_live_report_outer_0".equals(tag)) {
          return new LiveReportStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_live_report_outer is invalid. Received: " + tag);
      }
      case  358: {
        if ("layout/row_live_report_without_header_main_0".equals(tag)) {
          return new ReportInnerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_live_report_without_header_main is invalid. Received: " + tag);
      }
      case  359: {
        if ("layout/row_my_blood_request_0".equals(tag)) {
          return new BloodRequestItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_my_blood_request is invalid. Received: " + tag);
      }
      case  360: {
        if ("layout/row_number_contact_0".equals(tag)) {
          return new ContactWhatsappBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for row_number_contact is invalid. Received: " + tag);
      }
      case  361: {
        if ("layout/saving_extra_row_0".equals(tag)) {
          return new ClaimCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for saving_extra_row is invalid. Received: " + tag);
      }
      case  362: {
        if ("layout/scan_benefits_row_0".equals(tag)) {
          return new ScanBenefitsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scan_benefits_row is invalid. Received: " + tag);
      }
      case  363: {
        if ("layout/scan_row_adapter_item_0".equals(tag)) {
          return new ScanCategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scan_row_adapter_item is invalid. Received: " + tag);
      }
      case  364: {
        if ("layout/search_location_layout_0".equals(tag)) {
          return new SearchLocationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_location_layout is invalid. Received: " + tag);
      }
      // search_result_fragment (365) and search_location_layout (364) are neighbours in both
      // layoutIds and this switch. When entries are inserted between them, each number must stay
      // paired with its tag.
      case  365: {
        if ("layout/search_result_fragment_0".equals(tag)) {
          return new SearchResultsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_result_fragment is invalid. Received: " + tag);
      }
      case  366: {
        if ("layout/second_question_view_0".equals(tag)) {
          return new HealthInsightBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for second_question_view is invalid. Received: " + tag);
      }
      case  367: {
        if ("layout/select_member_new_item_0".equals(tag)) {
          return new MemberSelectItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_member_new_item is invalid. Received: " + tag);
      }
      case  368: {
        if ("layout/select_member_row_0".equals(tag)) {
          return new FamilyMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_member_row is invalid. Received: " + tag);
      }
      // selected_filter_item_diet (369) and selected_filter_item_thanks (370) differ only in the
      // last word. They build DietDiseaseChipBinding2 and DiseaseChipBinding.
      case  369: {
        if ("layout/selected_filter_item_diet_0".equals(tag)) {
          return new DietDiseaseChipBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_filter_item_diet is invalid. Received: " + tag);
      }
      case  370: {
        if ("layout/selected_filter_item_thanks_0".equals(tag)) {
          return new DiseaseChipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selected_filter_item_thanks is invalid. Received: " + tag);
      }
      case  371: {
        if ("layout/suggested_meals_row_0".equals(tag)) {
          return new MealItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for suggested_meals_row is invalid. Received: " + tag);
      }
      case  372: {
        if ("layout/swipe_fragment_new_0".equals(tag)) {
          return new ImageOnlyBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for swipe_fragment_new is invalid. Received: " + tag);
      }
      case  373: {
        if ("layout/swipe_hear_alzheimer_fragment_0".equals(tag)) {
          return new HearTestVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for swipe_hear_alzheimer_fragment is invalid. Received: " + tag);
      }
      case  374: {
        if ("layout/symptoms_row_0".equals(tag)) {
          return new SpecialityCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for symptoms_row is invalid. Received: " + tag);
      }
      // table_row_item (375) and table_row_item_four (376) differ by "_four". A view tagged with
      // one never matches the other's case.
      case  375: {
        if ("layout/table_row_item_0".equals(tag)) {
          return new RankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for table_row_item is invalid. Received: " + tag);
      }
      case  376: {
        if ("layout/table_row_item_four_0".equals(tag)) {
          return new LeaderboardRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for table_row_item_four is invalid. Received: " + tag);
      }
      case  377: {
        if ("layout/time_slot_bottom_sheet_0".equals(tag)) {
          return new AddressSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for time_slot_bottom_sheet is invalid. Received: " + tag);
      }
      case  378: {
        if ("layout/time_slots_row_0".equals(tag)) {
          return new SlotTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for time_slots_row is invalid. Received: " + tag);
      }
      case  379: {
        if ("layout/timeslot_multi_member_package_row_0".equals(tag)) {
          return new PriceStrikeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for timeslot_multi_member_package_row is invalid. Received: " + tag);
      }
      // toolbar_textview_final, _new and _title (380 to 382) differ only in their last word. Each
      // tag must keep that word, and each builds a different single-text binding class.
      case  380: {
        if ("layout/toolbar_textview_final_0".equals(tag)) {
          return new SingleTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_textview_final is invalid. Received: " + tag);
      }
      case  381: {
        if ("layout/toolbar_textview_new_0".equals(tag)) {
          return new SingleTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_textview_new is invalid. Received: " + tag);
      }
      case  382: {
        if ("layout/toolbar_textview_title_0".equals(tag)) {
          return new SingleTextBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_textview_title is invalid. Received: " + tag);
      }
      case  383: {
        if ("layout/upgrade_insurance_row_0".equals(tag)) {
          return new InsuranceMappingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for upgrade_insurance_row is invalid. Received: " + tag);
      }
      case  384: {
        if ("layout/upi_apps_row_0".equals(tag)) {
          return new UpiImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for upi_apps_row is invalid. Received: " + tag);
      }
      case  385: {
        if ("layout/upload_prescription_bottom_sheet_0".equals(tag)) {
          return new UploadPrescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for upload_prescription_bottom_sheet is invalid. Received: " + tag);
      }
      case  386: {
        if ("layout/use_ecash_0".equals(tag)) {
          return new CheckoutWalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for use_ecash is invalid. Received: " + tag);
      }
      case  387: {
        if ("layout/user_current_customer_member_item_0".equals(tag)) {
          return new UserViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_current_customer_member_item is invalid. Received: " + tag);
      }
      case  388: {
        if ("layout/view_family_memeber_item_new_row_0".equals(tag)) {
          return new HealthKarmaBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_family_memeber_item_new_row is invalid. Received: " + tag);
      }
      case  389: {
        if ("layout/view_order_package_0".equals(tag)) {
          return new PackageDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_order_package is invalid. Received: " + tag);
      }
      // Worked trace from the tag side: getLayoutId("layout/vital_row_0") returns
      // R.layout.vital_row, and getDataBinder reads 390 from layoutIds, computes (390 - 1) / 50 =
      // 7 and arrives at this case. The case then checks the same tag string.
      case  390: {
        if ("layout/vital_row_0".equals(tag)) {
          return new CityVitalsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vital_row is invalid. Received: " + tag);
      }
      // Indexes 391 to 393 are the wallet row layouts. Their tags differ only in the middle word,
      // and activity_wallet_transaction at 50 is unrelated to wallet_transaction_row here.
      case  391: {
        if ("layout/wallet_customer_row_0".equals(tag)) {
          return new WalletMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wallet_customer_row is invalid. Received: " + tag);
      }
      case  392: {
        if ("layout/wallet_spinner_item_0".equals(tag)) {
          return new CheckableNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wallet_spinner_item is invalid. Received: " + tag);
      }
      case  393: {
        if ("layout/wallet_transaction_row_0".equals(tag)) {
          return new TxnHistoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wallet_transaction_row is invalid. Received: " + tag);
      }
      // Index 394 follows 393 without a gap, and (394 - 1) / 50 = 7 routes it here.
      case  394: {
        if ("layout/water_added_layout_0".equals(tag)) {
          return new DietPlannerWaterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for water_added_layout is invalid. Received: " + tag);
      }
      // Index 395. CorporateRegistrationProgressBinding is imported, unlike the classes of the
      // cases after it, which are named in full.
      case  395: {
        if ("layout/corporate_registration_progress_0".equals(tag)) {
          return new CorporateRegistrationProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for corporate_registration_progress is invalid. Received: " + tag);
      }
      // Indexes 396 to 399 are the checkout_ section layouts, and 400 to 403 the myop_ ones. Their
      // tags differ in the first word and in the section name.
      case  396: {
        if ("layout/checkout_footer_section_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CheckoutFooterSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkout_footer_section is invalid. Received: " + tag);
      }
      case  397: {
        if ("layout/checkout_payment_summary_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CheckoutPaymentSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkout_payment_summary is invalid. Received: " + tag);
      }
      case  398: {
        if ("layout/checkout_wallet_section_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CheckoutWalletSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkout_wallet_section is invalid. Received: " + tag);
      }
      case  399: {
        if ("layout/checkout_header_section_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.CheckoutHeaderSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkout_header_section is invalid. Received: " + tag);
      }
      // Index 400 is the last of group 7 proper, since (400 - 1) / 50 = 7. The next case, 401,
      // arrives here through getDataBinder's case 8.
      case  400: {
        if ("layout/myop_wallet_section_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.MyopWalletSectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_wallet_section is invalid. Received: " + tag);
      }
      // (401 - 1) / 50 = 8. getDataBinder makes case 8 share the call made for case 7; that is the
      // only way this case, 402 and 403 can be reached.
      case  401: {
        if ("layout/myop_payment_summary_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.MyopPaymentSummaryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_payment_summary is invalid. Received: " + tag);
      }
      case  402: {
        if ("layout/myop_payment_options_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.MyopPaymentOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_payment_options is invalid. Received: " + tag);
      }
      // Index 403 is the highest in layoutIds. A higher index would need a put in layoutIds, a tag
      // in InnerLayoutIdLookup and a case here, since 404 to 450 also map to this creator.
      case  403: {
        if ("layout/myop_footer_layout_0".equals(tag)) {
          return new com.tortarex.main.tortarex.databinding.MyopFooterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for myop_footer_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 351 to 403, which the dispatch in getDataBinder
    // never sends here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for two mappers; only the base adapters' mapper is added below. Each call creates new
    // mapper instances rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The added mapper belongs to the androidx data binding base adapters library. This app's own
    // layouts are resolved only by the tables in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is a new ArrayList on every call, so a caller that changes it affects no other
    // call.
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // localId is a generated bindable id. Ids 0 to 22 are stored, and any other value, negative
    // ones included, makes SparseArray.get return null. For example, 17 gives "position" and 23
    // gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and that 0 is how a layout without data
    // binding is recognised, since every stored index is 1 or more. For a resource absent from the
    // table the whole block is skipped, and null is returned without reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be data-bound. Views from other layouts
      // may carry any tag or none.
      Object tag = view.getTag();
      if (tag == null) {
        // A missing tag fails here with RuntimeException before any creator runs. The creators'
        // IllegalArgumentException covers tags that are present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Creators are split into groups of 50 layouts each.
      switch ((localizedLayoutId - 1) / 50) {
        // Worked values: 1 gives 0 / 50 = 0; 50 gives 49 / 50 = 0; 51 gives 50 / 50 = 1; 201 gives
        // 200 / 50 = 4; 403 gives 402 / 50 = 8. Subtracting 1 keeps each multiple of 50 in the
        // group it ends. Without it, index 50 would go to createBinding2, match no case and return
        // null.
        case 0:
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return createBinding2(bindingComponent, view, localizedLayoutId, tag);
        case 2:
          // Group 2 covers 101 to 150. The creator's name does not show its range, so the case
          // number here is the only link to it.
          return createBindingForLayout(bindingComponent, view, localizedLayoutId, tag);
        case 3:
          return createLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        case 4:
          return createLayoutBinding2(bindingComponent, view, localizedLayoutId, tag);
        case 5:
          return createBinding3(bindingComponent, view, localizedLayoutId, tag);
        case 6:
          return createLayoutBinding3(bindingComponent, view, localizedLayoutId, tag);
        case 7:
        case 8:
          // Group 7 also holds the local ids 401 to 403.
          return createLayoutBinderGroup7(bindingComponent, view, localizedLayoutId, tag);
        // Reached only for an index of 451 or more, and layoutIds holds none. The break leads to
        // the final return null.
        default:
          break;
      }
    }
    // Null means no binding was built: either the resource id is not in layoutIds, or a creator
    // found no case. A creator that finds a case but a wrong tag throws instead.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the answer both for a null tag and for a tag missing from the table, so a caller cannot
    // tell the two apart. Android never assigns 0 as a resource id, which is what makes 0 usable
    // as "no layout".
    int defaultId = 0;
    if (tag == null) {
      return 0;
    }
    // Worked trace: "layout/fragment_home_0" yields R.layout.fragment_home, which getDataBinder
    // maps to 201 and sends to createLayoutBinding2. A tag that differs in any character, for
    // instance one without "_0", is absent from the map and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only on the non-null branch, so a missing key cannot raise a
    // NullPointerException.
    return tmpVal != null ? tmpVal.intValue() : defaultId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The checks run left to right. A null or empty array, or a layout not in layoutIds, stops the
    // test before views[0] is read. Only the first view's tag is examined. No creator in this
    // class takes an array of views, so the method returns null whenever it does not throw.
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  // Two nested lookup tables: one maps layout resource tags to layout ids,
  // the other maps binding field ids to their names.

  private abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the creators compare against, and values are the R.layout ids
     * that layoutIds is keyed by. A tag therefore resolves to a resource here, the resource to a
     * local index in layoutIds, and the index back to a case that checks the same tag. 394 is only
     * an initial capacity; 403 entries are stored.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(394);

    static  {
      // Entries follow the same order as layoutIds, so the nth put here is the layout with local
      // index n. Keeping the two blocks in step makes a missing or extra entry easy to spot.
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
      // From this entry on, the tags belong to indexes 51 to 100, the range of createBinding2.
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
      // Tags for indexes 101 to 150 begin here, the range createBindingForLayout checks.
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
      // The put is wrapped over two lines, but the key is still one literal. It must match case
      // 149 in createBindingForLayout character for character.
      sKeys.put("layout/fragment_booking_schdule_bottom_sheet_list_dialog_0",
          R.layout.fragment_booking_schdule_bottom_sheet_list_dialog);
      sKeys.put("layout/fragment_bundle_avail_0", R.layout.fragment_bundle_avail);
      // Indexes 151 to 200 start here; createLayoutBinding matches them.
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
      // Index 201 and the start of createLayoutBinding2's range. For this key, getLayoutId returns
      // R.layout.fragment_home.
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
      // Start of indexes 251 to 300, checked in createBinding3.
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
      // This entry sits at position 280, as its entry does in layoutIds. The key must equal the
      // tag literal in case 280 of createBinding3.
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
      // Start of indexes 301 to 350, the range of createLayoutBinding3.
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
      // From here to the end, the tags belong to createLayoutBinderGroup7, indexes 351 to 403.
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
      sKeys.put("layout/corporate_registration_progress_0", R.layout.corporate_registration_progress);
      sKeys.put("layout/checkout_footer_section_0", R.layout.checkout_footer_section);
      sKeys.put("layout/checkout_payment_summary_0", R.layout.checkout_payment_summary);
      sKeys.put("layout/checkout_wallet_section_0", R.layout.checkout_wallet_section);
      sKeys.put("layout/checkout_header_section_0", R.layout.checkout_header_section);
      sKeys.put("layout/myop_wallet_section_0", R.layout.myop_wallet_section);
      // Tags for indexes 401 to 403, which getDataBinder reaches through its case 8.
      sKeys.put("layout/myop_payment_summary_0", R.layout.myop_payment_summary);
      sKeys.put("layout/myop_payment_options_0", R.layout.myop_payment_options);
      // Last entry. Its key matches the literal in case 403 of createLayoutBinderGroup7.
      sKeys.put("layout/myop_footer_layout_0", R.layout.myop_footer_layout);
    }
  }

  /**
   * Names for the bindable ids 0 to 22, read only by convertBrIdToString. Id 0, "_all", is the
   * data binding library's id for all properties at once rather than one field.
   */
  private abstract static class InnerBrLookup {
    /**
     * The initial capacity 23 equals the number of entries, keys 0 to 22 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(23);

    static  {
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
      // listener (10), listenerMain (11), listner (12) and listner_frag (13) are four separate
      // ids. A lookup returns exactly the string stored, spelling included.
      sKeys.put(11, "listenerMain");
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
      // 22 is the highest id stored. A larger id gets null from convertBrIdToString until a put
      // for it is added here.
      sKeys.put(22, "waterTargetNew");
    }
  }
}
