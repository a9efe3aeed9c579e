/*
 * Wraps Glide loads into an ImageView, either with placeholder and error drawables or with
 * neither.
 */
package base.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads pictures into views through Glide (an animated GIF plays as such). */
object ImageLoader {
    fun load(context: Context, model: Any?, view: ImageView, placeholderRes: Int, errorRes: Int) {
        Glide.with(context).load(model).placeholder(placeholderRes).error(errorRes).into(view)
    }

    /**
     * Loads a drawable resource id with no placeholder and no error image.
     */
    fun load(context: Context, resId: Int, view: ImageView) {
        Glide.with(context).load(resId).into(view)
    }
}
