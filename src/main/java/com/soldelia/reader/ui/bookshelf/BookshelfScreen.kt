/*
 * Shows the bookshelf: a search field with help and logout buttons above a pull-to-refresh list of
 * books, plus download, delete and alert dialogs. State flows from BookshelfViewModel are
 * collected as Compose state, and user actions go back as calls on that view model. Reader
 * launches, help and logout go through the shared MainViewModel instead. Each dialog appears while
 * its nullable state holds a value.
 */
package com.soldelia.reader.ui.bookshelf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldelia.reader.MainViewModel
import com.soldelia.reader.R
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.ui.common.ConfirmDialog
import com.soldelia.reader.ui.common.ErrorSnackbar
import com.soldelia.reader.ui.common.InfoDialog
import com.soldelia.reader.ui.theme.SoldeliaBlack

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BookshelfScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel,
    bookshelfViewModel: BookshelfViewModel = hiltViewModel(),
) {
    // This scope survives recomposition and is passed to ErrorSnackbar together with the scaffold
    // state.
    val scope = rememberCoroutineScope()

    // Because the key never changes, the collector starts once when the screen enters composition
    // and runs until it leaves, so recomposition never starts a second one.
    LaunchedEffect(key1 = true) {
        bookshelfViewModel.eventChannel.collect { event ->
            when (event) {
                is BookshelfViewModel.Event.LaunchReader -> viewModel.launchReader(event.arguments)
            }
        }
    }

    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        modifier = modifier,
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            val searchQuery = bookshelfViewModel.searchQuery.collectAsState().value
            // The empty initial list renders until the first emission. searchQuery and
            // isRefreshing are collected without an initial value because they already hold one.
            val books = bookshelfViewModel.bookshelfBooks.collectAsState(initial = emptyList()).value
            val isRefreshing = bookshelfViewModel.isRefreshing.collectAsState().value

            // Display snackbar errors.
            val errorEvent = bookshelfViewModel.errorEventChannel.collectAsState(initial = null).value
            // Only snackbar events are shown here. A null before the first event, or any other
            // ErrorEvent type, renders nothing on this screen.
            if (errorEvent is ErrorEventDelegate.ErrorEvent.SnackbarErrorEvent) {
                ErrorSnackbar(errorEvent, scope, scaffoldState) { bookshelfViewModel.onErrorDismiss() }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextField(
                    value = searchQuery,
                    onValueChange = { bookshelfViewModel.onSearchTextChanged(it) },
                    modifier = Modifier.weight(1f),
                    placeholder = searchPlaceholder,
                    leadingIcon = searchIcon,
                    trailingIcon = if (searchQuery.isNotEmpty()) {
                        {
                            // The clear button is supplied only while the query is non-empty.
                            // Passing null leaves the trailing slot empty.
                            IconButton(onClick = { bookshelfViewModel.clearSearch() }) {
                                Icon(Icons.Filled.Clear, "Rensa")
                            }
                        }
                    } else null,
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
                IconButton(onClick = { viewModel.onHelpClicked() }, content = helpIcon)
                IconButton(onClick = { viewModel.logout() }, content = logoutIcon)
            }

            // Pulling calls refresh, and the indicator follows isRefreshing, so the spinner stays
            // until the view model sets that flag back to false.
            val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh = { bookshelfViewModel.refresh() })
            Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keys tie each row's state to its book, and LazyColumn throws if two books
                    // share an isbn. A download tap only stores the book in the confirm-dialog
                    // state, and the download itself starts in that dialog's onConfirm below.
                    items(books, key = { it.isbn }) { book ->
                        BookItem(
                            book = book,
                            onItemClicked = { bookshelfViewModel.openBook(it) },
                            onDownloadClicked = {
                                bookshelfViewModel._showDownloadConfirmDialog.value = BookshelfViewModel.DownloadUiState(it)
                            },
                            onCancelDownloadClicked = { bookshelfViewModel.cancelDownload(it) },
                            onDeleteClicked = { bookshelfViewModel.delete(it) },
                        )
                    }
                }
                // It is placed after the list in the Box so it is drawn over the list's top edge.
                PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }

            // A non-null value both shows the dialog and carries the book to download. The let in
            // onConfirm skips the call if the state has been cleared.
            val download = bookshelfViewModel.showDownloadConfirmDialog.collectAsState().value
            ConfirmDialog(
                show = download != null,
                onConfirm = { download?.let { bookshelfViewModel.confirmDownload(it.book) } },
                onDismiss = { bookshelfViewModel.onDownloadDismiss() },
                titleRes = R.string.dialog_title_download,
                descriptionRes = R.string.dialog_message_download,
            )

            // Deletion follows the same pattern, but nothing on this screen writes the delete
            // state.
            val delete = bookshelfViewModel.showDeleteConfirmDialog.collectAsState().value
            ConfirmDialog(
                show = delete != null,
                onConfirm = { delete?.let { bookshelfViewModel.onDeleteConfirmed(it.book) } },
                onDismiss = { bookshelfViewModel.onDeleteDismiss() },
                titleRes = R.string.dialog_title_delete,
                descriptionRes = R.string.dialog_message_delete,
            )

            // The dialog is composed only while the state is non-null, which is why show is always
            // true here.
            bookshelfViewModel.showAlertDialog.collectAsState().value?.let { alert ->
                InfoDialog(
                    show = true,
                    titleRes = alert.titleStringRes,
                    descriptionRes = alert.messageStringRes,
                    confirmLabelRes = alert.confirmLabelRes,
                    onConfirm = { bookshelfViewModel.onAlertDialogDismiss() },
                )
            }
        }
    }
}

/**
 * Slot contents are kept as top-level values, so each recomposition reuses the same lambda
 * instances.
 */
internal val searchPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.search), fontSize = 16.sp, fontStyle = FontStyle.Normal)
}

internal val searchIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_search),
        null,
        tint = SoldeliaBlack,
    )
}

/**
 * The icon and label are stacked in a column so the text sits under the icon, and the icon's
 * content description matches the label.
 */
internal val helpIcon: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(R.drawable.ic_question), "Hjälp")
        Text("Hjälp", fontSize = 10.sp)
    }
}

internal val logoutIcon: @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painterResource(R.drawable.ic_logout), "Logga ut")
        Text("Logga ut", fontSize = 10.sp)
    }
}
