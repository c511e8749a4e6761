package com.uni.reeds.ui.pair_stone_listing

import com.uni.reeds.ui.stone_listing.StoneListingFragment

/**
 * The pair listing on phones: the stone listing of a pair search, whose rows hold both stones of
 * a pair and open their comparison.
 */
class PairStoneListingFragment : StoneListingFragment()
