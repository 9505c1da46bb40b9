/*
 * getAll lists the landmark table through list.
 */
package landmark

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class LandmarkController @Inject()(implicit db: Daeau) {
  val getAll = list("landmark")
}
