/*
 * Model class with one login request method returning a String.
 */
package com.tb.zxd.pay.mvp.model

class LoginModel {
    fun reqlogin(): String{
        //登录请求

        return  ""
    }

}
