/*
 * Hosts the main screen: it inflates the layout, then links the bottom navigation bar to the
 * navigation controller of the nav host fragment so that tapping a tab switches destinations. If
 * any step of this setup throws, the activity closes.
 */
package com.teltavik.freereading.ui.activity

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavik.freereading.R
import com.teltavik.freereading.databinding.ActivityMainBinding

class HomeActivity : CommonActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception from super, inflation or navigation wiring is caught here and ends the
        // activity instead of crashing the app.
        try {
            super.onCreate(savedInstanceState)

            binding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(binding.root)

            val navView: BottomNavigationView = binding.navView

            // Text labels stay visible under every tab, not only under the selected one.
            navView.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED

            val navController = findNavController(R.id.nav_host_fragment_activity_main)
            // Passing each menu ID as a set of Ids because each
            // menu should be considered as top level destinations.
            val appBarConfiguration = AppBarConfiguration.Builder(
                setOf(
                    R.id.home_tab, R.id.type_tab, R.id.book_tab
                )
            )
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {

                    false
                }
                .build()
            // Selecting an item navigates to the destination with the same id, and the highlighted
            // item follows navigation changes.
            navView.setupWithNavController(navController)
        } catch (e: Exception) {
            finish()
        }

    }


}
