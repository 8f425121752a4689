/*
 * Pairs one question with its answer text, author and tags; queType is a nullable Int.
 */
package com.syrelia.financeplatform.bean

class Reply {
     var queType:Int? = 0//问答产品id
     var queInfo: String= ""
     var times: String= ""
     var nickName: String= ""
     var ansInfo: String= ""
     var queId: String= ""
     var tags: String= ""
     var headImg: String= ""
}
