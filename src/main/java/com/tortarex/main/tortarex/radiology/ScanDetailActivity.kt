/*
 * Hosts the scan detail navigation graph and returns the chosen scan to its caller. onCreate binds
 * activity_scan_detail and reads the RadiologyData extra under SCAN_DATA. It passes that extra as
 * the start arguments of scan_graph, where the detail fragment reads it under the same key. It
 * then wires the submit button to send the same object back with RESULT_OK and finish.
 */
package com.tortarex.main.tortarex.radiology

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.BaseActivity
import com.tortarex.main.tortarex.databinding.ToolbarCoordinatorBinding2
import com.tortarex.main.tortarex.models.RadiologyData

class ScanDetailActivity : BaseActivity() {


    /**
     * Lazy, so the controller is looked up at first use in onCreate, after setContentView has
     * created the nav host view.
     */
    val navController by lazy {findNavController(R.id.nav_host_fragment_content_scan_detail)}
    private lateinit var binding:ToolbarCoordinatorBinding2

    companion object{
        /**
         * One key serves the incoming extra, the graph arguments and the result intent.
         */
        const val SCAN_DATA = "data_scan"
    }
    override fun initNavigationAndActionBar() {
        try {
            setupActionBar(binding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }catch (e:Exception){
            AppUtils.logException(e)
        }
        try {
            setEdge_Edge(findViewById<View>(R.id.top_view), R.color.white,true)
        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            binding = DataBindingUtil.setContentView(this,R.layout.activity_scan_detail)

            // If the extra is missing, the !! throws and the outer catch logs it, so no graph is
            // set and the submit button gets no listener.
            val data :RadiologyData = intent.getParcelableExtra(SCAN_DATA)!!

            if(data !=null){

                val bundle = Bundle()
                bundle.putParcelable(SCAN_DATA,data)
                navController.setGraph(R.navigation.scan_graph,bundle)


            }
            // Return the selected scan to the caller
            binding.submitButton.setOnClickListener {
                try{
                    val intent = Intent()
                    intent.putExtra(SCAN_DATA,data)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }catch (e:Exception){
                    AppUtils.logException(e)
                }
            }

        }catch (e:Exception){
            AppUtils.logException(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (TortarexApplication.isLoggedIn()) {
            // The cart action is hidden for logged-in users and otherwise left as the menu defines
            // it.
            menu.findItem(R.id.action_cart).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts as back, and the call below still passes the item to the
            // superclass.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        try {
            if (activity is BaseActivity) {
                val baseActivity = activity as BaseActivity?
                baseActivity!!.setToolbarTitle("Scan Details")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }




    }
}
