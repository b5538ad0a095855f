/*
 * Generic document screen: a BackTopBar with the given title over the given text, scrollable and
 * set in douYinSans.
 */
package com.allavel.lhcontrol1.view.pageCom

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.lhcontrol1.ui.theme.douYinSans
import com.allavel.lhcontrol1.view.comm.BackTopBar

/**
 * 标题栏（标题 + 返回）和可滚动的正文
 */
@Composable
fun AgreementScreen(title: String, content: String, onBack: () -> Unit) {
    // The Scaffold padding is applied first so the text clears the top bar; verticalScroll comes
    // before the 16 dp padding, so the margin scrolls with the text. A 26 sp line height spaces
    // out the 16 sp text for long reading.
    Scaffold(
        topBar = { BackTopBar(title, onBack) }
    ) { padding ->
        Text(
            text = content,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            fontSize = 16.sp,
            lineHeight = 26.sp,
            fontFamily = douYinSans
        )
    }
}
