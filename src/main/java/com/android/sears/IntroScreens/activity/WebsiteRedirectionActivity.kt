/*
 * Shows the test layout with the action bar hidden and tappable links in its message; the
 * continue-shopping button swaps a LaunchWebSiteFragment into the fragment container.
 */
package com.android.sears.IntroScreens.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import com.android.jellyfish.lib.databinding.ActivityTestBinding
import com.android.sears.corenative.fragment.LaunchWebSiteFragment
import com.dordavia.android.R

class WebsiteRedirectionActivity : AppCompatActivity() {
    var testBinding: ActivityTestBinding?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        testBinding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(testBinding?.root)
        // LinkMovementMethod makes links inside the msg text react to taps instead of showing as
        // inert text.
        testBinding?.msg?.movementMethod = LinkMovementMethod()
        testBinding?.let {binding ->
            binding.continueShoppingBtn?.let {
                it.setOnClickListener {
                    val addReminderFragment = LaunchWebSiteFragment()
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // replace removes whatever fragment occupies R.id.fragment, so repeated taps
                    // leave one instance; with no back-stack entry, Back does not undo it.
                    fragmentTransaction.replace(R.id.fragment, addReminderFragment)
                    fragmentTransaction.commit()
                }
            }
        }
    }
}
