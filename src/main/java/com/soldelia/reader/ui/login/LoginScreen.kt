/*
 * Builds the sign-in screen in Compose: a full-bleed background image sits under a column holding
 * a help link, a title and the credential form. LoginScreen owns the Scaffold and its snackbar
 * state. It keeps the username and password text in remembered state and collects the view model's
 * loading flag and error events. LoginFields lays out two LoginTextField inputs, the sign-in
 * button and a forgot-password link. Typed or autofilled text lands in the hoisted state; the
 * button reads it and passes it to the view model's signIn, and the loading flag flows back to
 * swap the button label for a spinner and ignore repeat presses.
 */
package com.soldelia.reader.ui.login

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import com.soldelia.reader.MainViewModel
import com.soldelia.reader.R
import com.soldelia.reader.delegates.ErrorEventDelegate
import com.soldelia.reader.ui.common.ErrorSnackbar
import com.soldelia.reader.ui.theme.avenir
import com.soldelia.reader.utils.autofill

/**
 * The view model comes from Hilt unless the caller passes one in; mainViewModel is used only to
 * build the help-click handler.
 */
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
    model: LoginViewModel = hiltViewModel(),
) {
    // The coroutine scope and the scaffold state are both handed to ErrorSnackbar together with
    // the current error event.
    val scope = rememberCoroutineScope()

    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        modifier = modifier,
    ) { paddingValues ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first inside the Box, so the column paints over it; Crop scales the image to
            // fill the whole area and trims the overflow instead of leaving empty bands.
            Image(
                painter = painterResource(R.drawable.login_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The Scaffold padding is applied to this column and not to the image, so the
            // background stays edge to edge while the text and fields keep clear of the insets.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .background(Color.Transparent)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both fields' text is hoisted here and survives recomposition, so LoginFields can
                // write into it from typing or autofill and the button always reads the latest
                // values; both start empty.
                val username = remember { mutableStateOf("") }
                val password = remember { mutableStateOf("") }
                // Collected as State so a change in loading status recomposes the button label and
                // the button's click guard.
                val isLoading = model.isLoading.collectAsState()

                // Display snackbar errors.
                val errorEvent = model.errorEventChannel.collectAsState(initial = null).value
                // Only snackbar-type events render anything; other ErrorEvent subtypes, and the
                // initial null before the flow emits, show nothing, and an event stays current
                // until the flow emits again.
                if (errorEvent is ErrorEventDelegate.ErrorEvent.SnackbarErrorEvent) {
                    ErrorSnackbar(errorEvent, scope, scaffoldState, LoginScreenDismissError(model))
                }

                // Aligned to the column's end edge and pushed below the status bar by
                // systemBarsPadding.
                Text(
                    text = stringResource(R.string.login_help),
                    modifier = modifier
                        .systemBarsPadding()
                        .padding(start = 0.dp, top = 16.dp, end = 24.dp, bottom = 0.dp)
                        .align(Alignment.End)
                        .clickable(
                            onClick = LoginScreenHelpClick(mainViewModel),
                        ),
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = avenir,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End,
                    ),
                )
                // Because the column is arranged from the top, this fixed 140dp padding places the
                // title relative to the help text above it, not relative to the screen centre.
                Text(
                    modifier = Modifier.padding(top = 140.dp),
                    text = stringResource(R.string.login_title),
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = avenir,
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = 32.sp,
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(modifier = Modifier.size(44.dp))
                LoginFields(
                    username = username,
                    password = password,
                    model = model,
                    isLoading = isLoading,
                )
            }
        }
    }
}

/**
 * Width is capped at 470dp and the 24dp side padding sits inside that cap, so the fields get at
 * most 470 - 2 × 24 = 422dp; on narrower screens they follow the parent width.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LoginFields(
    username: MutableState<String>,
    password: MutableState<String>,
    model: LoginViewModel,
    isLoading: State<Boolean>,
) {
    Column(
        modifier = Modifier
            .widthIn(0.dp, 470.dp)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Typing and autofill both write the same hoisted state, so whichever happened last is
        // what signIn receives; ImeAction.Next only sets the keyboard key, and since
        // LoginTextField passes empty KeyboardActions its handling is left to Compose's default.
        LoginTextField(
            modifier = Modifier
                .fillMaxWidth()
                .autofill(
                    autofillTypes = listOf(AutofillType.Username),
                    onFill = { username.value = it },
                ),
            hintStringRes = R.string.login_username_hint,
            value = username,
            onValueChanged = { username.value = it },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Kept local rather than hoisted, so visibility starts hidden and resets whenever
        // LoginFields leaves the composition.
        val passwordVisible = remember { mutableStateOf(false) }
        // Both the trailing label and the visualTransformation read passwordVisible, so toggling
        // it recomposes this field with masking switched on or off together; the click handler is
        // remembered per passwordVisible, so one instance is reused.
        LoginTextField(
            modifier = Modifier
                .fillMaxWidth()
                .autofill(
                    autofillTypes = listOf(AutofillType.Password),
                    onFill = { password.value = it },
                ),
            hintStringRes = R.string.login_password_hint,
            value = password,
            onValueChanged = { password.value = it },
            trailingIcon = {
                Text(
                    text = if (passwordVisible.isPasswordVisible()) "Dölj" else "Visa",
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable(
                            onClick = remember(passwordVisible) { LoginScreenTogglePasswordVisibility(passwordVisible) },
                        ),
                    style = TextStyle(
                        color = Color.White,
                        fontFamily = avenir,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End,
                    ),
                )
            },
            visualTransformation = if (passwordVisible.isPasswordVisible()) {
                VisualTransformation.None
            } else {
                // While the password is hidden, each recomposition creates a new
                // PasswordVisualTransformation, which shows every character as the default mask
                // character.
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        )

        Spacer(modifier = Modifier.height(32.dp))

        // Shared by the button label and the forgot-password link, so both render with the same
        // white bold text.
        val buttonStyle = TextStyle(
            color = Color.White,
            fontFamily = avenir,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
        )
        // Presses while a request is in flight do nothing. The username is trimmed, so " user1 "
        // is sent as "user1", but the password is sent exactly as typed. Empty fields are not
        // checked here and reach signIn as empty strings.
        Button(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            onClick = {
                if (!isLoading.value)
                    model.signIn(username.value.trim(), password.value)
            },
        ) {
            // The 28dp spinner replaces the label while loading and fits inside the 50dp button
            // height.
            if (isLoading.value) {
                CircularProgressIndicator(
                    color = Color.White,
                    modifier = Modifier.size(28.dp),
                )
            } else {
                Text(
                    text = stringResource(R.string.login_btn_login),
                    style = buttonStyle,
                )
            }
        }

        Spacer(modifier = Modifier.height(28.dp))

        // LocalUriHandler is a composition local, so it must be read here during composition; the
        // click lambda only uses the captured handler, and a tap on any character opens the same
        // fixed web page.
        val uriHandler = LocalUriHandler.current
        ClickableText(
            text = AnnotatedString(stringResource(R.string.login_forgot_password)),
            style = buttonStyle,
            onClick = { offset ->
                uriHandler.openUri(uri = "https://www.shop.example/cgi-bin/remind_customer.cgi")
            },
        )
    }
}

/**
 * Both the label text and the masking choice call this, so they read the same flag value within
 * one composition.
 */
private fun MutableState<Boolean>.isPasswordVisible() = this.value

/**
 * Builds an underlined Material-style field from BasicTextField and TextFieldDecorationBox, which
 * is what allows the 4dp start content padding below. indicatorLine and the decoration box need
 * the ExperimentalMaterialApi opt-in. singleLine stops Enter from inserting a newline.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LoginTextField(
    modifier: Modifier,
    @StringRes hintStringRes: Int,
    value: MutableState<String>,
    onValueChanged: (String) -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
) {
    val focusThickness = 1.dp
    val inputFontSize = 16.sp
    val textStyle = TextStyle(
        color = Color.White,
        fontFamily = avenir,
        fontWeight = FontWeight.Normal,
        fontSize = inputFontSize,
    )
    // Remembered so one interaction source is shared by the field, its indicator line and the
    // decoration box; through that shared instance, focus changes reach the underline and
    // placeholder styling.
    val interactionSourceState = remember {
        mutableStateOf(MutableInteractionSource())
    }

    // The unspecified background lets the screen image show through. The underline is white
    // whether or not the field is focused, and with both thicknesses at 1dp, focus does not
    // visibly change it.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = Color.White,
        backgroundColor = Color.Unspecified,
        focusedIndicatorColor = Color.White,
        unfocusedIndicatorColor = Color.White,
    )

    // The field value is read once here; the decoration box reads value.value again to decide
    // whether the placeholder shows, which happens when the text is empty.
    val internalValue = value.value
    val interactionSource = interactionSourceState.value

    // The cursor brush takes its colour from colors' default cursor colour, since only text,
    // background and indicator colours were overridden.
    BasicTextField(
        value = internalValue,
        onValueChange = onValueChanged,
        modifier = with(TextFieldDefaults) {
            // indicatorLine comes from the TextFieldDefaults scope opened by with, and it draws
            // the underline on the caller's modifier before the background and minimum height are
            // chained on.
            modifier.indicatorLine(
                enabled = true,
                isError = false,
                interactionSource = interactionSource,
                colors = colors,
                focusedIndicatorLineThickness = focusThickness,
                unfocusedIndicatorLineThickness = focusThickness,
            )
        }
            .background(Color.Unspecified)
            .defaultMinSize(minHeight = TextFieldDefaults.MinHeight),
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(),
        singleLine = true,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
        decorationBox = @Composable { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value.value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = { LoginScreenTextFieldPlaceholder(hintStringRes, textStyle)() },
                isError = false,
                colors = colors,
                contentPadding = PaddingValues(start = 4.dp),
                trailingIcon = trailingIcon,
            )
        },
    )
}
