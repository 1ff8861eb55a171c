/*
 * Stateless ViewModel that forwards each call to the LoginRepository singleton and returns its
 * LiveData unchanged.
 */
package com.tortarex.main.tortarex.login.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.login.model.CityList;
import com.tortarex.main.tortarex.login.model.ResendOTPRequest;
import com.tortarex.main.tortarex.login.repo.LoginRepository;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class ResendOtpViewModel extends ViewModel {
   /**
    * Returns the repository's city list LiveData; nothing is cached here, so each call gets
    * whatever getCityList returns.
    */
   public final MutableLiveData<Resource<CityList>> getResendOtpResult() {
      return LoginRepository.INSTANCE.getCityList();
   }

   public final MutableLiveData<Resource<?>> resendOtp(ResendOTPRequest resendOtpRequest) {
      // The repository's default ("") is passed for the unused url argument
      return LoginRepository.INSTANCE.resendOtp("", resendOtpRequest);
   }
}
