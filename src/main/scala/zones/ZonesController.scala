/*
 * Shared referential handlers over the zones table keyed by id, with a territory lookup and an
 * id-filtered getAll.
 */
package zones

import cultures.MatriceRefController
import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.zone.model.Zones
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.{JsValue, Json}
import util.Referential

class ZonesController @Inject()(matrix: MatriceRefController)(implicit db: Daeau, logUtil: LogUtil) extends Referential[Zones](db, "zones", "id") {
  def getByTerritory(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // Hands the territory, the idZone column name, every zone and the zone id extractor to the
    // matrix controller.
    answer(message, Zones.idRead)(territory => Json.toJson(matrix.ofTerritory(territory, "idZone", table.getAll)(_.id)))

  /**
   * If ids is empty, forall is true and every zone is kept. Otherwise a zone stays only if its id
   * is contained.
   */
  override def getAll(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, Zones.idsRead)(ids => Json.toJson(table.getAll.filter(zone => ids.forall(_.contains(zone.id)))))
}
