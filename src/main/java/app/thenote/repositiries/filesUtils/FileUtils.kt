/*
 * Helpers that turn a byte count into a readable size and read a file name's lowercase extension;
 * one of them checks that extension against the shared image extension list.
 */
package app.thenote.repositiries.filesUtils

import app.thenote.imagesExtensions
import app.thenote.background.crashlyticsLogException

import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.ln

fun getHumanReadableSize(length: Long): String {
    if (length == 0L) return "0 B"
    val units = arrayOf(" B", " KB", " MB", " GB", " TB", " PB", " EB", " ZB", " YB")
    val dataSize: Double = length.toDouble()
    try {
        // The base-2 exponent divided by 10 picks the 1024-based unit, so 1536 gives log2 ≈ 10.58,
        // then group 1, then 1536/1024 = "1.5 KB".
        val digitGroups = ((ln(dataSize) / ln(2.0)).toLong() / 10).toInt()
        return DecimalFormat("#.##").format(dataSize / (1L shl (10 * digitGroups))) + units[digitGroups]
    } catch (e: Exception){
        crashlyticsLogException("", e)
        return "0 B"
    }
}

fun isImageWithThumb (fileName: String): Boolean {
    return if (fileName.contains(".")){
        val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)

        imagesExtensions.contains(ext)
    }else{
        false
    }
}

/**
 * Returns the lowercased text after the last dot, or empty when there is no dot, so "a.tar.GZ"
 * gives "gz".
 */
fun getExtension (fileName: String): String {
    return if (fileName.contains(".")){
        fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
    }else{
        ""
    }
}
