/*
 * RPG rows are kept as raw JSON keyed by id, and getAll lists only the rows of the year given in
 * the message.
 */
package cultures

import fr.aquasys.daeau.Daeau
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.json._

/** The RPG rows, each of a year. */
class RPGController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[JsObject](db, "rpg", "id")(Daeau.rowFormat, logUtil) {
  val yearRead: Reads[Int] = (__ \ "year").read[Int]

  override def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Rows with no year, or a year that is not an integer, never match.
    answer(message, yearRead)(year => Json.toJson(table.getAll.filter(row => (row \ "year").asOpt[Int].contains(year))))
}
