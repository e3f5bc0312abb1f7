package com.lanlevio.document.reader.my.pdf.bean

import java.io.Serializable

/**
 * A document handed over by another app: its content uri (as text), display name and mime type.
 */
class ThirdPartFile(
    @JvmField var uri: String? = null,
    @JvmField var name: String? = null,
    @JvmField var mime: String? = null
) : Serializable
