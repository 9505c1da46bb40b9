// Stand-in for the maker's logger: writes to Play's log.
package fr.aquasys.rabbitmq.util

import play.api.Logger

class LogUtil {
  private val logger = Logger("referencial")

  def info(message: String): Unit = logger.info(message)

  def error(message: String): Unit = logger.error(message)
}
