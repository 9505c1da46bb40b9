/*
 * Tank-type referential over table agriTanksType keyed by id, whose create reads an input model
 * rather than the full tank type.
 */
package agri

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.agri_mobile.referencial.tank.{AgriTanksType, AgriTanksTypeInput}
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.{JsValue, Json}
import util.Referential

class AgriculturalTanksTypeController @Inject()(implicit db: Daeau, logUtil: LogUtil)
  extends Referential[AgriTanksType](db, "agriTanksType", "id") {
  /** A tank type comes without its id, and gets the next one. */
  override def create(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    // The value read by AgriTanksTypeInput.accessibilitesWrites is turned into a JSON object and
    // inserted as a row; the reply holds insertRow's result under "insert".
    answer(message, AgriTanksTypeInput.accessibilitesWrites)(input => Json.obj("insert" -> table.insertRow(Json.toJsObject(input))))
}
