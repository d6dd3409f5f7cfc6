/*
 * Avatar record; the no-argument constructor gives id 0 and an empty name and url.
 */
package com.ixnorix.ixnorix.model

data class Avatar(val id:Int, val name:String, val url:String){
    constructor() :this(0,"","")
}
