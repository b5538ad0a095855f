/*
 * Shows each article in NewsData.newsList as a white card with its title and a summary cut to two
 * lines, in a column padded 24 dp at the sides with 12 dp between cards. Tapping a card passes
 * that article to openNewsDetail, which puts its title and content into the intent and starts
 * NewsDetailActivity. The summary is never passed on.
 */
package com.allavel.lhcontrol1.view.pageCom

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.base.data.control.NewsData
import com.allavel.base.data.control.NewsItem
import com.allavel.lhcontrol1.ui.theme.douYinSans

/**
 * 资讯列表：每篇文章一张卡片，点击打开详情
 */
@Composable
fun NewsCardsList() {
    // The context is read once per composition and captured by every card's click handler.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Cards keep the list order. An empty list leaves just the padded column.
        NewsData.newsList.forEach { item ->
            Card(
                onClick = { openNewsDetail(context, item) },
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = item.title, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = douYinSans)
                    Text(text = item.summary, color = Color.Gray, fontSize = 14.sp, maxLines = 2, fontFamily = douYinSans)
                }
            }
        }
    }
}

/**
 * The detail screen must read the same two keys, news_title and news_content, or it receives
 * nothing.
 */
fun openNewsDetail(context: Context, item: NewsItem) {
    val intent = Intent(context, NewsDetailActivity::class.java)
    intent.putExtra("news_title", item.title)
    intent.putExtra("news_content", item.content)
    context.startActivity(intent)
}
