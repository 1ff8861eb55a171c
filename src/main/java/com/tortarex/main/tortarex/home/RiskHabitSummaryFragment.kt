/*
 * Shows one titled, horizontally scrolling section of risk or habit items taken from a Parcelable
 * list in its arguments. "View all" opens RiskHabitCatalogActivity with the same list, and item
 * taps go to a RiskHabitListener. The factory writes three argument keys, which onCreate reads
 * back. onCreateView then picks a layout manager by the riskOrHabit string and wires in the
 * adapter and a touch listener. The listener comes from the host Activity in onAttach or from
 * setListener, and onDetach clears it either way.
 */
package com.tortarex.main.tortarex.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.analytics.AnalyticsManager
import com.tortarex.main.tortarex.analytics.models.EventsData
import com.tortarex.main.tortarex.common.RecyclerItemClickListener
import com.tortarex.main.tortarex.home.adapters.RiskHabitImageAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [RiskHabitSummaryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RiskHabitSummaryFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var title: String? = null

    // TODO: Rename and change types of parameters
    private var riskHabitParams: ArrayList<Parcelable>? = null
    /**
     * Compared case-insensitively: "risk" selects a single row, and "habit" selects the habit
     * analytics event.
     */
    private var riskOrHabit: String? = null
    private var listener: RiskHabitListener? = null

    private fun onViewAllClicked(view: View?) {
        try {
            val intent = Intent(requireActivity(), RiskHabitCatalogActivity::class.java)
            // A null or unrecognised value falls through to the risks event.
            if ("habit".equals(riskOrHabit, ignoreCase = true)) {
                AnalyticsManager.getInstance()
                    .trackEvent(requireActivity(), EventsData.getInstance("home", "view_all_habits_home"))
                // Both branches attach the same list; only the analytics event differs.
                intent.putParcelableArrayListExtra(
                    "KEY_RISK_HABIT_PARAMS",
                    riskHabitParams
                )
            } else {
                AnalyticsManager.getInstance()
                    .trackEvent(requireActivity(), EventsData.getInstance("home", "view_all_risks_home"))
                intent.putParcelableArrayListExtra(
                    "KEY_RISK_HABIT_PARAMS",
                    riskHabitParams
                )
            }
            // Tells the catalog which kind of list it is receiving.
            intent.putExtra("KEY_RISK_HABIT_TYPE", riskOrHabit)
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onItemClick(adapter: RiskHabitImageAdapter, view: View?, position: Int) {
        // Skips taps that the touch helper could not map to an adapter position.
        if (position != RecyclerView.NO_POSITION) {
            // A listener must be set by now, either by the host Activity or by setListener, or
            // this throws.
            listener!!
                .onRiskHabitSelected(adapter.getHabits(), position, riskOrHabit)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, any listener given earlier through
        // setListener is kept.
        if (context is RiskHabitListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all three fields stay null: the title is blank, the adapter gets null
        // and the grid layout is used.
        if (arguments != null) {
            title = requireArguments().getString(ARG_TITLE)
            riskHabitParams = requireArguments().getParcelableArrayList(ARG_RISK_HABITS)
            riskOrHabit = requireArguments().getString(ARG_RISK_OR_HABIT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {

            // Inflate the layout for this fragment
            val view = inflater.inflate(R.layout.fragment_risk_habit_summary, container, false)
            (view.findViewById<View>(R.id.title) as TextView).text = title
            view.findViewById<View>(R.id.view_all)
                .setOnClickListener { view: View -> onViewAllClicked(view) }
            val itemRecyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            val linearLayoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // With horizontal orientation the span count means rows, so 6 items appear as 3
            // columns of 2.
            val gridLayoutManager = GridLayoutManager(activity, 2)
            gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
            // The nullable equals returns false for null, so only "risk" gets the single row;
            // habits and null get the two-row grid.
            if (riskOrHabit.equals(
                    "risk",
                    ignoreCase = true
                )
            ) itemRecyclerView.layoutManager =
                linearLayoutManager else itemRecyclerView.layoutManager = gridLayoutManager
            val riskHabitImageAdapter =
                RiskHabitImageAdapter(activity, riskHabitParams)
            itemRecyclerView.adapter = riskHabitImageAdapter
            // The touch helper turns taps into adapter positions, and the adapter is passed along
            // so the listener gets its current list.
            itemRecyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(
                    activity,
                    RecyclerItemClickListener.OnItemClickListener { view: View, position: Int ->
                        onItemClick(
                            riskHabitImageAdapter, view, position
                        )
                    })
            )
            return view
        } catch (e: Exception) {
            // Any failure while building the view is only logged, and the fragment ends up with no
            // view.
            AppUtils.logException(e)
        }
        return null
    }

    override fun onDetach() {
        super.onDetach()
        // Prevents callbacks into a host this fragment is no longer attached to.
        listener = null
    }

    /**
     * A listener set here is replaced in onAttach when the host implements the interface.
     */
    fun setListener(listener: RiskHabitListener?) {
        this.listener = listener
    }

    interface RiskHabitListener {
        /**
         * Receives the adapter's whole list plus the tapped index, rather than the single item.
         */
        fun onRiskHabitSelected(riskHabits: List<Any?>?, position: Int, riskOrHabit: String?)
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_TITLE = "param1"
        /**
         * The generic names "param1" and "param2" must match what onCreate reads.
         */
        private const val ARG_RISK_HABITS = "param2"
        private const val ARG_RISK_OR_HABIT = "risk_or_habit"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param title The section title.
         * @param riskHabits The risks or habits to show.
         * @return A new instance of fragment RiskHabitSummaryFragment.
         */
        fun newInstance(
            title: String?,
            riskHabits: ArrayList<Parcelable?>?,
            riskOrHabit: String?
        ): RiskHabitSummaryFragment {
            val fragment = RiskHabitSummaryFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            // A null list is stored as null, which reaches onCreate and then the adapter.
            args.putParcelableArrayList(ARG_RISK_HABITS, riskHabits)
            args.putString(ARG_RISK_OR_HABIT, riskOrHabit)
            fragment.arguments = args
            return fragment
        }
    }
}
