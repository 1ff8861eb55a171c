/*
 * Connects the add-on review screens to the customer service repository. Three methods return
 * repository LiveData for the caller to observe. observeReviewAddOn instead observes the
 * submit-review result itself, using the passed Context both as lifecycle owner and as UI host.
 * LOADING shows a progress dialog. SUCCESS with a true status and non-null data opens
 * ReviewAddOnActivity carrying that data and the caller's add-on request string. A false status or
 * an ERROR shows a toast.
 */
package com.tortarex.main.tortarex.ui.viewModels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.BasicResponseModel;
import com.tortarex.main.tortarex.models.CartUpdateResponse;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.ReviewAddOnResponse;
import com.tortarex.main.tortarex.ui.ReviewAddOnActivity;
import com.tortarex.main.tortarex.ui.repositories.CustomerServiceRepository;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.util.HashMap;

/**
 * Wraps CustomerServiceRepository; loadFamilyMembers, loadAddOns and addItemToCart hand back the
 * repository's LiveData unchanged for the caller to observe.
 */
public class ReviewAddOnViewModel extends ViewModel {

   private final CustomerServiceRepository repository;

   public ReviewAddOnViewModel (){
     repository  = CustomerServiceRepository.getInstance();
   }

   public LiveData<Resource<CustomerResponse>> loadFamilyMembers(HashMap params){
       return repository.fetchFamilyMembers(params);
   }

   public LiveData<Resource<BasicResponseModel>> loadAddOns(HashMap params){
       return repository.fetchAddonPackages(params);
   }

   public LiveData<Resource<CartUpdateResponse>> addItemToCart(HashMap params){
       return repository.addItemToCart(params);
   }

   /**
    * The context must also be a LifecycleOwner such as an activity. The cast below sits outside
    * every try block, so any other context throws ClassCastException to the caller before an
    * observer is registered.
    */
   public void observeReviewAddOn(Context context, HashMap params, String addon_request){
       LiveData<Resource<ReviewAddOnResponse>> observer = repository.submitAddonReview(params);
       // Each call registers a new observer tied to the owner's lifecycle, and LiveData removes it
       // when that owner is destroyed.
       observer.observe((LifecycleOwner) context, new Observer<Resource<ReviewAddOnResponse>>() {
           @Override
           public void onChanged(Resource<ReviewAddOnResponse> reviewAddOnResponseResource) {
               try {
                   // The outer try catches anything the per-case blocks miss, such as a null
                   // resource whose status cannot be read, and logs it instead of crashing the
                   // observer callback.
                   switch (reviewAddOnResponseResource.status){

                       case LOADING:
                           try {
                            AppUtils.showProgressDialog(context,"Please wait", R.color.white);

                           }
                           catch (Exception ex){
                               AppUtils.logException(ex);
                           }

                           break;

                       case SUCCESS:
                           try {
                               ReviewAddOnResponse response = reviewAddOnResponseResource.data;
                               AppUtils.dismissProgressDialog();
                               // A null response only dismisses the dialog. A true status with
                               // null data opens nothing and shows no message.
                               if (response != null) {
                                   if (response.status) {
                                       if (response.data != null) {
                                           Intent intent = new Intent(context, ReviewAddOnActivity.class);
                                           Bundle bundle = new Bundle();
                                           // The nested review data is passed as a Parcelable, and
                                           // addon_request is forwarded as given by the caller.
                                           bundle.putParcelable("review_data", response.data);
                                           bundle.putString("addon_request", addon_request);
                                           intent.putExtras(bundle);
                                           context.startActivity(intent);
                                       }
                                   } else {
                                       AppUtils.dismissProgressDialog();
                                       Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show();
                                   }
                               }

                           }
                           catch (Exception ex){
                               // Dismissal is wrapped again so that a failure while closing the
                               // dialog is still logged rather than escaping onChanged.
                               try {
                                   AppUtils.dismissProgressDialog();
                                   AppUtils.logException(ex);
                               }
                               catch (Exception e){
                                   AppUtils.logException(e);
                               }
                           }

                           break;

                       case ERROR:
                           try {
                               AppUtils.dismissProgressDialog();
                               // ERROR shows the resource's message rather than a response body,
                               // since no response data is read on this path.
                               Toast.makeText(context, reviewAddOnResponseResource.message, Toast.LENGTH_SHORT).show();
                           }
                           catch (Exception ex){
                               AppUtils.logException(ex);
                           }

                           break;

                   }
               }
               catch (Exception ex){
                   AppUtils.logException(ex);
               }
           }
       });
   }

}
