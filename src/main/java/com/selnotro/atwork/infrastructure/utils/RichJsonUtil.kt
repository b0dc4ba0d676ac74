/*
 * Flattens rich-text message JSON into a plain preview string. The string holds an optional title,
 * then each content row in order, rendered either as text, links and mentions or as image
 * placeholders.
 */
package com.selnotro.atwork.infrastructure.utils

import com.selnotro.atwork.infrastructure.R
import com.w6s.ctxApp
import org.json.JSONArray
import org.json.JSONObject

object RichJsonUtil {

    fun showSimpleRichText(content: String): String {
        // Content that is not a JSON object yields an empty string.
        val jsonObject = try {
            JSONObject(content)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        var simpleStringBuilder = StringBuilder()


        val title: String = jsonObject.optString("title")
        if (title.isNotEmpty()) {
            // The title is followed by two spaces in total before any row text.
            simpleStringBuilder.append("$title ")
            simpleStringBuilder.append(" ")
        }

        val contentJsonArray = jsonObject.optJSONArray("content") ?: JSONArray()
        for (j in 0 until contentJsonArray.length()) {
            val dataJsonArray = contentJsonArray.optJSONArray(j)

            if(dataJsonArray != null && dataJsonArray.length() > 0) {
                val dataItem = dataJsonArray.optJSONObject(0)
                val tag = dataItem.optString("tag")

                // The first item's tag decides the whole row. A row starting with an image becomes
                // image placeholders only; any other row goes entirely through text handling.
                if (tag != "img") {
                    handleText(dataJsonArray, simpleStringBuilder)
                } else {
                    handleImg(dataJsonArray, simpleStringBuilder)
                }
            }

        }

        return simpleStringBuilder.toString()

    }

    fun handleText(dataJsonArray: JSONArray, stringBuilder: StringBuilder) {
        for (i in 0 until dataJsonArray.length()) {
            val dataItem = dataJsonArray.optJSONObject(i)

            // Other tags add nothing. For example, items text "hi" and at "Bob" give "hi@Bob".
            when(dataItem.optString("tag")) {
                "text", "a" -> {
                    val text = dataItem.optString("text")
                    stringBuilder.append(text)
                }

                "at" -> {
                    val text = dataItem.optString("name")
                    stringBuilder.append("@$text")
                }
            }
            
        }

    }



    fun handleImg(dataJsonArray: JSONArray, stringBuilder: StringBuilder) {
        // Appends one placeholder per item in the row, whatever each item holds.
        for (i in 0 until dataJsonArray.length()) {

            stringBuilder.append(ctxApp.getString(R.string.message_rich_simple_img))
        }

    }
}
