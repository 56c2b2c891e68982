/*
 * Holds the two required string arguments of the single-image viewer and converts them to and from
 * a Bundle or a SavedStateHandle, both keyed by "fileId" and "fileName". Reading throws
 * IllegalArgumentException when a key is missing or holds null, so a returned instance always has
 * both values non-null. The toBundle/fromBundle pair and the SavedStateHandle pair each round-trip
 * the same two keys.
 */
package app.thenote.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FrImageViewerLightArgs(
  val fileId: String,
  val fileName: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("fileId", this.fileId)
    result.putString("fileName", this.fileName)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("fileId", this.fileId)
    result.set("fileName", this.fileName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FrImageViewerLightArgs {
      // The class loader is set before any read so the bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(FrImageViewerLightArgs::class.java.classLoader)
      val __fileId : String?
      if (bundle.containsKey("fileId")) {
        __fileId = bundle.getString("fileId")
        if (__fileId == null) {
          throw IllegalArgumentException("Argument \"fileId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileId\" is missing and does not have an android:defaultValue")
      }
      val __fileName : String?
      if (bundle.containsKey("fileName")) {
        __fileName = bundle.getString("fileName")
        if (__fileName == null) {
          throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
      }
      return FrImageViewerLightArgs(__fileId, __fileName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FrImageViewerLightArgs {
      val __fileId : String?
      if (savedStateHandle.contains("fileId")) {
        __fileId = savedStateHandle["fileId"]
        if (__fileId == null) {
          throw IllegalArgumentException("Argument \"fileId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileId\" is missing and does not have an android:defaultValue")
      }
      val __fileName : String?
      if (savedStateHandle.contains("fileName")) {
        __fileName = savedStateHandle["fileName"]
        if (__fileName == null) {
          throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
      }
      return FrImageViewerLightArgs(__fileId, __fileName)
    }
  }
}
