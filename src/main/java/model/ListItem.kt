package model

/** One row of ListSelectDialog. */
class ListItem(@JvmField val name: String)
