/*
 * Hosts the app's only screen, a navigation drawer whose menu items swap a fragment into the
 * rlDetailView container, show an AlertDialog, or hand off to another app through an Intent.
 * onCreate inflates the drawer layout, installs the toolbar, wires the drawer, shows the chapters
 * list as the starting content and schedules a daily broadcast alarm for NotificationReciever.
 * Every drawer selection first closes the drawer, and most then call one private helper from that
 * menu tap. The fragment helpers share one container, so each replace discards whatever fragment
 * was there before.
 */
package com.evlador.shahialbukhariurdu.ui.activitys

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.evlador.shahialbukhariurdu.database.DatabaseProvider
import com.evlador.shahialbukhariurdu.settings.BookmarksFragment
import com.evlador.shahialbukhariurdu.settings.ChaptersFragment
import com.evlador.shahialbukhariurdu.settings.HadithFragment
import com.evlador.shahialbukhariurdu.settings.IntroFragment
import com.evlador.shahialbukhariurdu.settings.SettingsFragment
import com.evlador.shahialmuslim.R
import com.google.android.material.navigation.NavigationView
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import kotlinx.android.synthetic.main.drawer_view.*
import java.util.Calendar

class MainActivity : AppCompatActivity() {

    /**
     * Shows the disclaimer text from resources. DisclaimerOkListener does nothing, so Ok just
     * dismisses the dialog, as AlertDialog does after any button click.
     */
    private fun showDisclaimer() {

        val builder = AlertDialog.Builder(this)
        builder.setTitle("Disclaimer")
        builder.setMessage(getString(R.string.str_disclaimer_detail))
        builder.setPositiveButton("Ok", DisclaimerOkListener)

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Replaces the detail container's content with the intro. There is no addToBackStack, so Back
     * does not return to the previous fragment.
     */
    private fun showIntro() {
        val fragment = IntroFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rlDetailView, fragment)
        fragmentTransaction.commit()
    }

    /**
     * LibsBuilder opens a separate activity that lists the bundled libraries with icon, version
     * and licence texts, in the light style with a dark toolbar.
     */
    private fun showLicences() {

        val builder = LibsBuilder()

        builder.withAboutIconShown(true)
        builder.withAboutVersionShown(true)
        builder.withLicenseShown(true)
        builder.withActivityTitle("Open Source")
        builder.withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
        builder.start(this)
    }

    /**
     * This is the starting content set by onCreate and also the target of the chapters menu item.
     * Like the other plain replace helpers, it adds no back stack entry.
     */
    private fun showChapters() {

        val fragment = ChaptersFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rlDetailView, fragment)
        fragmentTransaction.commit()

    }


    /**
     * Opens the store's publisher search through the market scheme. If no installed app handles
     * that scheme, startActivity throws ActivityNotFoundException and the same search opens as a
     * web page instead.
     */
    private fun openPublisherPage() {
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher"))
        try {
            startActivity(launchIntent)
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher")))
        }
    }


    /**
     * Both buttons get listeners that do nothing, so either press only dismisses the dialog. The
     * positive slot carries the Cancel label and the negative slot carries Remove Ads.
     */
    private fun showDonateDialog() {

        val dialog = AlertDialog.Builder(this).create()
        dialog.setTitle("Donate & Remove Ads")
        dialog.setMessage("Please donate and remove ads and help us to " + "develop more informative Islamic Applications for Muslim ummah.")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel",CancelDialogListener)

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Remove Ads", RemoveAdsDialogListener)
        dialog.show()
    }

    // Show Settings Fragment
    private fun showSettings() {
        // Swaps in SettingsFragment with the same replace-without-back-stack pattern as the other
        // content helpers.
        val fragment = SettingsFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rlDetailView, fragment)
        fragmentTransaction.commit()

    }

    /**
     * Sends a plain-text store link built from this app's package name. createChooser makes the
     * system ask for a target every time instead of using a default.
     */
    private fun shareApp() {

        val shareIntent = Intent(android.content.Intent.ACTION_SEND)

        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name))
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName)
        startActivity(Intent.createChooser(shareIntent,getString(R.string.txt_share_title)))
    }


    private fun openWebsiteInBrowser() {

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.examplepublisher.example/"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Pinning the intent to one package makes startActivity throw ActivityNotFoundException
        // when that browser is absent, and that exception triggers the fallback below. NEW_TASK
        // starts the browser in its own task.
        intent.setPackage("com.android.chrome")

        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // Chrome browser presumably not installed so allow user to choose instead
            intent.setPackage(null)
            startActivity(intent)
        }

    }

    /**
     * Uses the same market-scheme-then-web fallback as openPublisherPage, but for this app's own
     * details page.
     */
    private fun rateApp() {
        val appPackage = packageName
        // getPackageName() from Context or Activity object
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)))

        }

    }


    /**
     * Schedules the daily repeating notification.
     */

    private fun scheduleDailyNotification() {
        // The trigger is the next 18:13:00 in the device's time zone, tomorrow's when today's has
        // already passed.
        val calendar = Calendar.getInstance()
        // Example: launched at 09:00, the first trigger is today at 18:13:00. Launched at 18:13:00
        // or later, the <= test moves it to tomorrow, so the first alarm is not one that has
        // already gone.
        calendar.set(Calendar.HOUR_OF_DAY, 18)
        calendar.set(Calendar.MINUTE, 13)
        calendar.set(Calendar.SECOND, 0)
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        val repeatNotifyIntent = Intent(applicationContext, NotificationReciever::class.java)

        // Request code 200 and FLAG_UPDATE_CURRENT give the same PendingIntent on every launch,
        // and setRepeating cancels any alarm already set for it. Calling this from each onCreate
        // therefore reschedules the alarm instead of adding more alarms.
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 200, repeatNotifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // RTC_WAKEUP counts wall-clock time and wakes the device. INTERVAL_DAY repeats the alarm
        // daily, and on newer Android versions repeating alarms may be delivered inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }


    private fun showHadithFragment() {
        val fragment = HadithFragment.newInstance()

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // The HadithFragment tag lets findFragmentByTag locate this fragment, and the back stack
        // entry lets Back return to the previous content.
        ft.replace(R.id.rlDetailView, fragment, "HadithFragment").addToBackStack(null).commit()


        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rlDetailView, fragment)
        fragmentTransaction.commit()

    }

    /**
     * Swaps in the bookmarks view the same way as chapters and settings.
     */
    private fun showBookmarks() {
        val fragment = BookmarksFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.rlDetailView, fragment)
        fragmentTransaction.commit()


    }


    /**
     * setContentView must come first, because setSupportActionBar and setupNavigationDrawer look
     * up views in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drawer_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setupNavigationDrawer()
        showChapters()


        // This runs on every creation, including after rotation. The shared request code in
        // scheduleDailyNotification keeps repeated calls from stacking alarms.
        scheduleDailyNotification()


        DatabaseProvider.getInstance(applicationContext)

    }

    /**
     * Needs setContentView(R.layout.drawer_view) done first. drawerLayout is the synthetic
     * property from that layout's import and resolves to the view with that id.
     */
    fun setupNavigationDrawer() {

        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        // Returning true marks the tapped item as selected in the NavigationView. Every branch
        // closes the drawer before acting, and item_download_offline does nothing else.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {

                // The about-us item opens HadithFragment, the only helper here that adds a back
                // stack entry.
                R.id.item_about_us -> {
                    drawerLayout!!.closeDrawers()
                    showHadithFragment()
                }
                R.id.item_download_offline -> drawerLayout!!.closeDrawers()
                R.id.item_bookmarks -> {
                    drawerLayout!!.closeDrawers()
                    showBookmarks()
                }
                R.id.item_chapters -> {
                    drawerLayout!!.closeDrawers()
                    showChapters()
                }
                R.id.item_share_app -> {
                    drawerLayout!!.closeDrawers()
                    shareApp()
                }
                R.id.item_rate_us -> {
                    drawerLayout!!.closeDrawers()
                    rateApp()
                }
                R.id.item_website -> {
                    drawerLayout!!.closeDrawers()
                    openWebsiteInBrowser()
                }
                R.id.item_settings -> {
                    drawerLayout!!.closeDrawers()
                    showSettings()
                }
                R.id.item_remove_ads -> {
                    drawerLayout!!.closeDrawers()
                    showDonateDialog()
                }
                R.id.item_more_apps -> {
                    drawerLayout!!.closeDrawers()
                    openPublisherPage()
                }
                R.id.item_copyrights_licence -> {
                    drawerLayout!!.closeDrawers()
                    showLicences()
                }

                R.id.item_disclaimer -> {
                    drawerLayout!!.closeDrawers()
                    showDisclaimer()
                }
                R.id.item_intro -> {
                    drawerLayout!!.closeDrawers()
                    showIntro()
                }
            }





            true
        }

        // Initializing Drawer Layout and ActionBarToggle
        val actionBarDrawerToggle = object : ActionBarDrawerToggle(this@MainActivity,
                findViewById<DrawerLayout>(R.id.drawerLayout), findViewById<Toolbar>(R.id.toolbar),
                R.string.drawer_open, R.string.drawer_close) {


            // Both overrides only call super, so the toggle keeps its default behaviour, using
            // drawer_open and drawer_close as its descriptions.
            override fun onDrawerClosed(drawerView: View) {
                // Code here will be triggered once the drawer closes as we dont want anything to happen so we leave this blank
                super.onDrawerClosed(drawerView)
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }
        }





        // Registering the toggle lets it follow the drawer's slide and open/close events.
        // syncState then sets the toolbar's drawer icon to match the drawer's current state.
        drawerLayout!!.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
    }


}
