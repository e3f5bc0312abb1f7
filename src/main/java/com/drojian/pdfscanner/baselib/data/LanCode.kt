/*
 * Enum of the supported UI languages; each constant pairs a Locale with the language's own name,
 * for display in a picker.
 */
package com.drojian.pdfscanner.baselib.data

import java.util.Locale

/** The app's UI languages, each with its locale and its name in that language. */
enum class LanCode(val locale: Locale, val localName: String) {
    EN(Locale("en"), "English"),
    AR(Locale("ar"), "العربية"),
    DE(Locale("de"), "Deutsch"),
    ES(Locale("es"), "Español"),
    FA(Locale("fa"), "فارسی"),
    FR(Locale("fr"), "Français"),
    IN(Locale("in"), "Bahasa Indonesia"),
    IT(Locale("it"), "Italiano"),
    JA(Locale("ja"), "日本語"),
    KO(Locale("ko"), "한국어"),
    MS(Locale("ms"), "Bahasa Melayu"),
    /**
     * Only the Portuguese and two Chinese entries carry a country, so they pick regional variants;
     * every other entry is a language-only locale.
     */
    PT_BR(Locale("pt", "BR"), "Português (Brasil)"),
    RU(Locale("ru"), "Русский"),
    TR(Locale("tr"), "Türkçe"),
    VI(Locale("vi"), "Tiếng Việt"),
    ZH_TW(Locale("zh", "TW"), "繁體中文"),
    ZH_CN(Locale("zh", "CN"), "简体中文")
}
