package app.thenote.ui.elements.photodraweeview;

/**
 * Notified each time the zoom scale changes, with the focal point of the gesture.
 */
public interface OnScaleChangeListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
