/*
 * Keeps PlayerActivity's bottom navigation in step with its pager: when a page is selected, the
 * menu item at the same index is checked, and pages 1 to 3 also trigger the headphone tooltip.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity

import android.view.MenuItem
import androidx.viewpager.widget.ViewPager

class PlayerPageChangeListener(val activity: PlayerActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        val item: MenuItem
        when (position) {
            2 -> {
                item = activity.navigation.menu.getItem(2)
                item.isChecked = true
            }
            3 -> {
                item = activity.navigation.menu.getItem(3)
                item.isChecked = true
            }
            1 -> {
                item = activity.navigation.menu.getItem(1)
                item.isChecked = true
            }
            else -> {
                activity.navigation.menu.getItem(0).isChecked = true
                return
            }
        }
        activity.showHeadphoneTooltip()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
