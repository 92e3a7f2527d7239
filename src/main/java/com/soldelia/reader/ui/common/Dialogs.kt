/*
 * Material AlertDialog wrappers for confirm, info and in-app update prompts that share private
 * title, body and button composables styled in the avenir font. ConfirmDialog and InfoDialog draw
 * only while show is true and keep no visibility state of their own, so callers hide them by
 * recomposing with show false. InAppUpdateDialog has no such flag and appears whenever it is
 * composed.
 */
package com.soldelia.reader.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.soldelia.reader.R
import com.soldelia.reader.ui.theme.avenir

/**
 * A null titleRes passes a null title slot, so AlertDialog leaves out the title area. A back press
 * or outside tap calls onDismiss, just like the cancel button.
 */
@Composable
fun ConfirmDialog(
    show: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int,
    @StringRes confirmLabelRes: Int = R.string.dialog_button_ok,
    @StringRes cancelLabelRes: Int = R.string.dialog_button_cancel
) {
    if (show) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { DialogButton(onConfirm, confirmLabelRes) },
            dismissButton = { DialogButton(onDismiss, cancelLabelRes) },
            title = if (titleRes != null) {
                { DialogTitle(titleRes) }
            } else null,
            text = { DialogText(descriptionRes) },
            shape = RoundedCornerShape(8.dp)
        )
    }
}

/**
 * There is a single button, and a back press or outside tap also runs onConfirm, so every way of
 * closing goes through one callback.
 */
@Composable
fun InfoDialog(
    show: Boolean,
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int,
    @StringRes confirmLabelRes: Int = R.string.dialog_button_ok,
    onConfirm: () -> Unit
) {
    if (show) {
        AlertDialog(
            onDismissRequest = onConfirm,
            confirmButton = { DialogButton(onConfirm, confirmLabelRes) },
            title = if (titleRes != null) {
                { DialogTitle(titleRes) }
            } else null,
            text = { DialogText(descriptionRes) },
            shape = RoundedCornerShape(8.dp)
        )
    }
}

/**
 * A null cancelLabelRes makes the dialog forced. No cancel button is drawn, and a dismiss request
 * confirms instead of cancelling.
 */
@Composable
fun InAppUpdateDialog(
    @StringRes titleRes: Int = R.string.update_available,
    message: String,
    @StringRes confirmLabelRes: Int = R.string.update_available_google_play,
    onConfirm: () -> Unit,
    @StringRes cancelLabelRes: Int?,
    onDismiss: () -> Unit
) {
    AlertDialog(
        // Only a dialog with a cancel button may be declined; back or outside the forced one still confirms
        onDismissRequest = if (cancelLabelRes != null) onDismiss else onConfirm,
        confirmButton = { DialogButton(onConfirm, confirmLabelRes) },
        dismissButton = { DismissDialogButton(onDismiss, cancelLabelRes) },
        title = { DialogTitle(titleRes) },
        text = {
            Text(text = message)
        },
        shape = RoundedCornerShape(8.dp)
    )
}

@Composable
private fun DialogTitle(@StringRes titleStringRes: Int) {
    // Title styling is 16sp bold avenir with 0.06em letter spacing, shared by all three dialogs.
    Text(
        stringResource(titleStringRes),
        fontSize = 16.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontFamily = avenir,
        letterSpacing = .06.em
    )
}

@Composable
private fun DialogText(@StringRes descriptionRes: Int) {
    Text(text = stringResource(descriptionRes))
}

@Composable
private fun DialogButton(onClick: () -> Unit, @StringRes labelRes: Int) {
    TextButton(onClick = onClick) {
        Text(
            stringResource(labelRes),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = avenir
        )
    }
}

@Composable
private fun DismissDialogButton(onClick: () -> Unit, @StringRes labelRes: Int?) {
    // With no label, no button is emitted at all, so there is no way to click it.
    if (labelRes != null) {
        TextButton(onClick = onClick) {
            Text(
                stringResource(labelRes),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = avenir
            )
        }
    }
}
