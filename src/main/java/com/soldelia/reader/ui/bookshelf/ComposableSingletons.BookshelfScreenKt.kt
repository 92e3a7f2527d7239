package com.soldelia.reader.ui.bookshelf

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import com.soldelia.reader.R
import com.soldelia.reader.ui.theme.SoldeliaBlack

internal val lambda1: @Composable () -> Unit = {
    Text(stringResource(R.string.search), fontSize = 16.sp, fontStyle = FontStyle.Normal)
}

internal val lambda2: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_search),
        null,
        tint = SoldeliaBlack,
    )
}

internal val lambda3: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_question), "Hjälp")
}

internal val lambda4: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_logout), "Logga ut")
}
