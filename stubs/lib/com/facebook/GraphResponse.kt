// Stand-in for GraphResponse of the Facebook SDK (com.facebook): the answer of a graph request.
package com.facebook

import org.json.JSONObject

class GraphResponse internal constructor(internal val jsonObject: JSONObject?)
