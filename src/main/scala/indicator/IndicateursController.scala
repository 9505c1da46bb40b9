/*
 * Indicator referential keyed by id. getByMatrice keeps the indicators whose id a territory's
 * reference matrix names in its idIndicator column.
 */
package indicator

import cultures.MatriceRefController
import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.indicator.model.Indicateurs
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.{JsValue, Json}
import util.Referential

class IndicateursController @Inject()(matrix: MatriceRefController)(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[Indicateurs](db, "indicateurs", "id") {
  def getByMatrice(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // The id that Indicateurs.idRead reads is used as the territory.
    answer(message, Indicateurs.idRead)(territory => Json.toJson(matrix.ofTerritory(territory, "idIndicator", table.getAll)(_.id)))
}
