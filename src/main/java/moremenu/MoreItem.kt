package moremenu

/** One entry of a file's "more" menu: the action key (e.g. "more_share") and its label. */
class MoreItem(var key: String = "", var label: String = "")
