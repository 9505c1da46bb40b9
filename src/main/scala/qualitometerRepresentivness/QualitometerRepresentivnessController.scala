/*
 * getAll lists the qualitometerRepresentivness table through list.
 */
package qualitometerRepresentivness

import fr.aquasys.daeau.Daeau
import javax.inject.Inject
import util.Referential.list

class QualitometerRepresentivnessController @Inject()(implicit db: Daeau) {
  val getAll = list("qualitometerRepresentivness")
}
