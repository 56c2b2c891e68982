/*
 * Small helpers for link text and HTML. One adds an http prefix to a link that lacks one, one
 * extracts a link's host, and one turns HTML markup into styled text.
 */
package app.thenote.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.thenote.background.crashlyticsLogException
import java.net.URL

inline fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum: Long = 0
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

fun improveUrlPartHttp(linkOld: String): String {
    //если нет http -> добавляем
    var linkNew = linkOld
    if (linkNew.length >= 4) {
        val httpPart = linkNew.substring(0, 4)
        if (httpPart != "http") {
            linkNew = "http://$linkNew"
        }
    }
    return linkNew
}

fun getDomainFromLink(linkUrl: String): String {
    var domain = linkUrl
    try {
        val url = URL(linkUrl)
        domain = url.host
    } catch (e: Exception) {
        // When parsing fails, for example on a link with no scheme, the error is logged and the
        // whole input is returned as the domain.
        crashlyticsLogException("ошибка парсинга урла", e)
    }
    return domain
}

fun stringToHtmlString(txt: String): Spanned {
    // Below API N the compat version is used, because this flagged Html.fromHtml overload exists
    // only from N.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        Html.fromHtml(txt, Html.FROM_HTML_MODE_COMPACT)
    } else {
        HtmlCompat.fromHtml(txt, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

}
