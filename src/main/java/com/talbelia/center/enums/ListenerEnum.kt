/*
 * Three actions, CLICK, EDIT and DELETE, with ordinals 0, 1 and 2.
 */
package com.talbelia.center.enums

enum class ListenerEnum { CLICK, EDIT, DELETE }
