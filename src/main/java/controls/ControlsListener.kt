package controls

/**
 * Told by the page scroll handle when the user lets go of it, so the viewer can hide its controls.
 */
interface ControlsListener {
    fun onHideRequest()
}
