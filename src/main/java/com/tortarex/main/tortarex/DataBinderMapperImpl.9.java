package com.tortarex.main.tortarex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to this module's local id, 1 to 394. SparseIntArray.get returns 0
   * for an absent key, so 0 means this mapper does not handle the layout. The initial capacity
   * matches the 394 local ids.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(394);

  /**
   * A nested holder, so the table is built only when the class is first used (Java lazy class
   * initialization), on the first convertBrIdToString call. Keys are BR ids 0 to 22, and each id
   * must keep the name it has here.
   */
  private abstract static class BrIdNames {
    static final SparseArray<String> idToName = new SparseArray<String>(23);

    static {
      // Id 0 is the name for the every-property id, so ids for real properties start at 1.
      idToName.put(0, "_all");
      idToName.put(1, "appointmentData");
      idToName.put(2, "booking_id_symptoms");
      idToName.put(3, "context");
      idToName.put(4, "data");
      idToName.put(5, "dataTests");
      idToName.put(6, "dataTracker");
      idToName.put(7, "dateData");
      idToName.put(8, "dietTrackerData");
      idToName.put(9, "emailString");
      idToName.put(10, "listener");
      idToName.put(11, "listenerMain");
      idToName.put(12, "listner");
      idToName.put(13, "listner_frag");
      idToName.put(14, "orderDetail");
      idToName.put(15, "orderPrice");
      idToName.put(16, "packageDetail");
      idToName.put(17, "position");
      idToName.put(18, "scanData");
      idToName.put(19, "symptoms");
      idToName.put(20, "type");
      idToName.put(21, "view");
      idToName.put(22, "waterTargetNew");
    }
  }

  /**
   * Builds the binding for local ids 351 to 394, the eighth group of 50. For example, 351 gives
   * (351 - 1) / 50 = 7 and 394 gives 393 / 50 = 7. Each case accepts only the exact tag string it
   * compares against. Any other non-null tag, including another layout's, throws with the expected
   * layout name.
   */
  private final ViewDataBinding createLayoutBinderGroup7(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  351: {
        // Matching is by exact string equality. equals on the constant never throws, though a null
        // tag is already rejected in getDataBinder.
        if ("layout/row_blood_donor_0".equals(tag)) {
          return new UrgentRequestBinding(bindingComponent, view);
        }
        // The message carries the received tag, which helps trace a layout inflated with the wrong
        // root tag.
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
      case  390: {
        if ("layout/vital_row_0".equals(tag)) {
          return new CityVitalsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vital_row is invalid. Received: " + tag);
      }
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
      // 394 is the last local id, matching the capacity of layoutIds. A new layout past this point
      // would need a new group method and a matching case in getDataBinder.
      case  394: {
        if ("layout/water_added_layout_0".equals(tag)) {
          return new DietPlannerWaterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for water_added_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 351 to 394, which the dispatch in getDataBinder
    // never sends here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below. Each call creates new mapper instances rather
    // than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new paytmpayments.assist.easypay.appinvoke.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so callers get null rather than an
    // exception for unknown ids.
    return BrIdNames.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Absent layouts come back as 0 and skip straight to the null return, so no tag check is done
    // for them.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Every handled layout needs a tag to pick its binding class. The missing tag is rejected
      // here, before any group method compares it.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Creators are split into groups of 50 layouts each.
      switch ((localizedLayoutId - 1) / 50) {
        case 0:
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return createBinding2(bindingComponent, view, localizedLayoutId, tag);
        case 2:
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
          return createLayoutBinderGroup7(bindingComponent, view, localizedLayoutId, tag);
        // No group method exists past 7. A local id above 400 would land here and return null.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    int defaultId = 0;
    // A null tag returns 0 without touching the map, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. That case is turned into defaultId, 0, which
    // callers read as "no layout".
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal != null ? tmpVal.intValue() : defaultId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only the first view's tag is checked, and only for layouts this mapper knows. The method
    // returns null in every case, so no multi-view binding is ever created here.
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Like BrIdNames, this holder delays creating the map until getLayoutId first runs. Its initial
   * capacity matches the 394 local layout ids.
   */
  private abstract static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(394);
  }
}
