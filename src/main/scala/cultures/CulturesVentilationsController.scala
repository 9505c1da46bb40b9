/*
 * Batch handlers for culture ventilations. The message is a JSON array of rows, each row is
 * inserted, updated or deleted on its own, and the reply sums the results of those writes.
 */
package cultures

import fr.aquasys.daeau.Daeau
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.json._

/** The ventilations of the cultures, rows as they come, each with its id once stored. */
class CulturesVentilationsController @Inject()(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[JsObject](db, "cultureVentilation", "id")(Daeau.rowFormat, logUtil) {
  val ventilationsRead: Reads[Seq[JsObject]] = Reads.seq[JsObject]

  def createMultiple(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // An empty array makes no write and replies {"insert": 0}.
    answer(message, ventilationsRead)(rows => Json.obj("insert" -> rows.map(table.insertRow).sum))

  def updateMultiple(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, ventilationsRead)(rows => Json.obj("update" -> rows.map(table.update).sum))

  override def deleteMultiple(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Each row is reduced to its key by keyOf before it is deleted.
    answer(message, ventilationsRead)(rows => Json.obj("value" -> rows.map(row => table.delete(table.keyOf(row))).sum))
}
