/*
 * Fills a modal bottom sheet's column with the help section, but only while the sheet is visible,
 * and wires its call and mail actions to the platform URI handler. Help properties are read from a
 * State, so the section recomposes when they change. Each click builds its link from the value
 * current at that moment.
 */
package com.soldelia.reader

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import com.soldelia.reader.repositories.HelpProperties
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
class MainActivityHelpSheetContent(
    private val modalSheetState: ModalBottomSheetState,
    private val activity: MainActivity,
    private val helpPropertiesState: State<HelpProperties>,
    private val uriHandler: UriHandler,
) : @Composable (ColumnScope) -> Unit  {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        if (modalSheetState.isVisible) {
            with(activity) {
                columnScope.HelpSection(
                    helpPropertiesState.value,
                    {
                        // A failure from openUri is logged and swallowed, so the click does not
                        // propagate an exception; the mail action below does the same.
                        try {
                            uriHandler.openUri(
                                "tel:${helpPropertiesState.value.phone}"
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    },
                    {
                        try {
                            uriHandler.openUri(
                                "mailto:${helpPropertiesState.value.mail}"
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    },
                )
            }
        }
    }
}
