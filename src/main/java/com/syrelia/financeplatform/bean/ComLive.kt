package com.syrelia.financeplatform.bean

/**
 * The Int fields are nullable even though they default to 0.
 */
class ComLive {
    var isLive: Int? = 0//0 未开始 1正在进行
    var id: Int? = 0//活动ID
    var isBuy: Int? = 0//0 未购买 1已购买
    var title: String = ""//直播名称(入口为老师直播名地址为直播管理列表中产品名称)
    var nickName: String = ""//直播老师名称(入口为老师直播名地址为直播间)
    var productionImg: String = ""//直播头像
    var liveUrl: String = ""
    var liveType: Int? = 0//直播消息(0即将开始 1已下播 2正在直播)
    var analystTeacherId: Int? = 0//老师id
    var imGroup: String = ""
}
