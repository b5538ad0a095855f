/*
 * Shows a consent dialog for the privacy policy and the user agreement, and opens either document
 * in WebViewActivity when its link is tapped. The caller supplies onAccept and onReject. Accepting
 * only runs onAccept. Rejecting runs onReject and then kills the app's own process. The two link
 * texts pass the composition's context to openPrivacyPolicy or openUserAgreement, which send a
 * page URL and a title to the web activity as intent extras.
 */
package com.allavel.lhcontrol1.view.splash

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.R
import com.allavel.lhcontrol1.ui.theme.douYinSans
import com.allavel.lhcontrol1.view.web.WebViewActivity

@Composable
fun PrivacyDialog(
    onAccept: () -> Unit,
    onReject: () -> Unit
) {
    // The context is read here because LocalContext can only be read during composition, not
    // inside the click lambdas that later use it to start activities.
    val context = LocalContext.current

    // The empty onDismissRequest ignores back presses and outside taps, so the dialog closes only
    // through a button. On reject, onReject runs before killProcess, so the callback gets its
    // chance before the process ends.
    AlertDialog(
        onDismissRequest = { /* 不允许点击外部关闭对话框 */ },
        confirmButton = {
            Button(onClick = onAccept) { Text("同意") }
        },
        dismissButton = {
            Button(onClick = {
                onReject()
                // 退出应用
                android.os.Process.killProcess(android.os.Process.myPid())
            }) { Text("不同意") }
        },
        title = { Text("用户协议及隐私政策") },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This intro sentence ends with "please read", and the link row below completes
                // it.
                Text(
                    text = "欢迎使用我们的应用！\n\n" +
                            "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请您务必阅读",
                    fontSize = 14.sp,
                    fontFamily = douYinSans
                )
                Column {
                    // The row keeps both links and the connecting word on one line, top-aligned.
                    // Each link's 4dp padding puts a small gap on either side of the connecting
                    // word.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // It uses the primary color and an underline so it reads as a link.
                        // Tapping it opens the privacy policy page.
                        Text(
                            text = "《隐私政策》",
                            modifier = Modifier
                                .clickable { openPrivacyPolicy(context) }
                                .padding(end = 4.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp,
                            fontFamily = douYinSans,
                            textDecoration = TextDecoration.Underline
                        )
                        Text(
                            text = "和", fontSize = 14.sp,
                            fontFamily = douYinSans
                        )
                        // Styled the same way as the privacy link, this one opens the user
                        // agreement page.
                        Text(
                            text = "《用户协议》",
                            modifier = Modifier
                                .clickable { openUserAgreement(context) }
                                .padding(start = 4.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp,
                            fontFamily = douYinSans,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
                // This text tells the user what each button means, and it matches the reject
                // button's behaviour of exiting the app.
                Text(
                    text = "点击“同意”视为您已同意上述协议的全部内容。\n\n如您不同意，请点击“不同意”退出应用。",
                    fontSize = 14.sp,
                    fontFamily = douYinSans
                )
            }
        }
    )
}

/**
 * Builds an explicit intent for WebViewActivity with the "extra_url" and "extra_title" extras. The
 * app's label from string resources is added as the name query parameter, so the page can show the
 * app's display name.
 */
internal fun openPrivacyPolicy(context: Context) {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("extra_url", "http://203.0.113.10/yszc.html?name=${context.getString(R.string.app_name)}")
    intent.putExtra("extra_title", "隐私政策")
    context.startActivity(intent)
}

// 打开用户协议
internal fun openUserAgreement(context: Context) {
    // Works the same way as openPrivacyPolicy, but with the agreement page and its title.
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("extra_url", "http://203.0.113.10/yhxy.html?name=${context.getString(R.string.app_name)}")
    intent.putExtra("extra_title", "用户协议")
    context.startActivity(intent)
}
