/*
 * Shared referential handlers over the support table keyed by code, plus synchronisation from the
 * referential server's supports list.
 */
package support

import fr.aquasys.daeau.Daeau
import fr.aquasys.daeau.referentials.support.domain.Support
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import play.api.libs.json.JsValue
import util.{Referential, Synchro}

class SupportController @Inject()(synchro: Synchro)(implicit db: Daeau, logUtil: LogUtil) extends Referential[Support](db, "support", "code") {
  val getSupports = getAll _
  val getSupport = get _

  /**
   * Delegates to Synchro, which upserts the fetched pages into this table.
   */
  def synchronise(message: JsValue, headers: Map[String, Any], module: String, user: String): String =
    synchro(message, "supports", table)
}
