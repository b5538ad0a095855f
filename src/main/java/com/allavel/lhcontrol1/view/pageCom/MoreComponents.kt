/*
 * Builds the More page's settings list: each row calls a helper that opens a document, shows an
 * about dialog, or starts an email or share chooser, and the last row shows the app version.
 */
package com.allavel.lhcontrol1.view.pageCom

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.R
import com.allavel.lhcontrol1.ui.theme.douYinSans
import com.allavel.lhcontrol1.view.splash.openPrivacyPolicy
import com.allavel.lhcontrol1.view.splash.openUserAgreement

/**
 * 更多页设置列表
 */
@Composable
fun SettingsList() {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        SettingItem("隐私政策") { openPrivacyPolicy(context) }
        SettingItem("用户协议") { openUserAgreement(context) }
        SettingItem("关于我们") { openAboutUs(context) }
        SettingItem("意见反馈") { openFeedback(context) }
        SettingItem("分享应用") { shareApp(context) }
        // Not clickable; it only displays the version.
        VersionItem("版本号", versionName(context))
    }
}

/**
 * Each row is full width and clickable before its padding, so the whole row area takes the tap,
 * followed by a divider.
 */
@Composable
private fun SettingItem(title: String, onClick: () -> Unit) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        fontSize = 16.sp,
        fontFamily = douYinSans
    )
    HorizontalDivider()
}

@Composable
private fun VersionItem(title: String, subTitle: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(text = title, modifier = Modifier.weight(1f), fontSize = 16.sp, fontFamily = douYinSans)
        Text(text = subTitle, color = Color.Gray, fontSize = 16.sp, fontFamily = douYinSans)
    }
}

/**
 * Empty string when the package info has no versionName.
 */
private fun versionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

/**
 * Uses the platform AlertDialog, so context must be one that can show a window, such as the
 * activity from LocalContext; the dialog text joins the app name and version.
 */
fun openAboutUs(context: Context) {
    AlertDialog.Builder(context)
        .setTitle("关于我们")
        .setMessage("${context.getString(R.string.app_name)} ${versionName(context)}\n用手机遥控家中的空调、电视和风扇。")
        .setPositiveButton("确定", null)
        .show()
}

fun openFeedback(context: Context) {
    // The mailto: URI carries no address, so the mail app opens with only the subject filled in;
    // the chooser lists the apps that handle mailto.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, "${context.getString(R.string.app_name)} 意见反馈")
    context.startActivity(Intent.createChooser(intent, "意见反馈"))
}

fun shareApp(context: Context) {
    // Plain text naming the app goes to whatever apps accept ACTION_SEND, picked through a
    // chooser.
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "推荐你使用「${context.getString(R.string.app_name)}」，用手机遥控家电。")
    context.startActivity(Intent.createChooser(intent, "分享应用"))
}
