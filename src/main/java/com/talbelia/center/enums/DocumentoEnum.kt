/*
 * Document kinds; CEP.name is the key handed to tipoDocumentoByTipo lookups.
 */
package com.talbelia.center.enums

enum class DocumentoEnum { CEP }
