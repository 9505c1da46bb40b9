/*
 * Method referential keyed by code, with aliases for getAll and get, and a synchronise handler
 * that passes the message and the table to Synchro under "methods".
 */
package method

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.methode.model.Method
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.JsValue
import util.{Referential, Synchro}

class MethodController @Inject()(synchro: Synchro)(implicit db: Daeau, logUtil: LogUtil) extends Referential[Method](db, "method", "code") {
  val getMethods = getAll _
  val getMethod = get _

  def synchronise(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    synchro(message, "methods", table)
}
