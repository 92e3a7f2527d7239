/*
 * Compose modifier linking a field to the platform autofill service. It registers a node, keeps
 * the node's window bounds current after each layout, and requests or cancels autofill as focus
 * changes; onFill receives the chosen value.
 */
package com.soldelia.reader.utils

import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree

// Registers an autofill node with the given types; focusing the field asks the system to fill it.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): Modifier = composed {
    val autofill = LocalAutofill.current
    // remember builds the node once, keeping the types and callback passed on the first
    // composition.
    val autofillNode = remember { AutofillNode(autofillTypes = autofillTypes, onFill = onFill) }
    // Runs on every recomposition; the tree stores nodes by id, so re-adding the same node only
    // replaces its entry.
    LocalAutofillTree.current += autofillNode

    // The service uses these bounds to place its suggestions, so they are refreshed whenever
    // layout moves the field.
    onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                if (focusState.isFocused) requestAutofillForNode(autofillNode) else cancelAutofillForNode(autofillNode)
            }
        }
}
