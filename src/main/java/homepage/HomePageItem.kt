package homepage

/**
 * One home tile: type key (all_file, pdf_file, ..., direc), hint line under the name, and its index.
 */
class HomePageItem {
    var type: String = ""
    var hint: String = ""
    var index: Int = 0
}
