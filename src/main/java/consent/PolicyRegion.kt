package consent

import android.content.Context
import java.util.Locale

/**
 * Which privacy-policy text applies: 0 European Economic Area and UK, 1 United States, 2 Brazil,
 * 3 elsewhere. Taken from the SIM or network country, else from the locale.
 */
object PolicyRegion {
    private val EEA = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"
    )

    @JvmStatic
    fun getRegion(context: Context): Int {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager
        val country = listOf(tm?.simCountryIso, tm?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }.orEmpty().uppercase(Locale.ROOT)
        return when {
            country in EEA -> 0
            country == "US" -> 1
            country == "BR" -> 2
            else -> 3
        }
    }
}
