package language

import com.drojian.pdfscanner.baselib.data.LanCode

/** Implemented by the Application: the languages the app offers. */
interface LanguageProvider {
    fun getSupportedLanguages(): List<LanCode>
}
