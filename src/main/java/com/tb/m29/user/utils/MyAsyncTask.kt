/*
 * Defines an AsyncTask whose background step ignores its String parameters and returns the current
 * value of type. The pre-execute, progress and post-execute overrides only call their superclass
 * versions.
 */
package com.tb.m29.user.utils

import android.content.Context
import android.os.AsyncTask

class MyAsyncTask: AsyncTask<String,Int,String>(){

    var context:Context?=null
    var type:String=""


    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: String?): String {
        return type
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
    }
}
