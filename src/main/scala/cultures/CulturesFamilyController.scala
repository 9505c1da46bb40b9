/*
 * Culture-family referential keyed by id. Its extra handler assigns a list of cultures to a family
 * by rewriting each culture's idFamily through CulturesController's table.
 */
package cultures

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.cultures.model.CultureFamily
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import util.Referential
import play.api.libs.functional.syntax._
import play.api.libs.json._

class CulturesFamilyController @Inject()(cultures: CulturesController)(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[CultureFamily](db, "cultureFamily", "id") {
  /** A family, the ids of the cultures that now belong to it, and the user. */
  val idAndCulturesIdsAndUser: Reads[(Int, Seq[Int], String)] =
    ((__ \ "id").read[Int] and (__ \ "culturesIds").read[Seq[Int]] and (__ \ "user").read[String]).tupled

  def updateFamilyCultures(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, idAndCulturesIdsAndUser) { case (id, culturesIds, _) =>
      // Ids that are not found are skipped, and cultures left out of the list keep their family.
      // For ids [3, 9] where 9 is unknown, one update runs, and "update" is the sum of the update
      // results.
      Json.obj("update" -> culturesIds.flatMap(culture => cultures.table.get(culture.toString)).map(culture =>
        cultures.table.update(culture.copy(idFamily = Some(id)))).sum)
    }
}
