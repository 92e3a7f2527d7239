/*
 * Draws one bookshelf row for a UiBook in Jetpack Compose: a cover image with a format badge, the
 * title and authors, an optional reading-progress line, and a download control. BookItem lays out
 * the row. When the book is enabled, it passes the book and three callbacks to DownloadButton.
 * DownloadButton reads the book's downloadState to choose an icon or a ProgressIndicator, and
 * routes taps to download, delete or cancel. A disabled book is drawn faded and shows an
 * unavailable icon and string in place of the button, but the row still reports clicks.
 */
package com.soldelia.reader.ui.bookshelf

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.soldelia.reader.R
import com.soldelia.reader.ui.common.noBoundsClickable
import com.soldelia.reader.ui.models.UiBook
import com.soldelia.reader.ui.theme.avenir
import com.soldelia.reader.ui.theme.soldeliaOrange

/**
 * Sample book used by PreviewBookItem and as DownloadButton's default book. Its Idle state and
 * progress of 0.5 make the preview show both the progress line and the download icon with its
 * word.
 */
private val mockUiBook = UiBook(
    isbn = "12345",
    "",
    title = "Patty Horror",
    authors = "Bingo Rimér",
    imageUrl ="https://images.store.example/images/9789189051362",
    progress = 0.5f,
    progressText = "x sidor kvar",
    format = UiBook.Format.AUDIOBOOK,

    formatBadgeRes = R.drawable.ic_badge_audiobook,
    downloadState = UiBook.DownloadState.Idle(),
    isEnabled = true,
    hasNumberOfDownloadsRestriction = false
)

/**
 * Each callback receives the same book that was passed in, so callers identify the tapped row by
 * its UiBook.
 */
@Composable
fun BookItem(
    book: UiBook,
    onItemClicked: (book: UiBook) -> Unit,
    onDownloadClicked: (book: UiBook) -> Unit,
    onCancelDownloadClicked: (book: UiBook) -> Unit,
    onDeleteClicked: (book: UiBook) -> Unit,
) {
    // clickable comes before padding, so the padded edges are also part of the touch target. The
    // alpha comes last and fades everything in the row, cover included, to 0.3 when the book is
    // disabled.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClicked(book) }
        .padding(start = 8.dp, end = 16.dp)
        .alpha(if (book.isEnabled) 1f else 0.3f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        // The badge is aligned to the Box's top-start, while the cover is inset by 10dp at the
        // start and 12dp at the top. The badge therefore overlaps the cover's top-left corner.
        Box(Modifier.padding(top = 4.dp), contentAlignment = Alignment.TopStart) {
            val imageCornerShape = RoundedCornerShape(4.dp)
            // shadow is applied before clip with the same 4dp shape, so the shadow follows the
            // rounded corners. FillWidth at a fixed 100dp width lets the cover's height follow the
            // image's aspect ratio. The loading placeholder comes from resolvePlaceholder, while
            // the error image comes from the format's own placeHolderRes.
            AsyncImage(
                modifier = Modifier
                    .padding(start = 10.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                    .width(100.dp)
                    .shadow(elevation = 8.dp, imageCornerShape)
                    .clip(imageCornerShape),
                model = book.imageUrl,
                contentDescription = null,
                placeholder = painterResource(book.format.resolvePlaceholder()),
                error = painterResource(book.format.placeHolderRes),
                contentScale = ContentScale.FillWidth
            )
            // Color.Unspecified leaves the badge drawable in its own colours instead of tinting
            // it.
            Icon(
                painter = painterResource(book.formatBadgeRes),
                contentDescription = "Bokformat",
                modifier = Modifier.align(alignment = Alignment.TopStart),
                tint = Color.Unspecified,
            )
        }

        Spacer(modifier = Modifier.width(20.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The title is capped at two lines with an ellipsis. The authors line below it has no
            // line limit.
            Text(
                text = book.title,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h1
            )

            Text(
                text = book.authors,
                lineHeight = 14.sp,
                style = MaterialTheme.typography.subtitle1
            )

            // The progress line appears only for positive progress, so a book at 0 shows nothing
            // here. At 0.5 it shows progressText and a half-filled bar.
            if (book.progress > 0f) {

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,) {

                    Text(
                        text = book.progressText,
                        style = MaterialTheme.typography.subtitle2
                    )

                    // In this Row, fillMaxWidth takes the width the text leaves, so a longer
                    // progressText shortens the bar.
                    LinearProgressIndicator(
                        progress = book.progress, // 0-1
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                            .clip(RoundedCornerShape(2.dp))
                    )
                }
            }

            Row(
                modifier = Modifier.padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An enabled book always gets the button. It gets a word beside the button only in
                // the Idle and Downloaded states; Pending and Downloading make the when yield
                // null, so only the spinner shows.
                if (book.isEnabled) {
                    DownloadButton(
                        modifier = Modifier.size(24.dp),
                        book = book,
                        onDownloadClicked = onDownloadClicked,
                        onCancelDownloadClicked = onCancelDownloadClicked,
                        onDeleteClicked = onDeleteClicked
                    )

                    // The download button's word
                    when (book.downloadState) {
                        is UiBook.DownloadState.Idle -> "Ladda ner"
                        is UiBook.DownloadState.Downloaded -> "Nedladdad"
                        else -> null
                    }?.let { DownloadWord(it) }
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_download_unavailable_24),
                        contentDescription = null,
                        modifier = Modifier.size(23.dp),
                        tint = Color.Black
                    )

                    // The word here comes from a string resource, unlike the inline words used for
                    // the enabled states.
                    DownloadWord(stringResource(R.string.bookshelf_download_unavailable))
                }
            }
        }
    }
}

// The word beside the download button or the "download unavailable" icon
@Composable
private fun DownloadWord(text: String) {
    // This Spacer is emitted into the caller's Row, which gives the 8dp gap between the icon and
    // the text.
    Spacer(modifier = Modifier.width(8.dp))

    Text(
        text = text,
        color = Color.Black,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = avenir
    )
}

/**
 * Only EBOOK maps to the ebook placeholder; every other format, AUDIOBOOK included, gets the
 * audiobook placeholder.
 */
fun UiBook.Format.resolvePlaceholder(): Int {
    return if (this == UiBook.Format.EBOOK) R.drawable.placeholder_ebook else R.drawable.placeholder_audiobook
}

/**
 * The same modifier, 24dp in BookItem, sizes both the outer Box and the icon or indicator inside
 * it, so the inner content is sized the same as its container.
 */
@Composable
private fun DownloadButton(
    modifier: Modifier = Modifier,
    book: UiBook = mockUiBook,
    onDownloadClicked: (book: UiBook) -> Unit = BookItemNoAction,
    onCancelDownloadClicked: (book: UiBook) -> Unit = BookItemNoAction,
    onDeleteClicked: (book: UiBook) -> Unit = BookItemNoAction,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Binding downloadState smart-casts each branch, so iconRes and progress can be read. Taps
        // route as follows: Idle to onDownloadClicked, Downloaded to onDeleteClicked, and both
        // Pending and Downloading to onCancelDownloadClicked.
        when (val downloadState = book.downloadState) {
            is UiBook.DownloadState.Idle -> {
                Icon(
                    painter = painterResource(downloadState.iconRes),
                    contentDescription = "Ladda ner",
                    modifier = modifier.noBoundsClickable { onDownloadClicked(book) },
                    tint = Color.Unspecified
                )
            }

            is UiBook.DownloadState.Downloaded -> {
                Icon(
                    painter = painterResource(downloadState.iconRes),
                    contentDescription = "Nedladdad",
                    modifier = modifier.noBoundsClickable { onDeleteClicked(book) },
                    tint = Color.Unspecified
                )
            }

            is UiBook.DownloadState.Pending -> {
                // No progress is passed, so the ring spins indeterminately while the download is
                // pending.
                ProgressIndicator(modifier = modifier) { onCancelDownloadClicked(book) }
            }

            is UiBook.DownloadState.Downloading -> {
                // The state's progress goes straight to the determinate ring; for example, 0.25
                // fills a quarter of it.
                ProgressIndicator(
                    progress = downloadState.progress,
                    modifier
                ) { onCancelDownloadClicked(book) }
            }
        }
    }
}

@Composable
private fun ProgressIndicator(progress: Float? = null, modifier: Modifier, onCancelDownloadClicked: () -> Unit) {
    // The whole indicator, ring and centre square alike, is one tap target that cancels the
    // download.
    Box(
        modifier = modifier.noBoundsClickable { onCancelDownloadClicked() },
        contentAlignment = Alignment.Center
    ) {
        // Determinate when progress is known, indeterminate otherwise
        if (progress != null)
            // CircularProgressIndicator draws 0 as an empty ring and 1 as a full ring.
            CircularProgressIndicator(progress = progress, modifier = modifier, strokeWidth = 2.8.dp)
        else
            CircularProgressIndicator(modifier = modifier, strokeWidth = 2.8.dp)

        // A 7dp orange square with 1dp rounded corners is drawn centred inside the ring.
        Box(
            modifier = Modifier
                .size(7.dp)
                .clip(RoundedCornerShape(1.dp))
                .background(color = soldeliaOrange)
        )
    }
}

@Preview
@Composable
fun PreviewBookItem() {
    // Renders the mock book with no-op actions, so the preview shows the enabled, Idle layout with
    // its progress line.
    BookItem(
        mockUiBook,
        BookItemNoAction,
        BookItemNoAction,
        BookItemNoAction,
        BookItemNoAction,
    )
}
