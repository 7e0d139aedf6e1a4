/*
 * Callback that hands a chosen MenuSCond entry back to its listener.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.MenuSCond

interface MenuItemDelegate {
    fun retornar(item: MenuSCond)
}
