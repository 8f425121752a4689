/*
 * Holds a question with account id, timestamps, reply count and open type, all strings.
 */
package com.syrelia.financeplatform.bean

class Replying {
    var queInfo: String = ""
    var accountInfoId: String = ""
    var createTime: String = ""
    var updateTime: String = ""
    var replyNum: String = ""
    var openType: String = ""
    var id: String = ""
}
