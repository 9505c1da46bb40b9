/*
 * getQualifications lists the qualification table through list.
 */
package qualification

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class QualificationController @Inject()(implicit db: Daeau) {
  val getQualifications = list("qualification")
}
