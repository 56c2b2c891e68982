/*
 * Reads the two nav arguments from a Bundle: postId must be present and non-null, position must be
 * present, and either failure throws IllegalArgumentException.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class FrImagesViewerArgs(
  val postId: String,
  val position: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FrImagesViewerArgs {
      // Set before any read so the bundle unparcels with this app's class loader.
      bundle.setClassLoader(FrImagesViewerArgs::class.java.classLoader)
      val __postId : String?
      if (bundle.containsKey("postId")) {
        __postId = bundle.getString("postId")
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      if (!bundle.containsKey("position")) {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      // getInt is reached only after containsKey, so a missing position throws rather than reading
      // as 0.
      return FrImagesViewerArgs(__postId, bundle.getInt("position"))
    }
  }
}
