/*
 * An empty dialog click listener, so tapping its button only dismisses the dialog.
 */
package com.evlador.shahialbukhariurdu.ui.activitys

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
