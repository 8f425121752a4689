/*
 * Holds a teacher found by question search: avatar, id, nickname.
 */
package com.syrelia.financeplatform.bean

/**
 * 提问查找老师 实体
 */
class QuestionSearch {
    var headimg: String = ""
    var analystTeacherId: String = ""
    var nickName: String = ""
}
