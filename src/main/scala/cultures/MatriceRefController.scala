/*
 * Reference-matrix rows keyed by four columns: idTerritory, idZone, idCulture and idIndicator.
 * Besides an upsert and a batch delete, ofTerritory lets CulturesController and
 * IndicateursController keep only the items that a territory's matrix names.
 */
package cultures

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.territory.matrix.model.MatriceRefData
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.json._

/** The reference matrices of the territories: one row a territory, zone, culture and indicator. */
class MatriceRefController @Inject()(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[MatriceRefData](db, "matriceRef", "idTerritory", "idZone", "idCulture", "idIndicator") {
  def insertOrUpdate(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, MatriceRefData.format) { row =>
      // synchro runs on a single row with insertNew set, so a row whose key is not yet stored can
      // count among the inserts. The counts come back as (updates, inserts).
      val (updates, inserts) = table.synchro(Seq(row), insertNew = true)
      Json.obj("update" -> updates, "insert" -> inserts)
    }

  override def deleteMultiple(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, Reads.seq(MatriceRefData.format))(rows =>
      Json.obj("value" -> rows.map(row => table.delete(table.keyOf(Json.toJsObject(row)))).sum))

  /** The rows whose id the territory's matrix names under `field`. */
  def ofTerritory[T](territory: Int, field: String, rows: Seq[T])(id: T => Int): Seq[T] = {
    // as[Int] throws when a matrix row lacks idTerritory or the field as an integer. For example,
    // rows with idTerritory/idCulture of 1/5, 1/7 and 2/5, with territory 1, give the set {5, 7}.
    val ids = table.rows.values.filter(row => (row \ "idTerritory").as[Int] == territory).map(row => (row \ field).as[Int]).toSet
    rows.filter(row => ids(id(row)))
  }
}
