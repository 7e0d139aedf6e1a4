/*
 * Two states, ABERTA and FECHADA; valueOf accepts only these exact names.
 */
package com.talbelia.center.enums

enum class StatusPorta { ABERTA, FECHADA }
