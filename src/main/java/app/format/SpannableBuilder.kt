/*
 * Keeps one pending style set (colour, bold, size) and the start of the latest piece. Both append
 * and build first flush the pending styles onto that piece and then reset them. Styles set before
 * the first append are dropped, because that first flush finds an empty range. Example:
 * append("Hi"), setBold(), append(" there") makes only "Hi", at 0 to 2, bold.
 */
package app.format

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Builds styled text piece by piece; a style set after append() applies to that last appended piece. */
class SpannableBuilder {
    private val builder = SpannableStringBuilder()
    /**
     * Where the current piece begins; endSpan moves it to the end of the text.
     */
    private var start = 0
    private var color: Int? = null
    private var bold = false
    /**
     * Pixel size of the pending style; 0 means no size is set.
     */
    private var textSize = 0

    fun append(text: CharSequence) {
        endSpan()
        start = builder.length
        builder.append(text)
    }

    fun setForegroundColor(color: Int) {
        this.color = color
    }

    fun setBold() {
        bold = true
    }

    fun setTextSize(px: Int) {
        textSize = px
    }

    // Applies the pending styles to the current piece
    fun endSpan() {
        val end = builder.length
        if (start < end) {
            // EXCLUSIVE_EXCLUSIVE stops text appended later from inheriting the span.
            color?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if (bold) builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (textSize > 0) builder.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        color = null
        bold = false
        textSize = 0
        start = end
    }

    /**
     * Returns the live builder itself, so further appends after build still change the returned
     * text.
     */
    fun build(): SpannableStringBuilder {
        endSpan()
        return builder
    }
}
