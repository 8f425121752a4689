/*
 * Holds a home-page hot teacher's id and avatar, both strings.
 */
package com.syrelia.financeplatform.bean

class HomeHotTeacher {
    var analystTeacherId: String=""//老师id
    var headimg: String=""//老师头像
}
