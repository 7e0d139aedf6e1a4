/*
 * Menu callback: hands back a FragmentItem, or signals with no data through retornaActivity.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.FragmentItem

interface MenuDelegate {
    fun retornaFragmentItem(item: FragmentItem)
    fun retornaActivity()
}
