/*
 * Supplies fixed brand-name lists for three device types and assigns each brand an index letter,
 * so a picker can show brands under an A–Z index. getBrandsByDeviceType picks one of three private
 * lists by a Chinese device-type name, getBrandFirstLetter gives the index letter for a single
 * brand, and getAlphabetIndexList gives the full set of index letters. Each list is written in
 * blocks of four names under 21 letter headings; E, I, P, U and V have no block. All data is built
 * once in the singleton and never modified, so calls can be made in any order.
 */
package com.allavel.base.data.control

/**
 * 控制设备品牌数据
 * 单例对象，提供控制设备品牌列表和字母分类功能
 */
object BrandData {
    // 按字母分组的空调品牌
    private val airConditionerBrands = listOf(
        // A
        "奥克斯", "艾美特", "奥马", "爱国者",
        // B
        "百朗", "博世", "贝尔", "北京",
        // C
        "长虹", "创维", "春兰", "朝阳",
        // D
        "大金", "大松", "东芝", "德业",
        // F
        "飞利浦", "方太", "富士通", "风行",
        // G
        "格力", "格兰仕", "国美", "光芒",
        // H
        "海尔", "海信", "华凌", "惠而浦",
        // J
        "佳能", "金松", "晶弘", "金羚",
        // K
        "科龙", "卡萨帝", "凯仕", "康佳",
        // L
        "乐华", "联想", "LG", "雷神",
        // M
        "美的", "米家", "摩托罗拉", "麦克风",
        // N
        "纽恩泰", "南方", "诺基亚", "能率",
        // O
        "欧科", "欧派", "欧姆龙", "欧亚",
        // Q
        "奇瑞", "清华同方", "全球通", "七喜",
        // R
        "日立", "荣事达", "瑞智", "瑞凌",
        // S
        "三星", "三菱电机", "松下", "索尼",
        // T
        "TCL", "统帅", "泰克", "特灵",
        // W
        "万和", "威力", "沃尔玛", "威能",
        // X
        "小米", "西门子", "新飞", "夏普",
        // Y
        "扬子", "远大", "英格兰", "雅马哈",
        // Z
        "志高", "中央", "中兴", "中科"
    )

    // 按字母分组的电视品牌
    private val tvBrands = listOf(
        // A
        "爱国者", "爱佳", "爱浪", "爱普生",
        // B
        "百视通", "博世", "贝尔", "波轮",
        // C
        "长虹", "创维", "纯平", "朝阳",
        // D
        "大金", "大视界", "东芝", "戴尔",
        // F
        "飞利浦", "富士通", "风行", "方正",
        // G
        "格力", "光明", "国美", "高清",
        // H
        "海尔", "海信", "华为", "惠普",
        // J
        "佳能", "金星", "晶弘", "京东方",
        // K
        "康佳", "科龙", "酷开", "开博尔",
        // L
        "乐华", "联想", "LG", "乐视",
        // M
        "美的", "米家", "摩托罗拉", "明基",
        // N
        "纽恩泰", "南方", "诺基亚", "能率",
        // O
        "欧科", "欧派", "OPPO", "欧亚",
        // Q
        "奇瑞", "清华同方", "全球通", "七喜",
        // R
        "日立", "荣耀", "瑞智", "瑞凌",
        // S
        "三星", "三洋", "松下", "索尼",
        // T
        "TCL", "统帅", "泰克", "特灵",
        // W
        "万和", "威力", "沃尔玛", "威能",
        // X
        "小米", "西门子", "夏普", "熊猫",
        // Y
        "扬子", "远大", "英寸", "雅马哈",
        // Z
        "志高", "中央", "中兴", "中科"
    )

    // 按字母分组的风扇品牌
    private val fanBrands = listOf(
        // A
        "艾美特", "爱国者", "奥克斯", "爱丽思",
        // B
        "百朗", "贝尔", "博世", "百得",
        // C
        "长虹", "创维", "春兰", "朝阳",
        // D
        "大松", "德业", "东菱", "戴森",
        // F
        "飞利浦", "方太", "风王", "风行",
        // G
        "格力", "格兰仕", "光芒", "高斯",
        // H
        "海尔", "华凌", "惠而浦", "海信",
        // J
        "佳能", "金羚", "晶弘", "金松",
        // K
        "科龙", "卡萨帝", "凯仕", "康佳",
        // L
        "乐华", "联想", "雷神", "莱克",
        // M
        "美的", "米家", "麦克风", "摩飞",
        // N
        "纽恩泰", "南方", "诺基亚", "能率",
        // O
        "欧科", "欧派", "欧姆龙", "欧亚",
        // Q
        "奇瑞", "全球通", "七喜", "奇美",
        // R
        "荣事达", "瑞智", "瑞凌", "日立",
        // S
        "三星", "松下", "索尼", "三菱电机",
        // T
        "TCL", "统帅", "泰克", "特灵",
        // W
        "万和", "威力", "沃尔玛", "威能",
        // X
        "小米", "西门子", "新飞", "夏普",
        // Y
        "扬子", "远大", "英格兰", "雅马哈",
        // Z
        "志高", "中央", "中兴", "中科"
    )

    /**
     * 获取A-Z的字母索引列表
     */
    fun getAlphabetIndexList(): List<String> {
        // Maps the CharRange 'A'..'Z' to 26 one-character strings, building a new list on each
        // call. It includes E, I, P, U and V, which no entry in getBrandFirstLetter's table maps
        // to, so grouping brands under these letters leaves those five letters empty.
        return ('A'..'Z').map { it.toString() }
    }

    /**
     * 获取品牌的首字母
     * @param brand 品牌名称
     * @return 品牌首字母（大写）
     */
    fun getBrandFirstLetter(brand: String): String {
        // 品牌名称到首字母的映射
        val brandToLetter = mapOf(
            "奥克斯" to "A", "艾美特" to "A", "奥马" to "A", "爱国者" to "A", "爱佳" to "A", "爱浪" to "A","爱丽思" to "A", "爱普生" to "A",
            "百朗" to "B", "博世" to "B", "贝尔" to "B", "北京" to "B","百视通" to "B", "波轮" to "B", "百得" to "B",
            "长虹" to "C", "创维" to "C", "春兰" to "C", "朝阳" to "C","纯平" to "C",
            "大金" to "D", "大松" to "D", "东芝" to "D", "德业" to "D","大视界" to "D", "戴尔" to "D","东菱" to "D", "戴森" to "D",
            "飞利浦" to "F", "方太" to "F", "富士通" to "F", "风行" to "F","方正" to "F", "风王" to "F",
            "格力" to "G", "格兰仕" to "G", "国美" to "G", "光芒" to "G","光明" to "G", "高清" to "G", "高斯" to "G",
            "海尔" to "H", "海信" to "H", "华凌" to "H", "惠而浦" to "H","华为" to "H", "惠普" to "H",
            "佳能" to "J", "金松" to "J", "晶弘" to "J", "金羚" to "J","金星" to "J", "京东方" to "J",
            "科龙" to "K", "卡萨帝" to "K", "凯仕" to "K", "康佳" to "K","酷开" to "K", "开博尔" to "K",
            "乐华" to "L", "联想" to "L", "LG" to "L", "雷神" to "L","乐视" to "L", "莱克" to "L",
            "美的" to "M", "米家" to "M", "摩托罗拉" to "M", "麦克风" to "M","明基" to "M", "摩飞" to "M",
            "纽恩泰" to "N", "南方" to "N", "诺基亚" to "N", "能率" to "N",
            "欧科" to "O", "欧派" to "O", "欧姆龙" to "O", "欧亚" to "O", "OPPO" to "O",
            "奇瑞" to "Q", "清华同方" to "Q", "全球通" to "Q", "七喜" to "Q","奇美" to "Q",
            "日立" to "R", "荣事达" to "R", "瑞智" to "R", "瑞凌" to "R","荣耀" to "R",
            "三星" to "S", "三菱电机" to "S", "松下" to "S", "索尼" to "S","三洋" to "S",
            "TCL" to "T", "统帅" to "T", "泰克" to "T", "特灵" to "T",
            "万和" to "W", "威力" to "W", "沃尔玛" to "W", "威能" to "W",
            "小米" to "X", "西门子" to "X", "新飞" to "X", "夏普" to "X","熊猫" to "X",
            "扬子" to "Y", "远大" to "Y", "英格兰" to "Y", "雅马哈" to "Y","英寸" to "Y",
            "志高" to "Z", "中央" to "Z", "中兴" to "Z", "中科" to "Z"
        )

        // The table is needed because a Chinese name's first character is not a Latin letter, and
        // the table supplies the letter instead. It is rebuilt on every call. Lookup is an exact,
        // case-sensitive key match. A name not in the table falls back to its first character,
        // upper-cased. For example, "sharp" gives "S". For an unlisted Chinese name such as "海尔X",
        // uppercaseChar leaves "海" unchanged, so "海" is returned and matches no entry from
        // getAlphabetIndexList. An empty string makes first() throw NoSuchElementException.
        return brandToLetter[brand] ?: brand.first().uppercaseChar().toString()
    }

    /**
     * 根据设备类型获取对应的品牌列表
     * @param deviceType 设备类型名称
     * @return 对应设备类型的品牌列表
     */
    fun getBrandsByDeviceType(deviceType: String): List<String> {
        // Chooses by exact string match on the three Chinese device-type keys. Any other value,
        // including a different spelling or added whitespace, returns an empty list rather than
        // failing. The non-empty results are the singleton's own list instances, exposed through
        // the read-only List type.
        return when (deviceType) {
            "空调" -> airConditionerBrands
            "电视" -> tvBrands
            "风扇" -> fanBrands
            else -> emptyList()
        }
    }
}
