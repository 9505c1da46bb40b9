/*
 * Parameter referential keyed by code. executePurge takes only a message and logs the count that
 * table.purge returns.
 */
package parameter

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.parameter.model.Parameter
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.JsValue
import util.Referential

class ParameterController @Inject()(implicit db: Daeau, logUtil: LogUtil) extends Referential[Parameter](db, "parameter", "code") {
  def executePurge(message: JsValue): Unit = logUtil.info(s"Purge job: ${table.purge()} parameters deleted")
}
