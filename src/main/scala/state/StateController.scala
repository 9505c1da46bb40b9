/*
 * Exposes one handler that lists every state row unchanged.
 */
package state

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class StateController @Inject()(implicit db: Daeau) {
  val getAll = list("state")
}
