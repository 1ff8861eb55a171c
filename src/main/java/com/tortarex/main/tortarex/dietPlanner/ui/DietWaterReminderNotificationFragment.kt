/*
 * Lets the user turn water reminders on or off and pick one of two reminder modes, saving each
 * choice in AppPreferences and calling WaterReminderScheduler. onCreate reads the glass target
 * from the arguments. onCreateView inflates the binding, creates the notification channel and
 * attaches the switch and radio-group listeners. It then restores the saved on/off state and mode
 * into the views. The listeners are attached before that state is restored, so restoring the
 * switch can itself run the switch listener.
 */
package com.tortarex.main.tortarex.dietPlanner.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.FragmentWaterReminderNotificationBinding
import com.tortarex.main.tortarex.utils.WaterReminderScheduler

class DietWaterReminderNotificationFragment : Fragment() {

    companion object

    private var binding: FragmentWaterReminderNotificationBinding? = null
    private var isTwicePerDay = true
    private var waterTarget: Int? = null


    /**
     * Builds a high-importance channel with id "water_reminder"; NotificationChannel exists only
     * from API 26, which is why the caller checks the SDK level first.
     */
    fun createReminderChannel(context: Context?) {
        val name: CharSequence = "Water Reminder"
        val description = "you can schedule water reminder notification"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("water_reminder", name, importance)
        channel.description = description
        val notificationManager = context
            ?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 when the key is missing, so a bundle without water_target leaves
            // waterTarget at 0 rather than null.
            waterTarget = it.getInt("water_target")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {

            binding = FragmentWaterReminderNotificationBinding.inflate(inflater)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createReminderChannel(requireActivity())
            }

            // On each toggle, the mode buttons are enabled only while the switch is off, and the
            // new state is saved.
            binding?.enableSwitch?.setOnCheckedChangeListener { _, isChecked ->

                binding?.option2Button?.isClickable = !isChecked
                binding?.option2Button?.isEnabled = !isChecked
                binding?.option1Button?.isClickable = !isChecked
                binding?.option1Button?.isEnabled = !isChecked

                AppPreferences.getInstance().setNotificationOnOff(requireActivity(), isChecked)
                if (isChecked) {
                    WaterReminderScheduler.cancelAlarms(requireActivity())
                } else {
                    WaterReminderScheduler.scheduleReminders(requireActivity(), waterTarget)
                }
            }

            // A mode choice stores "two" or "more", shows titleText only for targetGlass, and
            // reschedules at once with the current waterTarget; other ids do nothing.
            binding?.optionsGroup?.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.twice -> {
                        isTwicePerDay = true
                        binding?.titleText?.visibility = View.GONE
                        AppPreferences.getInstance().setNotificationType(requireActivity(), "two")
                        WaterReminderScheduler.scheduleReminders(requireActivity(), waterTarget)
                    }

                    R.id.targetGlass -> {
                        isTwicePerDay = false
                        binding?.titleText?.visibility = View.VISIBLE
                        AppPreferences.getInstance().setNotificationType(requireActivity(), "more")
                        WaterReminderScheduler.scheduleReminders(requireActivity(), waterTarget)
                    }
                }
            }


            // Only a positive target relabels option1Button; for example, water_target 8 fills
            // remind_for_ with "8", while a missing argument (0) keeps the layout text.
            if (waterTarget != null && waterTarget!! > 0) {
                if (binding?.option1Button != null) {
                    binding?.option1Button?.text = String.format(
                        getString(R.string.remind_for_, waterTarget.toString())
                    )
                }
            }
            // Setting isChecked runs the listener above only when the stored value differs from
            // the current state.
            binding?.enableSwitch?.isChecked =
                AppPreferences.getInstance().getNotificationOnOff(requireActivity())

            // Covers the case where that assignment did not change the state, so the listener did
            // not run.
            if (binding?.enableSwitch != null && binding?.enableSwitch!!.isChecked) {
                binding?.option2Button?.isClickable = false
                binding?.option2Button?.isEnabled = false
                binding?.option1Button?.isClickable = false
                binding?.option1Button?.isEnabled = false
            }
            // Any other stored value, such as nothing saved yet, leaves both buttons and titleText
            // as the layout defines them.
            if (AppPreferences.getInstance().getNotificationType(requireActivity()) == "two") {
                binding?.option2Button?.isChecked = true
                binding?.titleText?.visibility = View.GONE
            } else if (AppPreferences.getInstance().getNotificationType(requireActivity()) == "more") {
                binding?.titleText?.visibility = View.VISIBLE
                binding?.option1Button?.isChecked = true
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return binding!!.root
    }
}
