/*
 * Callback that hands a Documentos object back to its listener.
 */
package com.talbelia.center.interfaces

import com.talbelia.center.model.Documentos

interface DocumentosDelegate {
    fun atualizaDocumentos(documentos: Documentos)
}
