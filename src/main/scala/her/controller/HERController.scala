/*
 * getAll lists the her table through list.
 */
package her.controller

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class HERController @Inject()(implicit db: Daeau) {
  val getAll = list("her")
}
