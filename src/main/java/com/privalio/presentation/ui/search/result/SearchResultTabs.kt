/*
 * Builds and attaches a TabLayoutMediator that names each tab from two parallel lists as the pager
 * creates its tabs.
 */
package com.privalio.presentation.ui.search.result

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Ties the tabs to [pager]'s pages, a tab a page titled "title subtitle" (the subtitle: the count found), and returns
 * the attached mediator (detach it before setting the tabs up again).
 */
fun TabLayout.setup(pager: ViewPager2, titles: List<String>, subtitles: List<String>): TabLayoutMediator =
    TabLayoutMediator(this, pager) { tab, position ->
        val subtitle = subtitles.getOrNull(position).orEmpty()
        // A missing or empty subtitle leaves the title alone: title "Shops" with subtitles []
        // gives "Shops", while with ["12"] it gives "Shops 12".
        tab.text = if (subtitle.isEmpty()) titles[position] else titles[position] + " " + subtitle
    }.also { it.attach() }
