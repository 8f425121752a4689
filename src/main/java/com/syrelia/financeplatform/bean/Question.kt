/*
 * Holds one question's type, text, id, time, reply count and a nullable Answer list, null until
 * assigned.
 */
package com.syrelia.financeplatform.bean

import java.util.ArrayList

/**
 * 我的答复 实体
 */
class Question {
     var queType:String = ""//问答产品type
     var queInfo: String= ""
     var quesId: String= ""
     var questionTime: String= ""
     var replyNum: String= ""//收到回复

     var answerResponses:ArrayList<Answer>?= null
}
