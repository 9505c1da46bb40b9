/*
 * Forwards to the rabbitmq library's getJsonError with the same arguments.
 */
package util

import fr.aquasys.rabbitmq.util.LogUtil

object ErrorUtil {
  def getJsonError(logUtil: LogUtil, message: String, code: Int): String =
    fr.aquasys.rabbitmq.util.ErrorUtil.getJsonError(logUtil, message, code)
}
