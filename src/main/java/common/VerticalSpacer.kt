/*
 * Turns a Dp value into a vertical Spacer of that height, added after the caller's modifier.
 */
package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A vertical gap of this height. */
@Composable
fun Dp.VerticalSpacer(modifier: Modifier) {
    Spacer(modifier = modifier.height(this))
}
