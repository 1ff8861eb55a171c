/*
 * A bottom sheet that leads into the planner. The layout binding gets a reference to this
 * fragment, so its click expressions can call the two public methods. Opening the planner checks
 * login first: a logged-in user goes to the planner activity, anyone else to sign-in. The sheet
 * closes after either screen is started.
 */
package com.tortarex.main.tortarex.smartPackagePlanner

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SmartTestBottomSheetBinding
import com.tortarex.main.tortarex.login.SignInActivity

class SmartTestBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: SmartTestBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_smart_test_bottom_sheet,container,false)
        // Exposes this fragment to the layout as its fragment variable, so layout click handlers
        // can call openPlannerOrSignIn and dismissSheet.
        binding.fragment = this
        return binding.root
    }

    /**
     * Returns a custom dialog theme, so the bottom sheet uses BottomSheetDialogTheme instead of
     * the default.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * dismiss runs only after startActivity returns. If starting either activity throws, the sheet
     * stays open and the exception is logged.
     */
    fun openPlannerOrSignIn(){
        try {
            if(TortarexApplication.isLoggedIn()){
                val intent = Intent(requireActivity(),SmartPackagePlannerActivity::class.java)
                startActivity(intent)
            }else{
                val intent = Intent(getActivity(), SignInActivity::class.java)
                startActivity(intent)
            }

            dismiss()
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    /**
     * Closes the sheet without starting anything. A failure in dismiss is logged instead of being
     * thrown.
     */
    fun dismissSheet(){
        try {
            dismiss()
        }catch (e : Exception){
            AppUtils.logException(e)
        }
    }

    companion object
}
