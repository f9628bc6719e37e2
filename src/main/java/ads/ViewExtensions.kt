/*
 * These are small view helpers for focusing an EditText with the soft keyboard and for toggling
 * visibility together with the enabled state.
 */
package ads

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.showKeyboard() {
    requestFocus()
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setVisibleAndEnabled(visible: Boolean) {
    // INVISIBLE keeps the view's layout space, unlike GONE.
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    this.isEnabled = visible
}
