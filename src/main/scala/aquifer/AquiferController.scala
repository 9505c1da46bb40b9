/*
 * Aquifer referential over table aquifer keyed by code, with a getAquifer alias and a create that
 * reads AquiferInput rather than a full Aquifer.
 */
package aquifer

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.aquifer.model.{Aquifer, AquiferInput}
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.{JsValue, Json}
import util.Referential

class AquiferController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Aquifer](db, "aquifer", "code") {
  /**
   * Eta-expansion of the inherited get, so that it can be passed around as a handler value under
   * this name.
   */
  val getAquifer = get _

  /** An aquifer comes without its code, and gets the next one. */
  override def create(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    answer(message, AquiferInput.readAquifer())(input => Json.obj("insert" -> table.insertRow(Json.toJsObject(input))))
}
