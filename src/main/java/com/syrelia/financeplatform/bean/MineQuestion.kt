package com.syrelia.financeplatform.bean

import java.util.ArrayList

/**
 * answerResponses defaults to null, not an empty list, so check it before iterating.
 */
class MineQuestion {
    var quesTime:String = ""//提问时间
    var quesId:String = ""//提问Id
    var quesInfo:String = ""//提问消息
    var replyNum:String = ""//回复消息
    var quesType:Int? = 0//问答产品id
    var answerResponses:ArrayList<Answer>?= null  //回复消息
}
