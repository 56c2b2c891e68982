/*
 * Small stateless UI helpers shared by screens: a one-shot LiveData observer, toasts that skip
 * empty text, scroll restore, empty-state toggling, soft keyboard control, link-span restyling and
 * recursive dialog dismissal. Each helper acts only on the objects passed in or on the receiver
 * view.
 */
package app.thenote.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.thenote.background.crashlyticsLogException
import app.thenote.repositiries.db.NoteWithExtraData
import app.thenote.ui.elements.CustomLayoutManager

/**
 * Passes only the first value to observer, then detaches; if the owner is destroyed before any
 * value arrives, the lifecycle removes the wrapper and nothing fires.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // this is the wrapper that observe registered, so removing it stops further delivery.
            removeObserver(this)
        }
    })
}

fun myToastShort(context: Context, s: String) {
    // An empty message shows no toast at all.
    if (s.isNotEmpty()) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }
}
fun myToastLong(context: Context, s: String) {
    if (s.isNotEmpty()) {
        Toast.makeText(context, s, Toast.LENGTH_LONG).show()
    }
}

fun rvScrollOnBack(rv: CustomLayoutManager, position: Int, offset: Int) {
    // Position 0 or below is skipped; any exception from the layout manager is logged instead of
    // crashing.
    if (position > 0)
        try {
            rv.scrollToPositionWithOffset(position, offset)

        } catch (e: Exception) {
            crashlyticsLogException("", e)
        }
}

fun toggleEmptyViewVisibility(
    it: List<NoteWithExtraData>,
    rv: RecyclerView,
    viewWithText: View
) {
    // Exactly one of the list and the empty-state view is visible.
    if (it.isEmpty()) {
        rv.visibility = View.GONE
        viewWithText.visibility = View.VISIBLE
    } else {
        rv.visibility = View.VISIBLE
        viewWithText.visibility = View.GONE
    }
}

// Extension function to hide the keyboard
fun View.hideKeyboard() {
    val inputMethodManager =
        context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hide the keyboard however it was shown.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

// Extension function to show the keyboard
fun View.showKeyboard() {
    val inputMethodManager =
        context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The 200 ms delay gives the view time to take focus and attach to a window, because showSoftInput
 * has no effect on an unfocused view.
 */
fun View.showKeyboardWithDelay() {
    postDelayed({
        // После задержки показываем клавиатуру
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, 200) // Задержка в миллисекундах
}

/**
 * Puts a URLSpan over the same range and flags that keeps the url but draws in color without
 * underline and ignores taps, then removes the original so only the restyled span remains.
 */
fun makeLinkClickable(ssb: SpannableStringBuilder, span: URLSpan, color: Int) {
    val start = ssb.getSpanStart(span)
    val end = ssb.getSpanEnd(span)
    val flags = ssb.getSpanFlags(span)

    val customSpan = object : URLSpan(span.url) {
        override fun onClick(widget: View) {
            // Clicks on the link are ignored
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false // Remove underline
            ds.color = color // Set text color to the desired color
        }
    }

    ssb.setSpan(customSpan, start, end, flags)
    ssb.removeSpan(span)
}

/**
 * Depth-first over the whole fragment tree; allowing state loss lets this run after state is saved
 * without throwing.
 */
fun dismissAllDialogs(manager: FragmentManager) {
    manager.fragments.forEach { fragment ->
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        // Recursively dismiss nested dialogs
        dismissAllDialogs(fragment.childFragmentManager)
    }
}
