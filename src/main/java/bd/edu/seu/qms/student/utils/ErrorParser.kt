package bd.edu.seu.qms.student.utils

import com.google.gson.JsonParser
import retrofit2.Response

/**
 * The server's message from a failed response: the first validation error if there is one, else
 * its message, else a generic text with the status code.
 */
fun parseError(response: Response<*>): String {
    val fallback = "Something went wrong (${response.code()})"
    return try {
        val json = JsonParser.parseString(response.errorBody()?.string() ?: return fallback).asJsonObject
        val firstError = json.getAsJsonObject("errors")?.entrySet()?.firstOrNull()?.value
        val fieldMessage = if (firstError?.isJsonArray == true) firstError.asJsonArray.firstOrNull()?.asString
            else firstError?.asString
        fieldMessage ?: json.get("message")?.asString ?: fallback
    } catch (_: Exception) {
        fallback
    }
}
