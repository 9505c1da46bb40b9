/*
 * Culture referential keyed by id. Reads can be limited to a list of ids or to the cultures that a
 * territory's reference matrix names.
 */
package cultures

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.cultures.model.Culture
import fr.aquasys.daeau.referentials.cultures.model.input.CultureInput
import fr.aquasys.rabbitmq.util.LogUtil
import fr.aquasys.utils.CommonReadUtil.idReads
import javax.inject.Inject
import util.Referential
import play.api.libs.json._

class CulturesController @Inject()(matrix: MatriceRefController)(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[Culture](db, "culture", "id") {
  def getByTerritory(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Keeps the cultures whose id appears in the idCulture column of that territory's
    // MatriceRefController rows.
    answer(message, idReads)(territory => Json.toJson(matrix.ofTerritory(territory, "idCulture", table.getAll)(_.id)))

  override def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // With no ids, every culture comes back; with Some([1, 4]), at most those two come back.
    answer(message, Culture.idsRead)(ids => Json.toJson(table.getAll.filter(culture => ids.forall(_.contains(culture.id)))))

  override def create(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, CultureInput.format)(input => Json.obj("insert" -> table.insertRow(Json.toJsObject(input))))
}
