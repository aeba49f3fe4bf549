/*
 * Wraps a mutable streams list that defaults to a new empty list.
 */
package model

import java.util.ArrayList

class MediaObject(
    var streams:ArrayList<Stream> = arrayListOf()
)
