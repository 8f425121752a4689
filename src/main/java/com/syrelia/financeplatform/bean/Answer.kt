/*
 * Holds one answer's text, author, time and tags, all strings.
 */
package com.syrelia.financeplatform.bean

class Answer {
    var answerId: String=""
    var ansInfo: String=""
    var headImg: String=""
    var nickName: String=""
    var answerTime: String=""
    var tags: String=""
}
