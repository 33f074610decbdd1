/*
 * Inflates the landing layout inside a plain activity and checks its tutorial pager: the adapter's
 * page count, a dot indicator with the same count, and the text of the second page.
 */
package com.alleren.base.landing

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alleren.base.R
import com.alleren.base.widgets.DotIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorialViewTest {
    @Test
    fun landingScreenShowsTheTutorialPagesWithOneDotEach() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // AppCompat widgets need an AppCompat theme, so it is set before inflating.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        // attachToRoot is false: the FrameLayout only supplies layout params and the view isn't
        // added to it.
        val landing = LayoutInflater.from(activity).inflate(R.layout.fragment_landing, FrameLayout(activity), false) as ViewGroup
        val pager = landing.findViewById<ViewPager>(R.id.pager)!!
        val pages = pager.adapter!!
        assertEquals(5, pages.count)
        assertEquals(5, landing.findViewById<DotIndicatorView>(R.id.progress_indicator)!!.indicatorCount)

        // Index 1 is the second page, built inside the pager by instantiateItem.
        val second = pages.instantiateItem(pager, 1) as ViewGroup
        assertEquals(activity.getString(R.string.tutorial_2), second.findViewById<TextView>(R.id.tutorial_text)!!.text.toString())
    }
}
