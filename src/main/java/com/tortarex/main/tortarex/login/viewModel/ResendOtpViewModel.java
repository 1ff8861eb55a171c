package com.tortarex.main.tortarex.login.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x;

import com.tortarex.main.tortarex.login.model.ResendOTPRequest;
import com.tortarex.main.tortarex.login.repo.LoginRepository;

/**
 * Stateless. Each call goes straight to the LoginRepository singleton and returns its result
 * unchanged.
 */
public final class ResendOtpViewModel extends ViewModel {
   public final x getResendOtpResult() {
      return LoginRepository.INSTANCE.getCityList();
   }

   public final x resendOtp(ResendOTPRequest resendOtpRequest) {
      // mask 1: the repository's default is used for the first argument
      return LoginRepository.resendOtp$default(LoginRepository.INSTANCE, (String)null, resendOtpRequest, 1, (Object)null);
   }
}
