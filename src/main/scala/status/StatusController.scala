/*
 * Exposes one handler that lists every status row unchanged.
 */
package status

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class StatusController @Inject()(implicit db: Daeau) {
  val getStatus = list("status")
}
