/*
 * Sets up the main screen: a toolbar used as the action bar, a side drawer, and a navigation host
 * whose NavController drives the drawer menu and the up button. onCreate has to install the
 * toolbar before it attaches the drawer toggle and the NavigationUI wiring, because both work on
 * the support action bar. A custom item listener then replaces the one installed by
 * setupWithNavController. It handles rating, more apps, sharing and privacy, closes the drawer,
 * and consumes any other item without navigating. Back and up both check the drawer first.
 */
package com.evlevex.files.ui.mainactivity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.navigation.NavigationView
import com.evlevex.files.R
import com.evlevex.files.utilz.common.ExternalUtilFunctions
import com.evlevex.files.utilz.dialog.RateUsDialog
import com.evlevex.files.utilz.remote_config.RemoteConfigManager

import dagger.hilt.android.AndroidEntryPoint

// Main Activity
@AndroidEntryPoint
class MainActivity : AppCompatActivity() {
    /**
     * All of these are assigned in onCreate. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBarToggle: ActionBarDrawerToggle
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView


    /**
     * When the drawer is open, back closes it instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Log the app open ad status from the remote config values
        val remoteConfigValue = RemoteConfigManager.remoteConfigValues!!
        // The !! throws if the remote config values have not been loaded before this activity is
        // created.
        Log.d("TAGonCreatecheck", "${remoteConfigValue.appopenAdStatus}")

        // Create a directory if necessary
        ExternalUtilFunctions.createDirectory()

        val toolBar: Toolbar = findViewById(R.id.toolbar_main)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // The toggle and setupActionBarWithNavController below act on this action bar, so this
        // call has to come before them.
        setSupportActionBar(toolBar)
        supportActionBar?.show()
        // Initialize the DrawerLayout
        drawerLayout = findViewById(R.id.drawer_layout)

        // Set up the ActionBarDrawerToggle
        actionBarToggle = ActionBarDrawerToggle(this, drawerLayout, 0, 0)
        // As a drawer listener, the toggle animates its icon while the drawer slides. syncState
        // then matches the icon to the drawer's current state.
        drawerLayout.addDrawerListener(actionBarToggle)
        drawerLayout.setScrimColor(resources.getColor(R.color.app_color))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        actionBarToggle.syncState()

        // Initialize the NavigationView
        navView = findViewById(R.id.nav_view)

        // Find the NavHostFragment and get the NavController
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_frag_home_page) as NavHostFragment
        // The cast above throws if activity_main has no NavHostFragment under this id.
        navController = navHostFragment.findNavController()

        // Set up the NavigationView with the NavController
        navView.setupWithNavController(navController)
        // Passing drawerLayout makes top-level destinations show the drawer icon instead of an up
        // arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, drawerLayout)


        // A null tint keeps each menu icon's own colours.
        navView.itemIconTintList = null

        // Handle navigation item selection
        navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                // Every handled branch closes the drawer and returns true, so the item counts as
                // selected.
                R.id.nav_rate_us -> {
                    val rateUsDialog = RateUsDialog()
                    rateUsDialog.show(
                        supportFragmentManager,
                        "RateUsDialogFragment"
                    )
                    drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }

                R.id.nav_more_apps -> {
                    // Any exception from launching, for example when no app can open the link, is
                    // swallowed, and the drawer still closes.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/apps/dev?id=com.evlevex.files".toUri()
                            )
                        )
                    } catch (_: Exception) {
                    }
                    drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }

                R.id.nav_share -> {
                    try {
                        val appPackageName: String = "com.evlevex.files"
                        val sendIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // trimIndent removes the common indentation and the blank first and
                            // last lines. That leaves the recommendation line, a blank line and
                            // the link.
                            val shareBody = """
        
Let me recommend you this application

https://play.google.com/store/apps/dev?id=$appPackageName
        
        """.trimIndent()

                            putExtra(Intent.EXTRA_TEXT, shareBody)
                            type = "text/plain"
                        }
                        // The chooser asks the user to pick a target every time, rather than going
                        // straight to a default app.
                        val shareIntent = Intent.createChooser(sendIntent, "choose one")
                        startActivity(shareIntent)
                    } catch (_: Exception) {
                    }
                    drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }

                R.id.nav_privacy -> {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "http://app-maker.example/privacy.html".toUri()
                            )
                        )
                    } catch (_: Exception) {
                    }
                    drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }

                else -> true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * At a top-level destination this opens the drawer; otherwise it pops the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Navigate up using NavigationUI
        return NavigationUI.navigateUp(navController, drawerLayout)
    }
}
