// Stand-in for the maker's error answers: logs the message and answers {"error": code}.
package fr.aquasys.rabbitmq.util

import play.api.Logger
import play.api.libs.json.Json

object ErrorUtil {
  def jsonError(message: String, code: Int): String = {
    Logger("referencial").error(message)
    Json.obj("error" -> code).toString
  }

  def getJsonError(logUtil: LogUtil, message: String, code: Int): String = {
    logUtil.error(message)
    Json.obj("error" -> code).toString
  }
}
