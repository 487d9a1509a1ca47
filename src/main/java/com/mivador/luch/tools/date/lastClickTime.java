/*
 * Reports a click as too fast when it comes less than 500 ms after the last accepted click, and
 * records only accepted clicks.
 */
package com.mivador.luch.tools.date;

public class lastClickTime{

    private static  long lastClickTime ;

    //在短时间里 阻止重复点击
    public  static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
