/*
 * Reports whether write-storage permission is held, and on Android 6.0 and later asks for it at
 * runtime when it is missing.
 */
package app.thenote.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

fun ActMain.isWriteStoragePermissionGranted(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            // Request code 2 tags this request in the permission result callback, and false is
            // returned before the user answers.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            return false
        }
    } else { //permission is automatically granted on sdk<23 upon installation
        return true
    }
}
