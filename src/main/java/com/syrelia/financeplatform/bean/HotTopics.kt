/*
 * Holds one topic product: text, image, detail id, type code, prices, count and rating as strings,
 * plus a nullable integer teacher id.
 */
package com.syrelia.financeplatform.bean

class HotTopics {
    var generalize: String = ""
    var title: String = ""
    var introduction: String = ""
    var productionImg: String = ""
    var productionInfoId: String = ""//跳转详情id
    var productionType: String = ""//产品类型（33：星投送产品，34社区内容，35策略）
    var price: String = ""//产品价格
    var count: String = ""//旧金额
    var productionAve: String = ""//相关内容总数
    var productionEvaluate: String = ""//平均评分
    var analystTeacherId: Int? = 0 //老师ID
}
