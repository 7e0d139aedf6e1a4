/*
 * Pairs a fragment with the title shown for it.
 */
package com.talbelia.center.model

import androidx.fragment.app.Fragment

data class FragmentItem(val fragment: Fragment, val titulo: String)
