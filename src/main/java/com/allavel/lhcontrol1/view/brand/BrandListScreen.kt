/*
 * Shows the brands for a device type grouped under their first letters in a LazyColumn, with a
 * letter bar beside it; tapping a letter scrolls the list to that group's header, and tapping a
 * brand hands its name to onBrandSelected.
 */
package com.allavel.lhcontrol1.view.brand

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allavel.base.data.control.BrandData
import kotlinx.coroutines.launch

/**
 * 第三步：按首字母分组的品牌列表，右侧 A–Z 索引跳转到对应分组
 */
@Composable
fun BrandListScreen(
    roomName: String,
    deviceType: String,
    onBack: () -> Unit,
    onBrandSelected: (String) -> Unit
) {
    // Recomputed only when deviceType changes; toSortedMap orders the groups by letter, and the
    // LazyColumn below emits them in that same order.
    val groups = remember(deviceType) {
        BrandData.getBrandsByDeviceType(deviceType).groupBy { BrandData.getBrandFirstLetter(it) }.toSortedMap()
    }
    // 每个字母分组标题在列表中的位置（第 0 项是房间与设备类型）
    val headerIndex = remember(groups) {
        var index = 1
        // Each header gets the running count, then the count skips the header and its brands: with
        // A holding 2 brands and B holding 3, A maps to 1, B to 4, and a following group would
        // start at 8. This only holds while the list emits exactly one item for the room line, one
        // per header and one per brand.
        groups.mapValues { (_, brands) -> index.also { index += brands.size + 1 } }
    }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsBrandListScreenKt.brandListTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsBrandListScreenKt.backIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        },
        containerColor = Color.White
    ) { padding ->
        Row(modifier = Modifier.padding(padding).fillMaxSize()) {
            LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxHeight().testTag("brandList")) {
                item { Text(text = "$roomName · $deviceType", modifier = Modifier.padding(16.dp), color = Color.Gray) }
                groups.forEach { (letter, brands) ->
                    item {
                        Text(
                            text = letter,
                            modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(horizontal = 16.dp, vertical = 4.dp),
                            fontWeight = FontWeight.Bold
                        )
                    }
                    brands.forEach { brand -> item { BrandItem(brand) { onBrandSelected(brand) } } }
                }
            }
            // Letters in the bar that have no group are absent from headerIndex, so tapping them
            // does nothing; scrollToItem suspends, so it runs in the remembered scope.
            AlphabetIndexBar(BrandData.getAlphabetIndexList()) { letter ->
                headerIndex[letter]?.let { scope.launch { listState.scrollToItem(it) } }
            }
        }
    }
}

/**
 * Clickable comes before padding, so the whole padded row responds to taps.
 */
@Composable
private fun BrandItem(title: String, onClick: () -> Unit) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        fontSize = 16.sp
    )
    HorizontalDivider()
}

@Composable
private fun AlphabetIndexBar(letters: List<String>, onSelect: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxHeight().padding(horizontal = 4.dp).testTag("alphabetIndex"), horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) on each letter splits the bar's full height evenly among the letters.
        letters.forEach { letter ->
            Text(
                text = letter,
                modifier = Modifier.weight(1f).clickable { onSelect(letter) }.padding(horizontal = 6.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 11.sp
            )
        }
    }
}
