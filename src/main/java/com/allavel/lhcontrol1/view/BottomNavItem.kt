/*
 * Plain data holder pairing a bottom navigation label with an icon resource.
 */
package com.allavel.lhcontrol1.view

data class BottomNavItem(
    val label: String,
    val iconRes: Int
)
