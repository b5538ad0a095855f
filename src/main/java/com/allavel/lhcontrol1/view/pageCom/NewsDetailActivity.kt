/*
 * Displays a news item full-screen on a white surface. It reads the title and content from the
 * launching intent and passes them to AgreementScreen, whose back callback closes this activity.
 */
package com.allavel.lhcontrol1.view.pageCom

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.allavel.lhcontrol1.ui.theme.Lhcontrol1Theme

class NewsDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从Intent中获取数据
        val newsTitleStr = intent.getStringExtra("news_title") ?: ""
        // Missing extras fall back to empty strings, so the screen always receives non-null text.
        val newsContentStr = intent.getStringExtra("news_content") ?: ""

        // 使用全局主题设置内容
        setContent {
            Lhcontrol1Theme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    // Finishing returns the user to whichever activity started this one, because
                    // nothing new is launched.
                    AgreementScreen(
                        newsTitleStr,
                        newsContentStr,
                        {
                            // 返回到上一个Activity
                            finish()
                        }
                    )
                }
            }
        }
    }
}
