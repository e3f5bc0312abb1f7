package app.callback

/** What a checkbox row hands its new state to. */
typealias BooleanCallback = (Boolean) -> Unit
